/*
 * Binds parish members to RecyclerView rows showing name, registration id, family name, photo and
 * prayer group, and colours each group label from the textcolor array. Tapping a row opens
 * FamilyDetails for that member. The adapter also hands the index map it was given to the
 * fast-scroll view through getMapIndex. The member list and context are static, shared by every
 * instance and read by the static ViewHolder on click; setFilter and refresh swap the list and
 * redraw.
 */
package com.allelia.salemmtcekm.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.salemmtcekm.FastScrollRecycler.FastScrollRecyclerViewInterface;
import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.activities.FamilyDetails;
import com.allelia.salemmtcekm.model.ParishMemberData;
import com.allelia.salemmtcekm.model.PrayerGroupData;
import com.allelia.salemmtcekm.util.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> implements FastScrollRecyclerViewInterface {
    private static ArrayList<ParishMemberData> mDataset;
    private static Context context;
    private ArrayList<PrayerGroupData> groupDatas;
    private HashMap<String, Integer> mMapIndex;
    /**
     * Colour strings from the textcolor array, indexed by a group's position in groupDatas; each
     * must be in a form Color.parseColor accepts.
     */
    String[] allColors;

    public MyAdapter(Context c, ArrayList<ParishMemberData> myDataset, HashMap<String, Integer> mapIndex,
                     ArrayList<PrayerGroupData> groupDatas) {
        mDataset = myDataset; // mDataset is the variable we defined at the top of the class
        context = c;
        this.groupDatas = groupDatas;
        mMapIndex = mapIndex;
        allColors = c.getResources().getStringArray(R.array.textcolor);
    }

    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is simply telling the adapter what the layout (appearance) of each list item should be
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hof_view_list, parent, false);
        ViewHolder vh = new ViewHolder((view));
        return vh;

    }

    @Override
    public void onBindViewHolder(MyAdapter.ViewHolder holder, int position) {
        // position will simply be an integer value that gets larger as the user scrolls down the list
            holder.member_name.setText(mDataset.get(position).getName());
            holder.reg_id.setText(mDataset.get(position).getInternalId());

            // Members of the same group share a colour; an id that matches no group picks the
            // entry at index groupDatas.size(), just past the last group's entry.
            String s = allColors[prayer_group(mDataset.get(position).getPrayer_group_id())];
            holder.prayer_group.setTextColor(Color.parseColor(s));
            holder.prayer_group.setText(mDataset.get(position).getPrayer_group());
            holder.family_name.setText(mDataset.get(position).getFamily_name());
            // Expects a non-null photo url. An empty one loads the bundled person drawable with no
            // rounding. A URL shows that drawable as a placeholder and is rounded, fitted and
            // centre-cropped once loaded.
            if(!mDataset.get(position).getPhoto_url().equals(""))

            Picasso.get().load(mDataset.get(position).getPhoto_url()).placeholder(R.drawable.person)
                    .transform(new RoundedTransformation(10,4))
                    .fit().centerCrop().into(holder.member_photo);
            else
            Picasso.get().load(R.drawable.person).fit().centerCrop().into(holder.member_photo);
    }

    // Index of the matching prayer group, or the group count when none matches
    private int prayer_group(String id){
        // Declared outside the loop so its stopping value can be returned: with groups A, B and C,
        // id B breaks at 1 and id D runs out at 3.
        int i;
        for (i = 0; i < groupDatas.size(); i++) {
            // Calls equals on the member's id, so that id must be non-null.
            if(id.equals(groupDatas.get(i).getPrayer_group_id())){
                break;
            }
        }
        return i;
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public HashMap<String, Integer> getMapIndex() {
        // Returns the map given to the constructor; setFilter and refresh replace the list but
        // leave this map as it was.
        return mMapIndex;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView member_name;
        private TextView prayer_group;
        private TextView reg_id;
        private TextView family_name;
        private ImageView member_photo;
        private LinearLayout view_layout;

        public ViewHolder(View v) {
            super(v);
            member_name = (TextView) v.findViewById(R.id.hof_name);
            member_photo = (ImageView) v.findViewById(R.id.hof_photo3);
            prayer_group = (TextView) v.findViewById(R.id.prayer_group_name);
            reg_id = (TextView) v.findViewById(R.id.member_reg_id);
            family_name = (TextView) v.findViewById(R.id.hof_house_name);
            view_layout = (LinearLayout) v.findViewById(R.id.hof_view_layout);
            view_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.hof_view_layout){
                Intent intent = new Intent(context,FamilyDetails.class);
                intent.putExtra("hof_id",mDataset.get(getAdapterPosition()).getHof_id());
                context.startActivity(intent);
            }
        }
    }

    public void setFilter(ArrayList<ParishMemberData> parishModel){
        // A null list is ignored here and the current rows stay; refresh has no such check.
        if(parishModel != null) {
            mDataset = parishModel;
            notifyDataSetChanged();
        }
    }

    public void refresh(ArrayList<ParishMemberData> parishModel) {
        mDataset = parishModel;
        notifyDataSetChanged();
    }
}
