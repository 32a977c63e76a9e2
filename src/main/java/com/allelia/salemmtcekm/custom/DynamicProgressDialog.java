/*
 * Builds a dialog whose content is a plain ListView of the given strings. A tap starts the intent
 * that intentFor returns for that string, then closes the dialog. Subclasses change only
 * intentFor, so the list and the click flow stay shared.
 */
package com.allelia.salemmtcekm.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists phone numbers; a tap on one opens the dialer with it. The subclasses open the message and
 * mail apps instead.
 */
public class DynamicProgressDialog extends Dialog {

    public DynamicProgressDialog(final Context context, boolean cancelable, final ArrayList<String> items, String title) {
        super(context);
        setCancelable(cancelable);
        // A null title falls back to "Choose".
        setTitle(title == null ? "Choose" : title);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // intentFor is called only at click time, so a subclass override applies even
                // though the listener is set up in this constructor.
                context.startActivity(intentFor(items.get(position)));
                dismiss();
            }
        });
        setContentView(list);
    }

    /**
     * The default builds a dial intent from the item with the tel: scheme; subclasses return other
     * intents.
     */
    protected Intent intentFor(String item) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item));
    }
}
