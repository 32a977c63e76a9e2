/*
 * Shows members with their distance from a saved location and filters them by name as the user
 * types. onCreate reads the saved latitude and longitude, looks up the views and wires the
 * listeners. FetchData then queries the database with the sines and cosines of those coordinates
 * and turns each row into a MemberLocationModel holding the name, the id and a whole-kilometre
 * distance. mMemberModel keeps the loaded list as the unfiltered source. The search box's watcher
 * hands either a filtered copy or that full list to the adapter, which exists only when at least
 * one row was found.
 */
package com.allelia.salemmtcekm.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.adapter.Member_Location_Adapter;
import com.allelia.salemmtcekm.database.Database;
import com.allelia.salemmtcekm.model.MemberLocationModel;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;
import com.allelia.salemmtcekm.util.Util;

import java.util.ArrayList;
import java.util.List;

public class Member_Location extends AppCompatActivity {
    SharedPreferences preferences;
    private List<MemberLocationModel> mMemberModel;
    public RecyclerView mRecyclerView;
    LinearLayout FilterRoot_ll;
    TextView Filter_Name_tv;
    ImageButton Filter_Close_Ib, Filter_bt;
    EditText Search_et;
    private Member_Location_Adapter mAdapter;
    /**
     * Saved position in degrees, parsed once in onCreate and used only to build the query
     * arguments in FetchData.
     */
    private double lat;
    private double lon;

    static {
        // Runs once when the class loads, letting AppCompat inflate vector drawables referenced
        // from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member);
        preferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        // Double.parseDouble throws NumberFormatException if the stored text is not numeric.
        lat = Double.parseDouble(SharedPrefsUtils.getStringLatitudePreference(Member_Location.this));
        lon = Double.parseDouble(SharedPrefsUtils.getStringLongitudePreference(Member_Location.this));
        // Ini must run first, because Listners attaches to Search_et and FetchData sets an adapter
        // on mRecyclerView, and Ini finds both.
        Ini();
        Listners();

        FetchData();

    }
    private void FetchData() {
        Database database = new Database(Member_Location.this);
        database.openToRead();
        // The query receives the cos and sin of each coordinate in radians, not degrees. The
        // distance_acos column read below is treated as the cosine of the angle between the two
        // points.
        Cursor cursor = database.queueAllMembers(Math.cos(deg2rad(lat)),
                Math.sin(deg2rad(lat)),
                Math.cos(deg2rad(lon)),
                Math.sin(deg2rad(lon)));
        // With no rows, mMemberModel and mAdapter stay null and the list stays empty.
        if (cursor.moveToFirst()) {
            mMemberModel = new ArrayList<>();
            do {
                String String_MemberName = cursor.getString(cursor.getColumnIndex("member_name"));
                String String_member_id = cursor.getString(cursor.getColumnIndex("id"));
                // Worked example: a stored value of 0.99999 gives acos ≈ 0.004472 rad, and times
                // 6380 that is ≈ 28.53, which the int cast truncates to "28". A value of 1 gives
                // "0", and a value slightly above 1 makes acos return NaN, which the cast also
                // turns into 0.
                Double Double_distance = cursor.getDouble(cursor.getColumnIndex("distance_acos"));
                // great-circle distance in km from the stored cosine
                mMemberModel.add(new MemberLocationModel(String_MemberName , String_member_id, String.valueOf( (int)(Math.acos(Double_distance) * 6380.0)) ));
            }while(cursor.moveToNext());
            mAdapter = new Member_Location_Adapter(Member_Location.this , mMemberModel);
            mRecyclerView.setAdapter(mAdapter);
        }
        // Both are closed only after every row has been copied into a model, since the cursor
        // reads from the open database.
        cursor.close();
        database.close();


    }

    private void Listners() {
        Search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the Enter key or the Done action hides the keyboard. Returning false
                // leaves the event unconsumed, so the default handling still runs.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    Util.hideSoftKeyboard(Member_Location.this);
                }
                return false;
            }
        });

        Search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // no members were loaded, nothing to filter
                if (mAdapter == null) {
                    return;
                }
                // Each change filters the full list rather than the previous result, so deleting
                // characters widens the match again.
                if (s.length() > 0) {
                    List<MemberLocationModel> filteredModelList = filter(mMemberModel, s.toString());
                    mAdapter.setFilter(filteredModelList);
                } else if (before > 0) {
                    // Reached when deleting text empties the box. For example, removing a last
                    // single letter gives length 0 and before 1, which restores every member. An
                    // empty change that removed nothing does nothing.
                    mAdapter.setFilter(mMemberModel);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void Ini() {


        //recyclerview
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // re-layout on each update.
        mRecyclerView.setHasFixedSize(true);
        // One span in vertical orientation, which gives a single-column list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,1);
        mRecyclerView.setLayoutManager(layoutManager);




        //filter
        FilterRoot_ll = (LinearLayout) findViewById(R.id.all_filter_root);
        Filter_Name_tv = (TextView) findViewById(R.id.all_filter_tv);
        Filter_Close_Ib = (ImageButton) findViewById(R.id.all_filter_close_ib);
        Search_et = (EditText) findViewById(R.id.search_et);
        Filter_bt = (ImageButton) findViewById(R.id.all_filter_ib);


        // tool bar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);

        getSupportActionBar().setTitle("Member_Location");

        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The back arrow simply closes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Member_Location.this.finish();

            }
        });

    }


    /**
     * Case-insensitive substring match on the member name, lowercased with the default locale. It
     * returns a new list in input order and leaves models untouched. For example, query "Ab" keeps
     * names containing "ab", "AB" or "aB", and no match gives an empty list.
     */
    private List<MemberLocationModel> filter(List<MemberLocationModel> models, String query) {
        query = query.toLowerCase();

        final List<MemberLocationModel> filteredModelList = new ArrayList<>();
        for (MemberLocationModel model : models) {
            final String text = model.getMember_name().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;

    }

    /**
     * Math.sin and Math.cos need radians. For example, 90 becomes π/2 ≈ 1.5708.
     */
    public static double deg2rad(double deg) {
        return deg * Math.PI/180.0;
    }

}
