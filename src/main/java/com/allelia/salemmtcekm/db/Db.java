/*
 * Saves and loads the app's content in a SnappyDB key-value store on the device, one fixed string
 * key per kind of content. Lists go in as an Object array from toArray() and come back through
 * getObjectArray into a new ArrayList, while Messages, Parish and History are stored as single
 * objects. Each setter and its getter must use the same key string, and a getter only finds data
 * after its setter has run; otherwise it returns an empty list, a fresh Messages or null.
 * isSongsAvailable and deleteKey act on the same keys, and destroy wipes them all.
 */
package com.allelia.salemmtcekm.db;

import android.content.Context;

import com.allelia.salemmtcekm.model.achen_message.Messages;
import com.allelia.salemmtcekm.model.church_history.History;
import com.allelia.salemmtcekm.model.committee.Commitee;
import com.allelia.salemmtcekm.model.flashnews.Flashnews;
import com.allelia.salemmtcekm.model.news_event.NewsEvent;
import com.allelia.salemmtcekm.model.obituary.ObituaryData;
import com.allelia.salemmtcekm.model.parish.Parish;
import com.allelia.salemmtcekm.model.song.Circular;
import com.allelia.salemmtcekm.model.worshiptime.Workshiptime;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Singleton wrapper over SnappyDB. Every call opens the store and closes it again; a getter
 * closes it also when its read fails. Errors are printed and swallowed, so setters can fail
 * silently and getters then return their defaults.
 */
public class Db {

    /**
     * Created eagerly and holds no DB handle, so every method opens its own store from the given
     * Context and no open connection is shared between calls.
     */
    private static final Db ourInstance = new Db();
    private String TAG = "Db";

    private Db() {
    }

    /**
     * getInstance
     *
     * @return an Instance of Db
     */
    public static Db getInstance() {
        return ourInstance;
    }

