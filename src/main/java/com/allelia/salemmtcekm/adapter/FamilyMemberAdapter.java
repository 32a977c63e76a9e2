/*
 * Lists a family's members after the first entry, each row showing the relation and the name.
 * Every position is shifted by one into the dataset, both when binding and when clicked. Tapping a
 * row gathers that member's non-empty mobile and landline numbers and posts the list on the
 * default EventBus, so whoever subscribes to ArrayList events handles it.
 */
package com.allelia.salemmtcekm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.model.FamilyViewData;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FamilyMemberAdapter extends RecyclerView.Adapter<FamilyMemberAdapter.ViewHolder> {


    /**
     * All three are static and shared by every instance and holder; constructing a new adapter
     * replaces context and mDataset for all of them.
     */
    private static Context context;
    private static ArrayList<FamilyViewData> mDataset;
    /**
     * Replaced with a new list on each click, so a list already posted is not changed by later
     * clicks.
     */
    private static ArrayList<String> data;

    public FamilyMemberAdapter(Context c, ArrayList<FamilyViewData> dataset) {
        context = c;
        mDataset = dataset;
    }

    @Override
    public FamilyMemberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.family_members_view, parent, false);
        return new FamilyMemberAdapter.ViewHolder(view);
    }

    // The first entry (head of family) is not listed, hence the offset of one
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.relation.setText(mDataset.get(position + 1).getRelation());
        holder.family_mem_name.setText(mDataset.get(position + 1).getFamily_mem_name());
    }

    @Override
    public int getItemCount() {
        // The dataset needs at least one entry, the skipped first one; with four entries there are
        // three rows, and row 0 shows entry 1.
        return mDataset.size() - 1;
    }

    //View Holder
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView relation;
        private TextView family_mem_name;
        private LinearLayout layout;


        //Constructor
        public ViewHolder(View v) {
            super(v);

            relation = v.findViewById(R.id.family_relation);
            family_mem_name = v.findViewById(R.id.family_mem_name);
            layout = v.findViewById(R.id.member_layout);
            // Only the member_layout view gets the listener, so the switch in onClick has one
            // case.
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.member_layout: {
                    data = new ArrayList<>();
                    // Numbers are added in the order phone1, phone2, landline1, landline2; each is
                    // skipped if null or empty, so the list can hold zero to four items.
                    if (mDataset.get(getAdapterPosition() + 1).getPhone1() != null && !mDataset.get(getAdapterPosition() + 1).getPhone1().equals("")) {
                        data.add(mDataset.get(getAdapterPosition() + 1).getPhone1());
                    }
                    if (mDataset.get(getAdapterPosition() + 1).getPhone2() != null && !mDataset.get(getAdapterPosition() + 1).getPhone2().equals("")) {
                        data.add(mDataset.get(getAdapterPosition() + 1).getPhone2());
                    }
                    if (mDataset.get(getAdapterPosition() + 1).getLandline1() != null && !mDataset.get(getAdapterPosition() + 1).getLandline1().equals("")) {
                        data.add(mDataset.get(getAdapterPosition() + 1).getLandline1());
                    }
                    if (mDataset.get(getAdapterPosition() + 1).getLandline2() != null && !mDataset.get(getAdapterPosition() + 1).getLandline2().equals("")) {
                        data.add(mDataset.get(getAdapterPosition() + 1).getLandline2());
                    }
                    // The list is posted even when it is empty, and subscribers get the same
                    // instance.
                    EventBus.getDefault().post(data);
                    break;
                }

            }
        }
    }


}
