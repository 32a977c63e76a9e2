/*
 * Shows a month calendar with anniversary dates marked and, in a bottom sheet below it, the
 * members whose anniversary falls on a chosen day. onViewCreated runs Ini, which sets up the list,
 * loads today's entries, and configures the calendar and its markers. It then runs Listners, which
 * relies on the calendar field Ini assigns. Day taps reload the list through Update_List with a
 * month/day key, month scrolls update the month label, and the arrow buttons scroll the calendar.
 * List loading and event marking each open and close Database on every call.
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
import com.allelia.salemmtcekm.adapter.AnniversaryAdapter;
import com.allelia.salemmtcekm.database.Database;
import com.allelia.salemmtcekm.model.AnniversaryViewData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FragmentAnniversary extends Fragment {

    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.view1)
    View view;

    @BindView(R.id.compactcalendar_view)
    CompactCalendarView compactcalendarView;

    @BindView(R.id.next_button)
    ImageButton nextButton;

    @BindView(R.id.prev_button)
    ImageButton prevButton;

    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;

    @BindView(R.id.dob_text)
    TextView dobText;

    /**
     * Formats a date as month and day without leading zeros plus a trailing slash, e.g. 5 March
     * becomes "3/5/", the key handed to queue_anniversary.
     */
    SimpleDateFormat dateFormatForMonths = new SimpleDateFormat("M/d/", Locale.getDefault());


    public static final String ARG_PAGE = "ARG_PAGE";

    /**
     * Ini assigns this by findViewById on the same id as the bound compactcalendarView, and every
     * calendar call in this class goes through this field.
     */
    CompactCalendarView compactCalendarView;
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMMM", Locale.getDefault());
    /**
     * Replaced with a new adapter on every Update_List call.
     */
    public static RecyclerView.Adapter mAdapter;
    private int height = 0;
    private int total_height = 0;
    BottomSheetBehavior behavior;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_anniversary, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    public static FragmentAnniversary newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        FragmentAnniversary fragment = new FragmentAnniversary();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        total_height = displayMetrics.heightPixels;

        Ini(view);

        Listners();

    }

    /**
     * Must run after Ini, because compactCalendarView is null until Ini assigns it.
     */
    private void Listners() {
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                Update_List(dateFormatForMonths.format(dateClicked));
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                dobText.setText(dateFormatForMonth.format(firstDayOfNewMonth));
            }
        });
    }


    private void Ini(View view) {
        myRecyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        myRecyclerView.setLayoutManager(layoutManager);

        behavior = BottomSheetBehavior.from(myRecyclerView);

        final View viewById = view.findViewById(R.id.view1);
        // The view's height is zero until layout has run, so reading it in a posted runnable lets
        // the bottom sheet peek exactly as tall as view1 once it is measured.
        viewById.post(new Runnable() {
            @Override
            public void run() {
                height = viewById.getHeight();
                behavior.setPeekHeight(height);
            }
        });

        // Fills the list with today's entries before any day is tapped.
        Update_List(dateFormatForMonths.format(new Date()));


        compactCalendarView = (CompactCalendarView) view.findViewById(R.id.compactcalendar_view);
        compactCalendarView.invalidate();
        compactCalendarView.setUseThreeLetterAbbreviation(false);

        // week starts from
        compactCalendarView.setFirstDayOfWeek(Calendar.SUNDAY);


        // below line is used for right to left language
        compactCalendarView.setIsRtl(false);

        // below line is used for other months days
        compactCalendarView.displayOtherMonthDays(false);

        // below line is used for scrolling
        compactCalendarView.shouldScrollMonth(true);

        // below line is used to show the current month name
        dobText.setText(dateFormatForMonth.format(compactCalendarView.getFirstDayOfCurrentMonth()));

        addEvents(compactCalendarView);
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
     * Reads every cursor row into AnniversaryViewData by column name. An empty cursor fails
     * moveToFirst and yields an empty list, which still replaces the previous adapter.
     */
    private void Update_List(String date) {

        Database database = new Database(getContext());
        database.openToRead();

        Cursor data = database.queue_anniversary(date);
        ArrayList<AnniversaryViewData> Data = new ArrayList<>();

        if (data.moveToFirst()) {
            do {
                Data.add(new AnniversaryViewData(data.getString(data.getColumnIndex("id")),
                        data.getString(data.getColumnIndex("headid")),
                        data.getString(data.getColumnIndex("member_name")),
                        data.getString(data.getColumnIndex("member_photo")),
                        data.getString(data.getColumnIndex("prayer_group")),
                        data.getString(data.getColumnIndex("member_phone1")),
                        data.getString(data.getColumnIndex("member_phone2"))));


            } while (data.moveToNext());
        }

        data.close();
        database.close();

        mAdapter = new AnniversaryAdapter(getContext(), Data);
        myRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Marks each anniversary returned by qet_mem_anniversary, whose second column holds a
     * month/day string split on "/".
     */
    private void addEvents(CompactCalendarView compactCalendarView) {
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();

        int currentYear = calendar.get(Calendar.YEAR);

        Database database = new Database(getContext());
        database.openToRead();
        Cursor data = database.qet_mem_anniversary();

        if (data.moveToFirst()) {
            do {


                // parts[0] is the 1-based month, hence the minus one for Calendar, and parts[1] is
                // the day of the month.
                String date = data.getString(1);
                String[] parts = date.split("/");

                // Setting the year on every row undoes the year added for an earlier row. The
                // calendar keeps the current time of day throughout, so comparisons below are at
                // the same hour and minute.
                calendar.set(Calendar.YEAR, currentYear);
                calendar.set(Calendar.MONTH, Integer.parseInt(parts[0]) - 1);
                calendar.set(Calendar.DATE, Integer.parseInt(parts[1]));


                // A date still ahead this year gets one marker; otherwise it gets this year's and
                // next year's. With today as 10 June, "3/5" marks 5 March this year and next,
                // while "8/20" marks only 20 August this year. Today's own date compares equal
                // rather than greater, so it takes the second branch.
                if (calendar.getTimeInMillis() > currentTime) {
                    compactCalendarView.addEvent(new Event(getResources().getColor(R.color.brown),
                            calendar.getTimeInMillis()), false);
                } else {
                    compactCalendarView.addEvent(new Event(getResources().getColor(R.color.brown),
                            calendar.getTimeInMillis()), false);
                    calendar.add(Calendar.YEAR, 1);

                    compactCalendarView.addEvent(new Event(getResources().getColor(R.color.brown),
                            calendar.getTimeInMillis()), false);
                }

            } while (data.moveToNext());
        }

        data.close();
        database.close();


    }



}
