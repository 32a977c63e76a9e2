package com.allelia.salemmtcekm.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Lists phone numbers; a tap on one opens a text message to it.
 */
public class DynamicProgressDialog1 extends DynamicProgressDialog {

    public DynamicProgressDialog1(Context context, boolean cancelable, ArrayList<String> items, String title) {
        super(context, cancelable, items, title);
    }

    @Override
    protected Intent intentFor(String item) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + item));
    }
}
