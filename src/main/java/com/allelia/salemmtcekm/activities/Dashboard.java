/*
 * Runs the app's home screen. It shows nine animated tiles that each open a section, plus a
 * navigation drawer with the user's details and account actions. On every resume it fetches the
 * server's modification dates, then merges changed flash news into the local database and shows it
 * in a ticker. Tapping the profile picture starts a chain: permission check, camera or gallery,
 * crop, write to a shared file, then multipart upload. A drawer item starts a second chain:
 * location permission, place picker, then store and post the coordinates. Every activity result
 * comes back through onActivityResult, which routes it by request code and reuses the fields file,
 * folder and uriSavedImage that earlier steps set.
 */
package com.allelia.salemmtcekm.activities;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.custom.CustomTextView;
import com.allelia.salemmtcekm.custom.SquareLayout;
import com.allelia.salemmtcekm.db.Db;
import com.allelia.salemmtcekm.model.LocationData;
import com.allelia.salemmtcekm.model.RequestData;
import com.allelia.salemmtcekm.model.flashnews.FlashNewsResponse;
import com.allelia.salemmtcekm.model.flashnews.Flashnews;
import com.allelia.salemmtcekm.model.modified.ModifiedData;
import com.allelia.salemmtcekm.requestModel.ModifiedDateRequest;
import com.allelia.salemmtcekm.util.BaseActivity;
import com.allelia.salemmtcekm.util.CommonUtil;
import com.allelia.salemmtcekm.util.CustomDialog1;
import com.allelia.salemmtcekm.util.Interfaces;
import com.allelia.salemmtcekm.util.MyBounceInterpolator;
import com.allelia.salemmtcekm.util.RestManager;
import com.allelia.salemmtcekm.util.RoundedTransformation;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens for its own clicks and drawer selections, so one onClick and one
 * onNavigationItemSelected serve every registered view and menu.
 */
