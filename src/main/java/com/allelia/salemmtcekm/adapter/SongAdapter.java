/*
 * Shows each Circular's title in a list_row. Taps are reported only as positions, so the listener
 * must index the same list to find the song.
 */
package com.allelia.salemmtcekm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.model.song.Circular;

import java.util.ArrayList;

/**
 * Lists the songs by title; a tap hands the position to the listener.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.ViewHolder> {
    private final ArrayList<Circular> songs;
    /**
     * Called with the adapter position of the tapped row.
     */
    private final ItemAdapterListener listener;

    public interface ItemAdapterListener {
        void onClick(int position);
    }

    public SongAdapter(ArrayList<Circular> songs, ItemAdapterListener listener) {
        this.songs = songs;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the title is shown; other fields of Circular are not used here.
        holder.text.setText(songs.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView text;

        public ViewHolder(View v) {
            super(v);
            text = v.findViewById(R.id.row_text);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is taken at tap time and indexes songs, the same list the rows were
            // bound from.
            listener.onClick(getAdapterPosition());
        }
    }
}
