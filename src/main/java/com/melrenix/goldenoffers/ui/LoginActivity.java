/*
 * Logs the user in with the trimmed mobile number and, on a successful reply, opens
 * VerificationActivity with that number and a caller tag. The login screen then finishes itself.
 * The sign-up button only opens SignupActivity and leaves this screen below it.
 */
package com.melrenix.goldenoffers.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrenix.goldenoffers.R;
import com.melrenix.goldenoffers.api.API;
import com.melrenix.goldenoffers.listener.ResponseListener;
import com.melrenix.goldenoffers.utils.Const;
import com.melrenix.goldenoffers.utils.Utils;

import org.json.JSONObject;

/**
 * Launcher: the user logs in with a mobile number, or goes on to sign up. A known number opens the
 * code screen.
 */
public class LoginActivity extends AppCompatActivity implements ResponseListener {
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    API api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_login, R.id.btn_signup})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Login goes through callApi, so the same connectivity check and progress
                // indicator apply.
                callApi(1);
                break;
            case R.id.btn_signup:
                startActivity(new Intent(LoginActivity.this, SignupActivity.class));
                break;
        }
    }

    public void callApi(int action) {
        if (Utils.isOnline(LoginActivity.this)) {
            switch (action) {
                case 1:
                    // Progress is shown before the API object exists, and it is dismissed in
                    // onResponse.
                    Utils.showProgress(LoginActivity.this);
                    if (api == null) {
                        api = new API(LoginActivity.this, LoginActivity.this);
                    }
                    api.executeLogin(Const.user_login, et_mobile.getText().toString().trim());
                    break;
            }
        } else
            Utils.snackBar(findViewById(android.R.id.content), getResources().getString(R.string.No_internet_available), false);
    }

    @Override
    public void onResponse(JSONObject response, String action, Const.API_RESULT result, boolean status) {
        Utils.dismissProgress();
        // Any other action or result only dismisses the progress indicator, and the user stays on
        // this screen to try again.
        if (action == Const.user_login && result == Const.API_RESULT.SUCCESS) {
            Intent intent = new Intent(LoginActivity.this, VerificationActivity.class);
            // The number is read from the field again, so any edit made while the request was
            // pending is what gets passed on.
            intent.putExtra("phonenumber", et_mobile.getText().toString().trim());
            // The caller extra names this screen as the one that opened the code screen.
            intent.putExtra("caller", "LoginActivity");
            startActivity(intent);
            // Finishing removes this screen, so pressing back from the code screen does not return
            // to the login form.
            finish();
        }
    }
}
