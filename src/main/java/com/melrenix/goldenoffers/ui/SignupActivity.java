/*
 * Registers the trimmed name and mobile number through the API. On a successful reply it opens
 * VerificationActivity with that number and the caller tag "SignupActivity", then finishes.
 * Progress is shown before the request and dismissed when any reply arrives.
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
 * Registers a name and mobile number, then opens the code screen for that number.
 */
public class SignupActivity extends AppCompatActivity implements ResponseListener {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    API api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_signup)
    public void onClick(View view) {
        // Only one button is bound, so the view id is not checked.
        callApi(1);
    }

    public void callApi(int action) {
        if (Utils.isOnline(SignupActivity.this)) {
            switch (action) {
                case 1:
                    // This indicator is dismissed in onResponse whatever the outcome.
                    Utils.showProgress(SignupActivity.this);
                    if (api == null) {
                        api = new API(SignupActivity.this, SignupActivity.this);
                    }
                    // The mobile number is passed before the name, and both are trimmed.
                    api.executeSignup(Const.user_register, et_mobile.getText().toString().trim(),
                            et_name.getText().toString().trim());
                    break;
            }
        } else
            Utils.snackBar(findViewById(android.R.id.content), getResources().getString(R.string.No_internet_available), false);
    }

    @Override
    public void onResponse(JSONObject response, String action, Const.API_RESULT result, boolean status) {
        Utils.dismissProgress();
        // On failure the form keeps its contents, so the user can submit again.
        if (action == Const.user_register && result == Const.API_RESULT.SUCCESS) {
            Intent intent = new Intent(SignupActivity.this, VerificationActivity.class);
            // The number comes from the field at reply time, not from the moment of submission.
            intent.putExtra("phonenumber", et_mobile.getText().toString().trim());
            intent.putExtra("caller", "SignupActivity");
            startActivity(intent);
            // Finishing drops the sign-up form. If the login screen opened this one, it is still
            // beneath.
            finish();
        }
    }
}
