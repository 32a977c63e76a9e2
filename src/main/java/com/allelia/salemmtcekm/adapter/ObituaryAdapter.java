/*
 * Lists obituaries as a name plus a day, month and year cut from each entry's date string, and
 * opens ObituaryDetail with the description, name and image when a row is tapped. Only the list is
 * static, shared by every instance and read by the static ViewHolder. The context field belongs to
 * each instance, so the holder takes its context from the clicked view instead.
 */
package com.allelia.salemmtcekm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.activities.ObituaryDetail;
import com.allelia.salemmtcekm.custom.CustomTextView;
import com.allelia.salemmtcekm.model.obituary.ObituaryData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class ObituaryAdapter extends RecyclerView.Adapter<ObituaryAdapter.ViewHolder> {
    /**
     * The last holder this adapter created.
     */
    ObituaryAdapter.ViewHolder vh;
    Context context;
    /**
     * Static so the static ViewHolder can reach it; constructing another adapter replaces the rows
     * that every existing instance shows and opens.
     */
    private static List<ObituaryData> mDataset;

    public ObituaryAdapter(Context c, List<ObituaryData> mdata){
        context = c;
        mDataset = mdata;
    }

    /**
     * Same conversion as in NewsAdapter: a two-digit month such as "07" becomes the default
     * locale's short name, and a parse failure prints the trace and yields an empty string.
     */
    private String getFormattedMonth (String month) {
        //Date/time pattern of input date
        DateFormat monthFormat = new SimpleDateFormat("MMM"); //Feb
        DateFormat inputFormat = new SimpleDateFormat("MM"); //02

        //Parsing the given String to Date object
        String date = "";
        try {
            date = monthFormat.format(inputFormat.parse(month));

        }catch (Exception e){
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public ObituaryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.obituary_adapter,parent,false);
        vh = new ObituaryAdapter.ViewHolder((view));
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ObituaryAdapter.ViewHolder holder, final int position) {
        holder.obituary_title.setText(mDataset.get(position).getName());
        // Reads characters 0-1, 3-4 and 6-9, so the date needs at least ten characters with day,
        // month and year at those fixed offsets; anything shorter throws from substring.
        holder.obituary_day.setText(mDataset.get(position).getDate().substring(0,2));
        holder.obituary_month.setText(getFormattedMonth(mDataset.get(position).getDate().substring(3,5)));
        holder.obituary_year.setText(mDataset.get(position).getDate().substring(6,10));
    }


    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView obituary_title;
        private TextView obituary_day;
        private TextView obituary_month;
        private TextView obituary_year;
        private LinearLayout obituary_layout;

        public ViewHolder(View v) {
            super(v);
            obituary_title = (CustomTextView) v.findViewById(R.id.obituary_title);
            obituary_day = (CustomTextView) v.findViewById(R.id.obituary_day);
            obituary_month = (CustomTextView) v.findViewById(R.id.obituary_month);
            obituary_year = (CustomTextView) v.findViewById(R.id.obituary_year);
            obituary_layout = (LinearLayout) v.findViewById(R.id.obituary_layout);
            obituary_layout.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Uses the view's own context, since this static class cannot reach the adapter's
            // context field.
            Context context = v.getContext();
            if (v.getId() == R.id.obituary_layout) {
                Intent intent = new Intent(context, ObituaryDetail.class);
                intent.putExtra("msg_content", mDataset.get(getAdapterPosition()).getDescription());
                intent.putExtra("title",mDataset.get(getAdapterPosition()).getName());
                // The image is passed under "url" as given, with no check for an empty value.
                intent.putExtra("url",mDataset.get(getAdapterPosition()).getImage());
                context.startActivity(intent);
            }
        }
    }
}
