/*
 * Checks the two password fields and, only when online, sends a ChangePassRequest through
 * RestManager. The request carries the device's ANDROID_ID, a key from CommonUtil, the new
 * password and the stored user id. A progress dialog stays up until either callback runs. The
 * server's msg is then shown, and status "1" closes the screen.
 */
package com.allelia.salemmtcekm.activities;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.custom.CustomEditText;
import com.allelia.salemmtcekm.model.ChangePassRequest;
import com.allelia.salemmtcekm.util.BaseActivity;
import com.allelia.salemmtcekm.util.CommonUtil;
import com.allelia.salemmtcekm.util.RestManager;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;
import com.google.gson.JsonObject;

import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets a new password for the signed-in member: both fields must be filled and equal.
 */
public class ChangePassword extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; it is null before that.
     */
    CustomEditText newpass;
    CustomEditText confirmpass;

    @Override
    protected int getLayoutResource() {
        return R.layout.change_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The checks run in a fixed order: empty, then mismatch, then network. Only the first one that
     * fails is shown. For example, "" and "abc" report the empty-field message, not the mismatch.
     */
    void onViewClicked(View view) {
        String password = newpass.getText().toString();
        if (password.equals("") || confirmpass.getText().toString().equals("")) {
            Toast.makeText(context, "Password should not be empty", Toast.LENGTH_SHORT).show();
        } else if (!password.equals(confirmpass.getText().toString())) {
            Toast.makeText(context, "Passwords do not match", Toast.LENGTH_SHORT).show();
        } else if (!CommonUtil.isNetworkAvailable(context)) {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
        } else {
            // Every path after this call must call ShowDialog(false), so both callbacks hide the
            // dialog before doing anything else.
            ShowDialog(true);
            RestManager.ChangePass(context, new ChangePassRequest("android",
                    Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                    CommonUtil.generateKey(context), password, SharedPrefsUtils.getUser_id(context)))
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            ShowDialog(false);
                            // With a null body the dialog is hidden and no message is shown.
                            if (response.body() == null) return;
                            Toast.makeText(context, response.body().get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                            // Any status other than "1" keeps the screen open, so the member can
                            // try again.
                            if (response.body().get("status").getAsString().equals("1")) finish();
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            // Runs when the request could not be completed or its reply could not
                            // be read.
                            ShowDialog(false);
                            Toast.makeText(context, "No Response,Check internet connection", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }
}
