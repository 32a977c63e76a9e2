/*
 * Lists birthday entries, each row showing the name, a rounded photo, the relation to the head of
 * family and a call button shown only when a phone number exists. onBindViewHolder fills the row
 * from the static list, and the holder's single click listener dispatches on view id. Tapping the
 * row opens FamilyDetails with a head-of-family id. The message and call buttons pass the
 * non-empty phone numbers to their dialogs, or show a toast when there are none.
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
import com.allelia.salemmtcekm.model.BirthdayViewData;
import com.allelia.salemmtcekm.util.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Dob_Adapter extends RecyclerView.Adapter<Dob_Adapter.ViewHolder> {
    /**
     * Static, so the static ViewHolder reads it directly; each new Dob_Adapter swaps the list for
     * all existing holders.
     */
    private static ArrayList<BirthdayViewData> mDataset;
    /**
     * The click handlers take the row's own context for activities, dialogs and toasts.
     */
    Context context;
    /**
     * Keeps only the latest holder from onCreateViewHolder; binding works on the holder passed in.
     */
    Dob_Adapter.ViewHolder vh;


    // Provide a suitable constructor (depends on the kind of dataset)
    public Dob_Adapter(Context c, ArrayList<BirthdayViewData> bdayData) {

        context = c;
        mDataset = bdayData;

    }

    // Create new views (invoked by the layout manager)
    @Override
    public Dob_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                    int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.dob_layout, parent, false);
        vh = new Dob_Adapter.ViewHolder(view);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final Dob_Adapter.ViewHolder holder, final int position) {
        //set the values
        holder.Name_tv.setText(mDataset.get(position).getName());
        String temp = mDataset.get(position).getImage();
        // An empty image string shows the no_person drawable; otherwise the URL loads with
        // no_person as a placeholder. Unlike the anniversary rows, fit() sizes the image to the
        // ImageView's own bounds.
        if (temp.equals("")) {
            Picasso.get().load(R.drawable.no_person).transform(new RoundedTransformation(10,4))
                    .fit().centerCrop().into(holder.Profile_iv);

        } else {

            Picasso.get().load(temp).placeholder(R.drawable.no_person).transform(new RoundedTransformation(10,4))
                    .fit().centerCrop().into(holder.Profile_iv);


        }
        // An empty relation marks the head of family; otherwise the text reads relation plus " of
        // " plus the head's name, for example "Wife of " followed by getHof_name().
        if (mDataset.get(position).getRelation().equals("")){
            holder.relation.setText("Head Of Family");
        }
        else {
            holder.relation.setText( mDataset.get(position).getRelation()+" of "+mDataset.get(position).getHof_name());
        }
        // The call button is shown only when phone1 or phone2 is non-empty.
        if(!mDataset.get(position).getPhone1().equals("")){
            holder.phone_bt.setVisibility(View.VISIBLE);
        }
        else if (!mDataset.get(position).getPhone2().equals("")){
            holder.phone_bt.setVisibility(View.VISIBLE);
        }
        else {
            // Every branch sets visibility explicitly, so a recycled row never keeps the previous
            // row's call button.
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
        public LinearLayout Root_Ll;
        public TextView relation;
        ImageView message_bt;
        ImageView phone_bt;
        private ArrayList<String> phone;


        //Constructor
        public ViewHolder(View v) {
            super(v);

            Ini(v);
            // The item view also gets this listener; an id that no case matches is ignored.
            v.setOnClickListener(this);
        }

        private void Ini(View v) {

            Name_tv = v.findViewById(R.id.bishop_adapter_txt);
            Root_Ll = v.findViewById(R.id.bishop_root);
            relation = v.findViewById(R.id.bday_relation);
            Profile_iv = v.findViewById(R.id.bishop_profile_image);
            message_bt = v.findViewById(R.id.birthday_msg);
            phone_bt = v.findViewById(R.id.dob_phone);
            message_bt.setOnClickListener(this);
            phone_bt.setOnClickListener(this);
            Root_Ll.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            int id = v.getId();
            String phone1 = null, phone2 = null;
            phone1 = mDataset.get(getAdapterPosition()).getPhone1();
            phone2 = mDataset.get(getAdapterPosition()).getPhone2();
            Intent intent=null;
            switch (id) {
                // Message taps go to DynamicProgressDialog1 and call taps to
                // DynamicProgressDialog, each with the list from getPhoneList.
                case R.id.birthday_msg: {
                    phone=getPhoneList(getAdapterPosition());
                    if (phone.size()!=0) {
                        DynamicProgressDialog1 dialog = new DynamicProgressDialog1(context, true, phone, null);
                        dialog.show();
                    }
                    else{
                        Toast.makeText(context,"No Phone number Found",Toast.LENGTH_SHORT).show();
                    }                    break;
                }
                case R.id.bishop_root: {
                     intent = new Intent(context, FamilyDetails.class);
                    // When hof_id is "0", the entry's own id becomes the extra; otherwise its
                    // hof_id does, so the detail screen gets one id either way.
                    if (mDataset.get(getAdapterPosition()).getHof_id().equals("0")) {
                        intent.putExtra("hof_id", mDataset.get(getAdapterPosition()).getId());
                    }
                    else{
                        intent.putExtra("hof_id", mDataset.get(getAdapterPosition()).getHof_id());
                    }

                    context.startActivity(intent);
                    break;
                }
                case R.id.dob_phone:{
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
         * Returns phone1 then phone2, leaving out empty strings; a list of size 0 makes the caller
         * show the "No Phone number Found" toast.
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
