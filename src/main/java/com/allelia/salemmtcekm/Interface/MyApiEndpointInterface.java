/*
 * Declares the app's server API as a Retrofit service. Each method posts to one relative path and
 * returns a Call, and nothing is sent until the caller executes or enqueues that Call. Most
 * content endpoints take the shared RequestData body. Login, password, OTP, location, directory,
 * obituary, contact and version calls use their own request types. Replies typed JsonObject come
 * back as raw Gson trees for the caller to read field by field, while the others are converted
 * into the matching model classes.
 */
package com.allelia.salemmtcekm.Interface;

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
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MyApiEndpointInterface {

    /**
     * Posts with no body, so only the path decides the reply; the path names a static JSON
     * resource rather than a script.
     */
    @POST("song.json")
    Call<SongModel> SongRequest();

    @POST("login.php")
    Call<LoginData> Loginrequest(@Body LoginRequestData requestData);

    @POST("change_password.php")
    Call<JsonObject> ChangePass(@Body ChangePassRequest requestData);

    @POST("otp_verify.php")
    Call<JsonObject> otp_verify(@Body OtpVerifyData requestData);

    /**
     * Posts to directory.php despite the method name, and returns the member directory as
     * DirectoryData.
     */
    @POST("directory.php")
    Call<DirectoryData> InitLoad(@Body InitLoadRequest requestData);

    /**
     * LastModified and Lectionary both send an empty POST and leave the reply shape to the caller.
     */
    @POST("lectionary_date.php")
    Call<JsonObject> LastModified();

    @POST("update_location.php")
    Call<JsonObject> UpdateLocation(@Body LocationData requestData);

    @POST("lectionary.php")
    Call<JsonObject> Lectionary();

    @POST("achans_message.php")
    Call<AchensMsgResponse> AchansMessage(@Body RequestData requestData);

    @POST("parish.php")
    Call<ParishData> ParishApi(@Body RequestData requestData);

    /**
     * Shares ModifiedDateRequest with checkversion, so a change to that type affects both calls.
     */
    @POST("modified_date.php")
    Call<ModifiedData> ModifiedDate(@Body ModifiedDateRequest requestData);

    @POST("committee.php")
    Call<CommitteeData> Committee_members(@Body RequestData requestData);

    @POST("prayer_meeting.php")
    Call<PrayerMeetingResponse> PrayerMeeting(@Body RequestData requestData);

    @POST("church_history.php")
    Call<HistoryData> ChurchHistory(@Body RequestData requestData);

    @POST("news_events.php")
    Call<NewsEventResponse> NewsEvents(@Body RequestData requestData);

    @POST("flash_news.php")
    Call<FlashNewsResponse> FlashNews(@Body RequestData requestData);

    /**
     * Unlike its neighbours, the obituary request uses ObituaryRequest instead of RequestData.
     */
    @POST("obituary.php")
    Call<ObituaryResponse> Obituary(@Body ObituaryRequest requestData);

    @POST("worship_time.php")
    Call<WorshipTimeResponse> WorshipTime(@Body RequestData requestData);

    @POST("contact.php")
    Call<JsonObject> Contact(@Body ContactRequest requestData);

    @POST("check_version.php")
    Call<JsonObject> checkversion(@Body ModifiedDateRequest requestData);
}
