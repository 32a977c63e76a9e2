/*
 * Covers the app from launch to sign-out. It checks which screen Splash forwards to, the sign-in
 * form's checks and what a good sign-in stores and starts, and the home screen's details and
 * tiles. It also checks the drawer's location update, profile photo and logout, and the push
 * notification's target and token. The helpers build a Splash and return the intent it forwards
 * to, build a Login with phone-state permission granted, and fill and submit its form. The profile
 * photo reuses FamilyTest's camera, crop and upload helpers.
 */
package com.allelia.salemmtcekm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.allelia.salemmtcekm.activities.AboutChurchViewPager;
import com.allelia.salemmtcekm.activities.AchanMessage;
import com.allelia.salemmtcekm.activities.BirthdayAnniversary;
import com.allelia.salemmtcekm.activities.Dashboard;
import com.allelia.salemmtcekm.activities.KristeeyaKeerthanam;
import com.allelia.salemmtcekm.activities.Lectionary;
import com.allelia.salemmtcekm.activities.Login;
import com.allelia.salemmtcekm.activities.Member_Location;
import com.allelia.salemmtcekm.activities.ObituaryViewPager;
import com.allelia.salemmtcekm.activities.ParishDirectory;
import com.allelia.salemmtcekm.activities.PrayerMeeting;
import com.allelia.salemmtcekm.activities.Splash;
import com.allelia.salemmtcekm.fcm.MyFirebaseMessagingService;
import com.allelia.salemmtcekm.service.AutoUpdate;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Start, sign in, home, drawer actions and notifications. */
public class StartTest extends AppTest {

    private Intent launch(Intent intent) {
        Splash splash = Robolectric.buildActivity(Splash.class, intent).setup().get();
        // Splash must finish as soon as it is set up, forwarding through one started activity.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private Intent launcher() {
        // The launch intent comes from the package's launcher entry, which the first test checks
        // points at Splash.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    @Test
    public void launcherOpensLoginOrHomeOrTheNotifiedScreen() {
        assertEquals(Splash.class.getName(), launcher().getComponent().getClassName());
        // Signed out, the launcher goes to Login; after signIn the same intent goes to Dashboard.
        assertEquals(Login.class.getName(), launch(launcher()).getComponent().getClassName());
        signIn("101", "0", "Abraham Thomas");
        assertEquals(Dashboard.class.getName(), launch(launcher()).getComponent().getClassName());
        // A screen extra overrides the home target: obituary opens the pager on tab 1, and prayer
        // opens PrayerMeeting.
        Intent obituary = launch(new Intent(context, Splash.class).putExtra("screen", "obituary"));
        assertEquals(ObituaryViewPager.class.getName(), obituary.getComponent().getClassName());
        // getIntExtra's default of 0 means a missing tab extra fails this check.
        assertEquals(1, obituary.getIntExtra("tab", 0));
        Intent prayer = launch(new Intent(context, Splash.class).putExtra("screen", "prayer"));
        assertEquals(PrayerMeeting.class.getName(), prayer.getComponent().getClassName());
    }

    private Login login() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // READ_PHONE_STATE is granted as soon as Login is built, so each caller starts past the
        // permission prompt.
        grantThroughDexter(login, Manifest.permission.READ_PHONE_STATE);
        return login;
    }

