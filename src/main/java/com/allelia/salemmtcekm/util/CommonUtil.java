package com.allelia.salemmtcekm.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class CommonUtil {

    /**
     * The key sent with every request: a SHA-256 digest of the app's package name, so it stays the
     * same across installs of this app.
     */
    public static String generateKey(Context context) {
        try {
            return CryptLib.SHA256(context.getPackageName(), 32);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A JSON object of the given name and value pairs, with the request key added, e.g.
     * ("upload", "os", "android") gives {"action":"upload","os":"android","key":...}.
     */
    public static String CreateJsonParameter(Context context, String action, String... pairs) {
        JsonObject json = new JsonObject();
        json.addProperty("action", action);
        for (int i = 0; i + 1 < pairs.length; i += 2) json.addProperty(pairs[i], pairs[i + 1]);
        json.addProperty("userid", SharedPrefsUtils.getUser_id(context));
        json.addProperty("key", generateKey(context));
        return json.toString();
    }

    /**
     * Epoch seconds of a local date and time; month runs from 1 to 12.
     */
    public static long getTimeStamp(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * The short English name of a month from 1 to 12, e.g. 3 gives "Mar".
     */
    public static String getMonth(int month) {
        return new DateFormatSymbols(Locale.ENGLISH).getShortMonths()[month - 1];
    }
}
