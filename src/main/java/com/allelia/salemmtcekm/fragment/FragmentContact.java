/*
 * Shows a parish's contact details and those of its vicar and assistant vicar, and turns taps on
 * the action buttons into dial, email, browser and map intents. onCreateView inflates the layout
 * and binds the view fields. onViewCreated then loads the Parish from Db, fills the parish text
 * views, and queries Database by the parish's two member IDs to fill the vicar and assistant vicar
 * rows. The parish is kept in a field because onViewClicked reads it again, so clicks depend on
 * onViewCreated having run first. Member clicks query Database again, while the bishop, website
 * and parish email actions read text back from their views.
 */
package com.allelia.salemmtcekm.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.custom.CustomTextView;
import com.allelia.salemmtcekm.database.Database;
import com.allelia.salemmtcekm.db.Db;
import com.allelia.salemmtcekm.model.parish.Parish;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FragmentContact extends Fragment {

    /**
     * Bundle key under which newInstance stores the page number; nothing in this class reads it
     * back.
     */
    public static final String ARG_PAGE = "ARG_PAGE";

    /**
     * Each annotated field is filled by FragmentContact_ViewBinding when ButterKnife.bind runs in
     * onCreateView, so none of them may be touched before that call.
     */
    @BindView(R.id.asst_vicar_email)
    CustomTextView asstVicarEmail;

    @BindView(R.id.asst_vicar_name)
    CustomTextView asstVicarName;

    @BindView(R.id.asst_vicar_phone)
    CustomTextView asstVicarPhone;

    @BindView(R.id.asst_vicar_photo)
    AppCompatImageView asstVicarPhoto;

    @BindView(R.id.bishop1_email)
    CustomTextView bishop1Email;

    @BindView(R.id.bishop1_phone)
    CustomTextView bishop1Phone;

    @BindView(R.id.church_address)
    CustomTextView churchAddress;

    @BindView(R.id.parish_email)
    CustomTextView parishEmail;

    @BindView(R.id.parish_land_no)
    CustomTextView parishLandNo;

    @BindView(R.id.parish_phone_no)
    CustomTextView parishPhoneNo;

    @BindView(R.id.vicar_email)
    CustomTextView vicarEmail;

    @BindView(R.id.vicar_name)
    CustomTextView vicarName;

    @BindView(R.id.vicar_phone)
    CustomTextView vicarPhone;

    @BindView(R.id.vicar_photo)
    AppCompatImageView vicarPhoto;

    @BindView(R.id.website_parish)
    CustomTextView websiteParish;

    /**
     * Set in onViewCreated and read again by every parish and member action in onViewClicked.
     */
    private Parish parish;


    /**
     * Builds the fragment through setArguments, so the page number is kept in the arguments bundle
     * rather than in a constructor argument.
     */
    public static FragmentContact newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);

        FragmentContact fragment = new FragmentContact();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.contact_us, container, false);
        // Fills the @BindView fields and wires the @OnClick handler; onViewCreated writes to these
        // fields, so binding has to happen here first.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(getActivity());

        Db db = Db.getInstance();

        // The Parish from Db supplies the text for the parish rows and the two member IDs used for
        // the Database queries below.
        parish = db.getParish(getContext());

        // Any exception thrown while filling the parish rows is printed and skips the rest of this
        // block, but the member queries below still run.
        try {

            churchAddress.setText(parish.getAddress());
            // A phone row is set only for non-empty values. With phone1 "111" and phone2 "222" the
            // view ends up as "111,222"; with phone1 empty, ",222" is appended to whatever text
            // the view already holds.
            if (!parish.getPhone1().equals("")) {
                parishPhoneNo.setText(parish.getPhone1());
            }
            if (!parish.getPhone2().equals("")) {
                parishPhoneNo.setText(parishPhoneNo.getText() + "," + parish.getPhone2());
            }
            // Landlines follow the same rule as the phones: the second number is joined to the
            // first with a comma, and empty values are skipped.
            if (!parish.getLandline1().equals("")) {
                parishLandNo.setText(parish.getLandline1());
            }
            if (!parish.getLandline2().equals("")) {
                parishLandNo.setText(parishLandNo.getText() + "," + parish.getLandline2());
            }

            // The website and email are copied as they are, so an empty value leaves the view
            // empty; the website and parish email click cases test for that empty text.
            websiteParish.setText(parish.getWebsite());
            parishEmail.setText(parish.getEmail());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A local reader serves only this method and is closed at its end, after both member
        // cursors are closed.
        Database database = new Database(getContext());

        database.openToRead();
        // Looks up the vicar by the parish's vichar ID; if no row comes back, moveToFirst fails
        // and the vicar views keep their layout text.
        Cursor cursor = database.getMember(parish.getVichar_id());

        if (cursor.moveToFirst()) {
            // Picasso is called only for a non-empty photo path. The ic_priest drawable shows
            // while the image loads, and fit with centerCrop scales the image to fill the view's
            // bounds.
            if (!cursor.getString(cursor.getColumnIndex("member_photo")).equals("")) {
                Picasso.get().load(cursor.getString(cursor.getColumnIndex("member_photo"))).fit()
                        .centerCrop().placeholder(AppCompatResources.getDrawable(getContext(), R.drawable.ic_priest)).into(vicarPhoto);
            }
            vicarName.setText(cursor.getString(cursor.getColumnIndex("member_name")));

            // Phones and emails use the same rule as the parish rows: the first value is set if
            // present, and the second is appended after a comma.
            if (!cursor.getString(cursor.getColumnIndex("member_phone1")).equals("")) {
                vicarPhone.setText(cursor.getString(cursor.getColumnIndex("member_phone1")));
            }
            if (!cursor.getString(cursor.getColumnIndex("member_phone2")).equals("")) {
                vicarPhone.setText(vicarPhone.getText() + "," + cursor.getString(cursor.getColumnIndex("member_phone2")));
            }

            if (!cursor.getString(cursor.getColumnIndex("member_email1")).equals("")) {
                vicarEmail.setText(cursor.getString(cursor.getColumnIndex("member_email1")));
            }
            if (!cursor.getString(cursor.getColumnIndex("member_email2")).equals("")) {
                vicarEmail.setText(vicarEmail.getText() + "," + cursor.getString(cursor.getColumnIndex("member_email2")));
            }
        }
        // Closed before the cursor variable is reused for the assistant vicar query.
        cursor.close();

        // The same steps as for the vicar, but keyed by the parish's assist_vichar ID and written
        // to the asstVicar views.
        cursor = database.getMember(parish.getAssist_vichar_id());

        if (cursor.moveToFirst()) {
            // Only the photo load is wrapped here, so a failure to load the image still lets the
            // name, phone and email rows be filled.
            try {
                if (!cursor.getString(cursor.getColumnIndex("member_photo")).equals("")) {
                    Picasso.get().load(cursor.getString(cursor.getColumnIndex("member_photo"))).fit()
                            .centerCrop().placeholder(AppCompatResources.getDrawable(getContext(), R.drawable.ic_priest)).into(asstVicarPhoto);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            asstVicarName.setText(cursor.getString(cursor.getColumnIndex("member_name")));
            if (!cursor.getString(cursor.getColumnIndex("member_phone1")).equals("")) {
                asstVicarPhone.setText(cursor.getString(cursor.getColumnIndex("member_phone1")));
            }
            if (!cursor.getString(cursor.getColumnIndex("member_phone2")).equals("")) {
                asstVicarPhone.setText(asstVicarPhone.getText() + "," + cursor.getString(cursor.getColumnIndex("member_phone2")));
            }
            if (!cursor.getString(cursor.getColumnIndex("member_email1")).equals("")) {
                asstVicarEmail.setText(cursor.getString(cursor.getColumnIndex("member_email1")));
            }
            if (!cursor.getString(cursor.getColumnIndex("member_email2")).equals("")) {
                asstVicarEmail.setText(asstVicarEmail.getText() + "," + cursor.getString(cursor.getColumnIndex("member_email2")));
            }
        }
        cursor.close();

        // Closed only after both cursors are closed, because each cursor was taken from this
        // reader.
        database.close();
    }

    /**
     * Only defers to the base class; no bound views are released here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * These IDs must match the eleven click listeners set up in FragmentContact_ViewBinding, and
     * each one must have a case in the switch below.
     */
    @OnClick({R.id.parish_phone, R.id.parish_land_bt, R.id.parish_website, R.id.parish_email_bt, R.id.parish_map, R.id.vicar_phone_bt, R.id.vicar_email_bt, R.id.asst_vicar_phone_bt, R.id.asst_vicar_email_bt, R.id.bishop1_phone_bt, R.id.bishop1_email_bt})
    public void onViewClicked(View view) {

        // A new reader is opened on every click and closed after it. The four member cases
        // close it after their cursor.
        Database database = new Database(getContext());
        database.openToRead();

        // Collects the non-empty numbers or emails for whichever case builds a choice dialog; each
        // click starts with a new empty list.
        ArrayList<String> arrayList = new ArrayList<>();

        switch (view.getId()) {

            // Queries the assistant vicar again instead of reading asstVicarEmail, so the dialog
            // offers each stored address as its own item.
            case R.id.asst_vicar_email_bt:
                Cursor cursor = database.getMember(parish.getAssist_vichar_id());

                if (cursor.moveToFirst()) {
                    if (!cursor.getString(cursor.getColumnIndex("member_email1")).equals("")) {
                        arrayList.add(cursor.getString(cursor.getColumnIndex("member_email1")));
                    }
                    if (!cursor.getString(cursor.getColumnIndex("member_email2")).equals("")) {
                        arrayList.add(cursor.getString(cursor.getColumnIndex("member_email2")));
                    }
                    // With both emails empty the array is empty and the dialog shows only its
                    // title. The listener keeps this array, so the cursor can be closed before a
                    // choice is made.
                    final CharSequence[] email1 = arrayList.toArray(new CharSequence[arrayList.size()]);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Select Email");
                    builder.setItems(email1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The index i chosen in the dialog is the position in email1. For
                            // example, with only email2 stored, i is 0 and maps to email2.
                            String email = String.valueOf(email1[i]);
                            // ACTION_SENDTO with a mailto URI opens an email app with the
                            // recipient filled in.
                            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
                            startActivity(intent);

                        }
                    });
                    builder.show();
                }

                // Closing here is possible because the dialog already holds a copy of the values
                // it needs.
                cursor.close();
                database.close();

                break;
            // Same steps as the email case, using member_phone1 and member_phone2 and ending in a
            // dial intent.
            case R.id.asst_vicar_phone_bt:

                Cursor cursor_for_asst_phone = database.getMember(parish.getAssist_vichar_id());

                if (cursor_for_asst_phone.moveToFirst()) {
                    if (!cursor_for_asst_phone.getString(cursor_for_asst_phone.getColumnIndex("member_phone1")).equals("")) {
                        arrayList.add(cursor_for_asst_phone.getString(cursor_for_asst_phone.getColumnIndex("member_phone1")));
                    }
                    if (!cursor_for_asst_phone.getString(cursor_for_asst_phone.getColumnIndex("member_phone2")).equals("")) {
                        arrayList.add(cursor_for_asst_phone.getString(cursor_for_asst_phone.getColumnIndex("member_phone2")));
                    }

                    final CharSequence[] phone = arrayList.toArray(new CharSequence[arrayList.size()]);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Select Phone number");
                    builder.setItems(phone, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            String number = String.valueOf(phone[i]);
                            // ACTION_DIAL opens the dialer with the number filled in; the user
                            // still has to start the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + number));
                            startActivity(intent);

                        }
                    });
                    builder.show();
                }

                cursor_for_asst_phone.close();
                database.close();

                break;
            case R.id.bishop1_email_bt:
                // Reads the bishop's address from the text view itself, since nothing in this
                // class writes to bishop1Email.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + bishop1Email.getText().toString()));
                startActivity(intent);

                break;
            case R.id.bishop1_phone_bt:

                // Splits the bishop1Phone text on commas, so "111,222" gives two dialog items.
                // Text with no comma gives one item, and empty text gives one empty item.
                final CharSequence[] phone = bishop1Phone.getText().toString().split(",");

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Select Phone number");
                builder.setItems(phone, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String number = String.valueOf(phone[i]);
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + number));
                        startActivity(intent);

                    }
                });

                builder.show();

                break;
            // Only acts when the parish email view is not empty; an empty view makes the tap do
            // nothing.
            case R.id.parish_email_bt:
                String email = parishEmail.getText().toString();
                if (!email.equals("")) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));

                    // Wraps the intent in a chooser with no title, so the user picks the email app
                    // each time.
                    startActivity(Intent.createChooser(emailIntent, null));
                }


                break;
            // Builds the choices from the Parish getters rather than from the parishLandNo text,
            // so the comma-joined display text is never split.
            case R.id.parish_land_bt:
                if (!parish.getLandline1().equals("")) {
                    arrayList.add(parish.getLandline1());
                }
                if (!parish.getLandline2().equals("")) {
                    arrayList.add(parish.getLandline2());
                }

                final CharSequence[] landLine = arrayList.toArray(new CharSequence[arrayList.size()]);

                AlertDialog.Builder landLineNumberDialog = new AlertDialog.Builder(getContext());
                landLineNumberDialog.setTitle("Select Phone number");
                landLineNumberDialog.setItems(landLine, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String number = String.valueOf(landLine[i]);
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + number));
                        startActivity(intent);

                    }
                });
                landLineNumberDialog.show();

                break;

            // Needs the parish field, so this case depends on onViewCreated having loaded it.
            case R.id.parish_map:
                // Puts latitude and longitude into a maps query as "loc:lat,lng" and adds the
                // parish name in parentheses as a label.
                String uri = "http://maps.google.com/maps?q=loc:" + parish.getLatitude() + "," + parish.getLongitude() + " (" + parish.getName() + ")";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                break;

            // Same as the landline case, but with phone1 and phone2.
            case R.id.parish_phone:
                if (!parish.getPhone1().equals("")) {
                    arrayList.add(parish.getPhone1());
                }
                if (!parish.getPhone2().equals("")) {
                    arrayList.add(parish.getPhone2());
                }

                final CharSequence[] phoneNumber = arrayList.toArray(new CharSequence[arrayList.size()]);

                AlertDialog.Builder phoneDialog = new AlertDialog.Builder(getContext());
                phoneDialog.setTitle("Select Phone number");
                phoneDialog.setItems(phoneNumber, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String number = String.valueOf(phoneNumber[i]);
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + number));
                        startActivity(intent);

                    }
                });
                phoneDialog.show();

                break;
            case R.id.parish_website:
                String url;

                if (!websiteParish.getText().toString().toLowerCase().contains("http://")
                        && !websiteParish.getText().toString().toLowerCase().contains("https://")) {
                    url = "http://" + websiteParish.getText().toString();
                } else {
                    url = websiteParish.getText().toString();
                }

                // The URL is built before this test, but a browser is only started when the
                // website view has text.
                if (!websiteParish.getText().toString().equals("")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(url));
                    startActivity(browserIntent);

                }

                break;

            // Same steps as the assistant vicar email case, keyed by the vicar's vichar ID.
            case R.id.vicar_email_bt:
                Cursor cursor_for_email = database.getMember(parish.getVichar_id());

                if (cursor_for_email.moveToFirst()) {
                    if (!cursor_for_email.getString(cursor_for_email.getColumnIndex("member_email1")).equals("")) {
                        arrayList.add(cursor_for_email.getString(cursor_for_email.getColumnIndex("member_email1")));
                    }
                    if (!cursor_for_email.getString(cursor_for_email.getColumnIndex("member_email2")).equals("")) {
                        arrayList.add(cursor_for_email.getString(cursor_for_email.getColumnIndex("member_email2")));
                    }
                    final CharSequence[] email1 = arrayList.toArray(new CharSequence[arrayList.size()]);

                    AlertDialog.Builder vicarEmailDialog = new AlertDialog.Builder(getContext());
                    vicarEmailDialog.setTitle("Select Email");
                    vicarEmailDialog.setItems(email1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            String email = String.valueOf(email1[i]);
                            Intent intent1 = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
                            startActivity(intent1);

                        }
                    });

                    vicarEmailDialog.show();

                }

                cursor_for_email.close();
                database.close();
                break;
            // Same steps as the assistant vicar phone case, keyed by the vicar's vichar ID.
            case R.id.vicar_phone_bt:
                Cursor cursor_for_phone = database.getMember(parish.getVichar_id());

                if (cursor_for_phone.moveToFirst()) {
                    if (!cursor_for_phone.getString(cursor_for_phone.getColumnIndex("member_phone1")).equals("")) {
                        arrayList.add(cursor_for_phone.getString(cursor_for_phone.getColumnIndex("member_phone1")));
                    }
                    if (!cursor_for_phone.getString(cursor_for_phone.getColumnIndex("member_phone2")).equals("")) {
                        arrayList.add(cursor_for_phone.getString(cursor_for_phone.getColumnIndex("member_phone2")));
                    }

                    final CharSequence[] phone2 = arrayList.toArray(new CharSequence[arrayList.size()]);

                    AlertDialog.Builder vicarPhoneDialog = new AlertDialog.Builder(getContext());
                    vicarPhoneDialog.setTitle("Select Phone number");
                    vicarPhoneDialog.setItems(phone2, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            String number = String.valueOf(phone2[i]);
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + number));
                            startActivity(intent);

                        }
                    });
                    vicarPhoneDialog.show();
                }

                cursor_for_phone.close();
                database.close();

                break;
        }
        // Runs after every case. The bishop, parish, map and website cases close the reader only
        // here, while the four member cases reach this line after their own close.
        database.close();
    }
}
