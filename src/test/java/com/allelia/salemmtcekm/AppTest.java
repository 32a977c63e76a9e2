package com.allelia.salemmtcekm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.salemmtcekm.service.AutoUpdate;
import com.karumi.dexter.DexterActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

import stubs.ParishServer;

/**
 * Runs each test against a fresh parish server stand-in on the port the app's server setting
 * names, with Retrofit delivering its callbacks on the main looper as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ParishServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        server = new ParishServer(ParishServer.PORT, new File("stubs/parish-data.json"));
        context = RuntimeEnvironment.getApplication();
        // Each test is a fresh start of the app, as in a new process: ButterKnife's tap guard
        // starts open and no screen of an earlier test is subscribed to the event bus.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // As the system does at start, from the manifest's provider entry.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.allelia.salemmtcekm.com.squareup.picasso");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for that many milliseconds, for replies that change nothing to be seen. */
    protected static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Lays the list out on a phone-sized screen and returns its row views' count. */
    protected static int rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount();
    }

    /** The text of a row's TextView. */
    protected static String text(RecyclerView list, int row, int id) {
        rows(list);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The message of the dialog shown last, or "" when it has none. */
    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** Taps a view and lets the main thread run what the tap posted. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE, ...) of the alert dialog shown last. */
    protected static void tapDialogButton(int which) {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a day of a calendar, as the calendar reports a tap to its listener. */
    protected static void tapDay(CompactCalendarView calendar, Date day) {
        Object controller = ReflectionHelpers.getField(calendar, "compactCalendarController");
        ((CompactCalendarView.CompactCalendarViewListener) ReflectionHelpers.getField(controller, "listener")).onDayClick(day);
    }

    /** A date this year, or the given number of days from today when month is 0. */
    protected static Date day(int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        if (month == 0) calendar.add(Calendar.DATE, dayOfMonth);
        else calendar.set(calendar.get(Calendar.YEAR), month - 1, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** Taps an entry of the list in the dialog shown last, and returns the screen it started. */
    protected Intent pickFromDialog(int position) {
        ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Lets Dexter's request run as on a device where the member has granted the permissions. */
    protected static void grantThroughDexter(Activity activity, String... permissions) {
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), request.getComponent().getClassName());
        Robolectric.buildActivity(DexterActivity.class, request).setup();
    }

    /** Stores the session the way Login does for the given member of the stand-in's data. */
    protected void signIn(String id, String headId, String name) {
        SharedPrefsUtils.setLogin(context, true);
        SharedPrefsUtils.setUser_id(context, id);
        SharedPrefsUtils.setUserHead_id(context, headId);
        SharedPrefsUtils.setUsername(context, name);
    }

    /** Runs the app's background sync and waits until its stores are filled. */
    protected void sync() throws Exception {
        Robolectric.buildService(AutoUpdate.class).create().startCommand(0, 1);
        await(() -> server.synced("lectionary", SharedPrefsUtils.get_lectionary_date(context))
                && server.synced("members", SharedPrefsUtils.getDirectory(context))
                && server.synced("commitee", SharedPrefsUtils.get_Committee_date(context))
                && server.synced("parish", SharedPrefsUtils.getParish_date(context))
                && server.synced("worshiptime", SharedPrefsUtils.get_worship_date(context))
                && server.synced("history", SharedPrefsUtils.get_church_history_date(context))
                && server.synced("announcement_event", SharedPrefsUtils.get_news_event_server(context))
                && server.synced("obituary", SharedPrefsUtils.get_obituary_server(context))
                && server.synced("meeting", SharedPrefsUtils.get_prayer_meeting_server(context))
                && server.synced("messages", SharedPrefsUtils.get_AchansMessage_server(context))
                && server.synced("flashnews", SharedPrefsUtils.get_flashnews_server(context)));
    }
}
