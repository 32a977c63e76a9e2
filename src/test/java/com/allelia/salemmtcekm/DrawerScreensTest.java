/*
 * Reaches the hymn, member-location, contact, password and about screens from the dashboard: the
 * first two through tiles, the rest through the navigation drawer. Each helper returns the intent
 * the dashboard started, and the test builds the target activity from it. dashboard() signs in,
 * syncs and builds the Dashboard, so every test begins with data loaded. The hymn test covers
 * choosing a song, the font-size limits and cached songs after a failed fetch. The contact and
 * password tests cover local validation, then server failure and success, and the password test
 * ends by signing in with the new password.
 */
package com.allelia.salemmtcekm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.salemmtcekm.activities.AboutDeveloper;
import com.allelia.salemmtcekm.activities.ChangePassword;
import com.allelia.salemmtcekm.activities.ContactUs;
import com.allelia.salemmtcekm.activities.Dashboard;
import com.allelia.salemmtcekm.activities.FamilyDetails;
import com.allelia.salemmtcekm.activities.KristeeyaKeerthanam;
import com.allelia.salemmtcekm.activities.Login;
import com.allelia.salemmtcekm.activities.Member_Location;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Hymns, members by distance, and the drawer's screens. */
public class DrawerScreensTest extends AppTest {

    private Dashboard dashboard() throws Exception {
        signIn("101", "0", "Abraham Thomas");
        sync();
        return Robolectric.buildActivity(Dashboard.class).setup().get();
    }

