/*
 * Builds Retrofit clients and returns a ready, unexecuted Call for each server endpoint, leaving
 * execute or enqueue to the caller. The three builder methods differ only in which encoded field
 * they pass to CryptLib.decrypt. Each uses a key from CommonUtil.generateKey and an IV derived
 * from that key by CryptLib.SHA256, and keeps the R.string.server_url setting if any of those
 * steps throws. Every endpoint helper builds a fresh Retrofit with a lenient Gson converter and
 * 120-second timeouts, then creates the MyApiEndpointInterface proxy on it. No client is cached
 * between calls, so each request repeats the key derivation and decryption.
 */
package com.allelia.salemmtcekm.util;

import android.content.Context;

import com.allelia.salemmtcekm.Interface.MyApiEndpointInterface;
import com.allelia.salemmtcekm.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.allelia.salemmtcekm.model.ChangePassRequest;
import com.allelia.salemmtcekm.model.ContactRequest;
import com.allelia.salemmtcekm.model.LocationData;
import com.allelia.salemmtcekm.model.OtpVerifyData;
import com.allelia.salemmtcekm.model.RequestData;
import com.allelia.salemmtcekm.model.achen_message.AchensMsgResponse;
import com.allelia.salemmtcekm.model.church_history.HistoryData;
import com.allelia.salemmtcekm.model.committee.CommitteeData;
import com.allelia.salemmtcekm.model.directory.DirectoryData;
import com.allelia.salemmtcekm.model.flashnews.FlashNewsResponse;
import com.allelia.salemmtcekm.model.login.LoginData;
import com.allelia.salemmtcekm.model.login.LoginRequestData;
import com.allelia.salemmtcekm.model.modified.ModifiedData;
import com.allelia.salemmtcekm.model.news_event.NewsEventResponse;
import com.allelia.salemmtcekm.model.obituary.ObituaryResponse;
import com.allelia.salemmtcekm.model.parish.ParishData;
import com.allelia.salemmtcekm.model.prayer_meeting.PrayerMeetingResponse;
import com.allelia.salemmtcekm.model.song.SongModel;
import com.allelia.salemmtcekm.model.worshiptime.WorshipTimeResponse;
import com.allelia.salemmtcekm.requestModel.InitLoadRequest;
import com.allelia.salemmtcekm.requestModel.ModifiedDateRequest;
import com.allelia.salemmtcekm.requestModel.ObituaryRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;

public class RestManager {

    /**
     * Each base URL is stored encoded; the server setting R.string.server_url is used unless
     * decrypt() with the key from CommonUtil.generateKey decodes it. Each value keeps its trailing
     * newline, and that newline goes to decrypt() unchanged.
     */
    public static String url = "ChFXVhv3ajyHIACE/COQrIm/DOy7lwkJDheqA9X7d3hW+Ye7XjliCmbsTUYlEvZ6\n";
    /**
     * Decoded only by getRetrofit2, so SongRequest is the one helper that reaches this host.
     */
    public static String url1 = "5g7eOuxCoBLgELHVxvCIOEkKbZ7c/4wIlLCiTeTrc70=\n";
    /**
     * Decoded only by getRetrofit1, which serves LastModified and Lectionary; a change here moves
     * both calls together.
     */
    private static String url_lectionary = "7gaZ73MT2hl2mNAK8fbeT5gXEu6++MZ62R6sSFzfO1IFsvpxy7X/C5MoHkMfL6Tu\n";

    /**
     * Builds the client against the base URL decoded from url, or the server setting.
     */
    public static Retrofit getRetrofit(Context context) {

        // setLenient makes Gson accept loosely formed JSON, such as unquoted names or
        // single-quoted strings, instead of throwing while it converts a response body.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Connect and read each wait up to 120 seconds, so a stalled server can hold a Call for
        // two minutes per phase before OkHttp fails it with a timeout. The write timeout keeps
        // OkHttp's default.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .build();

        // Starts from the server setting, which stays in force if decryption throws.
        String UrlDecode = context.getString(R.string.server_url);
        try {
            CryptLib _crypt = new CryptLib();
            // All three builders derive the key and IV the same way, so every encoded field above
            // must decode under this one key and IV pair.
            String key = CommonUtil.generateKey(context);
            // The IV is a hash of the key, so only the key has to be known, and the same key
            // always gives the same IV.
            String iv = CryptLib.SHA256(key, 32); //32 bytes = 256 bit
            // Replaces the fallback only when decrypt returns; a throw anywhere above leaves the
            // server setting in place.
            UrlDecode = _crypt.decrypt(url, iv, key);
        } catch (Exception e) {
            // Only logs the trace, and the method still returns a client. A key or decoding
            // failure therefore shows up as requests to R.string.server_url, not as an exception
            // to the caller.
            e.printStackTrace();
        }

        // Retrofit.Builder.baseUrl throws IllegalArgumentException for a string it cannot parse as
        // an HTTP URL, or for a URL whose path does not end in a slash. That throw is outside the
        // try and reaches the caller.
        return new Retrofit.Builder()
                .baseUrl(UrlDecode)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }

