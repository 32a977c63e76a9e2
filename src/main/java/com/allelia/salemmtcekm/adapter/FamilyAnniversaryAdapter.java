/*
 * Lists the family members who have a wedding date, each row showing the name and the date as a
 * day with a superscript ordinal suffix and a month. getItemCount rebuilds an index of the members
 * whose wedding string is non-empty. onBindViewHolder maps each shown position through that index,
 * so getItemCount must run before binding. The date is split on "/", with the first field read as
 * the month and the second as the day.
 */
package com.allelia.salemmtcekm.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.model.FamilyViewData;
import com.allelia.salemmtcekm.util.CommonUtil;

import java.util.ArrayList;

public class FamilyAnniversaryAdapter extends RecyclerView.Adapter<FamilyAnniversaryAdapter.ViewHolder> {

    private Context context;
    private ArrayList<FamilyViewData> mDataset;
    /**
     * Maps shown positions to indexes in mDataset; getItemCount fills it anew, skipping members
     * whose wedding string is empty.
     */
    private ArrayList<Integer> index;

    public FamilyAnniversaryAdapter(Context c, ArrayList<FamilyViewData> dataset) {
        context = c;
        mDataset = dataset;
        // Starts empty; the first getItemCount call fills it.
        index = new ArrayList<>();
    }

    @NonNull
    @Override
    public FamilyAnniversaryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.family_custom_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FamilyAnniversaryAdapter.ViewHolder holder, int position) {
        // The position is translated through index: if only members 0 and 2 have wedding dates,
        // index is [0, 2] and position 1 shows member 2.
        holder.family_mem_name.setText(mDataset.get(index.get(position)).getFamily_mem_name());
        // The string needs at least two "/"-separated numeric fields, or indexing and parseInt
        // throw; "3/22" gives date[0] "3" and date[1] "22".
        String[] date = mDataset.get(index.get(position)).getWedding().split("/");
        // With "3/22" the text is "22" plus the "nd" superscript, then a space and
        // CommonUtil.getMonth(3); Html.fromHtml renders the small and sup tags.
        holder.family_anniversary.setText(Html.fromHtml(date[1] + getDayNumberSuffix(Integer.parseInt(date[1])) +
                " " + CommonUtil.getMonth(Integer.parseInt(date[0]))));

    }

    /**
     * Returns the day's ordinal suffix ("st", "nd", "rd" or "th") as small superscript markup,
     * rendered through Html.fromHtml.
     */
    private String getDayNumberSuffix(int day) {
        // Checked before the modulo, so 11, 12 and 13 get "th" rather than "st", "nd" and "rd".
        if (day >= 11 && day <= 13) {
            return "<small><sup>th</sup></small>";
        }
        switch (day % 10) {
            case 1:
                return "<small><sup>st</sup></small>";
            case 2:
                return "<small><sup>nd</sup></small>";
            case 3:
                return "<small><sup>rd</sup></small>";
            default:
                return "<small><sup>th</sup></small>";
        }

    }

    @Override
    public int getItemCount() {
        // Cleared on each call, so repeated calls by the layout manager don't append duplicate
        // indexes.
        index.clear();
        int count = mDataset.size();
        for (int i = 0; i < mDataset.size(); i++) {
            if (mDataset.get(i).getWedding().equals("")) {
                // count ends equal to index.size(), one per member with a non-empty wedding
                // string.
                count--;
            }
            else {
                index.add(i);
            }
        }
        return count;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView family_anniversary;
        private TextView family_mem_name;

        public ViewHolder(@NonNull View v) {
            super(v);
            // The date goes into the view with id family_mem_name and the name into the one with
            // id family_relation.
            family_anniversary = v.findViewById(R.id.family_mem_name);
            family_mem_name = v.findViewById(R.id.family_relation);

        }


    }
}
