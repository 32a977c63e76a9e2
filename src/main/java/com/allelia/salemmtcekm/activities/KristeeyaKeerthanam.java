/*
 * Shows song texts fetched from a server and cached through Db, with a bottom-sheet picker to
 * switch songs and buttons that change the text size. onCreate wires the views and calls songdata,
 * which queues the request and then shows a progress dialog. Either callback hides the dialog,
 * reveals the content layout and calls fetchData, which reloads circulars from the cache and
 * displays the first song. The circulars field is shared with the picker's adapter, so the sheet
 * lists whatever the last fetchData loaded.
 */
package com.allelia.salemmtcekm.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.adapter.SongAdapter;
import com.allelia.salemmtcekm.db.Db;
import com.allelia.salemmtcekm.model.song.Circular;
import com.allelia.salemmtcekm.model.song.SongModel;
import com.allelia.salemmtcekm.util.BaseActivity;
import com.allelia.salemmtcekm.util.RestManager;
import com.allelia.salemmtcekm.util.Util;

import java.util.ArrayList;

public class KristeeyaKeerthanam extends BaseActivity implements View.OnClickListener {
    private TextView content, title_tv;

    private LinearLayoutManager layoutmanager;
    private SongAdapter mAdapter;
    private AppCompatImageButton fontup, fontdown;
    private BottomSheetDialog sheetDialog;
    private LinearLayout layoutview;
    private boolean isLastPage = false;
    /**
     * Songs last read from the cache; indexes in the picker's adapter point into this list.
     */
    private ArrayList<Circular> circulars;
    private Context context;
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("Kristeeya Keerthanam");
        context = this;
        content = findViewById(R.id.content);
        title_tv = findViewById(R.id.title);
        fontup = findViewById(R.id.font_up);
        fontdown = findViewById(R.id.font_down);
        layoutview = findViewById(R.id.layoutview);
        fontup.setOnClickListener(this);
        fontdown.setOnClickListener(this);
        songdata();



    }

    private void fetchData() {
        circulars = Db.getInstance().getSongs(context);
        // A null or empty cache leaves the title and text views unchanged.
        if (circulars != null && circulars.size() > 0) {
            // Removes anything shaped like a tag, e.g. "<b>x</b>" becomes "x". Entities such as
            // "&amp;" stay as literal text.
            String data = circulars.get(0).getSong().replaceAll("<[^>]*>", "");
            content.setText(data);
            title_tv.setText(circulars.get(0).getTitle());
        }
    }
    private void songdata(){
        // The request object comes from RestManager; enqueue below runs it in the background.
        retrofit2.Call<SongModel> call = RestManager.SongRequest(context);
        call.enqueue(new retrofit2.Callback<SongModel>() {
            @Override
            public void onResponse(retrofit2.Call<SongModel> call, retrofit2.Response<SongModel> response) {
                ShowDialog(false);
                layoutview.setVisibility(View.VISIBLE);
                // Old cached songs are removed first, so the cache holds only the latest response.
                // An error reply without a body keeps the cached songs.
                if (response.body() != null) {
                    if (Db.getInstance().isSongsAvailable(context)) {
                        Db.getInstance().deleteKey(context, "songs");
                    }
                    // Stores the new list under the cache read by fetchData, replacing the entries
                    // just deleted.
                    Db.getInstance().InsertSongs(context, response.body().getCirculars());
                }
                fetchData();


            }

            @Override
            public void onFailure(retrofit2.Call<SongModel> call, Throwable t) {

                // Without the server the cached songs are shown.
                ShowDialog(false);
                layoutview.setVisibility(View.VISIBLE);
                fetchData();
            }
        });
        // enqueue returns at once, and Retrofit on Android delivers callbacks on the main thread,
        // so the dialog is shown before either callback can dismiss it.
        ShowDialog(true);

    }
    @Override
    protected void ShowDialog(boolean b) {
        // Each true call creates a new dialog and overwrites the reference, so a false call
        // dismisses only the most recent one.
        if (b){
            progressDialog = Util.createProgressDialog(this);
            progressDialog.show();
        }else {
            if (progressDialog!=null) {
                progressDialog.dismiss();
            }
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.nmaskaram, menu);
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_page_filter) {
            // Builds a fresh sheet on every menu tap, with a new adapter over the current
            // circulars.
            View view = getLayoutInflater().inflate(R.layout.namaskaram_pages, null);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
            recyclerView.setHasFixedSize(true);
            layoutmanager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutmanager);
            mAdapter = new SongAdapter(circulars, new SongAdapter.ItemAdapterListener() {
                @Override
                public void onClick(int position) {
                    // The position indexes the same circulars list handed to the adapter. Tags are
                    // stripped as in fetchData before the text is shown.
                    String data = circulars.get(position).getSong().replaceAll("<[^>]*>", "");
                    content.setText(data);
                    title_tv.setText(circulars.get(position).getTitle());
                    // Dismisses the sheet created in this same menu handler, closing the picker
                    // after a choice.
                    sheetDialog.dismiss();
                }
            });



            recyclerView.setAdapter(mAdapter);
            sheetDialog = new BottomSheetDialog(this);
            sheetDialog.setContentView(view);
            sheetDialog.show();
        }
        // Returns true for every item, so any menu selection counts as handled here.
        return true;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.font_up:
                // getTextSize is in pixels, so the new size is set in pixels too, in steps of 2.
                // The limit is checked before adding: 46 becomes 48, and then 48 stops further
                // growth.
                if (content.getTextSize() < 48f)
                    content.setTextSize(TypedValue.COMPLEX_UNIT_PX, content.getTextSize() + 2);
                break;
            case R.id.font_down:
                // Same check on the way down: 30 becomes 28 and stops there, but 29 would still
                // drop to 27.
                if (content.getTextSize()  > 28f)
                    content.setTextSize(TypedValue.COMPLEX_UNIT_PX, content.getTextSize() - 2);
                break;
        }
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.kristeeya_keerthanam;
    }
}
