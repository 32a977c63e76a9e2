/*
 * Shows one family read from the local Database. The head of family comes from getMember(hof_id),
 * and the other members come from get_allFamily(hof_id); together they fill one list of
 * FamilyViewData with the head first. That list feeds the member list and, when a button is
 * tapped, a birthday or anniversary list in a second RecyclerView. The call buttons gather the
 * non-empty numbers into a bottom sheet, and a String event that arrives through EventBus while
 * the sheet is open dismisses it and opens the dialer. EventBus delivery runs from onResume to
 * onStop, and the menu item prefills a new contact.
 */
package com.allelia.salemmtcekm.activities;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.adapter.FamilyAnniversaryAdapter;
import com.allelia.salemmtcekm.adapter.FamilyBirthdayAdapter;
import com.allelia.salemmtcekm.adapter.FamilyMemberAdapter;
import com.allelia.salemmtcekm.adapter.PhoneAdapter;
import com.allelia.salemmtcekm.custom.CustomTextView;
import com.allelia.salemmtcekm.database.Database;
import com.allelia.salemmtcekm.model.FamilyViewData;
import com.allelia.salemmtcekm.util.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FamilyDetails extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.famity_photo)
    ImageView famityPhoto;
    @BindView(R.id.head_name)
    CustomTextView headName;
    @BindView(R.id.reg_id)
    CustomTextView regId;
    @BindView(R.id.address1)
    CustomTextView address1;
    @BindView(R.id.phone_button)
    ImageView phoneButton;
    @BindView(R.id.family_phone)
    CustomTextView familyPhone;
    @BindView(R.id.phone_button1)
    ImageView phoneButton1;
    @BindView(R.id.family_landline)
    CustomTextView familyLandline;
    @BindView(R.id.family_email)
    CustomTextView familyEmail;
    @BindView(R.id.house_name)
    CustomTextView houseName;
    @BindView(R.id.mem_map)
    ImageView memMap;
    @BindView(R.id.family_birthday)
    ImageButton familyBirthday;
    @BindView(R.id.family_anniversary)
    ImageButton familyAnniversary;
    @BindView(R.id.rview_family)
    RecyclerView rviewFamily;
    @BindView(R.id.family_details)
    LinearLayout familyDetails;
    @BindView(R.id.recycler_family)
    RecyclerView recyclerFamily;
    @BindView(R.id.family_scroll)
    NestedScrollView familyScroll;
    private Toolbar toolbar;
    private Intent intent;
    /**
     * Head-of-family id taken from the "hof_id" extra; it keys both database queries and is passed
     * on to MeetingLocation.
     */
    private String hof_id;
    private String address;
    /**
     * Non-null only while a phone sheet is showing: it is set in showBottomSheetDialog and reset
     * by that sheet's dismiss listener, and onReceived checks it before dialing.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;
    /**
     * Head row first, then members in cursor order; the member, birthday and anniversary adapters
     * all read this same list.
     */
    private ArrayList<FamilyViewData> mDataset;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Reused buffer for the numbers shown in the sheet; each phone or landline tap clears and
     * refills it.
     */
    private ArrayList<String> phoneno;
    private String hof_name;
    /**
     * These start as "" and are only overwritten by non-null column values, so the equals("")
     * checks and string joins below never meet null.
     */
    private String phone1 = "";
    private String phone2 = "";
    private String landline1 = "";
    private String landline2 = "";
    private String email1 = "";
    private String email2 = "";
    /**
     * flag_birthday and flag_anniversary record which list rviewFamily currently shows, so a
     * second tap on the same button hides it.
     */
    private boolean flag_birthday = false;
    private boolean flag_blood = false;
    private boolean flag_anniversary = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The activity uses its own toolbar2 as the action bar, with an empty title; its tinted
        // navigation icon finishes the activity directly.
        toolbar = (Toolbar) findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        upArrow.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(upArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Click listeners need the bound views, so init must follow ButterKnife.bind.
        init();
        intent = getIntent();
        hof_id = intent.getStringExtra("hof_id");
        mDataset = new ArrayList<>();
        phoneno = new ArrayList<>();

        // Any exception, such as getString on a column index of -1 when a name is missing, is only
        // printed; the list then shows the rows added before the failure.
        try {
            Database database = new Database(context);
            database.openToRead();
            Cursor cursor = database.getMember(hof_id);
            // Only the first row is read for the head. With no row, the header views keep their
            // layout defaults and the list starts with the other members.
            if (cursor.moveToFirst()) {
                hof_name = cursor.getString(cursor.getColumnIndex("member_name"));
                headName.setText(hof_name);
                regId.setText(cursor.getString(cursor.getColumnIndex("internalID")));
                address = cursor.getString(cursor.getColumnIndex("member_address"));
                address1.setText(address);
                if (cursor.getString(cursor.getColumnIndex("member_phone1")) != null) {
                    phone1 = cursor.getString(cursor.getColumnIndex("member_phone1"));
                }
                if (cursor.getString(cursor.getColumnIndex("member_phone2")) != null) {
                    phone2 = cursor.getString(cursor.getColumnIndex("member_phone2"));
                }
                // The call button is hidden only when both mobile numbers are empty; if only
                // phone2 is set, it stays visible and the sheet lists just phone2.
                if (phone1 != null && phone1.equals("")) {
                    if (phone2 != null && phone2.equals("")) {
                        phoneButton.setVisibility(View.GONE);
                    }
                }
                // Joining with a space means an empty number leaves a leading or trailing space,
                // such as " " plus phone2.
                familyPhone.setText(phone1 + " " + phone2);
                if (cursor.getString(cursor.getColumnIndex("member_landline1")) != null) {
                    landline1 = cursor.getString(cursor.getColumnIndex("member_landline1"));
                }
                if (cursor.getString(cursor.getColumnIndex("member_landline2")) != null) {
                    landline2 = cursor.getString(cursor.getColumnIndex("member_landline2"));
                }
                if (landline1 != null && landline1.equals("")) {
                    if (landline2 != null && landline2.equals("")) {
                        phoneButton1.setVisibility(View.GONE);
                    }
                }
                familyLandline.setText(landline1 + " " + landline2);
                if (cursor.getString(cursor.getColumnIndex("member_email1")) != null) {
                    email1 = cursor.getString(cursor.getColumnIndex("member_email1"));
                }
                if (cursor.getString(cursor.getColumnIndex("member_email2")) != null) {
                    email2 = cursor.getString(cursor.getColumnIndex("member_email2"));
                }
                familyEmail.setText(email1 + " " + email2);
                // The house name is set only for a non-null, non-empty value; otherwise the view
                // keeps its layout text.
                if (cursor.getString(cursor.getColumnIndex("family_name")) != null) {
                    if (!cursor.getString(cursor.getColumnIndex("family_name")).equals(""))
                        houseName.setText(cursor.getString(cursor.getColumnIndex("family_name")));
                }
                // Picasso loads the photo URL sized to fit the ImageView and shows the family
                // drawable while loading; an empty or null value skips loading altogether.
                if (cursor.getString(cursor.getColumnIndex("member_family_photo")) != null) {
                    if (!cursor.getString(cursor.getColumnIndex("member_family_photo")).equals("")) {
                        Picasso.get().load(cursor.getString(cursor.getColumnIndex("member_family_photo")))
                                .fit()
                                .placeholder(R.drawable.family)
                                .into(famityPhoto);
                    }
                }
                // The head row puts "Head of Family" in the relationship slot and passes the phone
                // strings normalised above, which are never null, whereas the member rows pass raw
                // column values that may be null.
                FamilyViewData data = new FamilyViewData("Head of Family"
                        , cursor.getString(cursor.getColumnIndex("member_name"))
                        , cursor.getString(cursor.getColumnIndex("member_birthday"))
                        , cursor.getString(cursor.getColumnIndex("member_blood_group"))
                        , cursor.getString(cursor.getColumnIndex("member_wedding"))
                        , phone1
                        , phone2
                        , landline1
                        , landline2);
                mDataset.add(data);
            }
            cursor.close();
            Cursor cursor1 = database.get_allFamily(hof_id);
            // moveToFirst guards the do-while, so an empty member cursor adds nothing.
            if (cursor1.moveToFirst()) {
                do {
                    FamilyViewData familyViewData = new FamilyViewData(cursor1.getString(cursor1.getColumnIndex("relationship"))
                            , cursor1.getString(cursor1.getColumnIndex("member_name"))
                            , cursor1.getString(cursor1.getColumnIndex("member_birthday"))
                            , cursor1.getString(cursor1.getColumnIndex("member_blood_group"))
                            , cursor1.getString(cursor1.getColumnIndex("member_wedding"))
                            , cursor1.getString(cursor1.getColumnIndex("member_phone1"))
                            , cursor1.getString(cursor1.getColumnIndex("member_phone2"))
                            , cursor1.getString(cursor1.getColumnIndex("member_landline1"))
                            , cursor1.getString(cursor1.getColumnIndex("member_landline2")));
                    mDataset.add(familyViewData);
                } while (cursor1.moveToNext());
            }
            cursor1.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter is set even after a load failure, so the list shows whatever mDataset holds,
        // which may be empty.
        recyclerFamily.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerFamily.setLayoutManager(mLayoutManager);
        mAdapter = new FamilyMemberAdapter(this, mDataset);
        recyclerFamily.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.family_details;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run many times before onStop, and EventBus throws when an object that is
        // already registered is registered again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onReceived(String phone) {
        // A String event is ignored unless a sheet is open. ACTION_DIAL only opens the dialer with
        // the number filled in and does not place the call.
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss();

            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",
                    phone, null));
            startActivity(callIntent);
        }
    }

    @Subscribe
    public void onReceivedPhone(ArrayList<String> phone) {
        showBottomSheetDialog(phone);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        familyBirthday.setOnClickListener(this);
        familyAnniversary.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        phoneButton1.setOnClickListener(this);
        memMap.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void showBottomSheetDialog(ArrayList<String> phone) {
        // Each call builds a new dialog and inflates phone_layout again; the dismiss listener sets
        // the field back to null, which turns off onReceived until the next sheet.
        if (phone.size() > 0) {
            mBottomSheetDialog = new BottomSheetDialog(this);
            View view = getLayoutInflater().inflate(R.layout.phone_layout, null);
            RecyclerView rvPhones = (RecyclerView) view.findViewById(R.id.recycler_phone);
            rvPhones.setHasFixedSize(true);

            rvPhones.setLayoutManager(new LinearLayoutManager(this));

            PhoneAdapter phoneAdapter = new PhoneAdapter(context, phone);
            rvPhones.setAdapter(phoneAdapter);
            mBottomSheetDialog.setContentView(view);
            mBottomSheetDialog.show();

            mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    mBottomSheetDialog = null;
                }
            });
        } else {
            Toast.makeText(context, "No Phone number found", Toast.LENGTH_SHORT).show();
        }


    }

    private void  scrollToTop() {
       // The list toggles always end by scrolling the page back to its top.
       familyScroll.scrollTo(0,0);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.family_birthday:
                // Worked case: tapping birthday shows the birthday list and sets flag_birthday;
                // tapping birthday again hides it. Tapping anniversary while birthday is showing
                // finds flag_anniversary false, so it swaps in the anniversary adapter, flips both
                // flags and keeps the list visible.
                if (rviewFamily.getVisibility() != View.GONE && flag_birthday == true) {
                    rviewFamily.setVisibility(View.GONE);
                    flag_birthday = false;
                } else {
                    rviewFamily.setVisibility(View.VISIBLE);
                    rviewFamily.setHasFixedSize(true);
                    // Each time a list is shown, a new layout manager and adapter are built over
                    // the same mDataset, which also replaces mAdapter.
                    layoutManager = new LinearLayoutManager(this);
                    rviewFamily.setLayoutManager(layoutManager);
                    mAdapter = new FamilyBirthdayAdapter(this, mDataset);
                    rviewFamily.setAdapter(mAdapter);
                    flag_birthday = true;
                    flag_anniversary = false;
                }
                scrollToTop();

                break;
            case R.id.family_anniversary:
                if (rviewFamily.getVisibility() != View.GONE && flag_anniversary == true) {
                    rviewFamily.setVisibility(View.GONE);
                    flag_anniversary = false;
                } else {
                    rviewFamily.setVisibility(View.VISIBLE);
                    rviewFamily.setHasFixedSize(true);
                    layoutManager = new LinearLayoutManager(this);
                    rviewFamily.setLayoutManager(layoutManager);
                    mAdapter = new FamilyAnniversaryAdapter(this, mDataset);
                    rviewFamily.setAdapter(mAdapter);
                    flag_anniversary = true;
                    flag_birthday = false;
                }
                scrollToTop();

                break;
            case R.id.phone_button:
                // The numbers are rebuilt from the current phone1 and phone2 with empty ones
                // skipped, so the sheet lists zero to two mobile numbers.
                if (phoneno.size() > 0) {
                    phoneno.clear();
                }
                if (!phone1.equals("")) {
                    phoneno.add(phone1);
                }
                if (!phone2.equals("")) {
                    phoneno.add(phone2);
                }
                showBottomSheetDialog(phoneno);
                break;
            case R.id.phone_button1:
                // Same as above for the landlines; if both are empty, the toast appears instead of
                // a sheet.
                if (phoneno.size() > 0) {
                    phoneno.clear();
                }
                if (!landline1.equals("")) {
                    phoneno.add(landline1);
                }
                if (!landline2.equals("")) {
                    phoneno.add(landline2);
                }
                showBottomSheetDialog(phoneno);
                break;
            case R.id.mem_map:

                // MeetingLocation receives the same hof_id extra that this screen was opened with.
                Intent intent1=new Intent(context,MeetingLocation.class);
                intent1.putExtra("hof_id",hof_id);
                startActivity(intent1);

                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Assumes menu_main's first item has an icon. mutate() gives this drawable its own state,
        // so the colorAccent tint does not spread to other users of the same resource.
        Drawable drawable = menu.getItem(0).getIcon();
        drawable.mutate();
        drawable.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        return true;
    }

    public void Add_Contact() {

        // The toast appears only when all four numbers are empty; otherwise ACTION_INSERT with the
        // contacts CONTENT_TYPE opens a prefilled new-contact form.
        if (phone1.equals("") && phone2.equals("") && landline1.equals("") && landline2.equals("")) {
            Toast.makeText(context, "No phone number", Toast.LENGTH_SHORT).show();
        } else {
            Intent i = new Intent(Intent.ACTION_INSERT);
            i.setType(ContactsContract.Contacts.CONTENT_TYPE);

            i.putExtra(ContactsContract.Intents.Insert.NAME, hof_name);
            // phone1 is always passed as the primary phone, even when empty: with only landline1
            // set, PHONE is "" and TERTIARY_PHONE carries landline1. landline2 is never passed,
            // and each email is added only if non-empty.
            i.putExtra(ContactsContract.Intents.Insert.PHONE, phone1);
            if (!phone2.equals(""))
                i.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, phone2);
            if (!landline1.equals(""))
                i.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, landline1);
            if (!email1.equals(""))
                i.putExtra(ContactsContract.Intents.Insert.EMAIL, email1);
            if (!email2.equals(""))
                i.putExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL, email2);

            startActivity(i);
        }
    }

    public void onShareClick() {
        // Lists the apps that accept a text/plain ACTION_SEND and keeps those from a fixed set of
        // package names. For each match it builds an explicit intent whose text holds the name,
        // phone1 and landline1, then offers the matches in a chooser.
        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("text/plain");
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                String packageName = info.activityInfo.packageName;
                Log.i("Package Name", packageName);

                // contains is used rather than equals, so any package whose name merely includes
                // one of these strings is kept too.
                if (packageName.contains("com.twitter.android")
                        || packageName.contains("com.facebook.katana")
                        || packageName.contains("com.whatsapp")
                        || packageName.contains("com.facebook.orca")
                        || packageName.contains("com.viber.voip")) {
                    Intent targetedShare = new Intent();
                    targetedShare.setComponent(new ComponentName(packageName, info.activityInfo.name));
                    targetedShare.setAction(Intent.ACTION_SEND);
                    //set mime type according to shared data type
                    targetedShare.setType("text/plain");


                    targetedShare.putExtra(Intent.EXTRA_TEXT, "Name:" + hof_name + "\nMobile:" + phone1 + "\nLandline:" + landline1);
                    //set subject for shared data, its optional
                    targetedShare.putExtra(Intent.EXTRA_SUBJECT, "Example Parish,Sampletown,Exampleville");
                    targetedShare.setPackage(packageName);
                    targetedShareIntents.add(targetedShare);
                }

            }
            if (!targetedShareIntents.isEmpty()) {
                System.out.println("Have Intent");
                // remove(0) makes the first match the chooser's base intent and the rest become
                // EXTRA_INITIAL_INTENTS; with three matches, that is one base intent plus two
                // extra entries.
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Choose app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));

                intent.putExtra(Intent.EXTRA_TEXT, "Name:" + hof_name + "\nMobile:" + phone1 + "\nLandline:" + landline1);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Example Parish,Sampletown,Exampleville");


                startActivity(chooserIntent);
            } else {
                // When no installed app matches, nothing opens and only a line is printed to
                // standard output.
                System.out.println("Do not Have Intent");
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // action_settings opens the add-contact flow, and every other item is handed to the
            // superclass.
            case R.id.action_settings:
                Add_Contact();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

}
