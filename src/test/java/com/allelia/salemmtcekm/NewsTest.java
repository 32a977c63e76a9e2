/*
 * Exercises the news screens against the test server: the announcement and obituary tabs of
 * ObituaryViewPager, the lectionary's months and readings, and the special-occasion readings. tab
 * builds a fresh pager screen on each call and returns the fragment at the requested position.
 * started reads the next activity started through the application. Each test taps a row, inspects
 * the intent that tap produced, and builds the target activity from that intent when its content
 * is checked. Every test signs in and syncs first, so the lists show what the server served.
 */
package com.allelia.salemmtcekm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.allelia.salemmtcekm.activities.Lectionary;
import com.allelia.salemmtcekm.activities.LectionaryDetails;
import com.allelia.salemmtcekm.activities.MsgDetail;
import com.allelia.salemmtcekm.activities.ObituaryDetail;
import com.allelia.salemmtcekm.activities.ObituaryViewPager;
import com.allelia.salemmtcekm.activities.SpecialOccation;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Announcements, obituaries and the lectionary. */
public class NewsTest extends AppTest {

    /**
     * Each call builds a new ObituaryViewPager; the main looper is idled after switching pages so
     * the page's fragment has its views before it is returned.
     */
    private Fragment tab(int position) throws Exception {
        ObituaryViewPager screen = Robolectric.buildActivity(ObituaryViewPager.class,
                new Intent(context, ObituaryViewPager.class)).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        pager.setCurrentItem(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    private Intent started() {
        // Read from the application, so the intent is found whichever context started it.
        return shadowOf((Application) context).getNextStartedActivity();
    }

    /**
     * Lists both announcements and opens the first. Once the server deletes both, the screen shows
     * the empty state, and a failed refresh leaves that state in place.
     */
    @Test
    public void announcementsListOpenAndFollowDeletions() throws Exception {
        signIn("101", "0", "Abraham Thomas");
        sync();
        Fragment news = tab(0);
        RecyclerView list = news.getView().findViewById(R.id.rview_news_events);
        await(() -> list.getAdapter() != null);
        // Two announcements come from the sync; the first row is the Carol Service, dated the
        // 20th.
        assertEquals(2, rows(list));
        assertEquals("Christmas Carol Service", text(list, 0, R.id.news_title));
        assertEquals("20", text(list, 0, R.id.news_day));
        list.getChildAt(0).findViewById(R.id.news_layout).performClick();
        Intent open = started();
        assertEquals(MsgDetail.class.getName(), open.getComponent().getClassName());
        // Only contains is checked, so the message may carry more text around this sentence.
        assertTrue(open.getStringExtra("msg_content").contains("Carol service at 6 PM"));

        // Marking both records deleted and moving last_modified to now makes the next sync treat
        // them as changes; that is how the deletions reach the app.
        for (String id : new String[]{"1", "2"}) {
            server.record("announcement_event", id).addProperty("del_status", "1");
            server.record("announcement_event", id).addProperty("last_modified", server.now());
        }
        sync();
        ((SwipeRefreshLayout.OnRefreshListener) news).onRefresh();
        View empty = news.getView().findViewById(R.id.no_news);
        // With no announcements left, the empty view becomes visible and the list is hidden.
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        // The news endpoint now answers 500; the refresh must still end and leave the empty view
        // as it was.
        server.fail("news_events.php", 500);
        SharedPrefsUtils.set_news_event_server(context, server.now());
        ((SwipeRefreshLayout.OnRefreshListener) news).onRefresh();
        SwipeRefreshLayout swipe = news.getView().findViewById(R.id.swiperefresh);
        // Waiting for isRefreshing to turn false shows the failure path still stops the spinner.
        await(() -> !swipe.isRefreshing());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /**
     * Opens the first obituary, checks the detail text, and confirms its photo is requested from
     * the server's uploads path.
     */
    @Test
    public void obituaryOpensWithThePhotoTheServerGives() throws Exception {
        signIn("101", "0", "Abraham Thomas");
        sync();
        RecyclerView list = tab(1).getView().findViewById(R.id.rview_obituary);
        await(() -> list.getAdapter() != null);
        assertEquals(2, rows(list));
        assertEquals("Mariamma Kurian", text(list, 0, R.id.obituary_title));
        list.getChildAt(0).findViewById(R.id.obituary_layout).performClick();
        Intent open = started();
        assertEquals(ObituaryDetail.class.getName(), open.getComponent().getClassName());
        ObituaryDetail detail = Robolectric.buildActivity(ObituaryDetail.class, open).setup().get();
        // trim ignores any surrounding whitespace in the shown message.
        assertEquals("Funeral at the parish cemetery.", ((TextView) detail.findViewById(R.id.achans_message_content)).getText().toString().trim());
        // The photo is checked by polling the server's request log, since the image is fetched
        // some time after the screen is set up.
        await(() -> server.requested("uploads/obituary_1.jpg"));
    }

    /**
     * Walks the lectionary: two month rows, the January 2027 readings, the marked day in December
     * 2026, and the Wedding occasion's readings.
     */
    @Test
    public void lectionaryMonthsReadingsAndSpecialOccasions() throws Exception {
        signIn("101", "0", "Abraham Thomas");
        sync();
        Lectionary lectionary = Robolectric.buildActivity(Lectionary.class).setup().get();
        android.widget.LinearLayout months = lectionary.findViewById(R.id.lectionary_root);
        assertEquals(2, months.getChildCount());
        // Drains any intents already started, so the one read after the tap is the tap's own; the
        // body is empty because started() consumes an intent on each call.
        while (started() != null) {
            // the current month may have opened on its own
        }
        months.getChildAt(1).performClick();
        Intent open = started();
        // Row 1 opens January 2027; the click extra travels as the string "true", not as a
        // boolean.
        assertEquals("January 2027", open.getStringExtra("month"));
        assertEquals("true", open.getStringExtra("click"));
        LectionaryDetails details = Robolectric.buildActivity(LectionaryDetails.class, open).setup().get();
        android.widget.LinearLayout readings = details.findViewById(R.id.details_root);
        assertEquals(2, readings.getChildCount());
        String first = ((TextView) readings.getChildAt(0).findViewById(R.id.textView)).getText().toString();
        // The first reading line joins the date, the day's name and its passages, so both its
        // start and a passage are checked.
        assertTrue(first, first.startsWith("01/01/2027 New Year") && first.contains("Matthew 25:31-46"));

        // Opening December 2026 with click "false" and day 25 marks that day: the second row gets
        // a background and the first gets none.
        LectionaryDetails today = Robolectric.buildActivity(LectionaryDetails.class, new Intent(context, LectionaryDetails.class)
                .putExtra("month", "December 2026").putExtra("click", "false").putExtra("day", "25")).setup().get();
        android.widget.LinearLayout december = today.findViewById(R.id.details_root);
        assertTrue(december.getChildAt(1).getBackground() != null);
        assertTrue(december.getChildAt(0).getBackground() == null);

        // The special-occasion card opens a dialog listing the titles, and row 1 is Wedding.
        lectionary.findViewById(R.id.specialocation_cv).performClick();
        RecyclerView titles = ShadowDialog.getLatestDialog().findViewById(R.id.my_recycler_view);
        assertEquals(2, rows(titles));
        assertEquals("Wedding", text(titles, 1, R.id.specialocationadapter_name_tv));
        titles.getChildAt(1).performClick();
        Intent occasion = started();
        assertEquals("Wedding", occasion.getStringExtra("Title"));
        SpecialOccation wedding = Robolectric.buildActivity(SpecialOccation.class, occasion).setup().get();
        RecyclerView words = wedding.findViewById(R.id.my_recycler_view);
        assertEquals(2, rows(words));
        // Tapping a reading shows its passage reference in a dialog.
        words.getChildAt(1).performClick();
        assertEquals("John 2:1-11", dialogMessage());
    }
}