    private void signInWith(Login login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.login_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_pass)).setText(password);
        // The fields are set directly before the tap, so each call submits exactly the text it was
        // given.
        tap(login.findViewById(R.id.login_bt));
    }

    /**
     * Checks the validation order: empty mobile, a too-short number, empty password, then a wrong
     * password. Only the valid pair stores a session.
     */
    @Test
    public void signInChecksItsFieldsThenStoresTheSessionAndStartsTheSync() throws Exception {
        Login login = login();
        signInWith(login, "", "x");
        assertEquals("Mobile number should not be empty", ShadowToast.getTextOfLatestToast());
        // Seven digits fails the mobile check with its own message, distinct from the empty-field
        // one.
        signInWith(login, "1234567", "x");
        assertEquals("Enter a Valid Mobile Number", ShadowToast.getTextOfLatestToast());
        signInWith(login, "9847000202", "");
        assertEquals("Password should not be empty", ShadowToast.getTextOfLatestToast());
        signInWith(login, "9847000202", "wrong");
        // The wrong password comes back as a dialog rather than a toast and leaves the session
        // signed out.
        await(() -> dialogMessage().equals("Invalid mobile number or password"));
        assertFalse(SharedPrefsUtils.isLogin(context));

        signInWith(login, "9847000202", "susan123");
        // Login finishes itself on success; polling on isFinishing waits out the server round
        // trip.
        await(login::isFinishing);
        assertTrue(SharedPrefsUtils.isLogin(context));
        assertEquals("202", SharedPrefsUtils.getUser_id(context));
        // Member 202's head of family is 201, so signing in as that member stores both ids.
        assertEquals("201", SharedPrefsUtils.getUserHead_id(context));
        assertEquals("St. Mary", SharedPrefsUtils.getPrayerGroup(context));
        // A successful sign-in also starts the AutoUpdate service.
        assertEquals(AutoUpdate.class.getName(), shadowOf(login.getApplication()).getNextStartedService().getComponent().getClassName());
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK on the home intent clears the existing task, so Back from home
        // does not return to Login.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void homeShowsTheMemberTheNewsTickerAndOpensEachTile() throws Exception {
        signIn("101", "0", "Abraham Thomas");
        SharedPrefsUtils.setUserphone(context, "9847000101");
        SharedPrefsUtils.setPrayerGroup(context, "St. Thomas");
        sync();
        Dashboard home = Robolectric.buildActivity(Dashboard.class).setup().get();
        TextView ticker = home.findViewById(R.id.flash_news);
        await(() -> ticker.getText().length() > 0);
        // The ticker joins the two flash items with a separating bar after two leading spaces,
        // exactly as asserted.
        assertEquals("  Christmas service at 4 AM on 25 December  |  Parish day on 6 January", ticker.getText().toString());
        assertEquals("Abraham Thomas", ((TextView) home.findViewById(R.id.username)).getText().toString());
        assertEquals("9847000101", ((TextView) home.findViewById(R.id.usermobile)).getText().toString());
        assertEquals("St. Thomas", ((TextView) home.findViewById(R.id.pg_name)).getText().toString());
        // tiles and screens are parallel arrays: tile i must open screens[i], so both must keep
        // the same order and length.
        int[] tiles = {R.id.achans_message, R.id.parish_directory, R.id.prayer_meeting, R.id.birthday_anniversary,
                R.id.committee_members, R.id.news_events, R.id.lectionary, R.id.location, R.id.worship};
        Class<?>[] screens = {AchanMessage.class, ParishDirectory.class, PrayerMeeting.class, BirthdayAnniversary.class,
                AboutChurchViewPager.class, ObituaryViewPager.class, Lectionary.class, Member_Location.class, KristeeyaKeerthanam.class};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(screens[i].getName(), DrawerScreensTest.tapTile(home, tiles[i]).getComponent().getClassName());
        }
    }

    /**
     * Picks a point for member 202 and checks it is stored on the head's record, 201. Then an
     * error reply and an unanswered request each show one failure toast and are not retried.
     */
    @Test
    public void updateLocationSendsThePickedPoint() throws Exception {
        signIn("202", "201", "Susan Mathew");
        Dashboard home = Robolectric.buildActivity(Dashboard.class).setup().get();
        ((com.google.android.material.navigation.NavigationView) home.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.update_location, 0);
        grantThroughDexter(home, Manifest.permission.ACCESS_FINE_LOCATION);
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(PlacePicker.ACTION_PICK_PLACE, picker.getAction());
        // The picked point is fed back as the PlacePicker result the app asked for.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(PlacePicker.EXTRA_LATITUDE, 9.99).putExtra(PlacePicker.EXTRA_LONGITUDE, 76.31));
        await(() -> "Location updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The location lands on 201, the head's record, not on the signed-in 202.
        assertEquals("9.99", server.member("201").get("latitude").getAsString());
        assertEquals("76.31", server.member("201").get("longitude").getAsString());

        // An error reply, then no answer at all: each says so once, and nothing is sent again.
        for (int status : new int[]{500, 0}) {
            server.fail("update_location.php", status);
            // The toast count is taken before the result, so the wait below sees a new toast
            // rather than an earlier one.
            int toasts = ShadowToast.shownToastCount();
            shadowOf(home).receiveResult(picker, Activity.RESULT_OK,
                    new Intent().putExtra(PlacePicker.EXTRA_LATITUDE, 9.5).putExtra(PlacePicker.EXTRA_LONGITUDE, 76.5));
            await(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("Location not updated", ShadowToast.getTextOfLatestToast());
            // Counting requests, waiting 300 ms and counting again shows the failure is not
            // retried.
            int sent = server.requests("update_location.php");
            settle(300);
            assertEquals(sent, server.requests("update_location.php"));
        }
        // The latitude is still 9.99, so neither failed attempt changed the server.
        assertEquals("9.99", server.member("201").get("latitude").getAsString());
    }

    /**
     * Follows the same camera and crop path as the family photo, but it starts from the home
     * screen's profile image and is stored under image and the profile preference.
     */
    @Test
    public void profilePictureIsTakenCroppedAndUploaded() throws Exception {
        signIn("101", "0", "Abraham Thomas");
        Dashboard home = Robolectric.buildActivity(Dashboard.class).setup().get();
        home.findViewById(R.id.profile_image).performClick();
        grantThroughDexter(home, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        Robolectric.setupContentProvider(FamilyTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
        FamilyTest.tapInDialog("Camera");
        FamilyTest.takeAndCropPicture(home);
        await(() -> dialogMessage().equals("Uploaded successfully"));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        String url = server.member("101").get("image").getAsString();
        assertTrue(url, url.startsWith("http://127.0.0.1:8089/uploads/profile_101"));
        assertEquals(url, SharedPrefsUtils.getProfilePic(context));
        assertEquals(4, FamilyTest.uploadedWidth(url));
    }

    /**
     * Logout asks for confirmation in a dialog; the positive button clears the session and returns
     * to Login.
     */
    @Test
    public void logoutAsksThenClearsTheSession() {
        signIn("101", "0", "Abraham Thomas");
        Dashboard home = Robolectric.buildActivity(Dashboard.class).setup().get();
        ((com.google.android.material.navigation.NavigationView) home.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.logout, 0);
        assertEquals("Are you sure want to Logout?", dialogMessage());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(SharedPrefsUtils.isLogin(context));
        assertEquals(Login.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A data message with a title and body is posted on the default channel, with a tap intent
     * back to Splash carrying screen=announcement. A token received before sign-in is sent with
     * the next sign-in.
     */
    @Test
    public void notificationOpensTheScreenItNamesAndTheTokenGoesWithSignIn() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle message = new Bundle();
        message.putString("title", "New Announcement");
        message.putString("body", "Carol service on Sunday");
        // The RemoteMessage is built from a bare bundle, so title and body arrive as data keys.
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("default", shown.getChannelId());
        assertEquals("New Announcement", shown.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent unwraps the PendingIntent into the intent it would launch.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Splash.class.getName(), opens.getComponent().getClassName());
        assertEquals("announcement", opens.getStringExtra("screen"));

        // The token arrives while signed out; the sign-in that follows must carry it to users
        // record 101.
        service.onNewToken("token-1");
        signInWith(login(), "9847000101", "abraham123");
        await(() -> SharedPrefsUtils.isLogin(context));
        assertEquals("token-1", server.record("users", "101").get("fcm_id").getAsString());
    }
}
