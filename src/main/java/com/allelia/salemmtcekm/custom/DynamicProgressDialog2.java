package com.allelia.salemmtcekm.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Lists e-mail addresses; a tap on one opens a mail to it.
 */
public class DynamicProgressDialog2 extends DynamicProgressDialog {

    public DynamicProgressDialog2(Context context, boolean cancelable, ArrayList<String> items, String title) {
        super(context, cancelable, items, title);
    }

    @Override
    protected Intent intentFor(String item) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + item));
    }
}
