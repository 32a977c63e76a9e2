/*
 * Shows one row per anniversary entry, with the name, a rounded photo, the prayer group and a call
 * button that appears only when the entry has a phone number. onBindViewHolder fills each row from
 * the static list, and the holder's click handler reads the same list by adapter position. A tap
 * on the row opens FamilyDetails with a head-of-family id. The message and call buttons build a
 * phone list from phone1 and phone2, then open the matching dialog, or show a toast when both are
 * empty.
 */
package com.allelia.salemmtcekm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.activities.FamilyDetails;
import com.allelia.salemmtcekm.custom.DynamicProgressDialog;
import com.allelia.salemmtcekm.custom.DynamicProgressDialog1;
import com.allelia.salemmtcekm.model.AnniversaryViewData;
import com.allelia.salemmtcekm.util.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AnniversaryAdapter extends RecyclerView.Adapter<AnniversaryAdapter.ViewHolder> {
    /**
     * Static, so the static ViewHolder can read it in its click handlers; building another
     * AnniversaryAdapter replaces the list for every holder already created.
     */
    private static ArrayList<AnniversaryViewData> mDataset;
    /**
     * The click handlers take the row's own context to start activities and show dialogs and
     * toasts.
     */
    Context context;
    /**
     * Holds only the holder most recently created by onCreateViewHolder; binding always uses the
     * holder argument.
     */
    AnniversaryAdapter.ViewHolder vh;


    // Provide a suitable constructor (depends on the kind of dataset)
    public AnniversaryAdapter(Context c, ArrayList<AnniversaryViewData> bdayData) {

        context = c;
        // Only the reference is stored, so later changes to the caller's list appear once the
        // adapter is notified.
        mDataset = bdayData;

    }

    // Create new views (invoked by the layout manager)
    @Override
    public AnniversaryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                    int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.anniversary_adapter, parent, false);
        vh = new ViewHolder(view);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final AnniversaryAdapter.ViewHolder holder, final int position) {
        //set the values
        holder.Name_tv.setText(mDataset.get(position).getName());
        String temp = mDataset.get(position).getImage();
        // The image string must be non-null; an empty one loads the bundled no_person drawable,
        // and anything else is loaded as a URL with no_person as the placeholder.
        if (temp.equals("")) {
            // Both branches resize to list_detail_image_size on each side and center-crop, so the
            // photo frame stays square whatever the source shape.
            Picasso.get().load(R.drawable.no_person).transform(new RoundedTransformation(10,4))
                    .resizeDimen(R.dimen.list_detail_image_size, R.dimen.list_detail_image_size)
                    .centerCrop().into(holder.Profile_iv);

        } else {

            Picasso.get().load(temp).placeholder(R.drawable.no_person).transform(new RoundedTransformation(10,4))
                    .resizeDimen(R.dimen.list_detail_image_size, R.dimen.list_detail_image_size)
                    .centerCrop().into(holder.Profile_iv);


        }
        holder.prayer_group.setText(mDataset.get(position).getPrayer_group());
        // The call button is shown only when phone1 or phone2 is non-empty.
        if(!mDataset.get(position).getPhone1().equals("")){
            holder.phone_bt.setVisibility(View.VISIBLE);
        }
        else if (!mDataset.get(position).getPhone2().equals("")){
            holder.phone_bt.setVisibility(View.VISIBLE);
        }
        else {
            // GONE rather than INVISIBLE, so the button takes no space; setting every branch
            // explicitly stops a recycled row from keeping the last row's visibility.
            holder.phone_bt.setVisibility(View.GONE);
        }

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView Name_tv;
        ImageView Profile_iv;
        ImageView phone_bt;
        public LinearLayout Root_Ll;
        public TextView prayer_group ;
        ImageView message_bt ;
        private ArrayList<String> phone;


        //Constructor
        public ViewHolder(View v) {
            super(v);

            Ini(v);
            // The item view and the three children share one listener; an id that matches no case
            // in onClick does nothing.
            v.setOnClickListener(this);
        }

        private void Ini(View v) {

            Name_tv = v.findViewById(R.id.member_adapter_txt);
            Root_Ll = v.findViewById(R.id.anniversary_layout);
            prayer_group = v.findViewById(R.id.ann_day_prayer_group);
            Profile_iv = v.findViewById(R.id.member_profile_image);
            phone_bt = v.findViewById(R.id.anniversary_phone);
            message_bt = v.findViewById(R.id.anniversary_msg);
            message_bt.setOnClickListener(this);
            phone_bt.setOnClickListener(this);
            Root_Ll.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            int id = v.getId();
            String phone1 = null, phone2 = null;
            // Every click reads the entry at getAdapterPosition, so the handler follows the row's
            // current position, not the position it was bound at.
            phone1 = mDataset.get(getAdapterPosition()).getPhone1();
            phone2 = mDataset.get(getAdapterPosition()).getPhone2();
            Intent intent = null;
            switch (id) {
                case R.id.anniversary_layout: {
                    intent = new Intent(context, FamilyDetails.class);
                    // A hof_id of "0" sends the entry's own id instead: hof_id "0" with id "57"
                    // gives extra "57", and hof_id "12" gives "12".
                    if (mDataset.get(getAdapterPosition()).getHof_id().equals("0")) {
                        intent.putExtra("hof_id", mDataset.get(getAdapterPosition()).getId());
                    }
                    else{
                        intent.putExtra("hof_id", mDataset.get(getAdapterPosition()).getHof_id());
                    }

                    context.startActivity(intent);
                    break;
                }
                case R.id.anniversary_msg: {
                    // The message button opens DynamicProgressDialog1 and the call button opens
                    // DynamicProgressDialog; both take the same phone list.
                    phone=getPhoneList(getAdapterPosition());
                    if (phone.size()!=0) {
                        DynamicProgressDialog1 dialog = new DynamicProgressDialog1(context, true, phone, null);
                        dialog.show();
                    }
                    else{
                        Toast.makeText(context,"No Phone number Found",Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case R.id.anniversary_phone:{
                    phone=getPhoneList(getAdapterPosition());
                    if (phone.size()!=0) {
                        DynamicProgressDialog dialog = new DynamicProgressDialog(context, true, phone, null);
                        dialog.show();
                    }
                    else{
                        Toast.makeText(context,"No Phone number Found",Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }

        /**
         * Collects phone1 then phone2, skipping empty strings, so the list holds zero to two
         * numbers; with phone1 "" and phone2 "x" it is ["x"].
         */
        private ArrayList<String> getPhoneList(int adapterPosition) {
            ArrayList<String> data = new ArrayList<>();
            if (!mDataset.get(adapterPosition).getPhone1().equals("")){
                data.add(mDataset.get(adapterPosition).getPhone1());
            }
            if (!mDataset.get(adapterPosition).getPhone2().equals("")){
                data.add(mDataset.get(adapterPosition).getPhone2());
            }
            return data;
        }
    }

}
