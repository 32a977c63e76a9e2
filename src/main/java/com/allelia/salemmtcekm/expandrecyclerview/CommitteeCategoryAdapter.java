/*
 * Connects CommitteeCategory groups to the expandable RecyclerView. Each group is drawn with a
 * CommitteeCategoryViewHolder and each member with a CommitteeViewHolder, and every bind call
 * hands the data item straight to that holder's bind.
 */
package com.allelia.salemmtcekm.expandrecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.allelia.salemmtcekm.R;

import java.util.List;

public class CommitteeCategoryAdapter extends ExpandableRecyclerAdapter<CommitteeCategory,CommitteeMemberData, CommitteeCategoryViewHolder, CommitteeViewHolder> {
    private LayoutInflater mInflater;
    private List<CommitteeCategory> committeeCategories;
    private Context context;

    public CommitteeCategoryAdapter(Context context, List<CommitteeCategory> committeeCategories) {
        super(committeeCategories);
        this.committeeCategories = committeeCategories;
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public CommitteeCategoryViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType) {
        // Group headers use committee_viewholder2 and member rows use committee_viewholder1.
        View view = mInflater.inflate(R.layout.committee_viewholder2,parentViewGroup,false);
        return new CommitteeCategoryViewHolder(view);
    }

    @Override
    public CommitteeViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.committee_viewholder1,childViewGroup,false);
        // The Context is passed on because member rows need it, unlike header rows.
        return new CommitteeViewHolder(view,context);
    }

    @Override
    public void onBindParentViewHolder(CommitteeCategoryViewHolder committeeCategoryViewHolder,
                                       int parentPosition, CommitteeCategory committee) {
        committeeCategoryViewHolder.bind(committee);
    }

    @Override
    public void onBindChildViewHolder(CommitteeViewHolder committeeViewHolder, final int parentPosition,
                                      final int childPosition, CommitteeMemberData committee) {
            committeeViewHolder.bind(committee);
    }

    @Override
    public int getChildViewType(int parentPosition, int childPosition) {
        // Member rows are type 1 and headers type 0; isParentViewType must give true only for the
        // header value, or the library builds the wrong holder for a row.
        return 1;
    }

    @Override
    public int getParentViewType(int parentPosition) {
        return 0;
    }

    @Override
    public boolean isParentViewType(int viewType) {
        return viewType == 0;
    }
}
