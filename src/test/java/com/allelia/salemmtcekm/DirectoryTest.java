/*
 * Exercises the parish directory list and a family's card against synced data. The family helper
 * starts FamilyDetails with a hof_id extra, the same extra that directory rows send. The directory
 * tests cover the name, registration-id and place search modes (chosen by buttons before typing),
 * opening a family from a row, the prayer-group checkboxes, a recycled row's checkbox, and a
 * reload with the endpoint failing. The card tests cover the phone picker, the list of dates, the
 * add-contact menu item, and families or members that have no phone.
 */
package com.allelia.salemmtcekm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.salemmtcekm.activities.FamilyDetails;
import com.allelia.salemmtcekm.activities.ParishDirectory;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The parish directory and a family's card, on data synced from the server stand-in. */
public class DirectoryTest extends AppTest {

    /**
     * hof_id selects the family the card loads, and both card tests pass ids that exist after the
     * sync.
     */
    private FamilyDetails family(String hofId) {
        return Robolectric.buildActivity(FamilyDetails.class, new Intent(context, FamilyDetails.class).putExtra("hof_id", hofId)).setup().get();
    }

    @Test
    public void directoryListsSearchesAndOpensAFamily() throws Exception {
        signIn("101", "0", "Abraham Thomas");
        sync();
        ParishDirectory directory = Robolectric.buildActivity(ParishDirectory.class).setup().get();
        RecyclerView list = directory.findViewById(R.id.rview_members);
        // The wait holds until the adapter is set and has all four families.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertEquals("Abraham Thomas", text(list, 0, R.id.hof_name));
        EditText search = directory.findViewById(R.id.search_name);
        // Filtering runs as the text changes, with no submit. "susan" keeps one family whose head
        // has a different name, so name matching reaches beyond the head.
        search.setText("susan");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Mathew George", text(list, 0, R.id.hof_name));
        // id_search switches matching to registration ids, and place_search then to places, where
        // an unknown street leaves zero rows.
        directory.findViewById(R.id.id_search).performClick();
        search.setText("SM003");
        assertEquals("Varghese Kurian", text(list, 0, R.id.hof_name));
        directory.findViewById(R.id.place_search).performClick();
        search.setText("no such street");
        assertEquals(0, list.getAdapter().getItemCount());
        search.setText("aluva");
        // rows(list) is called, with its count ignored, before child 0 is read.
        rows(list);
        list.getChildAt(0).findViewById(R.id.hof_view_layout).performClick();
        Intent opened = shadowOf(directory).getNextStartedActivity();
        assertEquals(FamilyDetails.class.getName(), opened.getComponent().getClassName());
        assertEquals("401", opened.getStringExtra("hof_id"));

        // Same failing reload as on the birthday screen: a second request is made, and all four
        // stored families still load.
        server.fail("directory.php", 500);
        SharedPrefsUtils.set_Directory_server(context, server.now());
        RecyclerView stored = Robolectric.buildActivity(ParishDirectory.class).setup().get().findViewById(R.id.rview_members);
        await(() -> stored.getAdapter() != null && stored.getAdapter().getItemCount() == 4);
        assertEquals(2, server.requests("directory.php"));
    }

    @Test
    public void prayerGroupFilterKeepsThatGroupsFamilies() throws Exception {
        signIn("101", "0", "Abraham Thomas");
        sync();
        ParishDirectory directory = Robolectric.buildActivity(ParishDirectory.class).setup().get();
        RecyclerView list = directory.findViewById(R.id.rview_members);
        RecyclerView groups = directory.findViewById(R.id.rview_group);
        // Three groups, and the St. Thomas row is found by its text, so group order is not
        // assumed.
        await(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 3);
        int row = 0;
        while (!text(groups, row, R.id.prayer_group_name).equals("St. Thomas")) row++;
        // Checking the group narrows the four families to that group's two, and unchecking
        // restores all four.
        groups.getChildAt(row).findViewById(R.id.prayer_group_check).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        groups.getChildAt(row).findViewById(R.id.prayer_group_check).performClick();
        assertEquals(4, list.getAdapter().getItemCount());

        // A checked row scrolled away and reused for another group shows that group unchecked.
        groups.getChildAt(0).findViewById(R.id.prayer_group_check).performClick();
        // With the view cache at zero, a row scrolled away goes straight to the recycled pool, so
        // later positions reuse the checked row's view.
        groups.setItemViewCacheSize(0);
        // The list is laid out one row high, so each scroll to positions 0 to 2 leaves a single
        // child bound to that position.
        int height = groups.getChildAt(0).getHeight();
        for (int position = 0; position < 3; position++) {
            groups.scrollToPosition(position);
            groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            groups.layout(0, 0, 1080, height);
        }
        // One child remains, for position 2, and its box must not carry the check that was set at
        // position 0.
        assertEquals(1, groups.getChildCount());
        assertFalse(((CheckBox) groups.getChildAt(0).findViewById(R.id.prayer_group_check)).isChecked());
    }

    @Test
    public void familyCardShowsDetailsDialsAndAddsContact() throws Exception {
        signIn("101", "0", "Abraham Thomas");
        sync();
        FamilyDetails card = family("101");
        assertEquals("Abraham Thomas", ((TextView) card.findViewById(R.id.head_name)).getText().toString());
        assertEquals("SM001", ((TextView) card.findViewById(R.id.reg_id)).getText().toString());
        RecyclerView members = card.findViewById(R.id.recycler_family);
        // Picking the second number in the phone dialog starts ACTION_DIAL directly, with no
        // chooser.
        assertEquals(2, rows(members));
        card.findViewById(R.id.phone_button).performClick();
        RecyclerView phones = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_phone);
        assertEquals(2, rows(phones));
        phones.getChildAt(1).performClick();
        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9847000102", dial.getData().toString());

        // The birthday button reveals rview_family, whose dates use an ordinal day and a short
        // month, as in "5th Mar".
        card.findViewById(R.id.family_birthday).performClick();
        RecyclerView dates = card.findViewById(R.id.rview_family);
        assertEquals(View.VISIBLE, dates.getVisibility());
        assertEquals("5th Mar", text(dates, 0, R.id.family_mem_name));
        assertEquals("21st Aug", text(dates, 2, R.id.family_mem_name));

        // The action_settings menu item builds a contacts insert intent carrying the head's name.
        shadowOf(card).clickMenuItem(R.id.action_settings);
        Intent contact = shadowOf(card).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, contact.getAction());
        assertEquals("Abraham Thomas", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
    }

    @Test
    public void familyWithoutPhoneHidesTheButtonAndMemberWithoutPhoneSaysSo() throws Exception {
        signIn("101", "0", "Abraham Thomas");
        sync();
        // Family 301 has no phone, so its button is GONE, not just invisible.
        FamilyDetails card = family("301");
        assertEquals(View.GONE, card.findViewById(R.id.phone_button).getVisibility());
        FamilyDetails abraham = family("101");
        RecyclerView members = abraham.findViewById(R.id.recycler_family);
        rows(members);
        // A member without a phone raises a toast; the check allows either no dialog at all or one
        // that is not showing.
        members.getChildAt(1).findViewById(R.id.member_layout).performClick();
        assertEquals("No Phone number found", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
