/*
 * Static helpers for screens: a letter index over a sorted name list, hiding the keyboard, a wait
 * dialog the member cannot cancel, a confirm-then-dial prompt and a round coloured map marker. No
 * method keeps state between calls.
 */
package com.allelia.salemmtcekm.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.ArrayList;
import java.util.Locale;

public class Util {

    /**
     * For each letter A to Z, the position of the first name that starts with that letter or a
     * later one (the last position when none does), from names sorted ascending. An empty list
     * gives no positions.
     */
    public static ArrayList<Integer> calculateIndexesForName(ArrayList<String> names) {
        ArrayList<Integer> indexes = new ArrayList<>();
        if (names.isEmpty()) return indexes;
        int position = 0;
        // Tracing [Abe, Cy, Dan]: A gives 0, B and C give 1, and D through Z give 2, because the
        // position never moves past the last index. A non-empty list therefore always yields 26
        // entries.
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            while (position < names.size() - 1 && firstLetter(names.get(position)) < letter) position++;
            indexes.add(position);
        }
        return indexes;
    }

    private static char firstLetter(String name) {
        // An empty name counts as A, and upper-casing in English makes a and A the same letter.
        return name.isEmpty() ? 'A' : name.toUpperCase(Locale.ENGLISH).charAt(0);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // When nothing has focus there is no window token to hide the keyboard from.
        if (focus == null) return;
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        // The back button cannot close this dialog, so the caller must dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Asks whether to call the number, and opens the dialer with it on Call.
     */
    public static AlertDialog CustomAlert(final Context context, final String phone) {
        return new AlertDialog.Builder(context)
                .setTitle("Call")
                .setMessage("Call " + phone + "?")
                .setPositiveButton("Call", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only fills the number into the dialer and the member still
                        // places the call, so no call permission is needed.
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * A round map marker filled with the given colour.
     */
    public static BitmapDescriptor getHomeMarker(Context context, int color) {
        // This is 32 dp converted to pixels; at density 3 it is 96, which gives a circle of radius
        // 48 centred in the bitmap.
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
