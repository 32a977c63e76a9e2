package com.allelia.salemmtcekm.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: sets the layout that getLayoutResource names as the content view,
 * keeps the activity as context, and shows one progress dialog while a request runs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    private ProgressDialog progressDialog;

    protected abstract int getLayoutResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutResource());
    }

    protected void ShowDialog(boolean show) {
        if (show) {
            if (progressDialog == null) progressDialog = Util.createProgressDialog(this);
            progressDialog.show();
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void setToolBar(String title) {
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(title);
    }
}
