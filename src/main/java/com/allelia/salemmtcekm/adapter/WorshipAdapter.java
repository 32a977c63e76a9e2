/*
 * Fills one list_row per Workshiptime with two lines of text: the title, then the day and the
 * time. Rows do nothing when tapped.
 */
package com.allelia.salemmtcekm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.model.worshiptime.Workshiptime;

import java.util.List;

/**
 * Lists the worship services, each as its title, day and time.
 */
public class WorshipAdapter extends RecyclerView.Adapter<WorshipAdapter.ViewHolder> {
    /**
     * This is the caller's list itself, not a copy.
     */
    private final List<Workshiptime> services;

    /**
     * context is not used.
     */
    public WorshipAdapter(Context context, List<Workshiptime> services) {
        this.services = services;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Workshiptime service = services.get(position);
        // For example, title "Holy Communion", day "Sunday" and time "8:00 AM" give "Holy
        // Communion\nSunday  8:00 AM".
        holder.text.setText(service.getTitle() + "\n" + service.getDay() + "  " + service.getTime());
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    /**
     * The holder is static because it needs nothing from the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView text;

        public ViewHolder(View v) {
            super(v);
            text = v.findViewById(R.id.row_text);
        }
    }
}
