/*
 * Lists prayer meetings in a RecyclerView, showing the group, host name, photo and date on each
 * row, and opens FamilyDetails for the tapped row's host. The list and context are static, so the
 * static ViewHolder can read them on click without an adapter reference; every instance shares
 * them, and the last adapter constructed decides what all rows show and open.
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

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.activities.FamilyDetails;
import com.allelia.salemmtcekm.model.MeetingAdapterData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MeetingsAdapter extends RecyclerView.Adapter<MeetingsAdapter.ViewHolder> {
    private static ArrayList<MeetingAdapterData> mDataset;
    private static Context context;

    public MeetingsAdapter(Context c,ArrayList<MeetingAdapterData> dataset){
        context = c;
        mDataset = dataset;
    }

    @Override
    public MeetingsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.prayer_meeting_adapter,parent,false);
        ViewHolder vh = new ViewHolder((view));
        return vh;

    }

    @Override
    public void onBindViewHolder(MeetingsAdapter.ViewHolder holder, int position) {
            holder.prayer_group.setText(mDataset.get(position).getPrayer_group());
            holder.hof_name.setText(mDataset.get(position).getHof_name());
            // Expects a non-null image string; an empty one loads the bundled no_person drawable
            // directly, while a URL shows that same drawable as a placeholder until Picasso
            // finishes the download.
            if(!mDataset.get(position).getHof_image().equals(""))
            Picasso.get().load(mDataset.get(position).getHof_image())
                    .placeholder(R.drawable.no_person).into(holder.hof_photo);
            else
                Picasso.get().load(R.drawable.no_person).into(holder.hof_photo);
            holder.pm_time.setText(mDataset.get(position).getPm_date());

    }


    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView hof_name;
        private TextView prayer_group;
        private ImageView hof_photo;
        private TextView pm_time;
        private LinearLayout meeting_layout;

        public ViewHolder(View v) {
            super(v);
            prayer_group = (TextView) v.findViewById(R.id.pm_group);
            hof_name = (TextView) v.findViewById(R.id.pm_hof_name);
            pm_time = (TextView) v.findViewById(R.id.pm_datetime);
            hof_photo = (ImageView) v.findViewById(R.id.pm_hof_photo);
            meeting_layout = (LinearLayout)v.findViewById(R.id.meeting_view);
            // Only meeting_view gets this listener, so the id check in onClick passes for taps on
            // it.
            meeting_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.meeting_view){
                Intent intent = new Intent(context, FamilyDetails.class);
                // getAdapterPosition gives the row this holder is bound to now, not the row it was
                // created for, since holders are recycled across rows; the id travels under the
                // "hof_id" extra.
                intent.putExtra("hof_id",mDataset.get(getAdapterPosition()).getHof_id());
                context.startActivity(intent);
            }

        }
    }
}
