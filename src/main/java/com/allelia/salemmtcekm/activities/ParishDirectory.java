/*
 * Shows the parish member directory from a local database, first syncing it with the server when
 * two stored dates differ. onCreate wires the views and starts a background HandlerThread.
 * fetchdata either requests changes and writes them into the database or goes straight to loading.
 * The offline path, both reply callbacks and the no-change branch all end by posting the same
 * runnable. That runnable calls loaddata on the background thread to fill mParishMember,
 * prayer_group and mapIndext, then builds both adapters on the UI thread. Typed text filters the
 * list by name, ID or place according to searchtype, and prayer group selections arriving over
 * EventBus filter it by group ID.
 */
package com.allelia.salemmtcekm.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelia.salemmtcekm.FastScrollRecycler.FastScrollRecyclerViewItemDecoration;
import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.adapter.FilterAdapter;
import com.allelia.salemmtcekm.adapter.MyAdapter;
import com.allelia.salemmtcekm.database.Database;
import com.allelia.salemmtcekm.model.ParishMemberData;
import com.allelia.salemmtcekm.model.PrayerGroupData;
import com.allelia.salemmtcekm.model.directory.DirectoryData;
import com.allelia.salemmtcekm.requestModel.InitLoadRequest;
import com.allelia.salemmtcekm.util.BaseActivity;
import com.allelia.salemmtcekm.util.CommonUtil;
import com.allelia.salemmtcekm.util.RestManager;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;
import com.allelia.salemmtcekm.util.Singleton;
import com.allelia.salemmtcekm.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Members, prayer groups and the letter index are shared state: loaddata fills them on the
 * background thread, and the adapters and search methods read them on the UI thread.
 */
public class ParishDirectory extends BaseActivity implements View.OnClickListener {
    private ImageButton filter_bt, place_search, id_search, person_search;
    private ImageView back_button;
    private View menuLayout;
    private RecyclerView mRecyclerView;
    private ImageView search, filter_back;
    private RecyclerView rfilter_group;
    private FrameLayout layout;
    private FilterAdapter adapter;
    private ImageView close;
    private TextView activity_name;
    private DrawerLayout drawerLayout;
    /**
     * Maps an index letter to a list position, as read back from the stored directory index; it is
     * passed to MyAdapter.
     */
    HashMap<String, Integer> mapIndext=new HashMap<>();
    /**
     * Distinct prayer groups built from two database columns; both MyAdapter and FilterAdapter are
     * built from this list.
     */
    ArrayList<PrayerGroupData> prayer_group=new ArrayList<>();

