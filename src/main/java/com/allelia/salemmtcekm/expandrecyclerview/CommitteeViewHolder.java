/*
 * Draws one committee member row with name, position and photo, and reports taps on the row or its
 * phone, SMS and email buttons. The holder does not handle a tap itself; it posts a
 * CommitteeClicked event on the default EventBus with the group and member positions and a code
 * for which view was tapped, and a subscriber elsewhere acts on it.
 */
package com.allelia.salemmtcekm.expandrecyclerview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.custom.CustomTextView;
import com.allelia.salemmtcekm.model.CommitteeClicked;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

public class CommitteeViewHolder extends ChildViewHolder  implements View.OnClickListener {
    private Context context;
    private CustomTextView member_name_tv;
    private CustomTextView designation;
    private ImageView photo;
    private ImageView phone_bt;
    private ImageView email_bt;
    private LinearLayout committee_layout;
    private ImageView sms_bt;

    public CommitteeViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        member_name_tv = (CustomTextView)itemView.findViewById(R.id.committee_mem_name);
        designation = (CustomTextView)itemView.findViewById(R.id.designation);
        photo = (ImageView)itemView.findViewById(R.id.committee_mem_photo);
        phone_bt = (ImageView)itemView.findViewById(R.id.committee_phone);
        email_bt = (ImageView)itemView.findViewById(R.id.committee_email);
        // All four views share this holder as their listener, and onClick tells them apart by view
        // id.
        email_bt.setOnClickListener(this);
        committee_layout =(LinearLayout)itemView.findViewById(R.id.committee_layout);
        sms_bt = (ImageView)itemView.findViewById(R.id.committee_sms);
        sms_bt.setOnClickListener(this);
        phone_bt.setOnClickListener(this);
        committee_layout.setOnClickListener(this);
    }

    public void bind(CommitteeMemberData commitee){
        member_name_tv.setText(commitee.getCommittee_mem_name());
        designation.setText(commitee.getCom_cat_pos_name());
        String photoUrl = commitee.getPhoto();
        // An empty URL loads the bundled no_person image; any other value is fetched from the URL,
        // with no_person shown until it loads.
        if(photoUrl.equals("")) {
            Picasso.get().load(R.drawable.no_person).fit().centerCrop().into(photo);
        }
        else {
            // fit().centerCrop() scales the image to the ImageView's size and trims the overflow
            // so it fills the frame.
            Picasso.get().load(photoUrl).fit().centerCrop()
                    .placeholder(R.drawable.no_person)
                    .into(photo);
        }

    }

    @Override
    public void onClick(View v) {
        // Action codes are 0 for the whole row, 1 phone, 2 SMS and 3 email; the parent and child
        // positions let a subscriber find the member through CommitteeCategory.getCommittee.
        switch (v.getId()){
            case R.id.committee_phone:EventBus.getDefault().post(new CommitteeClicked(getParentAdapterPosition(),getChildAdapterPosition(),1));
                break;
            case R.id.committee_email:EventBus.getDefault().post(new CommitteeClicked(getParentAdapterPosition(),getChildAdapterPosition(),3));
                break;
            case R.id.committee_layout:EventBus.getDefault().post(new CommitteeClicked(getParentAdapterPosition(),getChildAdapterPosition(),0));
                break;
            case R.id.committee_sms:EventBus.getDefault().post(new CommitteeClicked(getParentAdapterPosition(),getChildAdapterPosition(),2));
                break;
        }
    }
}
