/*
 * Lists news items as a title plus a day, month and year cut out of each item's date string, and
 * opens MsgDetail with the item's content and title when a row is tapped. The context, list and vh
 * are static, so all instances share them and the static ViewHolder reads them on click.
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
import com.allelia.salemmtcekm.activities.MsgDetail;
import com.allelia.salemmtcekm.custom.CustomTextView;
import com.allelia.salemmtcekm.model.news_event.NewsEvent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder>{
    static ViewHolder vh;
    static Context context;
    private static List<NewsEvent> mDataset;

    public NewsAdapter(Context c,List<NewsEvent> mdata){
        context = c;
        mDataset = mdata;
    }

    /**
     * Parses the two-digit month into a Date and formats it back as the default locale's short
     * month name; if parsing fails, the stack trace is printed and an empty string is returned.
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
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_adapter,parent,false);
        vh = new ViewHolder((view));
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.news_title.setText(mDataset.get(position).getTitle());
        // Expects at least ten characters: a two-digit day, one separator, a two-digit month, one
        // separator and a four-digit year. Characters 0-1, 3-4 and 6-9 are read, and a shorter
        // string throws from substring.
        holder.news_day.setText(mDataset.get(position).getDate().substring(0,2));
        holder.news_month.setText(getFormattedMonth(mDataset.get(position).getDate().substring(3,5)));
        holder.news_year.setText(mDataset.get(position).getDate().substring(6,10));
    }


    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView news_title;
        private TextView news_day;
        private TextView news_month;
        private TextView news_year;
        private LinearLayout newsadapter;

        public ViewHolder(View v) {
            super(v);
            // The casts require these layout views to be CustomTextView instances; otherwise
            // building the holder throws.
            news_title = (CustomTextView) v.findViewById(R.id.news_title);
            news_day = (CustomTextView) v.findViewById(R.id.news_day);
            news_month = (CustomTextView) v.findViewById(R.id.news_month);
            news_year = (CustomTextView) v.findViewById(R.id.news_year);
            newsadapter = (LinearLayout) v.findViewById(R.id.news_layout);
            newsadapter.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.news_layout) {
                Intent intent = new Intent(context, MsgDetail.class);
                // Both extras are read at the row's current position, so they describe the same
                // item.
                intent.putExtra("msg_content", mDataset.get(getAdapterPosition()).getContent());
                intent.putExtra("title",mDataset.get(getAdapterPosition()).getTitle());
                context.startActivity(intent);
            }
        }
    }

}