    /**
     * This methode closes the {@link DB}
     *
     * @param snappydb
     */
    public void closeDb(DB snappydb) {
        // Getters call this from finally with null when DBFactory.open itself threw; close errors
        // are dropped so the finally block cannot throw over the value being returned.
        if (snappydb != null) {
            try {
                snappydb.close();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Destroys the DB.
     *
     * @param context
     *            the context
     */
    public void destroy(Context context) {
        DB snappydb = null;
        try {
            // Deletes the whole store, so every key used below is gone afterwards; if open
            // succeeded but destroy threw, the catch still closes the handle.
            snappydb = DBFactory.open(context);
            snappydb.destroy();
            snappydb.close();
        } catch (SnappydbException ex) {
            closeDb(snappydb);
        }
    }

    /**
     * Flashnews snappdb methods
     *
     * @param context
     * @param flashnews
     */
    public void setFlashnews(Context context, List<Flashnews> flashnews) {
        try {
            DB snappydb = DBFactory.open(context);
            // Replaces any earlier value under "flashnews"; getFlashnews must read the same key.
            snappydb.put("flashnews", flashnews.toArray());
            snappydb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Flashnews> getFlashnews(Context context) {
        // Stays the returned value when the key was never written or the read fails, so callers
        // get an empty list rather than null.
        List<Flashnews> listStrings = new ArrayList<>();
        DB snappydb = null;
        try {
            snappydb = DBFactory.open(context);
            // Arrays.asList gives a fixed-size view over the array, so copying it into a new
            // ArrayList lets callers add or remove items.
            listStrings = new ArrayList<Flashnews>(Arrays.asList(snappydb.getObjectArray("flashnews", Flashnews.class)));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure; snappydb is still null here if open failed, which
            // closeDb ignores.
            closeDb(snappydb);
        }
        return listStrings;
    }

    /*News Events*/
    public void setNewsEvents(Context context, List<NewsEvent> newsEvents) {
        try {
            DB snappydb = DBFactory.open(context);
            // Key "newsevent" is the one getNewsEvents reads.
            snappydb.put("newsevent", newsEvents.toArray());
            snappydb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<NewsEvent> getNewsEvents(Context context) {
        List<NewsEvent> newsEventList = new ArrayList<>();
        DB snappydb = null;
        try {
            snappydb = DBFactory.open(context);
            newsEventList = new ArrayList<NewsEvent>(Arrays.asList(snappydb.getObjectArray("newsevent", NewsEvent.class)));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(snappydb);
        }

        return newsEventList;

    }

    /*Obituary*/

    public void setObituary(Context context, List<ObituaryData> obituary) {
        try {
            DB snappydb = DBFactory.open(context);
            // Key "obituary" is the one getObituary reads.
            snappydb.put("obituary", obituary.toArray());
            snappydb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<ObituaryData> getObituary(Context context) {
        List<ObituaryData> obituaryDataList = new ArrayList<>();
        DB snappydb = null;
        try {
            snappydb = DBFactory.open(context);
            obituaryDataList = new ArrayList<ObituaryData>(Arrays.asList(snappydb.getObjectArray("obituary", ObituaryData.class)));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(snappydb);
        }
        return obituaryDataList;
    }

    /* Committee*/
    public void setCommittee(Context context, List<Commitee> committee) {
        try {
            DB snappydb = DBFactory.open(context);
            // Key "committee" is the one getCommittee reads.
            snappydb.put("committee", committee.toArray());
            snappydb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Commitee> getCommittee(Context context) {
        List<Commitee> committeeList = new ArrayList<>();
        DB snappydb = null;
        try {
            snappydb = DBFactory.open(context);
            committeeList = new ArrayList<Commitee>(Arrays.asList(snappydb.getObjectArray("committee", Commitee.class)));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(snappydb);
        }
        return committeeList;
    }

    /*Worshiptime*/
    public void setWorship(Context context, List<Workshiptime> workshiptimeList) {
        try {
            DB snappydb = DBFactory.open(context);
            // Key "worship" is the one getWorship reads.
            snappydb.put("worship", workshiptimeList.toArray());
            snappydb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Workshiptime> getWorship(Context context) {
        List<Workshiptime> workshiptimes = new ArrayList<>();
        DB snappyDB = null;
        try {
            snappyDB = DBFactory.open(context);
            workshiptimes = new ArrayList<Workshiptime>(Arrays.asList(snappyDB.getObjectArray("worship", Workshiptime.class)));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(snappyDB);
        }
        return workshiptimes;
    }

    /*Achensmsg*/
    public void setAchensMsg(Context context, Messages messages) {
        try {
            DB snappydb = DBFactory.open(context);
            // Stored as one object, not an array; only SnappydbException is caught here, so other
            // exceptions reach the caller.
            snappydb.put("achensmsg", messages);
            snappydb.close();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    public Messages getAchensMsg(Context context) {
        // A failed read leaves this fresh Messages as the result, unlike getParish and
        // getChurchhistory, which return null.
        Messages messages = new Messages();
        DB snappydb = null;
        try {
            snappydb = DBFactory.open(context);
            messages = snappydb.getObject("achensmsg", Messages.class);
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            closeDb(snappydb);
        }
        return messages;
    }

    /*Parish*/
    public void setParish(Context context, Parish parish) {
        try {
            DB snappydb = DBFactory.open(context);
            snappydb.put("parish", parish);
            snappydb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Parish getParish(Context context) {
        // Null when nothing is stored or the read fails, so callers must check before use.
        Parish parish = null;
        DB snappydb = null;
        try {
            snappydb = DBFactory.open(context);
            parish = snappydb.getObject("parish", Parish.class);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(snappydb);
        }
        return parish;
    }

    /*Church History*/
    public void setChurchhistory(Context context, History h) {
        try {
            DB snappydb = DBFactory.open(context);
            snappydb.put("church_history", h);
            snappydb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public History getChurchhistory(Context context) {
        // Null when nothing is stored or the read fails, so callers must check before use.
        History h = null;
        DB snappydb = null;
        try {
            snappydb = DBFactory.open(context);
            h = snappydb.getObject("church_history", History.class);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(snappydb);
        }
        return h;
    }

    /*Songs*/
    public void InsertSongs(Context context, ArrayList<Circular> songs) {
        try {
            DB snappydb = DBFactory.open(context);
            // Key "songs" is read by getSongs and tested by isSongsAvailable.
            snappydb.put("songs", songs.toArray());
            snappydb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Circular> getSongs(Context context) {
        ArrayList<Circular> songs = new ArrayList<>();
        DB snappydb = null;
        try {
            snappydb = DBFactory.open(context);
            songs = new ArrayList<Circular>(Arrays.asList(snappydb.getObjectArray("songs", Circular.class)));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(snappydb);
        }
        return songs;
    }

    public boolean isSongsAvailable(Context context) {
        boolean available = false;
        try {
            DB snappydb = DBFactory.open(context);
            // Checks only that the key exists, without loading the song objects.
            available = snappydb.exists("songs");
            snappydb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return available;
    }

    /*Deleting any key of DB*/

    public void deleteKey(Context context, String key) {
        try {
            DB snappydb = DBFactory.open(context);
            // Deletes only a key that is present, so a key that was never written is left alone.
            if (snappydb.exists(key)) {
                snappydb.del(key);
            }
            snappydb.close();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }


}
