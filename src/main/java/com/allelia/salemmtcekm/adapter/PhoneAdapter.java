/*
 * Puts each number string into a list_row's row_text. On a tap, the holder reads the adapter's
 * list and posts that String itself on the default EventBus, so any subscriber for String events
 * receives it.
 */
package com.allelia.salemmtcekm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.salemmtcekm.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Lists a family's phone numbers; a tap posts the number on the default EventBus, where the
 * family screens dial it.
 */
public class PhoneAdapter extends RecyclerView.Adapter<PhoneAdapter.ViewHolder> {
    /**
     * This is the caller's list itself, not a copy.
     */
    private final ArrayList<String> phones;

    /**
     * context is not used.
     */
    public PhoneAdapter(Context context, ArrayList<String> phones) {
        this.phones = phones;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each row shows the stored string unchanged.
        holder.text.setText(phones.get(position));
    }

    @Override
    public int getItemCount() {
        return phones.size();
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
            // The inner holder reaches phones through its adapter, so it reads the list as it is
            // when the row is tapped.
            EventBus.getDefault().post(phones.get(getAdapterPosition()));
        }
    }
}
