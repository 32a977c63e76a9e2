/*
 * Lists lectionary months from the local Database as tappable rows and offers a bottom sheet of
 * special occasions. onCreate sets the layout, then calls Ini, which builds one row per month into
 * Root_ll and opens LectionaryDetails for today when the current month is listed. Next,
 * SetupSpecialOccation loads occasion titles into the static adapter, and Listners attaches that
 * adapter to a new sheet on each tap. The months list and the adapter are static, so they are
 * shared by every instance of this activity and outlive it.
 */
package com.allelia.salemmtcekm.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.adapter.SpecialOcationAdapter;
import com.allelia.salemmtcekm.database.Database;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Lectionary extends AppCompatActivity {
    /**
     * Built in SetupSpecialOccation and reused by every sheet opened from the special-occasion
     * card.
     */
    public static RecyclerView.Adapter mAdapter;
    public static ArrayList<String> months = new ArrayList<String>();
    private CardView SpecialOccasion_Bt;
    LinearLayout Root_ll;

    static {
        // Runs once when the class loads, letting AppCompat load vector drawables referenced from
        // resources, such as the toolbar's navigation icon.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lectionary);
        Ini();
        SetupSpecialOccation();
        Listners();


    }

    private void SetupSpecialOccation() {
        ArrayList<String> occasions = new ArrayList<String>();
        Database database = new Database(this);
        database.openToRead();
        Cursor cursor = database.get_specialoccasions();
        // On an empty cursor moveToFirst is false, so the adapter gets an empty list.
        if (cursor.moveToFirst()) {
            do {
                // Reads the column by its stored name "tittle", which must match the query's
                // column name.
                occasions.add(cursor.getString(cursor.getColumnIndex("tittle")));

            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();

        mAdapter = new SpecialOcationAdapter(this, occasions);

    }

    private void Listners() {

        SpecialOccasion_Bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View mView = getLayoutInflater().inflate(R.layout.specialocationsheet, null);
                RecyclerView recy = (RecyclerView) mView.findViewById(R.id.my_recycler_view);
                recy.setHasFixedSize(true);
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(Lectionary.this, 1);
                recy.setLayoutManager(mLayoutManager);
                recy.setAdapter(mAdapter);

                BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(Lectionary.this);
                mBottomSheetDialog.setContentView(mView);
                mBottomSheetDialog.show();

            }


        });

    }

    private void Ini() {
        SpecialOccasion_Bt = (CardView) findViewById(R.id.specialocation_cv);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolBarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Root_ll = (LinearLayout) findViewById(R.id.lectionary_root);
        Database database = new Database(this);
        database.openToRead();
        Cursor cursor = database.Get_Lectionary_Month();
        if (cursor.moveToFirst()) {
            // Clearing only when rows exist means an empty result keeps the months left in the
            // static list by an earlier instance.
            months.clear();
            do {
                months.add(cursor.getString(0));
                LayoutInflater inflater =
                        (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View child = inflater.inflate(R.layout.lectionary_inflater, null);
                TextView textView = (TextView) child.findViewById(R.id.textView);
                textView.setText(cursor.getString(0));
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Lectionary.this, LectionaryDetails.class);
                        // Maps the tapped row back to its month by the row's position in Root_ll.
                        // This works because rows and months are appended in the same loop, so the
                        // third row reads months.get(2).
                        intent.putExtra("month", months.get(Root_ll.indexOfChild(view)));
                        intent.putExtra("click", "true");
                        // Row taps send click "true" and day "32", unlike the automatic open
                        // below, which sends "false" and today's day.
                        intent.putExtra("day", "32");
                        startActivity(intent);

                    }
                });
                Root_ll.addView(child);

            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        // Open the current month directly when it is in the list
        Date now = new Date();
        String month;
        // The formatted text, a full month name followed by a four-digit year in the device
        // locale, must equal a stored month string exactly. Otherwise indexOf returns -1 and
        // nothing opens.
        DateFormat monthformat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        month = monthformat.format(now);
        if (months.size() != 0) {
            if (months.indexOf(month) != -1) {
                Intent intent = new Intent(this, LectionaryDetails.class);
                intent.putExtra("month", months.get(months.indexOf(month)));
                intent.putExtra("click", "false");
                // "dd" always gives two digits, so a single-digit day is sent with a leading zero.
                DateFormat day = new SimpleDateFormat("dd", Locale.getDefault());
                intent.putExtra("day", day.format(now));
                // Runs every time onCreate runs, so recreating this activity opens the current
                // month's details again.
                startActivity(intent);
            }
        }
    }
}
