/*
 * Shows one member's location, chosen by the hof_id extra, on a Google map with a custom info
 * window. onCreate reads the extra, then init inflates the info_window layout and asks for the
 * map, and Listners attaches touch listeners to that window's three buttons; Listners depends on
 * the buttons that init finds. When the map is ready, onMapReady keeps it in mMap, asks for fine
 * location and calls UpdateMapByMember. That method queries Database.getMember(hof_id) and places
 * a marker colored by prayer_group_id. The info window adapter runs the same query each time the
 * window is drawn and reuses the single inflated infoWindow view.
 */
package com.allelia.salemmtcekm.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.custom.MapWrapperLayout;
import com.allelia.salemmtcekm.database.Database;
import com.allelia.salemmtcekm.listener.OnInfoWindowElemTouchListener;
import com.allelia.salemmtcekm.util.BaseActivity;
import com.allelia.salemmtcekm.util.Util;

import java.util.List;

public class MeetingLocation extends BaseActivity implements OnMapReadyCallback {
    SupportMapFragment map;
    /**
     * Color strings from R.array.textcolor, indexed directly by a member's prayer_group_id; each
     * index used must fall inside the array, and each entry must be text that Color.parseColor
     * accepts.
     */
    String[] allColors;
    @BindView(R.id.map_meeting_location)
    MapWrapperLayout mapMeetingLocation;
    @BindView(R.id.map_loading_rl)
    RelativeLayout mapLoadingRl;
    @BindView(R.id.map_root1)
    RelativeLayout mapRoot1;

    /**
     * Null until onMapReady. UpdateMapByMember checks for null, and checkPermission is started
     * only from onMapReady, after this field is set.
     */
    private GoogleMap mMap;
    private Handler handler;
    private Intent intent;
    private String hof_id;
    private TextView infoTitle;
    /**
     * One inflated view is reused for every info window; getInfoWindow rewrites its texts and
     * colors before returning it.
     */
    private ViewGroup infoWindow;
    private OnInfoWindowElemTouchListener infoButtonListener;
    private ImageButton infoButton;
    private ImageButton callButton;
    private OnInfoWindowElemTouchListener calloButtonListener;
    private ImageButton detailButton;
    private OnInfoWindowElemTouchListener cDetailButtonListener;
    private TextView infoSnippet;
    private TextView clergy_name;
    private LinearLayout menu_layout, main_content;
    private ImageView arrowicon;
    /**
     * Request code for the settings page opened in checkPermission; onActivityResult checks again
     * when the user returns.
     */
    private int REQUEST_CHECK_SETTINGS = 108;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        allColors = getResources().getStringArray(R.array.textcolor);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        upArrow.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        intent = getIntent();
        // hof_id is the key for every getMember query on this screen and for the FamilyDetails
        // extra; if the extra is missing, it is null and is passed on unchanged.
        hof_id = intent.getStringExtra("hof_id");

        init();
        Listners();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up in the action bar acts like Back. The switch breaks instead of returning
                // true, so super.onOptionsItemSelected still runs.
                onBackPressed();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /***
     * Function to initialize the variables
     */
    private void init() {
        //Initialize info window view
        infoWindow = (ViewGroup) getLayoutInflater().inflate(R.layout.info_window, null);
        // These views are looked up inside the detached infoWindow, not in the activity layout,
        // because their ids belong to info_window.
        infoTitle = (TextView) infoWindow.findViewById(R.id.title);
        infoSnippet = (TextView) infoWindow.findViewById(R.id.snippet);
        clergy_name = (TextView) infoWindow.findViewById(R.id.clergy_name);
        infoButton = (ImageButton) infoWindow.findViewById(R.id.button);
        callButton = (ImageButton) infoWindow.findViewById(R.id.button4);
        detailButton = (ImageButton) infoWindow.findViewById(R.id.button3);
        menu_layout = (LinearLayout) infoWindow.findViewById(R.id.menu_layout);
        main_content = (LinearLayout) infoWindow.findViewById(R.id.main_content);
        arrowicon = (ImageView) infoWindow.findViewById(R.id.ic_arrow);

        handler = new Handler();

        //Initialize map
        map = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map1);

