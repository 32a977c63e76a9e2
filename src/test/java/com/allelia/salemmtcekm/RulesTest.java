/*
 * Checks three pieces of logic directly, without screens: the 26-slot A-Z index for a name list,
 * the object cache's empty or null answers before a sync and after a key is deleted, and the
 * conversion of a local date and time to epoch seconds.
 */
package com.allelia.salemmtcekm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allelia.salemmtcekm.db.Db;
import com.allelia.salemmtcekm.util.CommonUtil;
import com.allelia.salemmtcekm.util.Util;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/** The rules the screens rest on: the A-Z index, the object cache's defaults, meeting times. */
public class RulesTest extends AppTest {

    @Test
    public void indexPointsEachLetterAtItsFirstNameOrTheNextOne() {
        // For abel, Bina, Dan and Zac, A maps to 0 and B to 1. C has no name, so it points on to
        // Dan at 2, as D does, and Z maps to 3. The lowercase abel still counts for A.
        ArrayList<Integer> index = Util.calculateIndexesForName(new ArrayList<>(Arrays.asList("abel", "Bina", "Dan", "Zac")));
        assertEquals(26, index.size());
        assertEquals(0, (int) index.get(0));
        assertEquals(1, (int) index.get(1));
        assertEquals(2, (int) index.get(2));
        assertEquals(2, (int) index.get(3));
        assertEquals(3, (int) index.get(25));
        // An empty list gives an empty index, not 26 slots.
        assertTrue(Util.calculateIndexesForName(new ArrayList<>()).isEmpty());
    }

    @Test
    public void cacheGivesDefaultsForMissingKeysAndForgetsDeletedOnes() throws Exception {
        Db db = Db.getInstance();
        assertTrue(db.getSongs(context).isEmpty());
        assertTrue(db.getNewsEvents(context).isEmpty());
        assertNull(db.getParish(context));
        signIn("101", "0", "Abraham Thomas");
        sync();
        assertEquals(2, db.getWorship(context).size());
        db.deleteKey(context, "worship");
        assertTrue(db.getWorship(context).isEmpty());
    }

    @Test
    public void meetingTimeIsInEpochSecondsOfTheLocalClock() {
        Calendar evening = Calendar.getInstance();
        evening.set(2030, Calendar.MARCH, 5, 19, 30, 0);
        // The month is passed 1-based here, 3 for March, while Calendar.MARCH is 2; both must name
        // the same local instant.
        long seconds = CommonUtil.getTimeStamp(2030, 3, 5, 19, 30);
        assertEquals(evening.getTimeInMillis() / 1000, seconds);
        assertEquals("Mar", CommonUtil.getMonth(3));
    }
}
