/*
 * Checks the AutoUpdate sync through what it leaves behind: rows in the SQLite member store read
 * through Database, and objects in the Db cache. memberName opens the store for reading, returns
 * the member_name of the first matching row or null when there is none, and closes both cursor and
 * database, so each lookup stands alone. The tests cover a first full fill, a second sync that
 * applies only edited and deleted records, and error replies that leave stored dates and other
 * endpoints untouched.
 */
package com.allelia.salemmtcekm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.allelia.salemmtcekm.database.Database;
import com.allelia.salemmtcekm.db.Db;
import com.allelia.salemmtcekm.service.AutoUpdate;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The background sync fills the member store and the object cache, then applies only changes. */
public class SyncTest extends AppTest {

    private String memberName(String id) {
        Database database = new Database(context);
        database.openToRead();
        Cursor cursor = database.getMember(id);
        // A null result doubles as no such member, which the deletion and failure checks rely on.
        String name = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("member_name")) : null;
        cursor.close();
        database.close();
        return name;
    }

    @Test
    public void syncFillsTheStores() throws Exception {
        signIn("101", "0", "Abraham Thomas");
        sync();
        assertEquals("Abraham Thomas", memberName("101"));
        Database database = new Database(context);
        database.openToRead();
        Cursor families = database.getallMembers();
        // The synced data yields four families, 26 index rows (one per letter) and two lectionary
        // months.
        assertEquals(4, families.getCount());
        families.close();
        Cursor index = database.get_DirectoryMapIndex();
        assertEquals(26, index.getCount());
        index.close();
        Cursor months = database.Get_Lectionary_Month();
        assertEquals(2, months.getCount());
        months.close();
        database.close();
        assertEquals("Salem Mar Thoma Church", Db.getInstance().getParish(context).getName());
        assertEquals(2, Db.getInstance().getCommittee(context).size());
        assertEquals(2, Db.getInstance().getWorship(context).size());
        // Only contains is checked on the long history text.
        assertTrue(Db.getInstance().getChurchhistory(context).getHistory_text().contains("1932"));
    }

    @Test
    public void nextSyncAppliesOnlyTheChanges() throws Exception {
        signIn("101", "0", "Abraham Thomas");
        sync();
        // Changing a field and moving last_modified to now makes 103 count as changed; 302 is
        // marked deleted the same way.
        server.member("103").addProperty("name", "Binu A. Thomas");
        server.member("103").addProperty("last_modified", server.now());
        server.member("302").addProperty("del_status", "1");
        server.member("302").addProperty("last_modified", server.now());
        sync();
        assertEquals("Binu A. Thomas", memberName("103"));
        assertEquals(null, memberName("302"));
        // 102 was untouched and keeps its name, showing that unchanged rows survive the second
        // sync.
        assertEquals("Annamma Abraham", memberName("102"));
    }

    @Test
    public void errorRepliesChangeNothingAndStopNothingElse() throws Exception {
        signIn("101", "0", "Abraham Thomas");
        // The directory date is captured before the failing sync so it can be shown unchanged
        // afterwards.
        String directoryDate = SharedPrefsUtils.getDirectory(context);
        server.fail("directory.php", 500);
        // startCommand(0, 1) runs the service as though started once with start id 1; there is no
        // sync() call in this test.
        Robolectric.buildService(AutoUpdate.class).create().startCommand(0, 1);
        // The wait ends only when directory.php has failed once and the committee and history
        // endpoints have still synced, so one failure stops nothing else.
        await(() -> server.requests("directory.php") == 1
                && server.synced("commitee", SharedPrefsUtils.get_Committee_date(context))
                && server.synced("history", SharedPrefsUtils.get_church_history_date(context)));
        settle(300);
        // Member 101 is still absent because the failed directory reply wrote nothing.
        assertEquals(null, memberName("101"));
        assertEquals(directoryDate, SharedPrefsUtils.getDirectory(context));

        server.fail("modified_date.php", 500);
        // The committee server date is blanked so the check below can show a failed
        // modified_date.php reply leaves it blank.
        SharedPrefsUtils.set_Committee_server(context, "");
        Robolectric.buildService(AutoUpdate.class).create().startCommand(0, 1);
        // The count of 2 includes the request made by the first run.
        await(() -> server.requests("modified_date.php") == 2);
        settle(300);
        assertEquals("", SharedPrefsUtils.get_Committee_server(context));
    }
}