    /** Presses and releases a dashboard tile, and returns the screen it opens. */
    static Intent tapTile(Activity dashboard, int tile) {
        View view = dashboard.findViewById(tile);
        long now = SystemClock.uptimeMillis();
        // The tile is driven by dispatched touch events, not by performClick; down and up share
        // one timestamp, so the press has no duration.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /** Chooses a drawer item, and returns the screen it opens. */
    static Intent drawer(Activity dashboard, int item) {
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return shadowOf(dashboard).getNextStartedActivity();
    }

    @Test
    public void hymnsShowTheFirstSongPickAnotherAndResizeText() throws Exception {
        Intent open = tapTile(dashboard(), R.id.worship);
        assertEquals(KristeeyaKeerthanam.class.getName(), open.getComponent().getClassName());
        KristeeyaKeerthanam hymns = Robolectric.buildActivity(KristeeyaKeerthanam.class, open).setup().get();
        TextView title = hymns.findViewById(R.id.title);
        TextView content = hymns.findViewById(R.id.content);
        // Songs load after setup, so the test waits for the title to get text.
        await(() -> title.getText().length() > 0);
        assertEquals("1. Morning Hymn", title.getText().toString());
        assertEquals("Awake, my soul,and with the sun", content.getText().toString());
        assertEquals(View.VISIBLE, hymns.findViewById(R.id.layoutview).getVisibility());

        // The page-filter menu item opens a dialog that lists two songs, and clicking row 1
        // switches the title to the second song.
        shadowOf(hymns).clickMenuItem(R.id.action_page_filter);
        RecyclerView songs = ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView);
        assertEquals(2, rows(songs));
        songs.getChildAt(1).performClick();
        assertEquals("2. Evening Hymn", title.getText().toString());

        // One font_up adds 2 to the text size. Forty more presses stop near 48 and forty font_down
        // presses stop near 28, so the size is clamped at both ends; the 1.01 tolerance allows
        // about one unit of difference.
        float size = content.getTextSize();
        hymns.findViewById(R.id.font_up).performClick();
        assertEquals(size + 2, content.getTextSize(), 0.01);
        for (int i = 0; i < 40; i++) hymns.findViewById(R.id.font_up).performClick();
        assertEquals(48, content.getTextSize(), 1.01);
        for (int i = 0; i < 40; i++) hymns.findViewById(R.id.font_down).performClick();
        assertEquals(28, content.getTextSize(), 1.01);

        // An error reply, then no answer at all: the cached songs show, with no dialog left up.
        for (int status : new int[]{500, 0}) {
            // For each failure the same intent builds a fresh screen that must show the first
            // song; getLatestDialog must be non-null here, and its dialog must be dismissed.
            server.fail("song.json", status);
            KristeeyaKeerthanam cached = Robolectric.buildActivity(KristeeyaKeerthanam.class, open).setup().get();
            TextView cachedTitle = cached.findViewById(R.id.title);
            await(() -> cachedTitle.getText().length() > 0);
            assertEquals("1. Morning Hymn", cachedTitle.getText().toString());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void membersByDistanceFromTheStoredPoint() throws Exception {
        Intent open = tapTile(dashboard(), R.id.location);
        assertEquals(Member_Location.class.getName(), open.getComponent().getClassName());
        // The coordinates are stored before the screen is built, and the four members are listed
        // by distance from them, with the nearest first.
        SharedPrefsUtils.set_latitude(context, "10.0500");
        SharedPrefsUtils.set_longitude(context, "76.2500");
        Member_Location near = Robolectric.buildActivity(Member_Location.class, open).setup().get();
        RecyclerView list = near.findViewById(R.id.my_recycler_view);
        assertEquals(4, rows(list));
        assertEquals("Varghese Kurian", text(list, 0, R.id.parish_adapter_txt));
        assertEquals("Joseph Chacko", text(list, 3, R.id.parish_adapter_txt));
        ((EditText) near.findViewById(R.id.search_et)).setText("mathew");
        assertEquals(1, rows(list));
        list.getChildAt(0).performClick();
        Intent family = shadowOf(near).getNextStartedActivity();
        assertEquals(FamilyDetails.class.getName(), family.getComponent().getClassName());
        assertEquals("201", family.getStringExtra("hof_id"));
    }

    @Test
    public void contactUsSendsTheMessageToTheOffice() throws Exception {
        Intent open = drawer(dashboard(), R.id.contactus);
        ContactUs contact = Robolectric.buildActivity(ContactUs.class, open).setup().get();
        // An empty message only raises a toast.
        tap(contact.findViewById(R.id.submit_bt));
        assertEquals("Enter Message", ShadowToast.getTextOfLatestToast());
        ((EditText) contact.findViewById(R.id.message)).setText("Please pray for my mother.");
        // With a 500 reply, one request is made, the dialog closes and the activity stays open.
        server.fail("contact.php", 500);
        tap(contact.findViewById(R.id.submit_bt));
        await(() -> server.requests("contact.php") == 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(contact.isFinishing());
        // With a 200 reply, the activity finishes; the recorded message holds the signed-in name
        // as sender, "Vicar" as receiver, and the typed text.
        server.fail("contact.php", 200);
        tap(contact.findViewById(R.id.submit_bt));
        await(contact::isFinishing);
        assertEquals("Message Sent Successfully", ShadowToast.getTextOfLatestToast());
        JsonObject sent = server.contactMessages().get(0).getAsJsonObject();
        assertEquals("Abraham Thomas", sent.get("sender").getAsString());
        assertEquals("Vicar", sent.get("receiver").getAsString());
        assertEquals("Please pray for my mother.", sent.get("message").getAsString());
    }

    @Test
    public void changedPasswordSignsInAndTheOldOneNoLonger() throws Exception {
        Intent open = drawer(dashboard(), R.id.change_pass);
        ChangePassword change = Robolectric.buildActivity(ChangePassword.class, open).setup().get();
        ((EditText) change.findViewById(R.id.newpass)).setText("newsecret1");
        ((EditText) change.findViewById(R.id.confirmpass)).setText("newsecret2");
        // Mismatched fields raise a toast.
        tap(change.findViewById(R.id.submit_pass));
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.confirmpass)).setText("newsecret1");
        tap(change.findViewById(R.id.submit_pass));
        await(change::isFinishing);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());

        // The permission is granted before any login tap.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        grantThroughDexter(login, Manifest.permission.READ_PHONE_STATE);
        ((EditText) login.findViewById(R.id.login_mobile)).setText("9847000101");
        ((EditText) login.findViewById(R.id.login_pass)).setText("abraham123");
        tap(login.findViewById(R.id.login_bt));
        // The old password is now refused with a dialog message, while the new one finishes login
        // and starts the Dashboard.
        await(() -> dialogMessage().equals("Invalid mobile number or password"));
        ((EditText) login.findViewById(R.id.login_pass)).setText("newsecret1");
        tap(login.findViewById(R.id.login_bt));
        await(login::isFinishing);
        assertEquals(Dashboard.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutTheDeveloperOpensDialerMailStoresAndSite() throws Exception {
        Intent open = drawer(dashboard(), R.id.about);
        AboutDeveloper about = Robolectric.buildActivity(AboutDeveloper.class, open).setup().get();
        // buttons and opened are parallel arrays: index i pairs a button with the data URI its
        // started intent must carry.
        int[] buttons = {R.id.call, R.id.email, R.id.playstore_bt, R.id.appstore_id, R.id.open_website};
        String[] opened = {"tel:+910000000000", "mailto:developer@developer-site.example",
                "market://details?id=com.allelia.salemmtcekm", "http://developer-site.example/apps", "http://developer-site.example/"};
        for (int i = 0; i < buttons.length; i++) {
            about.findViewById(buttons[i]).performClick();
            // Idling the main looper after each click lets any posted work run before the started
            // intent is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(opened[i], shadowOf(about).getNextStartedActivity().getDataString());
        }
    }
}
