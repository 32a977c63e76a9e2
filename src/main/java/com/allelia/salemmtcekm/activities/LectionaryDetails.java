/*
 * Reads the month's rows from Database and inflates one row view per cursor row into details_root.
 * Each view has a bold heading from columns 0 and 1, followed by any non-empty columns 2 to 7.
 * When the screen is opened for today, rows whose first column starts with the day are tinted, and
 * the last of them is scrolled to once layout has run.
 */
package com.allelia.salemmtcekm.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.database.Database;

/**
 * The readings of one month ("month" extra). Opened for today ("click" "false" with the "day"),
 * the reading of that day is marked and scrolled to.
 */
public class LectionaryDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lectionary_details);
        String month = getIntent().getStringExtra("month");
        String day = getIntent().getStringExtra("day");
        // Only the exact string "false" means today. A missing extra means plain browsing;
        // comparing against the literal keeps a null extra from throwing.
        boolean today = "false".equals(getIntent().getStringExtra("click"));
        setTitle(month);
        final ScrollView scroll = findViewById(R.id.details_scroll);
        LinearLayout root = findViewById(R.id.details_root);
        View todayRow = null;
        // openToRead must come before the query. The cursor and the database are both closed
        // before the scroll is posted.
        Database database = new Database(this);
        database.openToRead();
        Cursor cursor = database.Get_Lectionary_Weeks(month);
        while (cursor.moveToNext()) {
            View row = getLayoutInflater().inflate(R.layout.lectionary_inflater, root, false);
            StringBuilder text = new StringBuilder("<b>" + cursor.getString(0) + " " + cursor.getString(1) + "</b>");
            // Columns 2 to 7 hold the readings, and empty ones are left out so no blank lines
            // appear. For example, a row ("1", "Sunday", "A", "", "B", "", "", "") shows "<b>1
            // Sunday</b><br>A<br>B".
            for (int column = 2; column < 8; column++) {
                if (!cursor.getString(column).equals("")) text.append("<br>").append(cursor.getString(column));
            }
            ((TextView) row.findViewById(R.id.textView)).setText(Html.fromHtml(text.toString()));
            // This is a prefix match on column 0. Each matching row is tinted, and the last one
            // becomes the scroll target.
            if (today && cursor.getString(0).startsWith(day)) {
                row.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
                todayRow = row;
            }
            root.addView(row);
        }
        cursor.close();
        database.close();
        if (todayRow != null) {
            final View marked = todayRow;
            // getTop is not set until layout has run, so the scroll is posted to run after the
            // rows are laid out.
            scroll.post(new Runnable() {
                @Override
                public void run() {
                    scroll.scrollTo(0, marked.getTop());
                }
            });
        }
    }
}
