/*
 * Drives two member flows end to end under Robolectric. The first opens one's own family from the
 * drawer and replaces its photo through a simulated camera and crop. The second follows a family
 * card to its map marker and the buttons in that marker's info window. The static helpers play the
 * device's part: MediaStoreProvider answers the media store's call, takeAndCropPicture writes real
 * JPEG files and feeds the capture and crop results back, and uploadedWidth reads back what the
 * server stored. StartTest reuses these helpers for the profile photo.
 */
package com.allelia.salemmtcekm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.allelia.salemmtcekm.activities.Dashboard;
import com.allelia.salemmtcekm.activities.FamilyDetails;
import com.allelia.salemmtcekm.activities.MeetingLocation;
import com.allelia.salemmtcekm.activities.MemberInformation;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** My own family from the drawer, its photo change, and a family's home on the map. */
public class FamilyTest extends AppTest {

    /** The device's media store, which Android asks to scan a file handed to the camera. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Answers every call the same way, whatever the method name: it echoes the argument back
         * as a file Uri under Intent.EXTRA_STREAM.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }
        /**
         * Returning true marks the provider as created; the remaining overrides return null or
         * zero, so a query, insert, delete or update gets no data and reports no rows changed.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Takes a picture "with the camera" into the file the app asked for, and crops it to 4 by 4 in a file of its own. */
    static void takeAndCropPicture(Activity activity) throws Exception {
        Intent capture = shadowOf(activity).getNextStartedActivity();
        // Nothing is started if the grant or the dialog tap did not lead to a capture request, so
        // the test fails here rather than with a NullPointerException below.
        assertTrue(capture != null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The app chooses the output file; writing to that path puts the picture where the app
        // will look for it.
        File file = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 blank bitmap is enough for a decodable JPEG, and its size differs from the
            // 4 by 4 crop so the final width check can tell the two files apart.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data mirrors a camera that wrote to EXTRA_OUTPUT; the crop request is
        // then read as the next started activity.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop goes beside the capture under its own name, so the capture is not overwritten
        // and uploading the wrong file shows as width 8 instead of 4.
        File cropped = new File(file.getParent(), "cropped.jpg");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Unlike the capture result, the crop result carries the file Uri as its data.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cropped)));
    }

    /** The width of the picture the server keeps at that address. */
    static int uploadedWidth(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // decodeStream returns null for bytes it cannot decode, which surfaces here as a
            // NullPointerException that fails the test.
            return BitmapFactory.decodeStream(in).getWidth();
        }
    }

    /** Taps the button with that label in the dialog shown last. */
    static void tapInDialog(String label) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // The first view found is clicked; get(0) throws when no view carries the label.
        found.get(0).performClick();
    }

    /**
     * Follows the drawer's member-info entry to the signed-in head's own family, then replaces the
     * family photo and checks that the server, the saved preference and the stored image agree.
     */
    @Test
    public void drawerOpensMyFamilyAndItsPhotoChanges() throws Exception {
        signIn("101", "0", "Abraham Thomas");
        sync();
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.member_info, 0);
        // performIdentifierAction only fires the menu handler, so the launched screen is captured
        // as an intent and built by hand below.
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MemberInformation.class.getName(), opened.getComponent().getClassName());
        // The head-of-family id passed on is the signed-in member's own id, 101.
        assertEquals("101", opened.getStringExtra("hof_id"));

        MemberInformation mine = Robolectric.buildActivity(MemberInformation.class, opened).setup().get();
        assertEquals("Abraham Thomas", ((TextView) mine.findViewById(R.id.head_name)).getText().toString());
        mine.findViewById(R.id.famity_photo).performClick();
        grantThroughDexter(mine, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The source chooser dialog is awaited only after both permissions are granted.
        await(() -> ShadowDialog.getLatestDialog() != null);
        // Registered under the real media store authority, so the app's request reaches this stub
        // and not the platform's provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        tapInDialog("Camera");
        takeAndCropPicture(mine);
        // The success dialog is polled for because the upload completes some time after
        // takeAndCropPicture returns.
        await(() -> dialogMessage().equals("Uploaded successfully"));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        String url = server.member("101").get("family_photo").getAsString();
        // Only the prefix is fixed; whatever follows family_101 in the file name is left open.
        assertTrue(url, url.startsWith("http://127.0.0.1:8089/uploads/family_101"));
        assertEquals(url, SharedPrefsUtils.getFamily_pic(context));
        // Width 4 shows that the cropped file was uploaded, not the 8-pixel capture.
        assertEquals(4, uploadedWidth(url));
    }

    /**
     * Opens family 201's map from its details card, waits for the map, then checks its single
     * marker and the call and details buttons in the info window.
     */
    @Test
    public void mapShowsTheFamilysHomeAndItsInfoWindowButtons() throws Exception {
        signIn("101", "0", "Abraham Thomas");
        sync();
        FamilyDetails card = Robolectric.buildActivity(FamilyDetails.class,
                new Intent(context, FamilyDetails.class).putExtra("hof_id", "201")).setup().get();
        card.findViewById(R.id.mem_map).performClick();
        Intent opened = shadowOf(card).getNextStartedActivity();
        MeetingLocation map = Robolectric.buildActivity(MeetingLocation.class, opened).setup().get();
        // A one-slot array lets the lambda hand the map out, since a lambda can only capture
        // effectively final locals.
        GoogleMap[] ready = new GoogleMap[1];
        await(() -> {
            // The activity's mMap field is read reflectively; polling stops once it is non-null.
            Object m = org.robolectric.util.ReflectionHelpers.getField(map, "mMap");
            ready[0] = (GoogleMap) m;
            return m != null;
        });
        grantThroughDexter(map, Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(1, ready[0].getMarkers().size());
        Marker home = ready[0].getMarkers().get(0);
        assertEquals("Mathew George", home.getTitle());
        // Latitude is compared within 1e-6 degrees to absorb floating-point rounding.
        assertEquals(9.9816, home.getPosition().latitude, 1e-6);
        home.showInfoWindow();
        View call = map.findViewById(R.id.button4);
        // Laying the button out at 100 by 100 gives it bounds that contain the touch point 10,10.
        call.layout(0, 0, 100, 100);
        // Raw ACTION_DOWN and ACTION_UP events are sent instead of performClick, so the button
        // receives a full press through its touch handling.
        call.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        call.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // The confirmation names 9847000201, the phone shown for family 201.
        assertEquals("Call 9847000201?", dialogMessage());
        View details = map.findViewById(R.id.button3);
        details.layout(0, 0, 100, 100);
        details.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        details.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // The details button leads back to FamilyDetails for the same head, 201.
        Intent family = shadowOf(map).getNextStartedActivity();
        assertEquals(FamilyDetails.class.getName(), family.getComponent().getClassName());
        assertEquals("201", family.getStringExtra("hof_id"));
    }
}
