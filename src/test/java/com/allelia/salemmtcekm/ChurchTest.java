/*
 * Checks the About Church pager tabs and the vicar's message screens against synced data. The tab
 * helper builds the pager activity, selects a position, idles the main looper and returns that tab
 * fragment's view, and the local text helper reads a TextView under any root view. Tab 0 holds
 * contact buttons that open a chooser dialog or a browser, tab 1 the history text, tab 2 a
 * committee list with an expandable group, and tab 3 the worship timings. The vicar test follows
 * the message screen into its detail screen, then reopens it with the endpoint failing and expects
 * the stored message.
 */
package com.allelia.salemmtcekm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allelia.salemmtcekm.activities.AboutChurchViewPager;
import com.allelia.salemmtcekm.activities.AchanMessage;
import com.allelia.salemmtcekm.activities.FamilyDetails;
import com.allelia.salemmtcekm.activities.MsgDetail;
import com.allelia.salemmtcekm.custom.DynamicProgressDialog2;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The vicar's messages, and the About Church tabs. */
public class ChurchTest extends AppTest {

    /** Opens About Church with the intent that the Dashboard tile builds, on the given tab. */
    private View tab(int position) throws Exception {
        AboutChurchViewPager screen = Robolectric.buildActivity(AboutChurchViewPager.class,
                new Intent(context, AboutChurchViewPager.class)).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        pager.setCurrentItem(position);
        // Without idling, the selected page's fragment may not have built its view, and getView
        // would return null.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // There is no wait for the adapter here, so the pager must already have one when setup
        // returns.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /**
     * The cast is unchecked, so id must name a TextView under root; an id that is not found makes
     * getText throw a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void contactTabShowsTheParishAndOpensDialerBrowserAndMail() throws Exception {
        signIn("101", "0", "Abraham Thomas");
        sync();
        View contact = tab(0);
        assertEquals("Salem Mar Thoma Church, Church Road, Kochi 682001", text(contact, R.id.church_address));
        assertEquals("Mathew George", text(contact, R.id.vicar_name));
        assertEquals("Joseph Chacko", text(contact, R.id.asst_vicar_name));
        // Each contact button shows a chooser, and picking entry 0 yields a tel: intent for phones
        // and a mailto: intent for email.
        contact.findViewById(R.id.parish_phone).performClick();
        assertEquals("tel:04842000001", pickFromDialog(0).getDataString());
        contact.findViewById(R.id.vicar_email_bt).performClick();
        assertEquals("mailto:mathew@parish.example", pickFromDialog(0).getDataString());
        contact.findViewById(R.id.bishop1_phone_bt).performClick();
        assertEquals("tel:+910000000001", pickFromDialog(0).getDataString());
        // The website button starts its activity with no chooser, so the intent is read from the
        // application's queue of started activities.
        contact.findViewById(R.id.parish_website).performClick();
        Intent site = shadowOf((android.app.Application) context).getNextStartedActivity();
        assertEquals("https://parish.example/", site.getDataString());
    }

    @Test
    public void historyTabShowsTheSyncedText() throws Exception {
        signIn("101", "0", "Abraham Thomas");
        sync();
        // trim() lets the view add whitespace around the synced history text without failing the
        // check.
        assertEquals("The parish was founded in 1932 by twelve families.", text(tab(1), R.id.history_content).trim());
    }

    @Test
    public void committeeTabListsMembersAndContactsThem() throws Exception {
        signIn("101", "0", "Abraham Thomas");
        sync();
        View committee = tab(2);
        RecyclerView list = committee.findViewById(R.id.rview_committee);
        // Category headers and members share one list: row 0 is a category name, and row 1 is a
        // member with a designation.
        assertEquals(4, rows(list));
        assertEquals("Managing Committee", text(list.getChildAt(0), R.id.committee_cat_name));
        assertEquals("Joseph Chacko", text(list.getChildAt(1), R.id.committee_mem_name));
        assertEquals("Secretary", text(list.getChildAt(1), R.id.designation));
        list.getChildAt(1).findViewById(R.id.committee_layout).performClick();
        Intent family = shadowOf((android.app.Application) context).getNextStartedActivity();
        assertEquals(FamilyDetails.class.getName(), family.getComponent().getClassName());
        assertEquals("401", family.getStringExtra("hof_id"));

        // Tapping the expand arrow and then the row itself grows the list from four rows to five,
        // adding one entry under the fourth row's group.
        list.getChildAt(3).findViewById(R.id.arrow_expand_bt).performClick();
        list.getChildAt(3).performClick();
        assertEquals(5, rows(list));
        // That added entry matches no stored family, so tapping it only toasts; its email and
        // phone still work through DynamicProgressDialog2, with the phone on entry 1 of its
        // dialog.
        list.getChildAt(4).findViewById(R.id.committee_layout).performClick();
        assertEquals("No data found in database", ShadowToast.getTextOfLatestToast());
        list.getChildAt(4).findViewById(R.id.committee_email).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DynamicProgressDialog2);
        assertEquals("mailto:choir@parish.example", pickFromDialog(0).getDataString());
        list.getChildAt(4).findViewById(R.id.committee_phone).performClick();
        assertEquals("tel:9847000902", pickFromDialog(1).getDataString());
    }

    @Test
    public void worshipTabListsTheTimings() throws Exception {
        signIn("101", "0", "Abraham Thomas");
        sync();
        RecyclerView list = tab(3).findViewById(R.id.rview_worship);
        assertEquals(2, rows(list));
        // Each worship row is itself a TextView holding the service name and its time, separated
        // by a newline.
        assertEquals("Holy Qurbana\nSunday  7:30 AM", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void vicarsMessagesOpenFromTheDashboardTile() throws Exception {
        signIn("101", "0", "Abraham Thomas");
        sync();
        AchanMessage screen = Robolectric.buildActivity(AchanMessage.class).setup().get();
        // The vicar's name is filled after setup, so the test waits until the name view is no
        // longer empty.
        await(() -> !text(screen.getWindow().getDecorView(), R.id.achans_name).isEmpty());
        assertEquals("Rev. Mathew George", text(screen.getWindow().getDecorView(), R.id.achans_name));
        screen.findViewById(R.id.view_message_bt).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals("Vicar Message", open.getStringExtra("title"));
        // The started intent, with its "title" extra, is passed straight to MsgDetail to check the
        // body it shows.
        MsgDetail detail = Robolectric.buildActivity(MsgDetail.class, open).setup().get();
        assertEquals("Dear members, peace be with you this Advent.", text(detail.getWindow().getDecorView(), R.id.achans_message_content).trim());

        // With achans_message.php failing and the last message sync set to the server's time, the
        // reopened screen makes a second request yet still shows the stored name.
        server.fail("achans_message.php", 500);
        SharedPrefsUtils.set_AchansMessage_server(context, server.now());
        AchanMessage cached = Robolectric.buildActivity(AchanMessage.class).setup().get();
        await(() -> !text(cached.getWindow().getDecorView(), R.id.achans_name).isEmpty());
        assertEquals(2, server.requests("achans_message.php"));
        assertEquals("Rev. Mathew George", text(cached.getWindow().getDecorView(), R.id.achans_name));
    }
}
