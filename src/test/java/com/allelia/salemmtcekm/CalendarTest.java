/*
 * Builds the birthday and prayer-meeting screens after a sign-in and sync, then checks that
 * calendar events, the list for a tapped day, and each row's dial, message and family-card actions
 * agree with the synced data. The page helper waits for the pager's adapter, selects a tab, drains
 * the main looper and returns that tab fragment's view, from which the tests read the calendar and
 * the list. Each test taps one day that has events and one that has none, and the empty day must
 * clear the list. The birthday test also reopens the screen with the directory endpoint failing,
 * to show the calendar still fills from stored data.
 */
package com.allelia.salemmtcekm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allelia.salemmtcekm.activities.BirthdayAnniversary;
import com.allelia.salemmtcekm.activities.FamilyDetails;
import com.allelia.salemmtcekm.activities.PrayerMeeting;
import com.allelia.salemmtcekm.custom.DynamicProgressDialog;
import com.allelia.salemmtcekm.custom.DynamicProgressDialog1;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Prayer meetings, birthdays and wedding anniversaries on calendars. */
public class CalendarTest extends AppTest {

    /** The page of the birthdays screen's pager, once the screen has set its pages up. */
    private View page(BirthdayAnniversary screen, int position) throws Exception {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // The adapter is attached after setup returns, so reading it earlier could give null.
        await(() -> pager.getAdapter() != null);
        pager.setCurrentItem(position);
        // Idling the main looper runs the pending page change and fragment work; without it the
        // fragment's view can still be null.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // instantiateItem hands back the fragment the adapter already holds for that position, so
        // its view is the one shown on screen.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        return page.getView();
    }

    @Test
    public void birthdaysOfADayWithCallAndMessagePickers() throws Exception {
        // Every test signs in and then syncs, and only after both does it build a screen.
        signIn("101", "0", "Abraham Thomas");
        sync();
        BirthdayAnniversary screen = Robolectric.buildActivity(BirthdayAnniversary.class).setup().get();
        View page = page(screen, 0);
        CompactCalendarView calendar = page.findViewById(R.id.compactcalendar_view);
        // Two events on this date, and tapping the same date later yields two list rows, so the
        // calendar and the list agree.
        assertEquals(2, calendar.getEvents(day(6, 14)).size());
        tapDay(calendar, day(6, 14));
        RecyclerView list = page.findViewById(R.id.my_recycler_view);
        assertEquals(2, rows(list));
        assertEquals("Priya Varghese", text(list, 0, R.id.bishop_adapter_txt));
        assertEquals("Daughter of Varghese Kurian", text(list, 0, R.id.bday_relation));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.dob_phone).getVisibility());
        assertEquals("Head Of Family", text(list, 1, R.id.bday_relation));

        // A row with a number opens DynamicProgressDialog for dialling and DynamicProgressDialog1
        // for messaging; picking entry 0 in each gives a tel: and an smsto: intent for the same
        // number.
        list.getChildAt(0).findViewById(R.id.dob_phone).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DynamicProgressDialog);
        Intent dial = pickFromDialog(0);
        assertEquals("tel:9847000302", dial.getDataString());
        list.getChildAt(0).findViewById(R.id.birthday_msg).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DynamicProgressDialog1);
        assertEquals("smsto:9847000302", pickFromDialog(0).getDataString());

        // The second row has no number, so messaging only raises a toast, while tapping the row's
        // root still starts FamilyDetails with that family's hof_id.
        list.getChildAt(1).findViewById(R.id.birthday_msg).performClick();
        assertEquals("No Phone number Found", ShadowToast.getTextOfLatestToast());
        list.getChildAt(1).findViewById(R.id.bishop_root).performClick();
        Intent family = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals(FamilyDetails.class.getName(), family.getComponent().getClassName());
        assertEquals("301", family.getStringExtra("hof_id"));

        // A date without events empties the list rather than keeping the previous day's rows.
        tapDay(calendar, day(1, 1));
        assertEquals(0, rows(list));

        // With directory.php returning 500 and the last directory sync set to the server's time,
        // the reopened screen still makes a second request, yet the date keeps its two events,
        // which must come from stored data.
        server.fail("directory.php", 500);
        SharedPrefsUtils.set_Directory_server(context, server.now());
        BirthdayAnniversary stored = Robolectric.buildActivity(BirthdayAnniversary.class).setup().get();
        CompactCalendarView storedCalendar = page(stored, 0).findViewById(R.id.compactcalendar_view);
        assertEquals(2, server.requests("directory.php"));
        assertEquals(2, storedCalendar.getEvents(day(6, 14)).size());
    }

    @Test
    public void weddingAnniversariesOfADay() throws Exception {
        signIn("101", "0", "Abraham Thomas");
        sync();
        BirthdayAnniversary screen = Robolectric.buildActivity(BirthdayAnniversary.class).setup().get();
        // Position 1 is the anniversary tab, and it uses the same calendar and list ids as
        // position 0.
        View page = page(screen, 1);
        CompactCalendarView calendar = page.findViewById(R.id.compactcalendar_view);
        tapDay(calendar, day(1, 20));
        RecyclerView list = page.findViewById(R.id.my_recycler_view);
        assertEquals(2, rows(list));
        assertEquals("Mathew George", text(list, 0, R.id.member_adapter_txt));
        assertEquals("St. Mary", text(list, 0, R.id.ann_day_prayer_group));
        assertEquals("Susan Mathew", text(list, 1, R.id.member_adapter_txt));
        tapDay(calendar, day(1, 21));
        assertEquals(0, rows(list));
    }

    @Test
    public void prayerMeetingsOfADay() throws Exception {
        signIn("101", "0", "Abraham Thomas");
        sync();
        PrayerMeeting screen = Robolectric.buildActivity(PrayerMeeting.class).setup().get();
        CompactCalendarView calendar = screen.findViewById(R.id.compactcalendar_view1);
        // Meetings arrive after setup, so the test waits until a later date has events before
        // counting the two on day(0, 2).
        await(() -> !calendar.getEvents(day(0, 5)).isEmpty());
        assertEquals(2, calendar.getEvents(day(0, 2)).size());
        tapDay(calendar, day(0, 2));
        RecyclerView list = screen.findViewById(R.id.rview_meeting);
        assertEquals(2, rows(list));
        assertEquals("Abraham Thomas", text(list, 0, R.id.pm_hof_name));
        // Tapping the second row's meeting view starts a screen that carries that family's hof_id,
        // 201.
        list.getChildAt(1).findViewById(R.id.meeting_view).performClick();
        Intent family = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals("201", family.getStringExtra("hof_id"));
        tapDay(calendar, day(0, 3));
        assertEquals(0, rows(list));
    }
}
