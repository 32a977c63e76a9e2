/*
 * Runs a background sync of the church app's local data against the server. On each start it asks
 * the server for last-update dates, reloads the lectionary when its date differs from the stored
 * one, then runs LoadData, which fetches members, committee, parish, worship times and church
 * history. Each section is fetched only when the server date differs from the date saved in shared
 * preferences, and that saved date is updated only after the new data is stored. Every request is
 * asynchronous and independent, so the sections can finish in any order, and the lectionary load
 * runs alongside LoadData rather than before it.
 */
package com.allelia.salemmtcekm.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.provider.Settings;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.allelia.salemmtcekm.database.Database;
import com.allelia.salemmtcekm.db.Db;
import com.allelia.salemmtcekm.model.RequestData;
import com.allelia.salemmtcekm.model.church_history.HistoryData;
import com.allelia.salemmtcekm.model.committee.CommitteeData;
import com.allelia.salemmtcekm.model.directory.DirectoryData;
import com.allelia.salemmtcekm.model.modified.ModifiedData;
import com.allelia.salemmtcekm.model.parish.ParishData;
import com.allelia.salemmtcekm.model.worshiptime.Workshiptime;
import com.allelia.salemmtcekm.model.worshiptime.WorshipTimeResponse;
import com.allelia.salemmtcekm.requestModel.InitLoadRequest;
import com.allelia.salemmtcekm.requestModel.ModifiedDateRequest;
import com.allelia.salemmtcekm.util.CommonUtil;
import com.allelia.salemmtcekm.util.RestManager;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;
import com.allelia.salemmtcekm.util.Util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AutoUpdate extends Service implements Callback<JsonObject> {

    /**
     * Set in onStartCommand and read by every callback below, so no request may be made before the
     * service has been started.
     */
    private Context context;

    /**
     * Letters used as keys of the directory index: the k-th position from
     * Util.calculateIndexesForName is stored under Alpha[k], so position 0 goes under "A" and
     * position 1 under "B".
     */
    String [] Alpha = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
    /**
     * Scratch fields filled while one lectionary reading is parsed; they hold the values of the
     * last reading inserted, not state that other code relies on.
     */
    String Month, MDate, Title, Epistle_gospel1, Epistle_gospel2, Lesson1, Lesson2, Evening_reading1, Evening_reading2;

    /**
     * Starts every scratch field as an empty string, so a reading that lacks a value is still
     * inserted with "" and never with null.
     */
    public AutoUpdate() {
        Month = Evening_reading2  = Evening_reading1  = Lesson2  = Lesson1  = Epistle_gospel2  = Epistle_gospel1  = Title  = MDate  = "";
    }


    // start the service for first time

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The service itself is the Context that the callbacks use for preferences, databases and
        // requests.
        context = this;

        try {
            // This object is the callback, so the reply lands in onResponse and a network failure
            // in onFailure below; each start command begins a new sync.
            RestManager.LastModified(this).enqueue(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // START_STICKY asks the system to recreate the service after it is killed, which starts
        // another sync through this method.
        return START_STICKY;
    }


    /*
     * Reload the lectionary when its date changed, then load the other data
     */
    @Override
    public void onResponse(Call<JsonObject> call1, Response<JsonObject> respon1) {

        // A reply without a body skips the lectionary step but still falls through to LoadData.
        if(respon1.body() != null)
        {
            // Only a reply whose "response" field is "allupdateddate" is read for the lectionary
            // date.
            if (respon1.body().get("response").getAsString().equals("allupdateddate"))
            {
                // The stored lectionary date is compared with the server's; it is written at the
                // end of a successful lectionary load, so an unchanged date means no request.
                if(!SharedPrefsUtils.get_lectionary_date(context).equals(respon1.body().get("lectionary_date").getAsString()))
                {
                    // This request is asynchronous, so LoadData below starts without waiting for
                    // it.
                    RestManager.Lectionary(context).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> respon) {
                                if(respon.body() != null)
                                {
                                    // The body must be tagged "lectionary" before any table is
                                    // touched; other replies leave the stored lectionary as it
                                    // was.
                                    if (respon.body().get("response").getAsString().equals("lectionary"))
                                    {
                                        Database database = new Database(context);
                                        database.openToWrite();
                                        // Both lectionary tables are emptied first, so the reply
                                        // replaces their contents entirely rather than merging
                                        // into them.
                                        database.delete_lectionary();
                                        database.Delete_SpecialOccasion();

                                        // The "lectionary" array holds months, each with a "title"
                                        // and a "reading" array of days.
                                        JsonArray array = respon.body().get("lectionary").getAsJsonArray();
                                        for (int i = 0 ; i < array.size(); i++) {

                                            JsonObject object = array.get(i).getAsJsonObject();
                                            // The month title stays the same for every reading
                                            // inserted from this month.
                                            Month = object.get("title").getAsString();
                                            JsonArray array2 = object.get("reading").getAsJsonArray();

                                            for(int j =0; j< array2.size(); j++)
                                            {
                                                JsonObject object2 = array2.get(j).getAsJsonObject();
                                                MDate = object2.get("date").getAsString();
                                                Title = object2.get("title").getAsString();

                                                JsonArray arrayL = object2.get("lesson").getAsJsonArray();
                                                // The six reading fields are cleared for each day,
                                                // so a day with fewer entries does not carry values
                                                // over from the previous day.
                                                Lesson1 = Lesson2 = Epistle_gospel1 = Epistle_gospel2 = Evening_reading1 = Evening_reading2 = "";

                                                // The first entry goes to Lesson1 and every later
                                                // entry overwrites Lesson2, so ["a","b","c"] gives
                                                // Lesson1 "a" and Lesson2 "c".
                                                for(int k=0; k<arrayL.size(); k++)
                                                {
                                                   if(k == 0)
                                                       Lesson1 = arrayL.get(k).getAsString();
                                                    else
                                                       Lesson2 = arrayL.get(k).getAsString();
                                                }
                                                JsonArray arrayE = object2.get("epistle_gospel").getAsJsonArray();

                                                // Same rule as the lessons: the first entry is kept
                                                // in Epistle_gospel1 and the last of the others ends
                                                // up in Epistle_gospel2.
                                                for(int l=0; l<arrayE.size(); l++)
                                                {
                                                    if(l == 0)
                                                        Epistle_gospel1 = arrayE.get(l).getAsString();
                                                    else
                                                        Epistle_gospel2 = arrayE.get(l).getAsString();
                                                }

                                                JsonArray arrayEv = object2.get("evening_reading").getAsJsonArray();

                                                // Same rule for evening readings: the first goes to
                                                // Evening_reading1 and the last later entry to
                                                // Evening_reading2.
                                                for(int m=0; m<arrayEv.size(); m++)
                                                {
                                                    if(m == 0)
                                                        Evening_reading1 = arrayEv.get(m).getAsString();
                                                    else
                                                        Evening_reading2 = arrayEv.get(m).getAsString();
                                                }

                                                // One lectionary row is written for each day in each
                                                // month.
                                                database.insert_lectionary(Month, MDate, Title, Lesson1, Lesson2, Epistle_gospel1, Epistle_gospel2, Evening_reading1, Evening_reading2);
                                            }
                                        }

                                        // Special occasions produce one row per reading word, each
                                        // tagged with the occasion title, so an occasion with
                                        // three readings gives three rows with the same title.
                                        JsonArray arrayS = respon.body().get("special_lectionary").getAsJsonArray();
                                        for(int i =0; i< arrayS.size(); i++)
                                        {
                                            JsonObject objectS = arrayS.get(i).getAsJsonObject();
                                            JsonArray arrayR = objectS.get("reading").getAsJsonArray();

                                            for(int j=0; j<arrayR.size(); j++){

                                                JsonObject object = arrayR.get(j).getAsJsonObject();

                                                database.insert_speciloccasion(objectS.get("title").getAsString(), object.get("word").getAsString());

                                            }

                                        }

                                        // The date is saved only after all rows are written, so a
                                        // load that stops partway leaves the old date and the next
                                        // run fetches again.
                                        database.close();
                                        // The date stored here is "last_updated_date" from this
                                        // reply, and the check above compares it with the first
                                        // reply's "lectionary_date".
                                        SharedPrefsUtils.set_lectionary_date(context, respon.body().get("last_updated_date").getAsString());
                                    }
                                }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            // A Retrofit Call can be executed only once, so a fresh clone is
                            // enqueued with this same callback; it keeps retrying until a reply
                            // arrives.
                            call.clone().enqueue(this);
                        }
                    });

                }
            }
        }
        // Runs after every reply to the first request, whether or not the lectionary changed or
        // the body was present.
        LoadData();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // A failure of the first request is only printed, so neither the lectionary nor LoadData
        // runs until the service is started again.
        t.printStackTrace();
    }


    /*
     * Fetch the last updated dates
     * Compare with dates which saved in shear preference
     * If not equal then make a new request to fetch new data
     * save in database and shearpreference
     */
    private void LoadData() {

        // The request identifies the platform, the device's ANDROID_ID and a key from
        // CommonUtil.generateKey; the other requests below carry the same three values plus a
        // stored date.
        ModifiedDateRequest modifiedDateRequest = new ModifiedDateRequest("android",
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
                CommonUtil.generateKey(this)
        );

        //fetch last updated date from server
        RestManager.ModifiedDate(context, modifiedDateRequest).enqueue(new Callback<ModifiedData>() {
            @Override
            public void onResponse(Call<ModifiedData> call1, final Response<ModifiedData> respon1) {
                // An error reply has no dates, so nothing is compared or loaded.
                if (respon1.body() == null) return;

                // save dates in shearpreference
                // (later used to compare with database date)
                SharedPrefsUtils.set_obituary_server(context, respon1.body().getModified_date().getObituary());
                // These server dates are stored as received, with no comparison, before any
                // section is fetched.
                SharedPrefsUtils.set_news_event_server(context, respon1.body().getModified_date().getNews());
                SharedPrefsUtils.set_Committee_server(context, respon1.body().getModified_date().getCommitee());
                SharedPrefsUtils.set_AchansMessage_server(context, respon1.body().getModified_date().getMessage());
                SharedPrefsUtils.set_Directory_server(context, respon1.body().getModified_date().getMembers());
                SharedPrefsUtils.set_prayer_meeting_server(context, respon1.body().getModified_date().getMeeting());
                SharedPrefsUtils.set_flashnews_server(context, respon1.body().getModified_date().getFlashnews());

                // will load data only when user is logged in
                // Committee & Directory for members only
                String date = respon1.body().getModified_date().getMembers();

                // Members and committee are fetched only for a logged-in user; parish, worship
                // time and history below are fetched for every user.
                if (SharedPrefsUtils.isLogin(context)) {

                    // The members date from the server is compared with the stored directory date,
                    // which is updated only after a successful members load.
                    if (!date.equals(SharedPrefsUtils.getDirectory(context))) {

                        // The stored directory date is sent with the request, so the reply depends
                        // on what the device already holds.
                        InitLoadRequest initLoadRequest = new InitLoadRequest("android",
                                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
                                CommonUtil.generateKey(context),
                                SharedPrefsUtils.getDirectory(context)
                        );

                        // The reply's members are merged into the local member table, and the
                        // letter index is then rebuilt.
                        RestManager.InitLoad(context, initLoadRequest).enqueue(new Callback<DirectoryData>() {
                            @Override
                            public void onResponse(Call<DirectoryData> call, final Response<DirectoryData> response) {

                                // One writable database is held for the whole callback and closed
                                // at the end, after the index rebuild.
                                Database database = new Database(context);
                                database.openToWrite();

                                // save data in database; an error reply without a body only
                                // rebuilds the index from the stored rows
                                if (response.body() != null && response.body().getStatus() == 1) {
                                    // Each member is handled on its own: del_status "1" deletes it
                                    // by id, anything else is updated in place or inserted.
                                    for (int i = 0; i < response.body().getMembers().size(); i++) {

                                        // The comparison is with the string "1"; any other value,
                                        // including "0", counts as a live member.
                                        if (response.body().getMembers().get(i).getDel_status().equals("1")) {
                                            database.Delete_Members(response.body().getMembers().get(i).getId());

                                        } else {

                                            // save into database
                                            // condition for both update and insert query
                                            long r = database.Member_Update(response.body().getMembers().get(i).getId(),
                                                    response.body().getMembers().get(i).getInternalID(),
                                                    response.body().getMembers().get(i).getHeadid(),
                                                    response.body().getMembers().get(i).getName(),
                                                    response.body().getMembers().get(i).getRelationid(),
                                                    response.body().getMembers().get(i).getRelationship(),
                                                    response.body().getMembers().get(i).getPrayer_groupid(),
                                                    response.body().getMembers().get(i).getPrayer_group(),
                                                    response.body().getMembers().get(i).getFamily_name(),
                                                    response.body().getMembers().get(i).getImage(),
                                                    response.body().getMembers().get(i).getFamily_photo(),
                                                    response.body().getMembers().get(i).getAddress(),
                                                    response.body().getMembers().get(i).getEmail1(),
                                                    response.body().getMembers().get(i).getEmail2(),
                                                    response.body().getMembers().get(i).getPhone1(),
                                                    response.body().getMembers().get(i).getPhone2(),
                                                    response.body().getMembers().get(i).getLandline1(),
                                                    response.body().getMembers().get(i).getLandline2(),
                                                    response.body().getMembers().get(i).getDob(),
                                                    response.body().getMembers().get(i).getWedding(),
                                                    response.body().getMembers().get(i).getBlood_group(),
                                                    response.body().getMembers().get(i).getMother_parish(),
                                                    response.body().getMembers().get(i).getLatitude(),
                                                    response.body().getMembers().get(i).getLongitude(),
                                                    response.body().getMembers().get(i).getLast_modified(),
                                                    response.body().getMembers().get(i).getRelation_sort_order());

                                            // A result of 0 from Member_Update leads to an insert
                                            // with the same values, so a member missing from the
                                            // table is added rather than skipped.
                                            if(r == 0)
                                            {
                                                database.Member_Insert(response.body().getMembers().get(i).getId(),
                                                        response.body().getMembers().get(i).getInternalID(),
                                                        response.body().getMembers().get(i).getHeadid(),
                                                        response.body().getMembers().get(i).getName(),
                                                        response.body().getMembers().get(i).getRelationid(),
                                                        response.body().getMembers().get(i).getRelationship(),
                                                        response.body().getMembers().get(i).getPrayer_groupid(),
                                                        response.body().getMembers().get(i).getPrayer_group(),
                                                        response.body().getMembers().get(i).getFamily_name(),
                                                        response.body().getMembers().get(i).getImage(),
                                                        response.body().getMembers().get(i).getFamily_photo(),
                                                        response.body().getMembers().get(i).getAddress(),
                                                        response.body().getMembers().get(i).getEmail1(),
                                                        response.body().getMembers().get(i).getEmail2(),
                                                        response.body().getMembers().get(i).getPhone1(),
                                                        response.body().getMembers().get(i).getPhone2(),
                                                        response.body().getMembers().get(i).getLandline1(),
                                                        response.body().getMembers().get(i).getLandline2(),
                                                        response.body().getMembers().get(i).getDob(),
                                                        response.body().getMembers().get(i).getWedding(),
                                                        response.body().getMembers().get(i).getBlood_group(),
                                                        response.body().getMembers().get(i).getMother_parish(),
                                                        response.body().getMembers().get(i).getLatitude(),
                                                        response.body().getMembers().get(i).getLongitude(),
                                                        response.body().getMembers().get(i).getLast_modified(),
                                                        response.body().getMembers().get(i).getRelation_sort_order()
                                                );
                                            }
                                        }
                                    }
                                    //save in shearpreference
                                    SharedPrefsUtils.setDirectory(context, response.body().getModified_date());
                                    // Both the stored directory date and the stored server date
                                    // take the reply's date, which is the value the next run
                                    // compares with.
                                    SharedPrefsUtils.set_Directory_server(context, response.body().getModified_date());
                                }

                                // delete all the data in this table
                                // then load again (update)
                                database.Delete_DirectoryIndex();

                                // The index is recomputed from all names in the member table, not
                                // only those in this reply; column 0 of the cursor holds the name.
                                Cursor cursor = database.getallMemberName();
                                ArrayList<String> names = new ArrayList<>();
                                // An empty table leaves the list empty, so no index rows are
                                // written.
                                if (cursor.moveToFirst()) {
                                    do {
                                        names.add(cursor.getString(0));
                                    } while (cursor.moveToNext());
                                }
                                // The cursor is closed before the database is written to again.
                                cursor.close();

                                ArrayList<Integer> position = Util.calculateIndexesForName(names);
                                for (int k = 0; k < position.size(); k++) {
                                    // Each position is stored as text next to its letter, in the
                                    // order calculateIndexesForName returns them.
                                    database.insert_directory_mapindex(Alpha[k], String.valueOf(position.get(k)));
                                }

                                database.close();
                            }

                            @Override
                            public void onFailure(Call<DirectoryData> call, Throwable t) {
                                // Retries with a clone as the other callbacks do; the database is
                                // opened only in onResponse, so a failure never leaves it open.
                                call.clone().enqueue(this);
                            }
                        });

                    }

                    // LOAD COMMITTEE DATA IF LAST UPDATED DATES DONT MATCH
                    if (!respon1.body().getModified_date().getCommitee().equals(SharedPrefsUtils.get_Committee_date(context))) {
                        // Like the members request, it carries the stored committee date alongside
                        // the device values.
                        RequestData requestData = new RequestData("android",
                                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
                                CommonUtil.generateKey(context), SharedPrefsUtils.get_Committee_date(context)
                        );

                        RestManager.Committee_members(context, requestData).enqueue(new Callback<CommitteeData>() {
                            @Override
                            public void onResponse(Call<CommitteeData> call1, Response<CommitteeData> response1) {

                                // Committee data is always dropped and replaced with the reply,
                                // with no status check, unless it is an error reply without a
                                // body. The date saved afterwards is the one from this reply.
                                if (response1.body() == null) return;
                                // Db is reached through getInstance, so committee, parish, worship
                                // and history all go through the same instance.
                                Db db = Db.getInstance();
                                db.deleteKey(context, "committee");
                                db.setCommittee(context, response1.body().getCommitee());

                                // set loaded committee date into shearpreference
                                SharedPrefsUtils.set_Committee_date(context, response1.body().getModified_date());
                            }

                            @Override
                            public void onFailure(Call<CommitteeData> call, Throwable t) {
                                // Retries the committee request with a fresh clone until a reply
                                // arrives.
                                call.clone().enqueue(this);
                            }
                        });
                    }
                }

                // IF PARISH DATES DONT MATCH LOAD PARISH DATA AGAIN IRRESPECTIVE OF LOGIN
                if (!respon1.body().getModified_date().getParish().equals(SharedPrefsUtils.getParish_date(context))) {
                    // Parish is checked for every user, logged in or not, using the stored parish
                    // date.
                    RequestData requestData = new RequestData("android",
                            Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
                            CommonUtil.generateKey(context), SharedPrefsUtils.getParish_date(context)
                    );

                    RestManager.ParishApi(context, requestData).enqueue(new Callback<ParishData>() {
                        @Override
                        public void onResponse(Call<ParishData> call, Response<ParishData> response) {

                            // Parish data is replaced only when the reply has a body and status 1;
                            // otherwise the old data and old date are kept, and the next run tries
                            // again.
                            if(response.body() != null && response.body().getStatus() == 1) {
                                Db db = Db.getInstance();
                                // The "parish" key is removed before the new list is set, so the
                                // stored parish data is replaced rather than added to.
                                db.deleteKey(context, "parish");
                                // The saved parish date is the one from the modified-date reply
                                // captured as respon1, not a date from this reply.
                                db.setParish(context, response.body().getParish());
                                // set loaded parish date into shearpreference
                                SharedPrefsUtils.setParish_date(context, respon1.body().getModified_date().getParish());
                            }
                        }

                        @Override
                        public void onFailure(Call<ParishData> call, Throwable t) {
                            // Retries the parish request with a fresh clone.
                            call.clone().enqueue(this);
                        }
                    });
                }

                //Get Worship Time
                if (!respon1.body().getModified_date().getWorshiptime().equals(SharedPrefsUtils.get_worship_date(context))) {

                        // Worship time is checked for every user, using the stored worship date.
                        RequestData requestData = new RequestData("android",
                                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
                                CommonUtil.generateKey(context), SharedPrefsUtils.get_worship_date(context)
                        );
                        RestManager.WorshipTime(context, requestData).enqueue(new Callback<WorshipTimeResponse>() {
                            @Override
                            public void onResponse(Call<WorshipTimeResponse> call, Response<WorshipTimeResponse> response) {

                                // Only a reply with status 1 and a body changes the stored worship
                                // list or its dates.
                                if(response.body() != null && response.body().getStatus() == 1) {

                                    Db db = Db.getInstance();
                                    // The stored list is patched in memory and written back whole,
                                    // so entries absent from the reply are kept.
                                    List<Workshiptime> worshipList = db.getWorship(context);

                                    // Each reply item either removes or upserts by id. Example:
                                    // stored ids [3, 5] and reply [5 with del_status "1", 7 new]
                                    // leave [3, 7].
                                    for(int i=0; i<response.body().getWorkshiptime().size(); i++){
                                        if(response.body().getWorkshiptime().get(i).getDel_status().equals("1")){
                                            // Only the first stored entry with a matching id is
                                            // removed; if none matches, the deletion does nothing.
                                            for(int j=0; j<worshipList.size();j++){
                                                if(worshipList.get(j).getId().equals(response.body().getWorkshiptime().get(i).getId())){
                                                    worshipList.remove(j);
                                                    break;
                                                }
                                            }
                                        } else{
                                            // replace records whether an entry with this id
                                            // already existed; the reply item overwrites it in
                                            // place, keeping its position in the list.
                                            boolean replace = false;
                                            for(int j=0; j<worshipList.size();j++){
                                                if(worshipList.get(j).getId().equals(response.body().getWorkshiptime().get(i).getId())){
                                                    worshipList.set(j,response.body().getWorkshiptime().get(i));
                                                    replace = true;
                                                    break;
                                                }
                                            }
                                            // An id not found in the stored list is appended at
                                            // the end.
                                            if(!replace){
                                                worshipList.add(response.body().getWorkshiptime().get(i));
                                            }
                                        }
                                    }
                                    // The merged list is saved in one call after every reply item
                                    // has been applied.
                                    db.setWorship(context, worshipList);

                                    // set loaded worship date into shearpreference
                                    SharedPrefsUtils.set_worship_date(context, response.body().getModified_date());
                                    // Both worship dates take the reply's date, which the next run
                                    // compares with the server date.
                                    SharedPrefsUtils.set_worship_server(context, response.body().getModified_date());
                                }
                            }

                            @Override
                            public void onFailure(Call<WorshipTimeResponse> call, Throwable t) {
                                // Retries the worship request with a fresh clone.
                                call.clone().enqueue(this);
                            }
                        });
                }

                //Get Church History
                if (!respon1.body().getModified_date().getHistory().equals(SharedPrefsUtils.get_church_history_date(context))) {
                    // Church history is checked for every user, using the stored history date.
                    RequestData requestData = new RequestData("android",
                            Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
                            CommonUtil.generateKey(context), SharedPrefsUtils.get_church_history_date(context)
                    );

                    RestManager.ChurchHistory(context, requestData).enqueue(new Callback<HistoryData>() {
                        @Override
                        public void onResponse(Call<HistoryData> call, Response<HistoryData> response) {

                            // History is replaced only when the reply has a body and status 1.
                            if(response.body() != null && response.body().getStatus() == 1) {
                                Db db = Db.getInstance();
                                // The "church_history" key is removed before the new history is
                                // set, so old entries do not remain.
                                db.deleteKey(context, "church_history");
                                db.setChurchhistory(context, response.body().getHistory());

                                // set loaded church history date into shearpreference
                                String last_date = new BigDecimal(response.body().getModified_date()).toPlainString();
                                // The reply's date is parsed as a BigDecimal and written out
                                // without exponent notation, then cut to its first ten characters,
                                // so it must be at least ten characters long; for example
                                // "1.6E+12" becomes "1600000000000" and is stored as "1600000000".
                                SharedPrefsUtils.set_church_history_date(context, last_date.substring(0, 10));
                            }
                        }

                        @Override
                        public void onFailure(Call<HistoryData> call, Throwable t) {
                            // Retries the history request with a fresh clone.
                            call.clone().enqueue(this);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ModifiedData> call, Throwable t) {
                // A failed modified-date request is retried with a fresh clone, so LoadData's
                // sections wait until a reply arrives.
                call.clone().enqueue(this);
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }
}
