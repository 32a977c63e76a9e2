/*
 * Keeps app state in the default SharedPreferences: login flags, the signed-in user's details, the
 * FCM token, a saved location, and dates for most content sections. A section usually has a local
 * "_date" string and often a matching "_server" string. Each named accessor passes a fixed key to
 * one of the generic typed helpers at the bottom, which fetch the default store on every call and
 * write with commit(), so each write is synchronous. Date getters read through
 * getStringdatePreference, whose missing-key default is "31516200" rather than "".
 * clearModifiedDate resets the local dates to fixed values, and removePreference wipes the whole
 * store.
 */
package com.allelia.salemmtcekm.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class SharedPrefsUtils {

    /**
     * Private, so the class is reached only through its static methods.
     */
    private SharedPrefsUtils() {

    }

    /**
     * Stored as a plain string under "fcm_token"; getFcm returns "" until this has been called.
     */
    public static void setFcm(Context context, String fcm_token) {
        setStringPreference(context, "fcm_token", fcm_token);
    }

    public static String getFcm(Context context) {
        return getStringPreference(context, "fcm_token");
    }

    /**
     * Written with the plain string setter but read back through getStringdatePreference, so an
     * unset directory date reads as "31516200", not "".
     */
    public static void setDirectory(Context context, String directory_date) {
        setStringPreference(context, "directory_date", directory_date);
    }

    public static String getDirectory(Context context) {
        return getStringdatePreference(context, "directory_date");
    }

    /**
     * User fields like this one read through getStringPreference, which returns "" for an unset
     * key, so check for empty rather than null.
     */
    public static void setUser_id(Context context, String user_id) {
        setStringPreference(context, "user_id", user_id);
    }

    public static String getUser_id(Context context) {
        return getStringPreference(context, "user_id");
    }

    /**
     * Stored under the short key "head_id", not "user_head_id"; code that reads the store directly
     * must use that key.
     */
    public static void setUserHead_id(Context context, String user_head_id) {
        setStringPreference(context, "head_id", user_head_id);
    }

    public static String getUserHead_id(Context context) {
        return getStringPreference(context, "head_id");
    }

    public static void setUsername(Context context, String user_name) {
        setStringPreference(context, "user_name", user_name);
    }

    public static String getUsername(Context context) {
        return getStringPreference(context, "user_name");
    }

    public static void setUserphone(Context context, String user_phone) {
        setStringPreference(context, "user_phone", user_phone);
    }

    public static String getUserphone(Context context) {
        return getStringPreference(context, "user_phone");
    }

    /**
     * Group name and group id are separate keys set independently; nothing here keeps them
     * consistent.
     */
    public static void setPrayerGroup(Context context, String prayer_group) {
        setStringPreference(context, "prayer_group", prayer_group);
    }

    public static String getPrayerGroup(Context context) {
        return getStringPreference(context, "prayer_group");
    }

    public static void setPrayerGroupId(Context context, String prayer_group_id) {
        setStringPreference(context, "prayer_group_id", prayer_group_id);
    }

    public static String getPrayerGroupId(Context context) {
        return getStringPreference(context, "prayer_group_id");
    }

    /**
     * The setter is named setProfile_pic and the getter getProfilePic; both use the "profile_pic"
     * key.
     */
    public static void setProfile_pic(Context context, String profilepic) {
        setStringPreference(context, "profile_pic", profilepic);
    }

    public static String getProfilePic(Context context) {
        return getStringPreference(context, "profile_pic");
    }

    public static void setFamily_pic(Context context, String familypic) {
        setStringPreference(context, "family_pic", familypic);
    }

    public static String getFamily_pic(Context context) {
        return getStringPreference(context, "family_pic");
    }

    /**
     * Stored as an int. Reading "version" with SharedPreferences.getLong would throw
     * ClassCastException, so getVersion goes through the int helper.
     */
    public static void setVersion(Context context, int version) {
        setIntegerPreference(context, "version", version);
    }

    /**
     * Widens the stored int to long, and returns 0 when no version has been saved.
     */
    public static long getVersion(Context context) {
        return getIntegerPreference(context, "version", 0);
    }

    /**
     * Read back by isLogin, which defaults to false when the key is absent.
     */
    public static void setLogin(Context context, boolean isLogin) {
        setBooleanPreference(context, "is_login", isLogin);
    }

    /**
     * Lectionary has only a local date here, with no server counterpart; the usual date default
     * applies on read.
     */
    public static void set_lectionary_date(Context context, String lectionary_date) {
        setStringPreference(context, "lectionary_date", lectionary_date);
    }

    public static String get_lectionary_date(Context context) {
        return getStringdatePreference(context, "lectionary_date");
    }

    public static void set_AchansMessage_date(Context context, String AchansMessage_date) {
        setStringPreference(context, "achans_message_date", AchansMessage_date);
    }

    public static String get_AchansMessage_date(Context context) {
        return getStringdatePreference(context, "achans_message_date");
    }

    /**
     * The key is "achans_message_date_server", distinct from "achensmsg_server" used by
     * set_achenmsg_server; each getter reads only its own key.
     */
    public static void set_AchansMessage_server(Context context, String AchansMessage_server) {
        setStringPreference(context, "achans_message_date_server", AchansMessage_server);
    }

    public static String get_AchansMessage_server(Context context) {
        return getStringdatePreference(context, "achans_message_date_server");
    }

    /**
     * Local and server dates are separate keys, for example "directory_date" and
     * "directory_date_server", so setting one never changes the other.
     */
    public static void set_Directory_server(Context context, String directory_server) {
        setStringPreference(context, "directory_date_server", directory_server);
    }

    public static String get_Directory_server(Context context) {
        return getStringdatePreference(context, "directory_date_server");
    }

    public static void setParish_date(Context context, String parish_date) {
        setStringPreference(context, "parish_date", parish_date);
    }

    public static String getParish_date(Context context) {
        return getStringdatePreference(context, "parish_date");
    }

    public static void setParish_server(Context context, String parish_server) {
        setStringPreference(context, "parish_server", parish_server);
    }

    public static String getParish_server(Context context) {
        return getStringdatePreference(context, "parish_server");
    }

    public static void set_Committee_date(Context context, String committee_date) {
        setStringPreference(context, "committee_date", committee_date);
    }

    public static String get_Committee_date(Context context) {
        return getStringdatePreference(context, "committee_date");
    }

    public static void set_Committee_server(Context context, String committee_server) {
        setStringPreference(context, "committee_server", committee_server);
    }

    public static String get_Committee_server(Context context) {
        return getStringdatePreference(context, "committee_server");
    }

    public static void set_prayer_meeting_date(Context context, String prayer_meeting_date) {
        setStringPreference(context, "prayer_meeting_date", prayer_meeting_date);
    }

    public static String get_prayer_meeting_date(Context context) {
        return getStringdatePreference(context, "prayer_meeting_date");
    }

    public static void set_prayer_meeting_server(Context context, String prayer_meeting_server) {
        setStringPreference(context, "prayer_meeting_server", prayer_meeting_server);
    }

    public static String get_prayer_meeting_server(Context context) {
        return getStringdatePreference(context, "prayer_meeting_server");
    }

    /**
     * Church history keeps only a local date; clearModifiedDate resets it along with the others.
     */
    public static void set_church_history_date(Context context, String church_history_date) {
        setStringPreference(context, "church_history_date", church_history_date);
    }

    public static String get_church_history_date(Context context) {
        return getStringdatePreference(context, "church_history_date");
    }

    public static void set_news_event_date(Context context, String news_event_date) {
        setStringPreference(context, "news_event_date", news_event_date);
    }

    public static String get_news_event_date(Context context) {
        return getStringdatePreference(context, "news_event_date");
    }

    public static void set_news_event_server(Context context, String news_event_server) {
        setStringPreference(context, "news_event_server", news_event_server);
    }

    public static String get_news_event_server(Context context) {
        return getStringdatePreference(context, "news_event_server");
    }

    public static void set_imdoothan_date(Context context, String imdoothan_date) {
        setStringPreference(context, "imdoothan_date", imdoothan_date);
    }

    public static String get_imdoothan_date(Context context) {
        return getStringdatePreference(context, "imdoothan_date");
    }

    public static void set_imdoothan_server(Context context, String imdoothan_server) {
        setStringPreference(context, "imdoothan_server", imdoothan_server);
    }

    public static String get_imdoothan_server(Context context) {
        return getStringdatePreference(context, "imdoothan_server");
    }

    public static void set_flashnews_date(Context context, String flashnews_date) {
        setStringPreference(context, "flashnews_date", flashnews_date);
    }

    public static String get_flashnews_date(Context context) {
        return getStringdatePreference(context, "flashnews_date");
    }

    public static void set_flashnews_server(Context context, String flashnews_server) {
        setStringPreference(context, "flashnews_server", flashnews_server);
    }

    public static String get_flashnews_server(Context context) {
        return getStringdatePreference(context, "flashnews_server");
    }

    /**
     * Writes "achensmsg_server". The value set by set_AchansMessage_server lives under a different
     * key and is not visible here.
     */
    public static void set_achenmsg_server(Context context, String achenmsg_server) {
        setStringPreference(context, "achensmsg_server", achenmsg_server);
    }

    public static String get_achenmsg_server(Context context) {
        return getStringdatePreference(context, "achensmsg_server");
    }

    public static void set_obituary_date(Context context, String obituary_date) {
        setStringPreference(context, "obituary_date", obituary_date);
    }

    public static String get_obituary_date(Context context) {
        return getStringdatePreference(context, "obituary_date");
    }

    public static void set_obituary_server(Context context, String obituary_server) {
        setStringPreference(context, "obituary_server", obituary_server);
    }

    public static String get_obituary_server(Context context) {
        return getStringdatePreference(context, "obituary_server");
    }

    public static void set_worship_date(Context context, String worship_date) {
        setStringPreference(context, "worship_date", worship_date);
    }

    public static String get_worship_date(Context context) {
        return getStringdatePreference(context, "worship_date");
    }

    public static void set_worship_server(Context context, String worship_server) {
        setStringPreference(context, "worship_server", worship_server);
    }

    public static String get_worship_server(Context context) {
        return getStringdatePreference(context, "worship_server");
    }

    /**
     * False until setLogin(context, true) commits; removePreference also brings it back to false.
     */
    public static boolean isLogin(Context context) {
        return getBooleanPreference(context, "is_login", false);
    }

    public static void setRegister(Context context, boolean isRegister) {
        setBooleanPreference(context, "is_register", isRegister);
    }

    /**
     * Defaults to true, so a fresh install or a cleared store reports a first login until
     * setLoginFirst(context, false) is stored.
     */
    public static boolean isLoginFirst(Context context) {
        return getBooleanPreference(context, "is_login_first", true);
    }

    public static void setLoginFirst(Context context, boolean isLoginFirst) {
        setBooleanPreference(context, "is_login_first", isLoginFirst);
    }

    public static void setflagDate(Context context, boolean flagdate) {
        setBooleanPreference(context, "set_modified_date", flagdate);
    }

    /**
     * False by default; clearModifiedDate is the one place in this class that sets it to true.
     */
    public static boolean getFlagDate(Context context) {
        return getBooleanPreference(context, "set_modified_date", false);
    }

    /**
     * Reads "is_register", which setRegister writes; false when unset.
     */
    public static boolean isRegister(Context context) {
        return getBooleanPreference(context, "is_register", false);
    }

    /**
     * Stored as a string; getStringLatitudePreference supplies a fixed default until this has been
     * called.
     */
    public static void set_latitude(Context context, String latitude) {
        setStringPreference(context, "latitude", latitude);
    }

    public static void set_longitude(Context context, String longitude) {
        setStringPreference(context, "longitude", longitude);
    }

    /**
     * Puts a fixed timestamp string into each of the twelve local date keys, then sets
     * "set_modified_date" to true. Server keys, user data and login flags are left alone.
     * Lectionary gets "31516200", the same string getStringdatePreference returns for a missing
     * key, so afterwards get_lectionary_date reads as if nothing had been stored.
     */
    public static void clearModifiedDate(Context context) {
        set_Committee_date(context,"1509790359");
        set_church_history_date(context,"1509534025");
        setParish_date(context,"1508927820");
        set_lectionary_date(context,"31516200");
        setDirectory(context,"1512462587");
        set_AchansMessage_date(context,"1509021408");
        set_prayer_meeting_date(context,"1509535543");
        set_news_event_date(context,"1511533398");
        set_imdoothan_date(context,"1508927033");
        set_flashnews_date(context,"1511778749");
        set_obituary_date(context,"1511534386");
        set_worship_date(context,"1508935191");
        // Each setter commits on its own and its result is ignored, so one failed write does not
        // stop the rest, and the flag is still set.
        setflagDate(context,true);
    }

    // ----------------------------------------------------
    // -------------------- Basic Storage -----------------
    // ----------------------------------------------------

    public static String getStringPreference(Context context, String key) {
        // Opens the default store on every call instead of caching it in a field.
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        if (localSharedPreferences != null) {
            // A missing key gives "". Because putString(key, null) acts as remove, passing null to
            // setStringPreference also makes later reads give "".
            return localSharedPreferences.getString(key, "");
        }
        return "";
    }

    public static String getStringLatitudePreference(Context context) {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        if (localSharedPreferences != null) {
            // Unset latitude falls back to the fixed default string, both here and in the
            // null-store branch below. A stored value, even an empty one, is returned as it is.
            return localSharedPreferences.getString("latitude", "25.3548994");
        }
        return "25.3548994";
    }

    public static String getStringLongitudePreference(Context context) {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        if (localSharedPreferences != null) {
            // Same fallback pattern as latitude, with its own fixed default.
            return localSharedPreferences.getString("longitude", "51.1488643");
        }
        return "51.1488643";
    }

    public static String getStringdatePreference(Context context, String key) {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        if (localSharedPreferences != null) {
            // A missing key yields "31516200", the same value clearModifiedDate stores for the
            // lectionary date.
            return localSharedPreferences.getString(key, "31516200");
        }
        // Only a null store reaches this branch, and it returns "" rather than "31516200", so
        // callers can see two different defaults.
        return "";
    }

    public static boolean setStringPreference(Context context, String prefName, String data) {
        try {
            SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Skips writes with a null or empty key name and returns false; the other typed
            // setters have no such check and no try/catch.
            if ((localSharedPreferences != null) && (!TextUtils.isEmpty(prefName))) {
                SharedPreferences.Editor localEditor = localSharedPreferences.edit();
                localEditor.putString(prefName, data);
                // commit() writes synchronously and reports success; the named setters above
                // discard this result.
                return localEditor.commit();
            }
        } catch (Exception e) {
            // Any exception is only logged, and the method falls through to return false.
            e.printStackTrace();
        }
        return false;
    }

    public static float getFloatPreference(Context context, String key, float defaultFloat) {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        if (localSharedPreferences != null) {
            return localSharedPreferences.getFloat(key, defaultFloat);
        }
        return defaultFloat;
    }

    public static boolean setFloatPreference(Context context, String preference, float value) {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        if (localSharedPreferences != null) {
            SharedPreferences.Editor localEditor = localSharedPreferences.edit();
            localEditor.putFloat(preference, value);
            return localEditor.commit();
        }
        return false;
    }

    /**
     * Same pattern as the other getters: the default comes back when the key is absent or the
     * store is null.
     */
    public static long getLongPreference(Context context, String key, long defaultLong) {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        if (localSharedPreferences != null) {
            return localSharedPreferences.getLong(key, defaultLong);
        }
        return defaultLong;
    }

    public static boolean setLongPreference(Context context, String preference, long value) {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        if (localSharedPreferences != null) {
            SharedPreferences.Editor localEditor = localSharedPreferences.edit();
            localEditor.putLong(preference, value);
            return localEditor.commit();
        }
        return false;
    }

    /**
     * Throws ClassCastException if the key holds a value of another type, since getInt does not
     * convert.
     */
    public static int getIntegerPreference(Context context, String key, int defaultInt) {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        if (localSharedPreferences != null) {
            return localSharedPreferences.getInt(key, defaultInt);
        }
        return defaultInt;
    }

    public static boolean setIntegerPreference(Context context, String preference, int value) {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        if (localSharedPreferences != null) {
            SharedPreferences.Editor localEditor = localSharedPreferences.edit();
            localEditor.putInt(preference, value);
            return localEditor.commit();
        }
        return false;
    }

    /**
     * Used by the login, register and modified-date flags above, each passing its own default.
     */
    public static boolean getBooleanPreference(Context context, String key,
                                               boolean defaultBoolean) {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        if (localSharedPreferences != null) {
            return localSharedPreferences.getBoolean(key, defaultBoolean);
        }
        return defaultBoolean;
    }

    /**
     * Used by setLogin, setRegister, setLoginFirst and setflagDate; like the other typed setters
     * it has no try/catch.
     */
    public static boolean setBooleanPreference(Context context, String preference, boolean value) {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        if (localSharedPreferences != null) {
            SharedPreferences.Editor localEditor = localSharedPreferences.edit();
            localEditor.putBoolean(preference, value);
            return localEditor.commit();
        }
        return false;
    }

    /**
     * Clears every key in the default store, including login flags, user details, the token and
     * all dates. Afterwards isLoginFirst returns true, getVersion returns 0, plain string getters
     * return "" and date getters return "31516200". Returns true whatever commit reports.
     */
    public static boolean removePreference(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
        return true;
    }

}
