/*
 * Groups callback interfaces; CustomDialog1 reports its button choice through
 * CustomDialogListener.
 */
package com.allelia.salemmtcekm.util;

public class Interfaces {

    public interface CustomDialogListener {
        void onCameraClick();

        void onGalleryClick();

        void onCancel();
    }
}
