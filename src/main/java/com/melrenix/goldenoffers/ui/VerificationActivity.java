/*
 * Verifies a phone number with a PIN and signs the user in on success. The number comes from saved
 * state or the launching intent. When the pin view reports entered data, callApi sends the number
 * and PIN through API. API then calls back onResponse, which stores the user's id and mobile and
 * opens the dashboard.
 */
package com.melrenix.goldenoffers.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrenix.goldenoffers.R;
import com.melrenix.goldenoffers.api.API;
import com.melrenix.goldenoffers.listener.ResponseListener;
import com.melrenix.goldenoffers.modal.UserInfo;
import com.melrenix.goldenoffers.utils.Const;
import com.melrenix.goldenoffers.utils.Pinview;
import com.melrenix.goldenoffers.utils.Pref;
import com.melrenix.goldenoffers.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the ResponseListener, so API results arrive in onResponse below.
 */
public class VerificationActivity extends AppCompatActivity implements ResponseListener {
    @BindView(R.id.pinview)
    Pinview pinview;
    API api;
    String phoneNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        ButterKnife.bind(this);

        // Saved state wins over the intent, so the number survives recreation under the same key
        // written in onSaveInstanceState.
        if(savedInstanceState!=null)
        {
            phoneNumber = savedInstanceState.getString("phonenumber");
        }else {
            if(getIntent().hasExtra("phonenumber")) {
                phoneNumber = getIntent().getStringExtra("phonenumber");
            }
        }

        // Each time the pin view reports entered data, a verification request goes out with the
        // current pin value.
        pinview.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean fromUser) {
                callApi(1);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("phonenumber", phoneNumber);
    }

    /**
     * Only action 1 does anything while online; offline, a snackbar is shown and no request is
     * made.
     */
    public void callApi(int action)
    {
        if(Utils.isOnline(VerificationActivity.this))
        {
            switch (action)
            {
                case 1:
                    Utils.showProgress(VerificationActivity.this);
                    // The API object is created on first use and reused for later PIN entries.
                    if(api == null) {
                        api = new API(VerificationActivity.this, VerificationActivity.this);
                    }
                    api.executeVerification(Const.user_verification,phoneNumber,pinview.getValue());
                    break;
            }

        }
        else
            Utils.snackBar(findViewById(android.R.id.content), getResources().getString(R.string.No_internet_available), false);
    }


    @Override
    public void onBackPressed() {
        // Goes back to the screen named by the caller extra; for any other value back press does
        // nothing, since super is not called.
        if(getIntent().getStringExtra("caller").equals("LoginActivity")) {
            startActivity(new Intent(VerificationActivity.this, LoginActivity.class));
            finish();
        } else if(getIntent().getStringExtra("caller").equals("SignupActivity")) {
            startActivity(new Intent(VerificationActivity.this, SignupActivity.class));
            finish();
        }
    }

    @Override
    public void onResponse(JSONObject response, String action, Const.API_RESULT result, boolean status) {
        // The progress indicator is dismissed for every response, before the outcome is checked.
        Utils.dismissProgress();
        if(action == Const.user_verification && result == Const.API_RESULT.SUCCESS){
            // The res array is parsed as a list of UserInfo, and only its first element is used.
            JSONArray userarray = response.optJSONArray("res");
            Gson g = new Gson();
            Type type = new TypeToken<List<UserInfo>>() {}.getType();
            List<UserInfo> user = g.fromJson(userarray.toString(), type);

            Pref.setIntValue(getApplicationContext(), Const.PREF_USER_ID, user.get(0).user_id);
            Pref.setStringValue(getApplicationContext(), Const.PREF_USER_PHONENO, user.get(0).user_mobile);

            // finish() removes this screen, so back from the dashboard does not return here.
            startActivity(new Intent(VerificationActivity.this, DashboardActivity.class));
            finish();
        }
    }
}
