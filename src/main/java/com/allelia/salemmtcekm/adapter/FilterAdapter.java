/*
 * Shows the prayer groups as checkboxes, with each name colored from a string-array resource
 * indexed by its group id. Binding sets each checkbox from the shared Singleton filterData list of
 * selected group ids. Checking a box adds that group's id to the list and unchecking removes it.
 * The updated list is then posted on the default EventBus so subscribers can apply the filter.
 */
package com.allelia.salemmtcekm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.model.PrayerGroupData;
import com.allelia.salemmtcekm.util.Singleton;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {


    /**
     * Static, yet assigned through this; every FilterAdapter and its holders share the latest
     * list.
     */
    private static ArrayList<PrayerGroupData> mDataset;
    String[] allColors;
    private Context context;

    // Provide a suitable constructor (depends on the kind of dataset)
    public FilterAdapter(Context context, ArrayList<PrayerGroupData> myDataset) {
        this.mDataset = myDataset;
        this.context = context;
        // Read once per adapter; onBindViewHolder picks one entry per row by group id.
        this.allColors =  context.getResources().getStringArray(R.array.textcolor);

    }

    // Create new views (invoked by the layout manager)
    @Override
    public FilterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.filter_prayer_view, parent, false);
        return new ViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The group id must parse as an int between 0 and allColors.length - 1; id "3" takes the
        // fourth color string, which Color.parseColor must accept.
        String textColor = allColors[Integer.parseInt(mDataset.get(position).getPrayer_group_id())];
        holder.prayer_group.setTextColor(Color.parseColor(textColor));
        holder.prayer_group.setText(mDataset.get(position).getPrayer_group());
        // The checked state always comes from filterData, so a recycled row shows its own group's
        // selection and not the previous row's.
        holder.checkbox.setChecked(Singleton.getInstance().filterData.contains(mDataset.get(position).getPrayer_group_id()));
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView prayer_group;
        private CheckBox checkbox;


        //Constructor
        public ViewHolder(View v) {
            super(v);

            Ini(v);
        }

        private void Ini(View v) {

            prayer_group = v.findViewById(R.id.prayer_group_name);
            checkbox = v.findViewById(R.id.prayer_group_check);

            // Only the checkbox is clickable; tapping the group name does not change the
            // selection.
            checkbox.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();

            switch (id) {

                case R.id.prayer_group_check: {
                    // isChecked already reflects the new state after the tap, so false means the
                    // user just cleared the box.
                    if (!checkbox.isChecked()) {
                        for (int i = 0; i < Singleton.getInstance().filterData.size(); i++) {
                            if (Singleton.getInstance().filterData.get(i).equals(mDataset.get(getAdapterPosition()).getPrayer_group_id())) {
                                // Only the first matching id is removed, and the break also keeps
                                // the loop from running on after a removal shifts the indexes.
                                Singleton.getInstance().filterData.remove(i);
                                break;
                            }
                        }
                    } else {
                        // The id is appended only on a check; filterData keeps ids as strings in
                        // the order they were selected.
                        Singleton.getInstance().filterData.add(mDataset.get(getAdapterPosition()).getPrayer_group_id());
                    }
                    // The posted object is the shared filterData list itself, so subscribers see
                    // its later changes too.
                    EventBus.getDefault().post(Singleton.getInstance().filterData);
                    break;
                }

            }
        }


    }
}
