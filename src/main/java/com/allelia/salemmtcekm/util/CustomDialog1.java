/*
 * Shows a dialog with three stacked buttons and reports the member's pick to a
 * CustomDialogListener.
 */
package com.allelia.salemmtcekm.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Asks where a picture comes from: the camera or the gallery.
 */
public class CustomDialog1 extends Dialog {

    public CustomDialog1(Context context, boolean cancelable, String title, final Interfaces.CustomDialogListener listener) {
        super(context);
        // listener.onCancel runs only from the Cancel button; closing the dialog with back or an
        // outside touch calls no listener method.
        setCancelable(cancelable);
        setTitle(title);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.VERTICAL);
        String[] names = {"Camera", "Gallery", "Cancel"};
        // The loop index picks the callback (0 is Camera, 1 is Gallery, 2 is Cancel), so names
        // must keep this order.
        for (int i = 0; i < names.length; i++) {
            final int choice = i;
            Button button = new Button(context);
            button.setText(names[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every button dismisses the dialog first, so the dialog is already closed
                    // when the listener runs.
                    dismiss();
                    if (choice == 0) listener.onCameraClick();
                    else if (choice == 1) listener.onGalleryClick();
                    else listener.onCancel();
                }
            });
            buttons.addView(button);
        }
        setContentView(buttons);
    }
}
