/*
 * Shows a list of HTML-formatted strings and reports the tapped row's raw string to a GetVerse
 * callback supplied by the caller. The list is static and shared by all instances. The callback
 * belongs to each adapter and is reached by the inner ViewHolder.
 */
package com.allelia.salemmtcekm.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.salemmtcekm.R;

import java.util.ArrayList;

public class SpecialOcasionDetailsAdapter  extends RecyclerView.Adapter<SpecialOcasionDetailsAdapter.ViewHolder> {
    ViewHolder vh;
    Context context;
    static ArrayList<String> SpecialOcasionName = new ArrayList<>();
    GetVerse getVerse;
    public SpecialOcasionDetailsAdapter(Context c, ArrayList<String> Name, GetVerse getVerse){
        context = c;
        SpecialOcasionName = Name;
        this.getVerse = getVerse;
    }

    @Override
    public SpecialOcasionDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.specialocationdetailsadapter,parent,false);
        vh = new SpecialOcasionDetailsAdapter.ViewHolder((view));
        return vh;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Html.fromHtml renders the markup for display, while the stored list keeps the original
        // markup.
        holder.Name_tv.setText(Html.fromHtml(SpecialOcasionName.get(holder.getAdapterPosition())));
    }


    @Override
    public int getItemCount() {
        return SpecialOcasionName.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView Name_tv;

        public ViewHolder(View v)
        {
            super(v);
            Ini(v);
            v.setOnClickListener(this);
        }

        private void Ini(View v) {
            Name_tv = (TextView) v.findViewById(R.id.specialocationadapter_name_tv);
        }

        public void onClick(View v){
            // Sends the unmodified list string, markup included, not the rendered text shown in
            // the row.
            getVerse.GetVerse(SpecialOcasionName.get(getAdapterPosition()));
        }
    }
    /**
     * Implemented by the host to receive the string of a tapped row.
     */
    public interface GetVerse{
        void GetVerse(String Url);
    }
}
