/*
 * Shows one household read from the local database: the head of family comes first, then each
 * related member, all listed in one RecyclerView, and two toggle buttons reuse a second list to
 * show birthdays or anniversaries from the same data. The phone buttons gather the non-empty
 * numbers into a bottom sheet, and event-bus messages (a single number string or a list of
 * numbers) either dial or open that sheet; the activity only listens for them between onResume and
 * onStop. Tapping the family photo runs a chain of steps linked by onActivityResult request codes:
 * permission check, then camera or gallery, then crop, then writing a JPEG into family_photo.jpg,
 * then a multipart upload. A successful upload stores the returned picture URL in shared
 * preferences and shows it, and the menu item opens the contacts insert form for the head of
 * family.
 */
package com.allelia.salemmtcekm.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.adapter.FamilyAnniversaryAdapter;
import com.allelia.salemmtcekm.adapter.FamilyBirthdayAdapter;
import com.allelia.salemmtcekm.adapter.FamilyMemberAdapter;
import com.allelia.salemmtcekm.adapter.PhoneAdapter;
import com.allelia.salemmtcekm.custom.CustomTextView;
import com.allelia.salemmtcekm.database.Database;
import com.allelia.salemmtcekm.model.FamilyViewData;
import com.allelia.salemmtcekm.util.BaseActivity;
import com.allelia.salemmtcekm.util.CommonUtil;
import com.allelia.salemmtcekm.util.CustomDialog1;
import com.allelia.salemmtcekm.util.Interfaces;
import com.allelia.salemmtcekm.util.RestManager;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MemberInformation extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.house_name)
    CustomTextView houseName;
    @BindView(R.id.head_name)
    CustomTextView headName;
    @BindView(R.id.address1)
    CustomTextView address1;

    @BindView(R.id.family_scroll)
    NestedScrollView familyScroll;

    @BindView(R.id.famity_photo)
    ImageView famityPhoto;

    @BindView(R.id.phone_button)
    ImageView phoneButton;

    @BindView(R.id.phone_button1)
    ImageView phoneButton1;

    @BindView(R.id.family_phone)
    CustomTextView familyPhone;
    @BindView(R.id.family_landline)
    CustomTextView familyLandline;

    /**
     * Non-null only while a phone sheet is showing, because its dismiss listener resets it to
     * null; onReceived checks it to decide whether to dial.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private Toolbar toolbar;

    @BindView(R.id.rview_family)
    RecyclerView rviewFamily;

    @BindView(R.id.recycler_family)
    RecyclerView recyclerFamily;

    @BindView(R.id.family_details)
    LinearLayout familyDetails;

    @BindView(R.id.family_birthday)
    ImageButton familyBirthday;
    @BindView(R.id.family_anniversary)
    ImageButton familyAnniversary;

    @BindView(R.id.family_email)
    CustomTextView familyEmail;

    /**
     * Holds whichever adapter was set last: first the member list adapter, then the birthday or
     * anniversary adapter once a toggle button has been pressed.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.LayoutManager layoutManager;


    /**
     * flag_birthday and flag_anniversary record which list rviewFamily shows, and at most one of
     * them is true after any click; flag_blood is never read in this class.
     */
    private boolean flag_birthday = false, flag_blood = false, flag_anniversary = false;

    /**
     * Head-of-family values copied from the database row in onCreate; the click handlers,
     * Add_Contact and onShareClick all read them later, so they stay unset when the member row is
     * missing.
     */
    private String hof_id, hof_name, address, phone1, phone2, email1, email2,
            landline1, landline2;

    /**
     * One list shared by the member, birthday and anniversary adapters; index 0 is the head of
     * family whenever the member row was found.
     */
    private ArrayList<FamilyViewData> mDataset;

    @BindView(R.id.mem_map)
    ImageView memMap;


    /**
     * Also read by onShareClick, because the loop variable there with the same name only exists
     * inside the loop.
     */
    private Intent intent;

    /**
     * Request codes have distinct values so onActivityResult can tell the camera, gallery, crop
     * and settings results apart; PERMISSION_CODE is not used in this class.
     */
    private final int SELECT_PICTURE = 100;
    private final int SELECT_CAMERA = 104;
    private final int CROP_PIC = 105;
    private final int PERMISSION_CODE = 102;
    private final int REQUEST_CHECK_SETTINGS = 108;
    /**
     * For the camera path this is the file URI given as EXTRA_OUTPUT; after a gallery pick it is
     * replaced with the picked content URI.
     */
    private Uri uriSavedImage;
    /**
     * file is always folder/family_photo.jpg once selectImage has run: the camera writes into it,
     * the crop result is saved over it, and the upload sends it.
     */
    private File file, folder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Created at startup so the camera and the crop save have a directory to write into;
        // mkdirs also creates any missing parent directories.
        folder = new
                File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ChurchDirectory/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        // The back arrow is tinted with the accent colour and clicking it finishes the activity,
        // the same as pressing back.
        Drawable drawable = getResources().getDrawable(R.drawable
                .ic_arrow_back_white_24dp);
        drawable.setColorFilter(getResources().getColor(R.color
                .colorAccent), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // init relies on ButterKnife.bind having run above, since it sets listeners on the bound
        // views.
        init();
        intent = getIntent();
        // The household id comes from the starting intent and keys both database queries and the
        // map screen.
        hof_id = intent.getStringExtra("hof_id");
        mDataset = new ArrayList<>();
        phoneno = new ArrayList<>();

        // Every database step sits in one try block, so a failure part way through is only logged,
        // and the list is still shown with whatever rows were added before the error.
        try {
            Database database = new Database(context);
            database.openToRead();
            Cursor cursor = database.getMember(hof_id);
            // Only the first row is read; when there is none, the head-of-family fields stay null
            // and nothing is added for the head.
            if (cursor.moveToFirst()) {
                hof_name = cursor.getString(cursor.getColumnIndex("member_name"));
                headName.setText(hof_name);
                address = cursor.getString(cursor.getColumnIndex("member_address"));
                address1.setText(address);
                phone1 = cursor.getString(cursor.getColumnIndex("member_phone1"));
                phone2 = cursor.getString(cursor.getColumnIndex("member_phone2"));
                // The call button is hidden only when both mobiles are empty; for phone1 "12345"
                // and phone2 "" it stays visible and the text reads "12345 " with a trailing
                // space.
                if (phone1.equals("") && phone2.equals("")) {
                    phoneButton.setVisibility(View.GONE);
                }
                familyPhone.setText(phone1 + " " + phone2);
                landline1 = cursor.getString(cursor.getColumnIndex("member_landline1"));
                landline2 = cursor.getString(cursor.getColumnIndex("member_landline2"));

                if (landline1.equals("") && landline2.equals("")) {
                    phoneButton1.setVisibility(View.GONE);
                }
                familyLandline.setText(landline1 + " " + landline2);
                email1 = cursor.getString(cursor.getColumnIndex("member_email1"));
                email2 = cursor.getString(cursor.getColumnIndex("member_email2"));
                familyEmail.setText(email1 + " " + email2);

                // Without a family name the house name view keeps whatever text the layout gives
                // it.
                if (!cursor.getString(cursor.getColumnIndex("family_name")).equals("")) {
                    houseName.setText(cursor.getString(cursor.getColumnIndex("family_name")));
                }

                // An empty photo value skips Picasso, so the view keeps its layout image; while a
                // URL loads the family drawable is shown as the placeholder.
                if (!cursor.getString(cursor.getColumnIndex("member_family_photo")).equals("")) {
                    Picasso.get().load(cursor.getString(cursor.getColumnIndex("member_family_photo"))).fit()
                            .placeholder(R.drawable.family).into(famityPhoto);
                }
                // The head row gets the fixed label "Head of Family" in the relationship slot,
                // while other members take theirs from the relationship column.
                mDataset.add(new FamilyViewData(
                        "Head of Family"
                        , cursor.getString(cursor.getColumnIndex("member_name")),
                        cursor.getString(cursor.getColumnIndex("member_birthday")),
                        cursor.getString(cursor.getColumnIndex("member_blood_group")),
                        cursor.getString(cursor.getColumnIndex("member_wedding"))
                        , phone1, phone2, landline1, landline2));
            }
            cursor.close();

            // Every family row is appended after the head in the order the cursor returns them; an
            // empty cursor adds nothing.
            Cursor cursor1 = database.get_allFamily(hof_id);
            if (cursor1.moveToFirst()) {
                do {

                    mDataset.add(new FamilyViewData(cursor1.getString(cursor1.getColumnIndex("relationship"))
                            , cursor1.getString(cursor1.getColumnIndex("member_name")),
                            cursor1.getString(cursor1.getColumnIndex("member_birthday")),
                            cursor1.getString(cursor1.getColumnIndex("member_blood_group")),
                            cursor1.getString(cursor1.getColumnIndex("member_wedding"))
                            , cursor1.getString(cursor1.getColumnIndex("member_phone1")),
                            cursor1.getString(cursor1.getColumnIndex("member_phone2")),
                            cursor1.getString(cursor1.getColumnIndex("member_landline1")),
                            cursor1.getString(cursor1.getColumnIndex("member_landline2"))));


                } while (cursor1.moveToNext());
            }
            cursor1.close();

            // Both cursors are closed before the database, but an exception skips these closes.
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // use a linear layout manager
        recyclerFamily.setHasFixedSize(true);
        // The member list keeps its own layout manager; rviewFamily gets a separate one each time
        // a toggle shows it.
        mLayoutManager = new LinearLayoutManager(this);
        recyclerFamily.setLayoutManager(mLayoutManager);
        mAdapter = new FamilyMemberAdapter(this, mDataset);
        recyclerFamily.setAdapter(mAdapter);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onStop; the isRegistered check avoids
        // registering the same object twice.
        if (!EventBus.getDefault()
                .isRegistered(this)) {
            EventBus.getDefault()
                    .register(this);
        }
    }

    @Subscribe
    public void onReceived(String phone) {
        // A number is dialled only while a phone sheet is open, and the sheet is closed first;
        // with no sheet the event is ignored.
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss();
            // ACTION_DIAL opens the dialer with the number filled in rather than calling straight
            // away.
            startActivity(new Intent(
                    Intent.ACTION_DIAL, Uri.fromParts("tel", phone,
                    null)));
        }
    }


    @Subscribe
    public void onReceivedPhone(ArrayList<String> phone) {
        // An event carrying a list of numbers opens the same sheet the phone buttons use; an empty
        // list shows the "No Phone number found" toast instead.
        showBottomSheetDialog(phone);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here means events posted while the activity is stopped are not delivered
        // to it.
        EventBus.getDefault()
                .unregister(this);
    }

    private void init() {
        // One shared onClick handles every button, picking the action from the view id.
        familyBirthday.setOnClickListener(this);
        familyAnniversary.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        phoneButton1.setOnClickListener(this);
        memMap.setOnClickListener(this);
        famityPhoto.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds a new sheet on each call, listing the numbers with PhoneAdapter inside the inflated
     * phone_layout.
     */
    private void showBottomSheetDialog(ArrayList<String> phoneno) {
        if (phoneno.size() > 0) {
            mBottomSheetDialog = new BottomSheetDialog(this);
            View view1 = getLayoutInflater().inflate(R.layout
                    .phone_layout, null);
            RecyclerView recyclerPhone = view1.findViewById(R.id
                    .recycler_phone);
            // use a linear layout manager
            recyclerPhone.setHasFixedSize(true);
            recyclerPhone.setLayoutManager(new LinearLayoutManager(
                    this));
            recyclerPhone.setAdapter(new PhoneAdapter(context, phoneno));
            mBottomSheetDialog.setContentView(view1);
            mBottomSheetDialog.show();
            // The listener is attached after show(), which still works because it fires only when
            // the sheet is later dismissed.
            mBottomSheetDialog.setOnDismissListener(new DialogInterface
                    .OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    mBottomSheetDialog = null;
                }
            });
        } else {
            Toast.makeText(context, "No Phone number found", Toast
                    .LENGTH_SHORT).show();
        }
    }

    private void scrollToTop() {
        familyScroll.scrollTo(0, 0);

    }

    /**
     * A single list is reused by both phone buttons; it is cleared and refilled on each click, so
     * the adapter of an earlier sheet holds the same list object.
     */
    private ArrayList<String> phoneno;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // The photo tap starts with the permission check; the picture is chosen only once
            // camera and storage access are both granted.
            case R.id.famity_photo:
                checkpermission();
                break;
            case R.id.mem_map:
                // The map screen gets the same household id this screen was opened with.
                Intent intent = new Intent(context, MeetingLocation.class);
                intent.putExtra("hof_id", hof_id);
                startActivity(intent);
                break;

            case R.id.phone_button:
                // Only non-empty mobiles are collected; with both empty the sheet helper shows the
                // no-number toast instead.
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
                if (phoneno.size() > 0) {
                    phoneno.clear();
                }

                // Same flow as the mobile button, but with the two landline numbers.
                if (!landline1.equals("")) {
                    phoneno.add(landline1);
                }
                if (!landline2.equals("")) {
                    phoneno.add(landline2);
                }
                showBottomSheetDialog(phoneno);
                break;

            case R.id.family_birthday:
                // Pressing the birthday button again while the birthday list is visible hides it;
                // in every other case, including when the anniversary list is showing, the list is
                // rebuilt with the birthday adapter.
                if (rviewFamily.getVisibility() != View.GONE
                        && flag_birthday) {
                    rviewFamily.setVisibility(View.GONE);
                    flag_birthday = false;
                } else {
                    // A new layout manager and adapter are made on each show, both built over the
                    // same mDataset as the member list.
                    rviewFamily.setVisibility(View.VISIBLE);
                    rviewFamily.setHasFixedSize(true);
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
                // Mirrors the birthday branch: a second press hides the list, and otherwise the
                // shared view switches to the anniversary adapter and the birthday flag is
                // cleared.
                if (rviewFamily.getVisibility() != View.GONE
                        && flag_anniversary) {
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


        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Only the first menu item's icon is tinted; mutate() keeps the tint off other users of
        // the same drawable resource.
        Drawable mIcon = menu.getItem(0).getIcon();
        mIcon.mutate();
        mIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent),
                PorterDuff.Mode.SRC_IN);
        return true;
    }

    public void Add_Contact() {

        // The form opens only when at least one of the four numbers is non-empty.
        if (phone1.equals("") && phone2.equals("") && landline1.equals("") && landline2.equals("")) {

            Toast.makeText(context, "No phone number", Toast.LENGTH_SHORT).show();

        } else {
            Intent add_contact = new Intent(ContactsContract.Intents.Insert.ACTION);
            add_contact.setType(ContactsContract.Contacts.CONTENT_TYPE);
            add_contact.putExtra(ContactsContract.Intents.Insert.NAME, hof_name);
            // PHONE always receives phone1, even when it is empty and only another number is set;
            // at most three numbers are passed: phone1, phone2 and landline1.
            add_contact.putExtra(ContactsContract.Intents.Insert.PHONE, phone1);

            if (!phone2.equals("")) {
                add_contact.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, phone2);
            }

            if (!landline1.equals("")) {
                add_contact.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, landline1);
            }

            // Each email is added only when it is non-empty, so the form never gets a blank email
            // field.
            if (!email1.equals("")) {
                add_contact.putExtra(ContactsContract.Intents.Insert.EMAIL, email1);
            }

            if (!email2.equals("")) {
                add_contact.putExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL, email2);
            }

            startActivity(add_contact);
        }

    }

    /**
     * Offers the head's name, mobile and landline as plain text, but only to apps whose package
     * name contains one of the five fixed strings below.
     */
    public void onShareClick() {
        Intent i = new Intent();
        List<Intent> shareIntents = new ArrayList<Intent>();
        i.setAction(Intent.ACTION_SEND);
        i.setType("text/plain");
        // Lists every activity that can take an ACTION_SEND with text/plain; with none, the method
        // does nothing.
        List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(i, 0);
        if (!resInfos.isEmpty()) {
            for (ResolveInfo resInfo : resInfos) {
                String packageName = resInfo.activityInfo.packageName;
                Log.i("Package Name", packageName);
                // contains() matches substrings, so any package whose name includes one of these
                // strings is also accepted.
                if (packageName.contains("com.twitter.android") || packageName.contains("com.facebook.katana")
                        || packageName.contains("com.whatsapp") || packageName.contains("com.facebook.orca") || packageName.contains("com.viber.voip")) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // Each kept app gets its own explicit intent aimed at its own activity through
                    // the component and package.
                    intent.putExtra(Intent.EXTRA_TEXT, "Name:" + hof_name + "\nMobile:" + phone1
                            + "\n" + "Landline:" + landline1);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Example Parish,Example Town,Example City");
                    intent.setPackage(packageName);
                    shareIntents.add(intent);
                }
            }
            if (!shareIntents.isEmpty()) {
                System.out.println("Have Intent");
                // The first matching intent becomes the chooser's main target and is removed from
                // the list; the remaining ones are added as extra initial choices, so each matched
                // app shows up once.
                Intent chooserIntent = Intent.createChooser(shareIntents.remove(0), "Choose app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntents
                        .toArray(new Parcelable[]{}));
                intent.putExtra(Intent.EXTRA_TEXT, "Name:" + hof_name + "\nMobile:" + phone1
                        + "\n" + "Landline:" + landline1);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Example Parish,Example Town,Example City");
                startActivity(chooserIntent);
            } else {
                System.out.println("Do not Have Intent");
            }

        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        // The settings menu id starts the add-contact flow rather than a settings screen.
        if (id == R.id.action_settings) {
            Add_Contact();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.member_information;
    }


    /**
     * Adds the crop extras to an intent that already carries the image URI; return-data asks for
     * the cropped bitmap in the result extras under "data", which getBitmapFromData reads as a
     * fallback.
     */
    private Intent getCropIntent(Intent intent) {

        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 0);
        intent.putExtra("aspectY", 0);
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * Asks for storage write and camera access together and only moves on to selectImage when both
     * are granted.
     */
    private void checkpermission() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check for permanent denial of any permission
                        if (report.areAllPermissionsGranted()) {

                            selectImage();
                        } else if (report.isAnyPermissionPermanentlyDenied()) {
                            // On permanent denial the app settings page is opened with this
                            // package's URI; coming back from it lands on REQUEST_CHECK_SETTINGS,
                            // which runs this check again.
                            try {
                                Toast.makeText(MemberInformation.this, "Please enable the camera and storage permission.", Toast.LENGTH_SHORT).show();
                                Intent i = new Intent();
                                i.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                i.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivityForResult(i, REQUEST_CHECK_SETTINGS);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // A denial that is not permanent asks again at once, so the prompt
                            // repeats until the user grants access or denies it permanently.
                            checkpermission();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, final PermissionToken token) {
                        // Skips any rationale screen and goes straight on to the system permission
                        // prompt.
                        token.continuePermissionRequest();
                    }
                }).check();

    }

    /**
     * Both choices point file at the same family_photo.jpg before starting, so the crop and upload
     * steps always know where to write and read.
     */
    private void selectImage() {
        CustomDialog1 customDialog1 = new CustomDialog1(context, true, "Choose", new Interfaces.CustomDialogListener() {
            @Override
            public void onCameraClick() {

                file = new File(folder.getPath(), "family_photo.jpg");
                camera_capture();
            }

            @Override
            public void onGalleryClick() {

                file = new File(folder.getPath(), "family_photo.jpg");
                pickPhoto();
            }

            @Override
            public void onCancel() {

            }
        });
        customDialog1.show();

    }

    public void camera_capture() {
        // EXTRA_OUTPUT makes the camera app write the full picture into file instead of returning
        // a thumbnail.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        uriSavedImage = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage);
        startActivityForResult(intent, SELECT_CAMERA);
    }

    public void pickPhoto() {

        // The gallery result comes back under SELECT_PICTURE, and its data holds the picked image
        // URI.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, SELECT_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Each request code moves the photo flow one step on; any exception in these steps is
            // only logged, so the flow stops without a message to the user.
            switch (requestCode) {

                case SELECT_PICTURE: {
                    if (resultCode == RESULT_OK) {

                        // The picked URI is cropped directly; file is only written later, from the
                        // crop result.
                        uriSavedImage = data.getData();
                        Intent cropIntent = new Intent("com.android.camera.action.CROP");
                        // set image and type
                        cropIntent.setDataAndType(uriSavedImage, "image/*");
                        cropIntent = getCropIntent(cropIntent);
                        startActivityForResult(cropIntent, CROP_PIC);
                    }

                    break;

                }
                case SELECT_CAMERA:
                    try {
                        if (resultCode == RESULT_OK) {
                            // After a camera result the crop reads the picture from file, which
                            // EXTRA_OUTPUT asked the camera to fill.
                            Intent cropIntent = new Intent("com.android.camera.action.CROP");
                            // set image and type
                            cropIntent.setDataAndType(Uri.fromFile(file), "image/*");
                            cropIntent = getCropIntent(cropIntent);
                            startActivityForResult(cropIntent, CROP_PIC);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // A cancelled crop returns null data and stops the flow, so nothing is uploaded.
                case CROP_PIC: {

                    if (null != data) {

                        // getBitmapFromData writes the cropped picture to file, which is then
                        // uploaded.
                        getBitmapFromData(data);
                        uploadImage(file);
                    }

                }
                break;

                // Returning from the app settings page runs the permission check again, and it
                // opens the image chooser if access is now granted.
                case REQUEST_CHECK_SETTINGS:
                    checkpermission();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getBitmapFromData(Intent data) {

        // First tries to decode a file at the result URI's path; a URI that is not a plain file
        // path yields null here and falls through.
        Uri selectedImageUri = data.getData();
        Bitmap bmap = selectedImageUri != null ? BitmapFactory
                .decodeFile(selectedImageUri.getPath()) : null;

        // fall back to the cropped bitmap returned in the extras
        if (bmap == null) {
            // The fallback reads the bitmap placed in the extras under "data", as return-data
            // asked for.
            Bundle extras = data.getExtras();
            if (extras != null) {
                bmap = (Bitmap) extras.get("data");
            }
        }
        // With no bitmap from either source, file is not rewritten, and the caller still uploads
        // whatever file already holds.
        if (bmap != null) {
            // try-with-resources closes the stream even if compress fails; an IOException is only
            // logged.
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Overwrites family_photo.jpg with a JPEG at quality 90, which is the exact file
                // uploadImage sends next.
                bmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    private ProgressDialog progressBar;
    /**
     * Set to 0 before each upload but not read anywhere else in this class.
     */
    private int progressBarStatus = 0;

    private void uploadImage(File file) {
        // The JSON parameter is built by CommonUtil from these strings and sent as the "param"
        // field next to the image.
        String Param = CommonUtil.CreateJsonParameter(this, "upload", "os", "android"
                , "image_type", "family");

        // The dialog is built on every upload, and its max value is the file size in bytes.
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(true);
        progressBar.setMessage("Uploading File...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setProgress(0);
        // The length is cast to int because the bar counts bytes: for a 250000-byte file, 125000
        // uploaded fills half the bar.
        progressBar.setMax((int) file.length());

        Drawable draw = getResources().getDrawable(R.drawable.custom_progressbar);
        progressBar.setProgressDrawable(draw);
        // reset progress bar status
        progressBarStatus = 0;
        // The endpoint is the base URL of RestManager's Retrofit instance with "imageupload.php"
        // added, and the picture is sent as the multipart file field "family".
        Ion.with(this)
                .load(RestManager.getRetrofit(this).baseUrl() + "imageupload.php")
                .uploadProgress(new ProgressCallback() {
                    @Override
                    public void onProgress(long uploaded, long total) {
                        Log.e("Uploaded  :  " + uploaded, "total   : " + total);
                        // Progress is the raw count of bytes uploaded, which matches the
                        // byte-based max set above.
                        progressBar.setProgress((int) uploaded);
                    }
                })
                .setMultipartParameter("param", Param)
                .setMultipartFile("family", "image/*", file)
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, final JsonObject result) {
                        // The bar is closed first on every completion, whether the upload
                        // succeeded, failed or threw.
                        progressBar.dismiss();
                        try {
                            // Only status 1 shows the dialog. A failed request leaves result null,
                            // and the exception this raises is caught below; both say it failed.
                            if (result.get("status").getAsInt() == 1) {
                                // The success dialog shows the server's message text, and the new
                                // picture is applied only when OK is tapped.
                                AlertDialog.Builder builder = new AlertDialog.Builder(MemberInformation.this);
                                builder.setTitle("Family Photo Upload");
                                builder.setMessage(result.get("message").getAsString());
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // The returned family_pic URL is saved in shared
                                        // preferences first and then read back from there to load
                                        // the view.
                                        SharedPrefsUtils.setFamily_pic(context, result.get("family_pic")
                                                .getAsString());

                                        Picasso.get().load(SharedPrefsUtils.getFamily_pic(context)).fit()
                                                .placeholder(R.drawable.family).into(famityPhoto);
                                    }
                                });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            } else {
                                Toast.makeText(context, "Family Photo Upload failed", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            Toast.makeText(context, "Family Photo Upload failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        // The dialog is shown after the request is queued; the callback above closes it when the
        // request finishes.
        progressBar.show();
    }

}
