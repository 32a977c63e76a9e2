/*
 * Runs the login screen. When the button is tapped, Authentication checks the typed mobile number
 * and password and, if the network is up, sends a LoginRequestData through RestManager with this
 * activity as the Retrofit callback. On status "1", onResponse saves the returned profile with
 * SharedPrefsUtils, starts the AutoUpdate service and replaces the task with Dashboard; on any
 * other status it shows the server's message, and onFailure reports that no response came.
 * ShowDialog(true) is called after the request is queued and ShowDialog(false) in either callback.
 * Separately, onCreate asks for READ_PHONE_STATE through Dexter, and onActivityResult asks again
 * after the user returns from the app settings page.
 */
package com.allelia.salemmtcekm.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.custom.CustomButton;
import com.allelia.salemmtcekm.custom.CustomEditText;
import com.allelia.salemmtcekm.model.login.LoginData;
import com.allelia.salemmtcekm.model.login.LoginRequestData;
import com.allelia.salemmtcekm.service.AutoUpdate;
import com.allelia.salemmtcekm.util.BaseActivity;
import com.allelia.salemmtcekm.util.CommonUtil;
import com.allelia.salemmtcekm.util.RestManager;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own Retrofit callback and its own click listener, so both the login button
 * and the login request report back to this instance.
 */
public class Login extends BaseActivity implements Callback<LoginData>, View.OnClickListener {

    @BindView(R.id.login_mobile)
    CustomEditText loginMobile;
    @BindView(R.id.login_bt)
    CustomButton loginBt;
    @BindView(R.id.login_pass)
    CustomEditText loginPass;

    //Define Variables
    private String mobile_number;
    /**
     * Request code passed to startActivityForResult when the app settings page is opened;
     * onActivityResult matches on it to run the permission check again.
     */
    private int REQUEST_CHECK_SETTINGS = 108;
    /***
     * onCreate - Initialize variables.
     * init - Initialize functions
     * Authentication - Validate the user mobile number and password
     *
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the three bound fields here, so this has to run before init() uses
        // loginBt.
        ButterKnife.bind(this);

        init();

        // The permission request starts on every creation, and login does not wait for it to be
        // granted.
        checkpermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the settings page opened in checkpermission triggers a new check;
        // other request codes are ignored here.
        if(requestCode == REQUEST_CHECK_SETTINGS){
            checkpermission();
        }
    }

    /**
     * A grant does nothing further. A plain denial calls this method again at once, so the request
     * repeats until the user grants it or denies it permanently. A permanent denial opens this
     * app's page in system settings.
     */
    private void checkpermission() {
        Dexter.withActivity(this).withPermission(Manifest.permission.READ_PHONE_STATE).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                if (response.isPermanentlyDenied()) {
                    try {
                        Toast.makeText(context, "Please enable the telephone permission. It is required to uniquely identify users.", Toast.LENGTH_SHORT).show();
                        Intent i = new Intent();
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        i.setData(Uri.fromParts("package", getPackageName(), null));
                        // The page is started for a result so that onActivityResult runs
                        // checkpermission again when the user comes back.
                        startActivityForResult(i,REQUEST_CHECK_SETTINGS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    checkpermission();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // Goes straight on to the system dialog without showing the user a rationale.
                token.continuePermissionRequest();
            }
        }).check();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Set on click listener
     */
    private void init() {
        loginBt.setOnClickListener(this);
    }


    /**
     * On API response
     * @param call
     * @param response
     */
    @Override
    public void onResponse(Call<LoginData> call, Response<LoginData> response) {
        // The progress dialog is hidden first, whatever the outcome.
        ShowDialog(false);
        // Any exception thrown while the body is read, for example when body() is null on a
        // non-2xx response, lands in the catch below and is shown as a toast.
        try {
            // The status is compared as text, so only a value whose toString() is exactly "1"
            // counts as success.
            if (response.body().getStatus().toString().equals("1")){
                // The login flag and each profile field of the returned data object are saved to
                // shared preferences before the screen is left.
                SharedPrefsUtils.setLogin(this, true);
                SharedPrefsUtils.setUser_id(context, response.body().getData().getId());
                SharedPrefsUtils.setUserHead_id(context, response.body().getData().getHeadid());
                SharedPrefsUtils.setUsername(context, response.body().getData().getName());
                SharedPrefsUtils.setUserphone(context, response.body().getData().getPhone());
                SharedPrefsUtils.setPrayerGroup(context,response.body().getData().getPrayer_group_name());
                SharedPrefsUtils.setPrayerGroupId(context,response.body().getData().getPrayer_group());
                SharedPrefsUtils.setProfile_pic(context,response.body().getData().getProfile_pic());
                SharedPrefsUtils.setFamily_pic(context,response.body().getData().getFamily_photo());
                startService(new Intent(getBaseContext(), AutoUpdate.class));
                Intent i = new Intent(this, Dashboard.class);
                // NEW_TASK with CLEAR_TASK removes every activity already in the task, so Back
                // from the dashboard does not return to this screen.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Alert");
                // For any status other than "1", the server's msg text is shown, and the OK button
                // only closes the dialog.
                builder.setMessage(response.body().getMsg());
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //set what would happen when positive button is clicked
                    }
                });
                builder.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Exception" + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On API response failure
     * @param call
     * @param t
     */
    @Override
    public void onFailure(Call<LoginData> call, Throwable t) {
        // Retrofit calls this for transport errors and for failures in turning the response into
        // LoginData, so one fixed message covers all of them.
        ShowDialog(false);
        Toast.makeText(context, "No Response,Check internet connection", Toast.LENGTH_SHORT).show();

    }

    /**
     * Authentication - Validate the user mobile number and password
     */
    private void Authentication() {
        // The checks run in order and stop at the first failure: empty number, length outside 8 to
        // 13 characters, empty password, then no network. For example, a 7-character number gets
        // the invalid-number toast and a 10-character number passes.
        mobile_number = loginMobile.getText().toString();
        if (mobile_number.equals("")) {
            Toast.makeText(this, "Mobile number should not be empty", Toast.LENGTH_SHORT).show();
        } else if (mobile_number.length() < 8 || mobile_number.length() > 13) {
            Toast.makeText(this, "Enter a Valid Mobile Number", Toast.LENGTH_SHORT).show();
        } else if (loginPass.getText().toString().equals("")) {
            Toast.makeText(this, "Password should not be empty", Toast.LENGTH_SHORT).show();
        } else if (CommonUtil.isNetworkAvailable(this)) {
            // The constructor receives, in this order, the fixed string "android", the device's
            // Settings.Secure.ANDROID_ID, the key from CommonUtil.generateKey, the typed number,
            // the FCM value saved in preferences and the typed password.
            LoginRequestData login = new LoginRequestData("android", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), CommonUtil.generateKey(this), loginMobile.getText().toString(), SharedPrefsUtils.getFcm(context), loginPass.getText().toString());

            RestManager.Loginrequest(context, login).enqueue(this);
            // Retrofit delivers callbacks on the main thread, which this method is already running
            // on. The dialog shown here therefore always appears before onResponse or onFailure
            // hides it.
            ShowDialog(true);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {

        // Only the login button is handled; any other view id passes through the switch with no
        // effect.
        int id = v.getId();
        switch (id) {
            case R.id.login_bt:
                Authentication();
                break;
        }

    }

    @Override
    protected int getLayoutResource() {
        // This layout must contain login_mobile, login_pass and login_bt, or the ButterKnife
        // binding in onCreate fails.
        return R.layout.login;
    }


}