public class Dashboard extends BaseActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set by the first back press and cleared by a delayed runnable, so only a second press within
     * that window closes the screen.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * One spring per tile; each is tied to its tile in bindSpringToLayout and drives that tile's
     * press-scale animation.
     */
    private Spring spring1;
    private Spring spring2;
    private Spring spring3;
    private Spring spring4;
    private Spring spring5;
    private Spring spring6;
    private Spring spring7;
    private Spring spring8;
    private Spring spring9;
    /**
     * Directory made in onCreate; selectImage places profile.jpg inside it, so it must exist
     * before any photo is taken.
     */
    private File folder;
    /**
     * Holds the camera output uri, or later the gallery's returned uri, just before the crop
     * activity is started.
     */
    private Uri uriSavedImage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.dashboard)
    LinearLayout dashboard;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    private CustomTextView username, usermobile, pgname;

    private CircleImageView profile_pic;
    private ProgressDialog progressBar;
    private int progressBarStatus = 0;

    @BindView(R.id.nav_view_container)
    NavigationView navViewContainer;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.nav_view_footer)
    NavigationView navViewFooter;
    @BindView(R.id.achans_message)
    SquareLayout achansMessage;
    @BindView(R.id.parish_directory)
    SquareLayout parishDirectory;
    @BindView(R.id.prayer_meeting)
    SquareLayout prayerMeeting;
    @BindView(R.id.birthday_anniversary)
    SquareLayout birthdayAnniversary;
    @BindView(R.id.committee_members)
    SquareLayout committeeMembers;
    @BindView(R.id.news_events)
    SquareLayout newsEvents;
    @BindView(R.id.lectionary)
    SquareLayout lectionary;
    @BindView(R.id.location)
    SquareLayout location;
    @BindView(R.id.worship)
    SquareLayout worship;
    @BindView(R.id.flash_news)
    TextView flashNews;

    private RelativeLayout company_logo;
    /**
     * These request codes route results in onActivityResult, so each must stay distinct from the
     * others.
     */
    private final int SELECT_PICTURE = 100;
    private final int SELECT_CAMERA = 104;
    private final int CROP_PIC = 105;
    /**
     * Target image shared across steps: selectImage sets it, the camera writes to it,
     * getBitmapFromData overwrites it with the cropped bitmap, and uploadImage sends it.
     */
    private File file;
    private final int LOCATION_PERMISSION_CODE = 119;
    private final int REQUEST_CHECK_SETTINGS = 108;
    private final int PLACE_PICKER_REQUEST = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.dashboard_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class's onCreate runs first, then ButterKnife.bind, and the bound fields are
        // null until that call returns.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        flashNews.setSelected(true);
        // init needs navView, navViewFooter, drawerLayout and toolbar, so it must come after
        // ButterKnife.bind.
        init();
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // Folder is built from the external storage root; mkdirs creates any missing parent
        // directories as well.
        folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ChurchDirectory/");

        if (!folder.exists()) {

            folder.mkdirs();

        }
        // Use bounce interpolator with amplitude 0.2 and frequency 20
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);

        // Start the bounce animation on each tile

        achansMessage.startAnimation(myAnim);
        parishDirectory.startAnimation(myAnim);
        prayerMeeting.startAnimation(myAnim);
        birthdayAnniversary.startAnimation(myAnim);
        committeeMembers.startAnimation(myAnim);
        newsEvents.startAnimation(myAnim);
        lectionary.startAnimation(myAnim);
        location.startAnimation(myAnim);
        worship.startAnimation(myAnim);
        achansMessage.setOnClickListener(this);
        parishDirectory.setOnClickListener(this);
        prayerMeeting.setOnClickListener(this);
        birthdayAnniversary.setOnClickListener(this);
        committeeMembers.setOnClickListener(this);
        newsEvents.setOnClickListener(this);
        lectionary.setOnClickListener(this);
        location.setOnClickListener(this);
        worship.setOnClickListener(this);


        // The nine springs share one SpringSystem, which steps them and calls each spring's
        // listeners as its value moves.
        SpringSystem springSystem = SpringSystem.create();
        spring1 = springSystem.createSpring();
        spring2 = springSystem.createSpring();
        spring3 = springSystem.createSpring();
        spring4 = springSystem.createSpring();
        spring5 = springSystem.createSpring();
        spring6 = springSystem.createSpring();
        spring7 = springSystem.createSpring();
        spring8 = springSystem.createSpring();
        spring9 = springSystem.createSpring();
        // Each tile opens its own activity class, passed here and started from the touch listener
        // when the finger lifts.
        bindSpringToLayout(spring1, achansMessage, AchanMessage.class);
        bindSpringToLayout(spring2, parishDirectory, ParishDirectory.class);
        bindSpringToLayout(spring3, prayerMeeting, PrayerMeeting.class);
        bindSpringToLayout(spring4, birthdayAnniversary, BirthdayAnniversary.class);
        bindSpringToLayout(spring5, committeeMembers, AboutChurchViewPager.class);
        bindSpringToLayout(spring6, newsEvents, ObituaryViewPager.class);
        bindSpringToLayout(spring7, lectionary, Lectionary.class);
        bindSpringToLayout(spring8, location, Member_Location.class);
        bindSpringToLayout(spring9, worship, KristeeyaKeerthanam.class);
    }


    /**
     * Asks for fine location through Dexter, and opens the place picker once access is granted.
     */
    private void checkPermission() {

        Dexter.withActivity(this)
                .withPermission(ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // The picker's result comes back to onActivityResult under
                        // PLACE_PICKER_REQUEST, where the chosen coordinates are saved and posted.
                        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                        try {
                            startActivityForResult(builder.build(Dashboard.this), PLACE_PICKER_REQUEST);
                        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {

                        // A permanent denial means the system will not ask again, so the user is
                        // sent to the app's settings page instead.
                        if (response.isPermanentlyDenied()) {
                            new AlertDialog.Builder(Dashboard.this)
                                    .setTitle("Permission Required")
                                    .setMessage("Location permission is required to get user location. Click Yes to grant permission")
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            // When the user returns from settings,
                                            // onActivityResult gets LOCATION_PERMISSION_CODE and
                                            // calls checkPermission again, which re-checks the
                                            // grant.
                                            startActivityForResult(intent, LOCATION_PERMISSION_CODE);

                                        }
                                    })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Toast.makeText(context, "Can't get location without granting permission", Toast.LENGTH_SHORT).show();

                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();

                        } else {
                            // A plain denial starts the request again straight away, so the prompt
                            // returns until the user grants it or denies it permanently.
                            checkPermission();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Tells Dexter to go on and show the system dialog without any explanation
                        // of its own.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Fetches flash news only when the server's date for it differs from the date stored at the
     * last sync. Otherwise it shows what the local database already holds. Every path ends by
     * calling ShowDialog(false) and writing the ticker text.
     */
    private void fetchFlashnews() {
        ShowDialog(true);
        // The server date is stored by serverupdatetimes just before this runs. If it equals the
        // local date, nothing has changed and no request is sent.
        if (!SharedPrefsUtils.get_flashnews_server(context).toString().equals(SharedPrefsUtils.get_flashnews_date(context))) {
            // Sends the last synced date, so the server can return only the news items changed
            // since then.
            RequestData requestData = new RequestData("android", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
                    CommonUtil.generateKey(context), SharedPrefsUtils.get_flashnews_date(context));
            Call<FlashNewsResponse> call = RestManager.FlashNews(context, requestData);
            call.enqueue(new Callback<FlashNewsResponse>() {
                @Override
                public void onResponse(Call<FlashNewsResponse> call, Response<FlashNewsResponse> response) {
                    ShowDialog(false);
                    // A null body or any status other than 1 leaves both the database and the
                    // stored dates unchanged; the ticker is still refreshed from local data.
                    if (response.body() != null && response.body().getStatus() == 1) {
                        Db db = Db.getInstance();
                        List<Flashnews> flashnews = db.getFlashnews(context);
                        // Merges the changes into the local list by id. For example, with local
                        // [A, B] and server [B with del_status "1", C, A changed], B is removed, A
                        // is replaced in place and C is appended, giving [A', C].
                        for (int i = 0; i < response.body().getFlashnews().size(); i++) {
                            // A deleted item is removed at its first matching local id. If no
                            // local item matches, the deletion is ignored.
                            if (response.body().getFlashnews().get(i).getDel_status().equals("1")) {
                                for (int k = 0; k < flashnews.size(); k++) {
                                    if (flashnews.get(k).getId().equals(response.body().getFlashnews().get(i).getId())) {
                                        flashnews.remove(k);
                                        break;
                                    }
                                }
                            } else {
                                // j is declared outside the loop so that after the loop it shows
                                // whether a match was found: it equals size only when no id
                                // matched.
                                int j;
                                for (j = 0; j < flashnews.size(); j++) {
                                    if (flashnews.get(j).getId().equals(response.body().getFlashnews().get(i).getId())) {
                                        flashnews.set(j, response.body().getFlashnews().get(i));
                                        break;
                                    }
                                }
                                // No local item had this id, so the item is new and goes to the
                                // end of the list.
                                if (j == flashnews.size())
                                    flashnews.add(response.body().getFlashnews().get(i));
                            }
                        }
                        // The whole merged list is written back in one call, after every server
                        // item has been applied.
                        db.setFlashnews(context, flashnews);
                        // Both dates are set to the response's date, so the next call sees them
                        // equal and skips the request until serverupdatetimes stores a newer
                        // server date.
                        SharedPrefsUtils.set_flashnews_date(context, response.body().getModified_date());
                        SharedPrefsUtils.set_flashnews_server(context, response.body().getModified_date());
                    }
                    // Runs on every response, successful or not, so the ticker always shows
                    // whatever the database holds.
                    flashNews.setText(getFlashNews());
                }

                @Override
                public void onFailure(Call<FlashNewsResponse> call, Throwable t) {
                    // On a network failure the stored dates are left alone, so the next resume
                    // tries again.
                    ShowDialog(false);
                    flashNews.setText(getFlashNews());
                }
            });
        }
        else {
            // The dates match, so no call is made; the dialog opened at the top is closed here.
            ShowDialog(false);
            flashNews.setText(getFlashNews());
        }
    }

    /**
     * Joins every stored news text into one ticker line. For two items "First" and "Second" it
     * returns "  First  |  Second". An empty list gives an empty string.
     */
    private String getFlashNews() {
        Db db = Db.getInstance();
        List<Flashnews> flashnews = db.getFlashnews(context);
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < flashnews.size(); i++) {
            // The first item gets only leading spaces; each later item is set off by a bar.
            String seperator = i == 0 ? "  " : "  |  ";
            str.append(seperator + flashnews.get(i).getNews());
        }
        return str.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Unchecks every drawer item, so no item still shows as selected when the user comes back
        // to this screen.
        for (int i = 0, count = navView.getMenu().size(); i < count; i++) {
            navView.getMenu().getItem(i).setChecked(false);
        }
        // With no network, the server dates and news are not refreshed; only the cached ticker
        // text is shown.
        if (CommonUtil.isNetworkAvailable(context))
            serverupdatetimes();
        else flashNews.setText(getFlashNews());
    }

    /**
     * Fetches the server's last-modified date for each content section and stores them, so each
     * section can later compare them with its own synced date. It always ends by calling
     * fetchFlashnews.
     */
    private void serverupdatetimes() {
        ModifiedDateRequest modifiedDateRequest = new ModifiedDateRequest("android", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), CommonUtil.generateKey(this));
        Call<ModifiedData> call = RestManager.ModifiedDate(context, modifiedDateRequest);
        call.enqueue(new Callback<ModifiedData>() {
            @Override
            public void onResponse(Call<ModifiedData> call, Response<ModifiedData> response) {
                // A null body or a status other than 1 keeps the previously stored server dates.
                if(response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        SharedPrefsUtils.set_obituary_server(context, response.body().getModified_date().getObituary());
                        SharedPrefsUtils.set_news_event_server(context, response.body().getModified_date().getNews());
                        SharedPrefsUtils.set_Committee_server(context, response.body().getModified_date().getCommitee());
                        SharedPrefsUtils.set_AchansMessage_server(context, response.body().getModified_date().getMessage());
                        SharedPrefsUtils.set_Directory_server(context, response.body().getModified_date().getMembers());
                        SharedPrefsUtils.set_prayer_meeting_server(context, response.body().getModified_date().getMeeting());
                        // This stored date is the one fetchFlashnews compares against, so it must
                        // be saved before that call.
                        SharedPrefsUtils.set_flashnews_server(context, response.body().getModified_date().getFlashnews());
                    }
                }
                // Called outside the status checks, so flash news is handled even when this
                // response is empty or failed.
                fetchFlashnews();
            }

            @Override
            public void onFailure(Call<ModifiedData> call, Throwable t) {
                fetchFlashnews();
            }
        });
    }

    /**
     * Wires the drawer: it sets the selection listeners, fills the header with the stored name,
     * phone and group, and loads the profile picture. It then ties the toolbar's drawer button to
     * the drawer.
     */
    private void init() {
        navView.setNavigationItemSelectedListener(this);
        navViewFooter.setNavigationItemSelectedListener(this);
        // The footer view holds the logo in its first header view, and clicks on the logo reach
        // onClick.
        View view_footer = navViewFooter.getHeaderView(0);
        company_logo = (RelativeLayout) view_footer.findViewById(R.id.company_logo);
        company_logo.setOnClickListener(this);
        View header = navView.getHeaderView(0);
        username = (CustomTextView) header.findViewById(R.id.username);
        username.setText(SharedPrefsUtils.getUsername(context));
        usermobile = (CustomTextView) header.findViewById(R.id.usermobile);
        usermobile.setText(SharedPrefsUtils.getUserphone(context));
        pgname = (CustomTextView) header.findViewById(R.id.pg_name);
        pgname.setText(SharedPrefsUtils.getPrayerGroup(context));
        profile_pic = (CircleImageView) header.findViewById(R.id.profile_image);
        profile_pic.setOnClickListener(this);
        // A stored empty string means no picture, so the layout's default image is kept and no
        // load is started.
        if (!SharedPrefsUtils.getProfilePic(context).toString().equals(""))
            Picasso.get().load(SharedPrefsUtils.getProfilePic(context)).placeholder(R.drawable.person).transform(new RoundedTransformation(10, 4)).resizeDimen(R.dimen.list_detail_image_size, R.dimen.list_detail_image_size).centerCrop().into(profile_pic);
        setSupportActionBar(toolbar);
        // The toggle must be built after setSupportActionBar so the toolbar shows the drawer icon;
        // syncState then matches the icon to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();
    }

    /**
     * Back first closes an open drawer. It then needs two presses within two seconds to leave the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }

        // This is the second press within the window, so it falls through to the normal back
        // behaviour.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();

        // After 2000 ms the flag is cleared, so a later single press again shows the hint instead
        // of exiting.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);

    }

    /**
     * Handles items from both the main drawer and its footer. Every item, including logout before
     * it is confirmed, closes the drawer and returns true, so the tap counts as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.logout:
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setMessage("Are you sure want to Logout?");
                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Clears the stored preferences before going to login, so the user's
                        // details and dates are gone from the next session.
                        SharedPrefsUtils.removePreference(context);

                        Intent intent = new Intent(Dashboard.this, Login.class);
                        // CLEAR_TOP with NEW_TASK, together with finish, takes the dashboard off
                        // the back stack, so back from login does not return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();

                    }
                });
                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });
                AlertDialog dialog = alert.create();
                dialog.show();
                break;

            case R.id.member_info:
                Intent member_info = new Intent(this, MemberInformation.class);
                // A head of family has head id "0", and is its own family's head.
                member_info.putExtra("hof_id", SharedPrefsUtils.getUserHead_id(context).equals("0")
                        ? SharedPrefsUtils.getUser_id(context) : SharedPrefsUtils.getUserHead_id(context));
                startActivity(member_info);
                break;


            case R.id.change_pass:
                Intent change_pass = new Intent(this, ChangePassword.class);
                startActivity(change_pass);
                break;
            case R.id.about:
                startActivity(new Intent(this, AboutDeveloper.class));
                break;
            case R.id.contactus:
                Intent contactus = new Intent(this, ContactUs.class);
                startActivity(contactus);
                break;
            case R.id.update_location:
                // Starts the location chain; its result arrives in onActivityResult under
                // PLACE_PICKER_REQUEST.
                checkPermission();
                break;

        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Links one tile to its spring and its target activity. Pressing shrinks the tile, and
     * releasing springs it back and opens the activity.
     */
    private void bindSpringToLayout(final Spring spring, final SquareLayout layout, final Class clazz) {
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring1) {
                float value = (float) spring.getCurrentValue();
                // Maps the spring value from 0..1 to a scale of 1..0.8. For example, a value of
                // 0.5 gives a scale of 0.9, so a pressed tile shrinks to 80% at most.
                float scale = (float) SpringUtil.mapValueFromRangeToRange(value, 0, 1, 1, 0.8);
                layout.setScaleX(scale);
                layout.setScaleY(scale);
            }
        });
        // This listener returns true for every event, so the view's own touch handling does not
        // run; opening the activity happens here.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    // A press pulls the spring toward 1, which shrinks the tile.
                    case MotionEvent.ACTION_DOWN:
                        spring.setEndValue(1);
                        break;
                    // Release and cancel both send the spring back to 0 and start the tile's
                    // activity.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        spring.setEndValue(0);
                        Intent intent = new Intent(Dashboard.this, clazz);
                        startActivity(intent);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Handles the profile picture and the footer logo; the nine tiles are opened through their
     * touch listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_image:
                // Starts the photo chain with the camera and storage permission check.
                checkpermission();
                break;
            case R.id.company_logo:
                // Opens a fixed web page in whatever app handles links.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://developer-site.example/"));
                startActivity(intent);
                break;
        }
    }

    /**
     * Adds crop extras to a crop intent and returns the same object.
     */
    private Intent getCropIntent(Intent intent) {
        intent.putExtra("crop", "true");
        // An aspect of 0 on both axes sets no fixed ratio.
        intent.putExtra("aspectX", 0);
        intent.putExtra("aspectY", 0);

        // Asks the crop activity to return the cropped bitmap in the result's "data" extra, which
        // getBitmapFromData reads when the uri gives no image.
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * Asks for storage and camera together. Only when both are granted does it show the camera or
     * gallery chooser.
     */
    private void checkpermission() {
        Dexter.withActivity(this)
                .withPermissions(WRITE_EXTERNAL_STORAGE, CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                        if (report.areAllPermissionsGranted()) {
                            selectImage();
                        } else if (report.isAnyPermissionPermanentlyDenied()) {
                            try {
                                Toast.makeText(Dashboard.this, "Please enable the camera and storage permission.", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, REQUEST_CHECK_SETTINGS);

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        } else
                            checkpermission();
                    }

                    // Tells Dexter to go on and show the system dialog without any explanation of
                    // its own.
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();

    }

    /**
     * Shows a chooser dialog. Both choices first point file at profile.jpg in folder, so the later
     * crop and upload steps use that path.
     */
    private void selectImage() {
        new CustomDialog1(context, true, "Choose", new Interfaces.CustomDialogListener() {
            @Override
            public void onCameraClick() {
                file = new File(folder.getPath(), "profile.jpg");
                camera_capture();
            }

            @Override
            public void onGalleryClick() {
                file = new File(folder.getPath(), "profile.jpg");
                pickPhoto();
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * Has the camera write its full image to file. For that reason the SELECT_CAMERA result reads
     * file rather than any returned data.
     */
    public void camera_capture() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // desired file location
        uriSavedImage = Uri.fromFile(file);

        // With EXTRA_OUTPUT set, the camera saves to this uri rather than returning a thumbnail in
        // the result.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage);
        startActivityForResult(cameraIntent, SELECT_CAMERA);
    }

    /**
     * Opens the picker for the shared image collection; the chosen image's uri comes back in the
     * result's data.
     */
    public void pickPhoto() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), SELECT_PICTURE);
    }

    /**
     * Routes each returned result by its request code. The steps pass the image along through file
     * and uriSavedImage, and every failure inside the switch is caught and printed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any exception inside the switch lands in the one catch below and is printed, so the
        // result is dropped without crashing the screen.
        try {
            switch (requestCode) {
                // Runs only when a place was chosen; a cancelled picker leaves the stored
                // coordinates unchanged.
                case PLACE_PICKER_REQUEST:
                    if (resultCode == RESULT_OK) {
                        Place place = PlacePicker.getPlace(data, this);
                        // Coordinates are stored and sent as decimal strings made by
                        // String.valueOf.
                        String latitude = String.valueOf(place.getLatLng().latitude);
                        String longitude = String.valueOf(place.getLatLng().longitude);
                        // The home point is also kept here, for the members-by-distance list.
                        SharedPrefsUtils.set_latitude(context, latitude);
                        SharedPrefsUtils.set_longitude(context, longitude);
                        // Posts the coordinates with the user's id and a generated key.
                        LocationData locationData = new LocationData("android", CommonUtil.generateKey(this), latitude, longitude, SharedPrefsUtils.getUser_id(context));
                        Call<JsonObject> call1 = RestManager.UpdateLocation(context, locationData);
                        call1.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                ShowDialog(false);
                                // A null body shows a fixed message. Otherwise the server's
                                // "response" text is shown, whatever the status.
                                if (response.body() == null) {
                                    Toast.makeText(context, "Location not updated", Toast.LENGTH_SHORT).show();
                                } else if (response.body().get("status").getAsInt() == 1) {
                                    Toast.makeText(context, response.body().get("response").getAsString(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, response.body().get("response").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                ShowDialog(false);
                                Toast.makeText(context, "Location not updated", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // The dialog is opened after enqueue. Retrofit on Android delivers
                        // callbacks on the main thread, so ShowDialog(false) in a callback cannot
                        // run before this line.
                        ShowDialog(true);

                    }
                    break;

                // Back from the app settings page opened for location, so the grant is checked
                // again.
                case LOCATION_PERMISSION_CODE:
                    checkPermission();
                    break;
                // Back from the app settings page opened for camera and storage, so the grant is
                // checked again.
                case REQUEST_CHECK_SETTINGS:

                    checkpermission();
                    break;
                // The camera has written to file, so file itself is sent to the crop step. A
                // cancelled capture leads to no crop.
                case SELECT_CAMERA:
                    if (resultCode == RESULT_OK) {
                        Intent cropIntent = new Intent("com.android.camera.action.CROP");
                        cropIntent.setDataAndType(Uri.fromFile(file), "image/*");
                        cropIntent = getCropIntent(cropIntent);
                        startActivityForResult(cropIntent, CROP_PIC);
                    }
                    break;
                case SELECT_PICTURE:
                    if (resultCode == RESULT_OK) {

                        // The gallery returns the image's uri in data. A null data would throw
                        // here and be caught by the outer catch.
                        uriSavedImage = data.getData();
                        Intent cropIntent = new Intent("com.android.camera.action.CROP");
                        cropIntent.setDataAndType(uriSavedImage, "image/*");
                        cropIntent = getCropIntent(cropIntent);
                        startActivityForResult(cropIntent, CROP_PIC);
                    }
                    break;
                // The result code is not checked here; any result that carries data moves on to
                // saving and uploading.
                case CROP_PIC:
                    if (data != null) {
                        // Writes the cropped bitmap into file before uploadImage reads it. If no
                        // bitmap can be found, file keeps its earlier contents and those are
                        // uploaded.
                        getBitmapFromData(data);
                        uploadImage(file);
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the returned uri as a file path first. Only when that yields no bitmap does it fall
     * back to the "data" extra. The bitmap is then compressed as JPEG quality 90 into file.
     */
    public void getBitmapFromData(Intent data) {
        // bmp stays null when neither source gives an image, and then file is not written.
        Bitmap bmp = null;
        Uri uri = data.getData();
        if (uri != null)
            bmp = BitmapFactory.decodeFile(uri.getPath());
        // Decoding from the uri's path fails for a uri that is not a file, so the bitmap extra is
        // tried next.
        if (bmp == null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                bmp = (Bitmap) extras.get("data");
            }
        }
        if (bmp != null) {
            // try-with-resources closes the stream even when compress or the write fails.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends file to the server as a multipart upload while showing a horizontal progress dialog.
     * When the server reports success, it stores the new picture's address and reloads the header
     * image.
     */
    private void uploadImage(File file) {
        // Builds the JSON request parameter that is sent with the file as the "param" field.
        String data = CommonUtil.CreateJsonParameter(this, "upload", "os", "android", "image_type", "profile");

        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(true);
        progressBar.setMessage("Uploading File...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setProgress(0);
        // The maximum is the file's size in bytes cast to int, so the progress bar fills as the
        // uploaded byte count reaches it.
        progressBar.setMax((int) file.length());

        Drawable drawable = getResources().getDrawable(R.drawable.custom_progressbar);
        progressBar.setProgressDrawable(drawable);
        progressBarStatus = 0;

        // The upload address is the Retrofit client's base URL with the upload script's name
        // appended.
        Ion.with(this).load(RestManager.getRetrofit(this).baseUrl() + "imageupload.php").uploadProgress(new ProgressCallback() {
            @Override
            public void onProgress(long uploaded, long total) {
                Log.e("Uploaded  :  " + uploaded, "total   : " + total);
                // The uploaded byte count is set as progress directly, matching the maximum set in
                // bytes above.
                progressBar.setProgress((int) uploaded);
            }
        })
                .setMultipartParameter("param", data)
                .setMultipartFile("profile", "image/*", file)
                .asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, final JsonObject result) {
                // The dialog is dismissed first on every outcome, before the result is checked.
                progressBar.dismiss();
                try {

                    // A null result or a missing field throws, and the exception is caught below,
                    // so only a status of 1 shows the dialog; anything else says it failed.
                    if (result.get("status").getAsInt() == 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Dashboard.this);
                        builder.setTitle("Profile Image Upload");
                        builder.setMessage(result.get("message").getAsString());
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // The new picture's address is saved only when the user taps OK,
                                // and the header image is then reloaded from the saved value.
                                SharedPrefsUtils.setProfile_pic(context, result.get("profile_pic").getAsString());
                                Picasso.get().load(SharedPrefsUtils.getProfilePic(context)).placeholder(R.drawable.person).transform(new RoundedTransformation(10, 4)).resizeDimen(R.dimen.list_detail_image_size, R.dimen.list_detail_image_size).centerCrop().into(profile_pic);
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        Toast.makeText(context, "Profile Image Upload failed", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(context, "Profile Image Upload failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The dialog is shown after the upload has been set up; onCompleted dismisses it.
        progressBar.show();

    }
}