        map.getMapAsync(this);
    }

    /**
     * Set all listners function
     */
    private void Listners() {
        // On a click, the first listener reads the member row again and passes cursor columns 15
        // and 16 to OpenMap as its lat and lon arguments. If there is no row, nothing happens.
        infoButtonListener = new OnInfoWindowElemTouchListener(infoButton, getResources().getDrawable(R.drawable.addess), getResources().getDrawable(R.drawable.bible)) {
            @Override
            protected void onClickConfirmed(View v, Marker marker) {
                Database dbhelper = new Database(MeetingLocation.this);
                dbhelper.openToRead();
                Cursor member = dbhelper.getMember(hof_id);
                if (member.moveToFirst()) {
                    OpenMap(member.getDouble(15), member.getDouble(16));
                }
                member.close();
                dbhelper.close();
            }
        };
        calloButtonListener = new OnInfoWindowElemTouchListener(callButton, getResources().getDrawable(R.drawable.addess), getResources().getDrawable(R.drawable.bible)) {
            @Override
            protected void onClickConfirmed(View v, Marker marker) {
                Database dbhelper = new Database(MeetingLocation.this);
                dbhelper.openToRead();
                Cursor member = dbhelper.getMember(hof_id);
                if (member.moveToFirst()) {
                    // If the first row's column 7 is not empty, it goes to Util.CustomAlert; an
                    // empty value shows a toast instead, and no row at all does nothing.
                    if(!member.getString(7).equals("")) {
                        Util.CustomAlert(MeetingLocation.this,member.getString(7));
                    }else{
                        Toast.makeText(MeetingLocation.this, "Phone number not available", Toast.LENGTH_SHORT).show();
                    }
                }
                member.close();
                dbhelper.close();
            }
        };
        cDetailButtonListener = new OnInfoWindowElemTouchListener(detailButton, getResources().getDrawable(R.drawable.addess), getResources().getDrawable(R.drawable.bible)) {
            @Override
            protected void onClickConfirmed(View v, Marker marker) {
                Intent intent = new Intent(MeetingLocation.this, FamilyDetails.class);
                intent.putExtra("hof_id",hof_id);
                startActivity(intent);
            }
        };
        infoButton.setOnTouchListener(infoButtonListener);
        callButton.setOnTouchListener(calloButtonListener);
        detailButton.setOnTouchListener(cDetailButtonListener);
    }

    /**
     * Once the permission is granted, the my-location layer is turned on. A permanent denial opens
     * the app settings page for a result, and onActivityResult calls this method again afterwards.
     * An ordinary denial leaves the layer off.
     */
    private void checkPermission() {
        Dexter.withActivity(this).withPermissions(Manifest.permission.ACCESS_FINE_LOCATION).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if(report.areAllPermissionsGranted()) {
                    // setMyLocationEnabled throws SecurityException without the permission, so the
                    // grant is checked directly again just before the call.
                    if (ActivityCompat.checkSelfPermission(MeetingLocation.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    mMap.setMyLocationEnabled(true);
                }else{
                    if(report.isAnyPermissionPermanentlyDenied()){
                        try {
                            Toast.makeText(context, "Please allow location permission.", Toast.LENGTH_SHORT).show();
                            Intent i = new Intent();
                            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            i.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivityForResult(i,REQUEST_CHECK_SETTINGS);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CHECK_SETTINGS){
            checkPermission();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // The wrapper gets the map and 59 dp converted to pixels, for example 118 px at density
        // 2.0. It is set up here, before UpdateMapByMember installs the adapter that calls
        // setMarkerWithInfoWindow on it.
        mapMeetingLocation.init(googleMap, getPixelsFromDp(this, 59 + 0));

        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.getUiSettings().setAllGesturesEnabled(true);

        // Permission is requested only at this point, because enabling my-location needs mMap,
        // which is set just above.
        checkPermission();

        UpdateMapByMember(hof_id);

    }

    /**
     * Clears the map. If the member row exists, it adds one marker at the row's lat and lon
     * columns, titled with member_name, zooms the camera to level 10 there and installs the info
     * window adapter. With no row, the map stays empty and no adapter is set.
     */
    private void UpdateMapByMember(final String hof_id) {
        if (mMap != null) {

            mMap.clear();

            Database dbhelper = new Database(this);
            dbhelper.openToRead();

            Cursor Member = dbhelper.getMember(hof_id);


            if (Member.moveToFirst()) {
                LatLng sydney = new LatLng(Member.getDouble(Member.getColumnIndex("lat")), Member.getDouble(Member.getColumnIndex("lon")));
                // For example, prayer_group_id 2 picks allColors[2], and Color.parseColor turns it
                // into the int passed to Util.getHomeMarker for the icon.
                mMap.addMarker(new MarkerOptions().position(sydney).title(Member.getString(Member.getColumnIndex("member_name"))).icon(Util.getHomeMarker(this , Color.parseColor(allColors[Member.getInt(Member.getColumnIndex("prayer_group_id"))]))));
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(sydney, 10));

                mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                    // Runs each time the info window is shown. It queries hof_id again instead of
                    // reading from the marker.
                    @Override
                    public View getInfoWindow(Marker marker) {

                        int color = 0;

                        Database dbhelper1 = new Database(MeetingLocation.this);
                        dbhelper1.openToRead();

                        Cursor mem = dbhelper1.getMember(hof_id);

                        if (mem.moveToFirst()) {
                            String clergys = "";
                            // Every row for hof_id is walked. The first row sets the title and
                            // snippet from columns 1 and 5, and column 2 of each row is joined
                            // with commas; for example, three rows holding "A", "B" and "C" give
                            // "A,B,C".
                            for (int i = 0; i < mem.getCount(); i++) {
                                if (i == 0) {
                                    infoTitle.setText(mem.getString(1));
                                    infoSnippet.setText(mem.getString(5));
                                    clergys = mem.getString(2);
                                } else {
                                    mem.moveToNext();
                                    clergys += "," + mem.getString(2);
                                }
                            }
                            clergy_name.setText(clergys);

                            // The loop leaves the cursor on the last row, so the color comes from
                            // that row's prayer_group_id.
                            color = mem.getInt(mem.getColumnIndex("prayer_group_id"));
                            color = Color.parseColor(allColors[color]);
                        }

                        mem.close();
                        dbhelper1.close();


                        // Tell the info window buttons which marker they belong to
                        infoButtonListener.setMarker(marker);
                        calloButtonListener.setMarker(marker);
                        cDetailButtonListener.setMarker(marker);
                        // A zero color, whether because no row was found or because the parsed
                        // color is fully transparent black, leaves the reused view's earlier
                        // background in place.
                        if (color != 0) {
                            setinfoLayoutBackground(color);
                        }
                        mapMeetingLocation.setMarkerWithInfoWindow(marker, infoWindow);

                        // Because getInfoWindow returns a full view, that view replaces the
                        // default frame, and getInfoContents is consulted only when getInfoWindow
                        // returns null.
                        return infoWindow;
                    }

                    @Override
                    public View getInfoContents(Marker marker) {
                        return null;
                    }
                });
            }
            // The outer cursor and helper are closed at once; the adapter opens its own each time
            // it runs, so it does not depend on them.
            Member.close();
            dbhelper.close();
        }
    }
    /**
     * Draws main_content as a white box with a 3-pixel border in the group color, fills
     * menu_layout with that color and tints the arrow with MULTIPLY, which scales each of the
     * icon's channels by the color.
     */
    private void setinfoLayoutBackground(int color) {
        GradientDrawable gradientDrawable_cm = new GradientDrawable();
        gradientDrawable_cm.setColor(ContextCompat.getColor(getBaseContext(), R.color.colorWhite));
        gradientDrawable_cm.setStroke(3, color);

        if (Build.VERSION.SDK_INT < 16) {
            main_content.setBackgroundDrawable(gradientDrawable_cm);
        } else {
            main_content.setBackground(gradientDrawable_cm); // For versions below API Level 16, use setBackgroundDrawable() method for setting Drawable type to View background.
        }

        menu_layout.setBackgroundColor(color);

        arrowicon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }
    /**
     * Builds a geo URI and hands it to whichever app handles ACTION_VIEW. For example, lat 9.98
     * and lon 76.28 give geo:9.98,76.28?q=9.98%2C76.28(ABC%20Label)&z=16, which shows the point as
     * a labelled query at zoom 16.
     */
    private void OpenMap(double lat, double lon) {
        String uri = "geo:" + lat + "," + lon;
        uri += "?q=" + android.net.Uri.encode(lat + "," + lon + "(" + "ABC Label" + ")") + "&z=16";
        android.net.Uri gmmIntentUri = android.net.Uri.parse(uri);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        startActivity(mapIntent);
    }

    /**
     * Convert Dp to Pixel
     */
    public static int getPixelsFromDp(Context context, float dp) {
        // Multiplies by the screen density and adds 0.5 before the int cast truncates, which
        // rounds positive values to the nearest pixel: 59 dp at density 1.5 gives 88.5 + 0.5 = 89
        // px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.meeting_location;
    }
}
