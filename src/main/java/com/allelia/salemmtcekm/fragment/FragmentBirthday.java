/*
 * Shows a month calendar with each stored birthday marked and, below it, a bottom-sheet list of
 * the members whose birthday matches a chosen day. On creation the fragment reads its page
 * argument and the screen height. Ini then sets up the list, loads today's birthdays through
 * Update_List, configures the calendar and marks events with addEvents. Listners is attached
 * afterwards because it uses the calendar field that Ini assigns. Tapping a day reloads the list
 * for that month/day key, while the arrow buttons change the month shown in the header text.
 */
package com.allelia.salemmtcekm.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.adapter.Dob_Adapter;
import com.allelia.salemmtcekm.database.Database;
import com.allelia.salemmtcekm.model.BirthdayViewData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FragmentBirthday extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Wraps the RecyclerView as a bottom sheet; its peek height is set only once the header view
     * has been laid out.
     */
    BottomSheetBehavior behavior;    private int mPage;
    @BindView(R.id.compactcalendar_view)
    CompactCalendarView compactcalendarView;
    @BindView(R.id.prev_button)
    ImageButton prevButton;
    @BindView(R.id.next_button)
    ImageButton nextButton;
    @BindView(R.id.dob_text)
    TextView dobText;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;
    /**
     * Formats a date as month and day with a trailing slash and no year, e.g. 5 March becomes
     * "3/5/"; this is the key Update_List passes to queue_by_date.
     */
    SimpleDateFormat dateFormatForMonths = new SimpleDateFormat("M/d/", Locale.getDefault());
    CompactCalendarView compactCalendarView;
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMMM", Locale.getDefault());
    private int height = 0;
    private int total_height = 0;
    public static RecyclerView.Adapter mAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_birthday, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() returns null unless the fragment was made through newInstance, so
        // creating it any other way fails here.
        mPage = getArguments().getInt(ARG_PAGE);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        total_height = metrics.heightPixels;
        Ini(view);
        Listners();
    }

    private void Listners() {
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // Reloads the list for the tapped day, replacing whatever day was shown before.
                Update_List(dateFormatForMonths.format(dateClicked));
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Keeps the header label on the full name of the month now showing.
                dobText.setText(dateFormatForMonth.format(firstDayOfNewMonth));
            }
        });
    }

    private void Ini(View v) {
        myRecyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        myRecyclerView.setLayoutManager(layoutManager);
        // BottomSheetBehavior.from throws unless the RecyclerView sits directly in a
        // CoordinatorLayout with a bottom-sheet behavior in its layout params.
        behavior = BottomSheetBehavior.from(myRecyclerView);
        final View view = v.findViewById(R.id.view);
        // peek height of the bottom sheet follows the measured header view
        view.post(new Runnable() {
            @Override
            public void run() {
                height = view.getHeight();
                behavior.setPeekHeight(height);
            }
        });
        // Fills the list with today's birthdays before any day is tapped.
        Update_List(dateFormatForMonths.format(new Date()));
        // Listners and addEvents use this field rather than the ButterKnife-bound one, so it must
        // be assigned before they run.
        compactCalendarView = v.findViewById(R.id.compactcalendar_view);
        compactCalendarView.invalidate();
        compactCalendarView.setUseThreeLetterAbbreviation(false);
        compactCalendarView.setFirstDayOfWeek(Calendar.SUNDAY);
        compactCalendarView.setIsRtl(false);
        compactCalendarView.displayOtherMonthDays(false);
        compactCalendarView.shouldScrollMonth(true);
        // Sets the header for the first month shown, because onMonthScroll fires only when the
        // month changes.
        dobText.setText(dateFormatForMonth.format(compactCalendarView.getFirstDayOfCurrentMonth()));
        addEvents(compactCalendarView);
        // Redraws once so that the events added with addEvent(event, false), which skip their own
        // redraw, become visible.
        compactCalendarView.invalidate();
    }

    @OnClick({R.id.next_button, R.id.prev_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_button:
                compactCalendarView.scrollRight();
                break;
            case R.id.prev_button:
                compactCalendarView.scrollLeft();
                break;
        }
    }

    /**
     * Builds the list for one month/day key. Each row from queue_by_date becomes a
     * BirthdayViewData, with the head-of-family name looked up by its headid and left empty when
     * no member row matches. A fresh Dob_Adapter replaces the previous one, so a day with no rows
     * shows an empty list.
     */
    private void Update_List(String date) {
        Database database = new Database(getContext());
        database.openToRead();
        Cursor cursor = database.queue_by_date(date);
        ArrayList<BirthdayViewData> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                Database database2 = new Database(getContext());
                database2.openToRead();
                String headmem_name = "";
                Cursor cursor2 = database.getMember(cursor.getString(cursor.getColumnIndex("headid")));
                if (cursor2.moveToFirst()) {
                    headmem_name = cursor2.getString(cursor2.getColumnIndex("member_name"));
                }
                cursor2.close();
                database2.close();
                // Argument order must match the BirthdayViewData constructor: id, headid, name,
                // photo, relationship, head's name, then both phones.
                arrayList.add(new BirthdayViewData(
                        cursor.getString(cursor.getColumnIndex("id")),
                        cursor.getString(cursor.getColumnIndex("headid")),
                        cursor.getString(cursor.getColumnIndex("member_name")),
                        cursor.getString(cursor.getColumnIndex("member_photo")),
                        cursor.getString(cursor.getColumnIndex("relationship")),
                        headmem_name,
                        cursor.getString(cursor.getColumnIndex("member_phone1")),
                        cursor.getString(cursor.getColumnIndex("member_phone2"))
                ));

            } while (cursor.moveToNext());
        }
        // Cursor and database can be closed before the adapter is built because the list already
        // holds the strings read from them.
        cursor.close();
        database.close();
        mAdapter = new Dob_Adapter(getContext(), arrayList);
        myRecyclerView.setAdapter(mAdapter);
    }

    // marks each birthday in the current year; past ones are also marked for next year
    private void addEvents(CompactCalendarView compactCalendarView) {
        // The calendar keeps the current hour, minute, second and millisecond, so a birthday
        // falling today gives exactly current_time and takes the else branch.
        Calendar calendar = Calendar.getInstance();
        long current_time = calendar.getTimeInMillis();
        int year = calendar.get(Calendar.YEAR);
        Database database = new Database(getContext());
        database.openToRead();
        Cursor cursor = database.qet_mem_dob();
        if (cursor.moveToFirst()) {
            do {
                // Column 1 is text split on slashes whose first two parts are month and day, e.g.
                // "12/25/1990" gives month index 11 and day 25.
                String dob = cursor.getString(1);
                String[] d = dob.split("/");
                // The year is reset on each pass because the else branch adds one year to this
                // shared calendar.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, Integer.parseInt(d[0]) - 1);
                calendar.set(Calendar.DATE, Integer.parseInt(d[1]));
                if (calendar.getTimeInMillis() > current_time) {
                    Event event = new Event(getResources().getColor(R.color.brown), calendar.getTimeInMillis());
                    compactCalendarView.addEvent(event, false);
                } else {
                    Event event = new Event(getResources().getColor(R.color.brown), calendar.getTimeInMillis());
                    compactCalendarView.addEvent(event, false);
                    // A birthday already passed this year, including today, is also marked one
                    // year on, so it still shows when the calendar is scrolled into next year.
                    calendar.add(Calendar.YEAR, 1);
                    Event event1 = new Event(getResources().getColor(R.color.brown), calendar.getTimeInMillis());
                    compactCalendarView.addEvent(event1, false);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
    }




    /**
     * Packs the page number under ARG_PAGE, which onViewCreated reads into mPage.
     */
    public static FragmentBirthday newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        FragmentBirthday fragment = new FragmentBirthday();
        fragment.setArguments(args);
        return fragment;
    }

}
