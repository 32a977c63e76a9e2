/*
 * Shows a month calendar with a bottom-sheet list of prayer meetings for the chosen day, read from
 * a local database that is synced with a server when a network is available. onCreate binds views,
 * configures the calendar and list, then either fetches changes from the server or loads local
 * data straight away; the fetch path always ends in the same local load. Loading fills the list
 * for today and marks each upcoming meeting as a calendar event. Later day taps reload the list
 * from the database, and month scrolls or arrow taps only move the calendar and update the month
 * heading.
 */
package com.allelia.salemmtcekm.activities;

import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.adapter.MeetingsAdapter;
import com.allelia.salemmtcekm.database.Database;
import com.allelia.salemmtcekm.model.MeetingAdapterData;
import com.allelia.salemmtcekm.model.RequestData;
import com.allelia.salemmtcekm.model.prayer_meeting.PrayerMeetingResponse;
import com.allelia.salemmtcekm.util.BaseActivity;
import com.allelia.salemmtcekm.util.CommonUtil;
import com.allelia.salemmtcekm.util.RestManager;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrayerMeeting extends BaseActivity {

    @BindView(R.id.root1)
    LinearLayout root1;
    @BindView(R.id.month_text)
    TextView monthText;
    @BindView(R.id.compactcalendar_view1)
    CompactCalendarView compactcalendarView1;
    @BindView(R.id.view2)
    View view;
    @BindView(R.id.rview_meeting)
    RecyclerView rviewMeeting;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.prev_button2)
    ImageButton prevButton2;
    @BindView(R.id.next_button2)
    ImageButton nextButton2;
    /**
     * Bottom-sheet behaviour attached to the meeting list; its peek height is set once the spacer
     * view has been laid out.
     */
    BottomSheetBehavior behavior;

    /**
     * Rows shown by the adapter; Update_List replaces this list and the adapter together, so both
     * always refer to the same data.
     */
    private ArrayList<MeetingAdapterData> mdataset;
    private MeetingsAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Measured height of the spacer view, used as the sheet's peek height.
     */
    private int height = 0;
    /**
     * Display height in pixels, read in Init.
     */
    private int total_height = 0;

    /**
     * Full month name shown in the heading above the calendar.
     */
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMMM", Locale.getDefault());
    /**
     * Day key in the dd-MM-yyyy form that is passed to the database query for a single day's
     * meetings.
     */
    SimpleDateFormat dateFormatForMonths = new SimpleDateFormat("dd-MM-yyyy",
            Locale.getDefault());

    @Override
    protected int getLayoutResource() {
        return R.layout.prayer_meeting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        drawable.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        Init();
        Listners();

        if (CommonUtil.isNetworkAvailable(context))
            fetchdata();
        else loaddata();
    }

    private void Init() {

        // Reads the display size so total_height holds the screen height in pixels.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.total_height = metrics.heightPixels;

        rviewMeeting.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        rviewMeeting.setLayoutManager(mLayoutManager);
        behavior = BottomSheetBehavior.from(rviewMeeting);
        // The spacer reports a height of 0 until it has been laid out, so the measurement is
        // posted to run after layout, and the peek height then matches its real size.
        view.post(new Runnable() {
            @Override
            public void run() {
                height = view.getHeight();
                behavior.setPeekHeight(height);
            }
        });

        // Shows the month the calendar opens on before any scroll event has fired.
        monthText.setText(dateFormatForMonth.format(compactcalendarView1.getFirstDayOfCurrentMonth()));

        compactcalendarView1.invalidate();
        compactcalendarView1.setUseThreeLetterAbbreviation(false);
        compactcalendarView1.setFirstDayOfWeek(Calendar.SUNDAY);
        compactcalendarView1.setIsRtl(false);
        compactcalendarView1.displayOtherMonthDays(false);
        compactcalendarView1.shouldScrollMonth(true);

    }

    private void Listners() {
        compactcalendarView1.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // Formatting today with a date-only pattern and parsing it back drops the time,
                // giving today's midnight, so a tap on today counts as equal rather than earlier.
                DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                Date actualDate = new Date();
                Date date = null;
                try {
                    String st = sdf.format(actualDate);
                    date = sdf.parse(st);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Today and future days load that day's meetings; past days show an empty list.
                if (dateClicked.after(date) || dateClicked.equals(date)) {
                    Update_List(dateFormatForMonths.format(dateClicked));
                } else {
                    // Clears the current list in place so the adapter that is already attached
                    // shows no rows.
                    mdataset.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Keeps the heading in step with the calendar, whether the month changed by swipe
                // or by the arrow buttons.
                monthText.setText(dateFormatForMonth.format(firstDayOfNewMonth));
            }
        });
    }

    /**
     * Opens the database for reading, queries meetings for one day (date in dd-MM-yyyy), and
     * builds one MeetingAdapterData per row from twelve pm_ columns in constructor order. The
     * cursor and database are closed before a new adapter is attached, so a day with no rows
     * yields an empty list rather than keeping the previous day's rows.
     */
    private void Update_List(String date) {
        Database database = new Database(this);
        database.openToRead();
        Cursor cursor = database.get_Meeting(date);
        mdataset = new ArrayList<>();
        MeetingAdapterData mdata;
        if (cursor.moveToFirst()) {
            do {
                mdataset.add(mdata = new MeetingAdapterData(
                        cursor.getString(cursor.getColumnIndex("pm_id")),
                        cursor.getString(cursor.getColumnIndex("pm_hof_id")),
                        cursor.getString(cursor.getColumnIndex("pm_hof_name")),
                        cursor.getString(cursor.getColumnIndex("pm_hof_address")),
                        cursor.getString(cursor.getColumnIndex("pm_hof_phone1")),
                        cursor.getString(cursor.getColumnIndex("pm_hof_phone2")),
                        cursor.getString(cursor.getColumnIndex("pm_hof_image")),
                        cursor.getString(cursor.getColumnIndex("pm_date")),
                        cursor.getString(cursor.getColumnIndex("pm_hof_latitude")),
                        cursor.getString(cursor.getColumnIndex("pm_hof_longitude")),
                        cursor.getString(cursor.getColumnIndex("pm_last_modified")),
                        cursor.getString(cursor.getColumnIndex("pm_prayer_group"))
                ));
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        adapter = new MeetingsAdapter(this, mdataset);
        rviewMeeting.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow acts like the back button; the item is still passed to the
        // superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows today's meetings and adds event dots for upcoming meetings, then redraws the calendar
     * once after all events have been added.
     */
    private void loaddata() {
        Update_List(dateFormatForMonths.format(new Date()));
        addEvents(compactcalendarView1);
        compactcalendarView1.invalidate();
    }

    private void fetchdata() {

        // The progress dialog is shown first; every branch below hides it and then calls loaddata.
        ShowDialog(true);
        // A request is sent only when the stored server marker differs from the locally stored
        // sync date; when they are equal, the local data is shown without any network call.
        if (!SharedPrefsUtils.get_prayer_meeting_server(context).equals(SharedPrefsUtils.get_prayer_meeting_date(context))) {
            // The request carries the platform name, the device's Android ID, a key from
            // CommonUtil and the last sync date, presumably so the server can return only the
            // changes made since then.
            RequestData data = new RequestData("android", Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID),
                    CommonUtil.generateKey(context),
                    SharedPrefsUtils.get_prayer_meeting_date(context));
            Call<PrayerMeetingResponse> listCall = RestManager.PrayerMeeting(context, data);
            listCall.enqueue(new Callback<PrayerMeetingResponse>() {
                @Override
                public void onResponse(Call<PrayerMeetingResponse> call, Response<PrayerMeetingResponse> response) {
                    ShowDialog(false);
                    Database database = new Database(context);
                    database.openToWrite();
                    // Nothing is written when the body is missing or its status is not 1, but the
                    // local data is still loaded afterwards.
                    if (response.body() != null && response.body().getStatus() == 1) {
                        for (int i = 0; i < response.body().getMessages().size(); i++) {

                            long timestamp;
                            // A del_status of "1" removes the meeting by id; any other value adds
                            // or updates it.
                            if (response.body().getMessages().get(i).getDel_status().equals("1")) {
                                database.Delete_Meeting(response.body().getMessages().get(i).getId());
                            } else {
                                // The meeting date is read by fixed character positions: 0-1 day,
                                // 3-4 month, 6-9 year, 11-12 hour and 14-15 minute; these five
                                // numbers go to CommonUtil.getTimeStamp in the order year, month,
                                // day, hour, minute.
                                timestamp = CommonUtil.getTimeStamp(Integer.parseInt(response.body().getMessages().get(i).getMeeting_date().substring(6, 10)),
                                        Integer.parseInt(response.body().getMessages().get(i).getMeeting_date().substring(3, 5)),
                                        Integer.parseInt(response.body().getMessages().get(i).getMeeting_date().substring(0, 2)),
                                        Integer.parseInt(response.body().getMessages().get(i).getMeeting_date().substring(11, 13)),
                                        Integer.parseInt(response.body().getMessages().get(i).getMeeting_date().substring(14, 16)));

                                // Works as an upsert: the update is tried first, and an insert
                                // follows only when the update changed no rows, so a meeting id
                                // received again updates its existing row instead of adding a
                                // second one.
                                if (database.updateMeeting(response.body().getMessages().get(i).getId(),
                                        response.body().getMessages().get(i).getUserid(),
                                        response.body().getMessages().get(i).getName(),
                                        response.body().getMessages().get(i).getGroupname(),
                                        response.body().getMessages().get(i).getImage(),
                                        response.body().getMessages().get(i).getMeeting_date(),
                                        timestamp,
                                        response.body().getMessages().get(i).getAddress(),
                                        response.body().getMessages().get(i).getPhone1(),
                                        response.body().getMessages().get(i).getPhone2(),
                                        response.body().getMessages().get(i).getLatitude(),
                                        response.body().getMessages().get(i).getLongitude(),
                                        response.body().getMessages().get(i).getLast_modified()) == 0)
                                    database.insertMeeting(response.body().getMessages().get(i).getId(),
                                            response.body().getMessages().get(i).getUserid(),
                                            response.body().getMessages().get(i).getName(),
                                            response.body().getMessages().get(i).getGroupname(),
                                            response.body().getMessages().get(i).getImage(),
                                            response.body().getMessages().get(i).getMeeting_date(),
                                            timestamp,
                                            response.body().getMessages().get(i).getAddress(),
                                            response.body().getMessages().get(i).getPhone1(),
                                            response.body().getMessages().get(i).getPhone2(),
                                            response.body().getMessages().get(i).getLatitude(),
                                            response.body().getMessages().get(i).getLongitude(),
                                            response.body().getMessages().get(i).getLast_modified());
                            }
                        }

                        // Both markers are set to the server's modified date, so the check at the
                        // top of fetchdata skips the request until one of them is changed.
                        SharedPrefsUtils.set_prayer_meeting_date(context, response.body().getModified_date());
                        SharedPrefsUtils.set_prayer_meeting_server(context, response.body().getModified_date());

                    }
                    // The write connection is closed before loaddata opens its own read
                    // connections.
                    database.close();
                    loaddata();
                }

                @Override
                public void onFailure(Call<PrayerMeetingResponse> call, Throwable t) {
                    // A network failure falls back to whatever is already stored locally.
                    ShowDialog(false);
                    loaddata();
                }
            });
        } else {
            ShowDialog(false);
            loaddata();
        }
    }

    /**
     * Walks every row from queue_meeting and adds a brown event for each meeting whose timestamp
     * is at or after the current time. The Calendar is reused for every row, and only its year,
     * month and day are overwritten, so each event keeps the current time of day.
     */
    private void addEvents(CompactCalendarView compactCalendarView) {

        Calendar currentCalender = Calendar.getInstance();
        int mYear = currentCalender.get(Calendar.YEAR);

        Database database = new Database(this);
        database.openToRead();
        long curr_ts = new Date().getTime(); // current timestamp
        String cu_st = String.valueOf(curr_ts);
        // The current time in milliseconds has 13 digits, and its first 10 are whole seconds, so
        // 1234567890123 becomes 1234567890 before it is compared with pm_timestamp.
        cu_st = cu_st.substring(0, 10);
        Cursor yearEventCursor = database.queue_meeting();
        if (yearEventCursor.moveToFirst()) {
            do {

                if (Long.parseLong(cu_st) <= yearEventCursor.getLong(yearEventCursor.getColumnIndex("pm_timestamp"))) {

                    String date = yearEventCursor.getString(yearEventCursor.getColumnIndex("pm_date"));
                    // pm_date is split on '-' into day, month and year; the third part may carry
                    // trailing text, so only its first four characters are read as the year.
                    String[] splitted_date = date.split("-");

                    currentCalender.set(Calendar.YEAR, Integer.parseInt(splitted_date[2].substring(0, 4)));
                    // Calendar months start at zero, so month "03" becomes 2.
                    currentCalender.set(Calendar.MONTH, Integer.parseInt(splitted_date[1]) - 1);
                    currentCalender.set(Calendar.DAY_OF_MONTH, Integer.parseInt(splitted_date[0]));

                    if (Integer.parseInt(splitted_date[2].substring(0, 4)) == mYear) {
                        Event ev2 = new Event(getResources().getColor(R.color.brown), currentCalender.getTimeInMillis());
                        compactCalendarView.addEvent(ev2, false);
                    } else {
                        Event ev2 = new Event(getResources().getColor(R.color.brown), currentCalender.getTimeInMillis());
                        compactCalendarView.addEvent(ev2, false);
                    }
                }

            } while (yearEventCursor.moveToNext());
        }
        yearEventCursor.close();
        database.close();
    }

    @OnClick({R.id.prev_button2, R.id.next_button2})
    public void onClick(View view) {
        // The arrow buttons scroll the calendar one month; the heading is updated by
        // onMonthScroll.
        switch (view.getId()) {
            case R.id.next_button2:
                compactcalendarView1.scrollRight();
                break;
            case R.id.prev_button2:
                compactcalendarView1.scrollLeft();
                break;
        }
    }
}