    /**
     * Same construction as getRetrofit, with the same Gson, timeouts and fallback, except that the
     * base URL comes from url_lectionary.
     */
    public static Retrofit getRetrofit1(Context context) {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .build();

        String UrlDecode1 = context.getString(R.string.server_url);
        try {
            CryptLib _crypt = new CryptLib();
            String key = CommonUtil.generateKey(context);
            String iv = CryptLib.SHA256(key, 32); //32 bytes = 256 bit
            UrlDecode1 = _crypt.decrypt(url_lectionary, iv, key);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new Retrofit.Builder()
                .baseUrl(UrlDecode1)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }

    /**
     * Same construction again, decoding url1 instead; its failure path also ends on the shared
     * server setting.
     */
    public static Retrofit getRetrofit2(Context context) {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .build();

        String UrlDecode1 = context.getString(R.string.server_url);
        try {
            CryptLib _crypt = new CryptLib();
            String key = CommonUtil.generateKey(context);
            String iv = CryptLib.SHA256(key, 32); //32 bytes = 256 bit
            UrlDecode1 = _crypt.decrypt(url1, iv, key);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new Retrofit.Builder()
                .baseUrl(UrlDecode1)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }

    /**
     * Every helper below that uses getRetrofit goes to the host decoded from url, or the server
     * setting.
     */
    public static Call<LoginData> Loginrequest(Context context, @Body LoginRequestData requestData) {
        return getRetrofit(context).create(MyApiEndpointInterface.class).Loginrequest(requestData);
    }

    public static Call<JsonObject> ChangePass(Context context, @Body ChangePassRequest requestData) {
        return getRetrofit(context).create(MyApiEndpointInterface.class).ChangePass(requestData);
    }

    public static Call<JsonObject> otp_verify(Context context, @Body OtpVerifyData requestData) {
        return getRetrofit(context).create(MyApiEndpointInterface.class).otp_verify(requestData);
    }

    /**
     * Posts an InitLoadRequest and maps the response body onto DirectoryData through the lenient
     * Gson converter.
     */
    public static Call<DirectoryData> InitLoad(Context context, @Body InitLoadRequest requestData) {
        return getRetrofit(context).create(MyApiEndpointInterface.class).InitLoad(requestData);
    }

    public static Call<JsonObject> LastModified(Context context) {
        // Takes no body and goes to the host decoded from url_lectionary. ModifiedDate below
        // instead posts a ModifiedDateRequest to the main host.
        return getRetrofit1(context).create(MyApiEndpointInterface.class).LastModified();
    }

    public static Call<JsonObject> UpdateLocation(Context context, @Body LocationData requestData) {
        return getRetrofit(context).create(MyApiEndpointInterface.class).UpdateLocation(requestData);
    }

    public static Call<JsonObject> Lectionary(Context context) {
        // Also built on getRetrofit1, so it shares its host and fallback with LastModified.
        return getRetrofit1(context).create(MyApiEndpointInterface.class).Lectionary();
    }

    public static Call<AchensMsgResponse> AchansMessage(Context context, @Body RequestData requestData) {
        return getRetrofit(context).create(MyApiEndpointInterface.class).AchansMessage(requestData);
    }

    public static Call<ParishData> ParishApi(Context context, @Body RequestData requestData) {
        return getRetrofit(context).create(MyApiEndpointInterface.class).ParishApi(requestData);
    }

    /**
     * The response maps to ModifiedData, whereas LastModified returns a raw JsonObject from a
     * different host.
     */
    public static Call<ModifiedData> ModifiedDate(Context context, @Body ModifiedDateRequest requestData) {
        return getRetrofit(context).create(MyApiEndpointInterface.class).ModifiedDate(requestData);
    }

    public static Call<CommitteeData> Committee_members(Context context, @Body RequestData requestData) {
        return getRetrofit(context).create(MyApiEndpointInterface.class).Committee_members(requestData);
    }

    public static Call<PrayerMeetingResponse> PrayerMeeting(Context context, @Body RequestData requestData) {
        return getRetrofit(context).create(MyApiEndpointInterface.class).PrayerMeeting(requestData);
    }

    public static Call<HistoryData> ChurchHistory(Context context, @Body RequestData requestData) {
        return getRetrofit(context).create(MyApiEndpointInterface.class).ChurchHistory(requestData);
    }

    public static Call<NewsEventResponse> NewsEvents(Context context, @Body RequestData requestData) {
        return getRetrofit(context).create(MyApiEndpointInterface.class).NewsEvents(requestData);
    }

    public static Call<FlashNewsResponse> FlashNews(Context context, @Body RequestData requestData) {
        return getRetrofit(context).create(MyApiEndpointInterface.class).FlashNews(requestData);
    }

    public static Call<ObituaryResponse> Obituary(Context context, @Body ObituaryRequest requestData) {
        return getRetrofit(context).create(MyApiEndpointInterface.class).Obituary(requestData);
    }

    public static Call<WorshipTimeResponse> WorshipTime(Context context, @Body RequestData requestData) {
        return getRetrofit(context).create(MyApiEndpointInterface.class).WorshipTime(requestData);
    }

    public static Call<JsonObject> Contact(Context context, @Body ContactRequest requestData) {
        return getRetrofit(context).create(MyApiEndpointInterface.class).Contact(requestData);
    }

    /**
     * This is the only call built on getRetrofit2.
     */
    public static Call<SongModel> SongRequest(Context context) {
        // The fully qualified name is the same MyApiEndpointInterface imported above; only the
        // Retrofit builder differs.
        return getRetrofit2(context).create(com.allelia.salemmtcekm.Interface.MyApiEndpointInterface.class).SongRequest();
    }

    /**
     * Reuses ModifiedDateRequest as its body and returns an untyped JsonObject, so the caller
     * reads fields by name.
     */
    public static Call<JsonObject> checkversion(Context context, @Body ModifiedDateRequest requestData) {
        return getRetrofit(context).create(MyApiEndpointInterface.class).checkversion(requestData);
    }
}
