/*
 * Loads column 1 of each of the occasion's rows from Database into a list and shows them with
 * SpecialOcasionDetailsAdapter. The activity is that adapter's GetVerse callback, which opens a
 * dialog with the reading under the occasion's title. The Title extra is used both as HTML for
 * display and as the query key.
 */
package com.allelia.salemmtcekm.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.adapter.SpecialOcasionDetailsAdapter;
import com.allelia.salemmtcekm.database.Database;

import java.util.ArrayList;

/**
 * The readings of one special occasion ("Title" extra); a tap on a reading shows it whole.
 */
public class SpecialOccation extends AppCompatActivity implements SpecialOcasionDetailsAdapter.GetVerse {
    /**
     * Holds the raw extra, markup included; it is parsed as HTML each time it is shown.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.specialocationsheet);
        title = getIntent().getStringExtra("Title");
        setTitle(Html.fromHtml(title));
        ArrayList<String> readings = new ArrayList<>();
        Database database = new Database(this);
        database.openToRead();
        // The raw title, not the parsed text, is the lookup key.
        Cursor cursor = database.get_specialoccasions(title);
        while (cursor.moveToNext()) {
            // Keeps only column 1, one entry per row, in cursor order.
            readings.add(cursor.getString(1));
        }
        cursor.close();
        database.close();
        RecyclerView list = findViewById(R.id.my_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed twice: once as the context and once as the GetVerse listener.
        list.setAdapter(new SpecialOcasionDetailsAdapter(this, readings, this));
    }

    @Override
    public void GetVerse(String reading) {
        // A null listener on "OK" just closes the dialog.
        new AlertDialog.Builder(this).setTitle(Html.fromHtml(title)).setMessage(Html.fromHtml(reading))
                .setPositiveButton("OK", null).show();
    }
}
