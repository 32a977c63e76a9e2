/*
 * Hosts the birthday and anniversary tabs in a ViewPager and brings the local member directory up
 * to date before attaching the FragmentAdapter. fetchdata requests changed members only when the
 * stored server and local directory dates differ. It deletes, updates or inserts each returned
 * member in Database, and moves both dates to the reply's date. After any server reply it rebuilds
 * the A to Z name index from all stored member names. Every path, including offline, failure and
 * no change, ends by setting the adapter, so the fragments read the database only once any sync
 * has finished.
 */
package com.allelia.salemmtcekm.activities;

import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.adapter.FragmentAdapter;
import com.allelia.salemmtcekm.database.Database;
import com.allelia.salemmtcekm.model.directory.DirectoryData;
import com.allelia.salemmtcekm.requestModel.InitLoadRequest;
import com.allelia.salemmtcekm.util.BaseActivity;
import com.allelia.salemmtcekm.util.CommonUtil;
import com.allelia.salemmtcekm.util.RestManager;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;
import com.allelia.salemmtcekm.util.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BirthdayAnniversary extends BaseActivity {

    private ViewPager pager;
    private TabLayout tabs;
    private FragmentAdapter adapter;
    private FragmentManager manager;
    /**
     * Position n of the list from Util.calculateIndexesForName is stored under Alpha[n], so that
     * list must hold at most 26 entries, one per letter.
     */
    String Alpha[] = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};


    @Override
    protected int getLayoutResource() {
        return R.layout.birthday_anniversary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        upArrow.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        pager = findViewById(R.id.viewpager);
        tabs = findViewById(R.id.pagetab);
        manager = getSupportFragmentManager();
        adapter = new FragmentAdapter(manager);
        pager.setOffscreenPageLimit(0);
        // The tabs are linked before the adapter exists; TabLayout fills them when setAdapter is
        // called later.
        tabs.setupWithViewPager(pager);


        // Offline, the tabs show whatever the database already holds.
        if (CommonUtil.isNetworkAvailable(context)) {
            fetchdata();
        } else {
            pager.setAdapter(adapter);
        }


    }


    private void fetchdata() {
        ShowDialog(true);
        // Only a mismatch between the stored server date and the local directory date triggers a
        // request.
        if (!SharedPrefsUtils.get_Directory_server(context).equals(SharedPrefsUtils.getDirectory(context))) {

            // Sends the platform, ANDROID_ID, the generated key and the local directory date.
            InitLoadRequest requestData = new InitLoadRequest(
                    "android", Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID),
                    CommonUtil.generateKey(context),
                    SharedPrefsUtils.getDirectory(context));


            RestManager.InitLoad(context, requestData).enqueue(new Callback<DirectoryData>() {
                @Override
                public void onResponse(Call<DirectoryData> call, final Response<DirectoryData> response) {

                    // Opened for writing before the status check, because the index rebuild below
                    // runs whatever the status is, and for an error reply without a body.
                    final Database db = new Database(context);
                    db.openToWrite();
                    if (response.body() != null && response.body().getStatus() == 1) {

                        for (int i = 0; i < response.body().getMembers().size(); i++) {

                            // A del_status of "1" deletes the member's local row by id; any other
                            // value updates or inserts it.
                            if (response.body().getMembers().get(i).getDel_status().equals("1")) {
                                db.Delete_Members(response.body().getMembers().get(i).getId());
                            } else {

                                // A return of 0 from Member_Update leads to inserting the same
                                // fields. For example, a member first seen in this reply gets 0
                                // from the update and then one new row. The argument order must
                                // stay identical in both calls.
                                if (db.Member_Update(response.body().getMembers().get(i).getId(),
                                        response.body().getMembers().get(i).getInternalID(),
                                        response.body().getMembers().get(i).getHeadid(),
                                        response
                                                .body().getMembers().get(i).getName(),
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
                                        response.body().getMembers().get(i).getRelation_sort_order()) == 0) {

                                    db.Member_Insert(response.body().getMembers().get(i).getId(),
                                            response.body().getMembers().get(i).getInternalID(),
                                            response.body().getMembers().get(i).getHeadid(),
                                            response
                                                    .body().getMembers().get(i).getName(),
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
                                }

                            }


                        }

                        // Moves both dates to the reply's modified_date, so the next visit skips
                        // the request until the stored server date changes.
                        SharedPrefsUtils.setDirectory(context, response.body().getModified_date());
                        SharedPrefsUtils.set_Directory_server(context, response.body().getModified_date());


                    }

                    // Rebuilds the index from the full member table after any reply, even one with
                    // another status or no body, so it stays in step with the rows written above.
                    db.Delete_DirectoryIndex();
                    Cursor curMember = db.getallMemberName();
                    ArrayList<String> memArray = new ArrayList<>();
                    // An empty table makes moveToFirst return false, which leaves memArray empty.
                    if (curMember.moveToFirst()) {

                        do {

                            memArray.add(curMember.getString(0));
                        } while (curMember.moveToNext());
                    }
                    curMember.close();
                    // Saves each entry n of mapList against the letter Alpha[n] as a string.
                    ArrayList<Integer> mapList = Util.calculateIndexesForName(memArray);
                    for (int n = 0; n < mapList.size(); n++) {
                        db.insert_directory_mapindex(Alpha[n], String.valueOf(mapList.get(n)));
                    }

                    // Closes the database once the writes and the index are done, before the
                    // adapter is attached.
                    db.close();
                    ShowDialog(false);
                    pager.setAdapter(adapter);
                }

                // On a network failure the database is left untouched and the tabs show the
                // existing data.
                @Override
                public void onFailure(Call<DirectoryData> call, Throwable t) {
                    ShowDialog(false);
                    pager.setAdapter(adapter);
                }
            });
        } else {
            // The dates match, so no request is made; the dialog closes and the tabs load at once.
            ShowDialog(false);
            pager.setAdapter(adapter);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's home arrow acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }
}
