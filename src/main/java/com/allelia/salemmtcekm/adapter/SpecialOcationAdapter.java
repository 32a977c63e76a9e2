/*
 * Shows a list of HTML-formatted occasion names and opens SpecialOccation for the tapped one,
 * passing its raw string under the "Title" extra. The list is static, shared by all instances and
 * replaced by each constructor call, which lets the static ViewHolder read it without an adapter
 * reference.
 */
package com.allelia.salemmtcekm.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.activities.SpecialOccation;

import java.util.ArrayList;

public class SpecialOcationAdapter extends RecyclerView.Adapter<SpecialOcationAdapter.ViewHolder> {
    ViewHolder vh;
    Context context;
    /**
     * Starts empty and is overwritten by the constructor, so its size is whatever the last
     * constructor's list holds.
     */
    static ArrayList<String> SpecialOcationName = new ArrayList<>();
    public SpecialOcationAdapter(Context c,ArrayList<String> Name){
        context = c;
        SpecialOcationName = Name;
    }

    @Override
    public SpecialOcationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.specialocationadapter,parent,false);
        vh = new ViewHolder((view));
        return vh;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Html.fromHtml turns the stored markup into styled text for the row.
        holder.Name_tv.setText(Html.fromHtml(SpecialOcationName.get(holder.getAdapterPosition())));
    }


    @Override
    public int getItemCount() {
        return SpecialOcationName.size();
    }

    /**
     * Static, so the click reads the shared static list and the row's own context.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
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
            Context context = v.getContext();
            Intent intent = new Intent(context, SpecialOccation.class);
            // The extra carries the stored string with any markup intact, not the styled text
            // shown.
            intent.putExtra("Title", SpecialOcationName.get(getAdapterPosition()));
            context.startActivity(intent);
        }
    }
}
