/*
 * Shows nearby members with their distance in kilometres and opens FamilyDetails for a tapped
 * member. The constructor points both the shown list and mOriginalMemberModel at the caller's
 * list. setFilter then swaps in a copy of the filtered results, so mOriginalMemberModel still
 * refers to the full list.
 */
package com.allelia.salemmtcekm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.activities.FamilyDetails;
import com.allelia.salemmtcekm.model.MemberLocationModel;

import java.util.ArrayList;
import java.util.List;

public class Member_Location_Adapter extends RecyclerView.Adapter<Member_Location_Adapter.ViewHolder> {
    private List<MemberLocationModel> mMemberModel;
    public List<MemberLocationModel> mOriginalMemberModel;
    /**
     * Static, so every instance shares the context of the most recently constructed adapter.
     */
    static Context context;

    public Member_Location_Adapter(Context c,List<MemberLocationModel> sParishs){
        context=c;
        mMemberModel = sParishs;
        this.mOriginalMemberModel = sParishs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.member_location_adapter, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;

    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.bind(mMemberModel.get(position));
    }


    @Override
    public int getItemCount() {
        return mMemberModel.size();
    }

    /**
     * An inner class rather than a static one, so onClick reads its own adapter's current
     * mMemberModel, including a filtered list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView Name_tv;
        public TextView Address_tv;

        public ViewHolder(View v)
        {
            super(v);
            Name_tv = (TextView) v.findViewById(R.id.parish_adapter_txt);
            Address_tv = (TextView) v.findViewById(R.id.parish_address_adapter_txt);
            v.setOnClickListener(this);
        }

        public void onClick(View v){
            String member_id = mMemberModel.get(getAdapterPosition()).getMember_id();
            Intent intent = new Intent(context,FamilyDetails.class);
            // Passes the member id under the "hof_id" key, the same key the meetings and parish
            // member adapters use.
            intent.putExtra("hof_id", member_id);
            context.startActivity(intent);
        }

        public void bind(final MemberLocationModel meModel)
        {
            Name_tv.setText(meModel.getMember_name());
            // Appends the unit to whatever the model returns, so 4 becomes "4 KM".
            Address_tv.setText(meModel.getMember_distance() + " KM");
        }
    }

    public void setFilter(List<MemberLocationModel> parishModel){
        // A fresh list, so adding the results alters neither the caller's list nor the original
        // one.
        mMemberModel = new ArrayList<>();
        mMemberModel.addAll(parishModel);
        notifyDataSetChanged();
    }
}