    /**
     * Assigned by ButterKnife.bind in onCreate, which must happen before Listners attaches its
     * watchers.
     */
    @BindView(R.id.search_name)
    EditText searchName;
    private MyAdapter mAdapter;
    private Handler requestHandler;
    private HandlerThread handlerThread;
    /**
     * The full, unfiltered member list; every search and group filter builds a new list from it,
     * and an emptied search field restores it.
     */
    private ArrayList<ParishMemberData> mParishMember;
    /**
     * 0 searches names and 1 searches IDs; any other value, such as the 2 set by the place button,
     * searches addresses.
     */
    private int searchtype=0;
    /**
     * Letter labels for the alphabetical index: the position at index i of the computed list is
     * stored under Alpha[i], so the first one goes under "A".
     */
    String[]Alpha={"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};


    /**
     * Posted to requestHandler, so loaddata's database reads run on the background thread and only
     * the view and adapter work is sent back to the UI thread.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loaddata();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Hides the progress dialog that fetchdata shows before any request.
                    ShowDialog(false);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    FastScrollRecyclerViewItemDecoration decoration = new FastScrollRecyclerViewItemDecoration(context);
                    mRecyclerView.addItemDecoration(decoration);

                    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    // A new adapter is built on each run from the freshly loaded members, letter
                    // index and groups.
                    mAdapter = new MyAdapter( context, mParishMember, mapIndext,prayer_group);
                    mRecyclerView.setAdapter(mAdapter);
                    rfilter_group.setHasFixedSize(true);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    rfilter_group.setLayoutManager(layoutManager);
                    adapter = new FilterAdapter(context, prayer_group);
                    rfilter_group.setAdapter(adapter);
                }
            });
        }
    };


    @Override
    protected int getLayoutResource() {
        return R.layout.parish_directory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
        // Starts each visit with empty shared filter data.
        Singleton.getInstance().filterData =new ArrayList<>();
        mParishMember = new ArrayList<>();
        final LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns the parent frame itself, so the lookups below
        // search the filter layout inside it.
        menuLayout = layoutInflater.inflate(R.layout.filter_layout, layout, true);
        rfilter_group = menuLayout.findViewById(R.id.rview_group);


        filter_back = menuLayout.findViewById(R.id.filter_back);
        filter_back.setOnClickListener(this);
        search = menuLayout.findViewById(R.id.search_group_bt);
        search.setOnClickListener(this);
        close = menuLayout.findViewById(R.id.close_search);
        close.setOnClickListener(this);
        mRecyclerView = (RecyclerView) this.findViewById(R.id.rview_members);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        Listners();

        // Background looper for loaddata; requestHandler posts to it and onDestroy quits it.
        handlerThread = new HandlerThread("background");
        handlerThread.start();
        requestHandler = new Handler(handlerThread.getLooper());

        // Offline, no sync is tried and the list is loaded from what the database already holds.
        if (CommonUtil.isNetworkAvailable(context)) {
            fetchdata();
        } else {
            // Dropping any queued load before posting leaves a single pending load.
            try {
                if (requestHandler != null)
                    requestHandler.removeCallbacks(runnable);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                requestHandler.post(runnable);
            }
        }

    }

    /**
     * Shows the progress dialog, then requests changes only when the stored server date and the
     * local directory date differ; when they match, the list is loaded straight from the database.
     * Either way the runnable is posted last, and it hides the dialog.
     */
    private void fetchdata() {
        ShowDialog(true);
        if ( !SharedPrefsUtils.get_Directory_server(context).equals(SharedPrefsUtils.getDirectory(context))) {

            // The request carries the platform name, the device's Android ID, a generated key and
            // the local directory date.
            InitLoadRequest initLoadRequest = new InitLoadRequest("android",
                    Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
                    CommonUtil.generateKey(context),SharedPrefsUtils.getDirectory(context));
            Call<DirectoryData> call = RestManager.InitLoad(context, initLoadRequest);
            call.enqueue(new Callback<DirectoryData>() {
                @Override
                public void onResponse(Call<DirectoryData> call, final Response<DirectoryData> response) {
                    // One handle opened for writing serves the whole reply and is closed only
                    // after the letter index is rebuilt.
                    Database d = new Database(context);
                    d.openToWrite();
                    // Rows and stored dates change only when status is 1. Otherwise, or for an
                    // error reply without a body, the index is rebuilt from the rows already stored.
                    if (response.body() != null && response.body().getStatus() == 1) {
                        for (int i=0;i<response.body().getMembers().size();i++){
                            // A del_status of "1" removes the member. Any other value updates the
                            // row and, if the update returns 0, inserts the member instead, so new
                            // members are added and known ones are overwritten.
                            if (!response.body().getMembers().get(i).getDel_status().equals("1")){
                                long result = d.Member_Update(
                                        response.body().getMembers().get(i).getId(),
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
                                if (result == 0L) {
                                    d.Member_Insert(
                                            response.body().getMembers().get(i).getId(),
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
                                }
                            }else {
                                d.Delete_Members( response.body().getMembers().get(i).getId());
                            }
                        }
                        // Both dates are set to the same reply date, so the next fetchdata finds
                        // them equal and skips the request.
                        SharedPrefsUtils.setDirectory(context,response.body().getModified_date());
                        SharedPrefsUtils.set_Directory_server(context,response.body().getModified_date());
                    }
                    // The letter index is rebuilt from every stored member name after any changes
                    // above are written.
                    d.Delete_DirectoryIndex();
                    Cursor c1 = d.getallMemberName() ;
                    ArrayList<String> names=new ArrayList<>();
                    // Column 0 of each row is taken as the name passed to the index calculation.
                    if (c1.moveToFirst()) {
                        do {
                            names.add(c1.getString(0));
                        } while (c1.moveToNext());
                    }
                    c1.close();
                    ArrayList<Integer> indexes = Util.calculateIndexesForName(names);
                    for (int i=0;i<indexes.size();i++) {
                        // Each computed position is stored under the letter at the same index; for
                        // example, indexes [0, 12] become A with 0 and B with 12.
                        d.insert_directory_mapindex(Alpha[i], String.valueOf(indexes.get(i)));
                    }

                    d.close();

                    try {
                        if (requestHandler != null)
                            requestHandler.removeCallbacks(runnable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Whatever the reply held, the list is then loaded from the database.
                        requestHandler.post(runnable);
                    }

                }

                @Override
                public void onFailure(Call<DirectoryData> call, Throwable t) {
                    try {
                        if (requestHandler != null)
                            requestHandler.removeCallbacks(runnable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        requestHandler.post(runnable);
                    }

                }
            });
        } else {
            try {
                if (requestHandler != null)
                    requestHandler.removeCallbacks(runnable);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                requestHandler.post(runnable);
            }
        }
    }

    /**
     * Filters on every text change, using the mode held in searchtype; Enter or Done only hides
     * the keyboard.
     */
    private void Listners() {
        searchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Non-empty text filters the full list. Text that was emptied (before > 0, as
                    // when a mode button clears the field) restores the full list, while an empty
                    // field with nothing deleted changes nothing.
                    if (s.length() > 0) {
                        if (searchtype==0) {
                            mAdapter.setFilter(Searchfilter(s.toString()));
                        }else if (searchtype==1) {
                            mAdapter.setFilter(SearchId(s.toString()));
                        }else {
                            mAdapter.setFilter(SearchPlace(s.toString()));
                        }
                    } else {
                        if (before > 0)
                            mAdapter.setFilter(mParishMember);
                    }
                } catch (Exception e) {
                    // Any exception, including one from mAdapter still being null before the first
                    // load finishes, is printed and the list is left as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                    Util.hideSoftKeyboard(ParishDirectory.this);

                }
                // Returning false leaves the default editor action in place.
                return false;
            }
        });
    }

    /**
     * Registers for prayer group selections while visible; onStop unregisters, so selections are
     * received only between these two calls.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the background looper and drops any queued load.
        if (handlerThread != null)
            handlerThread.quit();
        if (requestHandler != null)
            requestHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs on the background thread and rebuilds the prayer groups, members and letter index from
     * the database. Each member gets a list of names and a list of internal IDs that start with
     * its own entry and continue with each row that get_allFamily returns for its id.
     */
    private void loaddata() {
        mParishMember.clear();
        prayer_group.clear();
        Database d = new Database(this);
        d.openToRead();
            // Groups are read through d, which stays open for the family lookups inside the member
            // loop.
            Cursor c0 = d.getDistinctPrayerGroup();
            if (c0.moveToFirst()) {
                do {
                    prayer_group.add(new PrayerGroupData(c0.getString(0), c0.getString(1)));
                } while (c0.moveToNext());
            }
            c0.close();
        // A second handle, d3, reads the members and the letter index; d is closed once the member
        // loop ends.
        Database d3 = new Database(this);
        d3.openToRead();
            Cursor c1 = d3.getallMembers() ;
            if (c1.moveToFirst()) {
                do {
                    ArrayList<String> fNames=new ArrayList<> ();
                    ArrayList<String> Ids = new ArrayList<>();
                    // Column 1 of the member row becomes the first name entry, ahead of the family
                    // names.
                    fNames.add(c1.getString(1));
                    Ids.add(c1.getString(c1.getColumnIndex("internalID")));
                    Cursor c2 = d.get_allFamily(c1.getString(c1.getColumnIndex("id")));
                        if (c2.moveToFirst()) {
                            do {
                                fNames.add(c2.getString(1));
                                Ids.add(c2.getString(c2.getColumnIndex("internalID")));
                            } while (c2.moveToNext());
                        }
                    c2.close();
                    ParishMemberData data =new ParishMemberData(c1.getString(c1.getColumnIndex("id"))
                            ,c1.getString(c1.getColumnIndex("member_name"))
                            ,c1.getString(c1.getColumnIndex("member_photo"))
                            ,c1.getString(c1.getColumnIndex("family_name"))
                            ,c1.getString(c1.getColumnIndex("prayer_group"))
                            ,c1.getString(c1.getColumnIndex("prayer_group_id"))
                            ,fNames,Ids
                            ,c1.getString(c1.getColumnIndex("member_address"))
                            ,c1.getString(c1.getColumnIndex("internalID")));
                    mParishMember.add(data);
                } while (c1.moveToNext());
            }
            d.close();
            c1.close();
        Cursor c3 = d3.get_DirectoryMapIndex() ;
        if (c3.moveToFirst()) {
            // The old index is cleared only when stored rows exist; with an empty table the
            // previous letters stay in the map.
            mapIndext.clear();
            do {
                    mapIndext.put(c3.getString(0),c3.getInt(1));
            } while (c3.moveToNext());
        }
        c3.close();
        d3.close();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the selected prayer group IDs over EventBus: an empty list shows every member
     * again, and otherwise only members of the chosen groups are shown. It uses mAdapter, so it
     * relies on the first load having finished.
     */
    @Subscribe
    public void onPrayerGroupsSelected(ArrayList<String> query) {
        if (query.size() == 0) {
            mAdapter.refresh(mParishMember);
        } else {
            mAdapter.setFilter(filter(query));
        }
    }

    private void init() {
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Members List");
        back_button = findViewById(R.id.search_back);
        back_button.setOnClickListener(this);
        filter_bt = findViewById(R.id.filter_button);
        filter_bt.setOnClickListener(this);
        layout = findViewById(R.id.filter_layout);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout1);

        place_search = findViewById(R.id.place_search);
        place_search.setOnClickListener(this);
        id_search = findViewById(R.id.id_search);
        id_search.setOnClickListener(this);
        person_search = findViewById(R.id.person_search);
        person_search.setOnClickListener(this);
    }

    /**
     * Case-insensitive substring match on any name in a member's list. The break adds a member at
     * most once, so "jo" returns a family once even if two of its names contain it.
     */
    private ArrayList<ParishMemberData> Searchfilter(String text) {
        ArrayList<ParishMemberData> data = new ArrayList<>();
        for (int i = 0; i < mParishMember.size(); i++) {
            for (int j=0; j < mParishMember.get(i).getNames().size(); j++) {
                if (mParishMember.get(i).getNames().get(j).toLowerCase().contains(text.toLowerCase())) {
                    data.add(mParishMember.get(i));
                    break;
                }
            }
        }
        return data;
    }
    /**
     * Case-insensitive substring match on each member's address.
     */
    private ArrayList<ParishMemberData> SearchPlace(String text) {
        ArrayList<ParishMemberData> data = new ArrayList<>();
        for (int i = 0; i < mParishMember.size(); i++) {
            if (mParishMember.get(i).getAddress().toLowerCase().contains(text.toLowerCase())) {
                data.add(mParishMember.get(i));
            }
        }
        return data;
    }

    /**
     * Matches the text as a case-insensitive substring of any entry in getId(), adding each member
     * at most once.
     */
    private ArrayList<ParishMemberData> SearchId(String text) {
        ArrayList<ParishMemberData> data = new ArrayList<>();
        for (int i = 0; i < mParishMember.size(); i++) {
            for (int j=0; j < mParishMember.get(i).getId().size(); j++) {
                if (mParishMember.get(i).getId().get(j).toLowerCase().contains(text.toLowerCase())) {
                    data.add(mParishMember.get(i));
                    break;
                }
            }
        }
        return data;
    }


    /**
     * Results follow the order of the selected IDs: for ["3", "1"], all group 3 members come
     * first, then group 1. A member is added once per matching ID, so a repeated ID repeats its
     * members.
     */
    private ArrayList<ParishMemberData> filter(ArrayList<String> groupId) {
        ArrayList<ParishMemberData> data = new ArrayList<>();
        for (int i = 0; i < groupId.size(); i++) {
            for (ParishMemberData k : mParishMember) {
                if (k.getPrayer_group_id().equals(groupId.get(i))) {
                    data.add(k);
                }
            }
        }
        return data;
    }

    /**
     * Both the filter button and the drawer's back button toggle the right-hand drawer. Each
     * search mode button first clears the field, which through the text watcher restores the full
     * list when the field held text, then sets the hint and the mode for the next typing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter_button:
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.search_back:
                this.onBackPressed();
                break;
            case R.id.filter_back:
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.place_search:
                searchName.setText("");
                searchName.setHint("Search by Place/Street");
                searchtype=2;
                break;
            case R.id.id_search:
                searchName.setText("");
                searchName.setHint("Search by ID");
                searchtype=1;
                break;
            case R.id.person_search:
                searchName.setText("");
                searchName.setHint("Search by Name");
                searchtype=0;
                break;
            default:
                break;
        }
    }
}
