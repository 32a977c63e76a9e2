/*
 * One expandable group of committee members for the bignerdranch expandable list: getChildList
 * gives the library the rows under this header, and isInitiallyExpanded sets whether the group
 * starts open.
 */
package com.allelia.salemmtcekm.expandrecyclerview;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.List;

public class CommitteeCategory implements Parent<CommitteeMemberData> {
    private String mName;
    private List<CommitteeMemberData> memberDatas;
    private boolean expanded;


    public CommitteeCategory(String name, List<CommitteeMemberData> memberDatas, boolean expanded){
        mName = name;
        this.memberDatas = memberDatas;
        this.expanded = expanded;
    }

    public String getName() {
        return mName;
    }

    @Override
    public List<CommitteeMemberData> getChildList() {
        return memberDatas;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return expanded;
    }

    /**
     * Indexes the same list the library shows as children, so a child position from the adapter
     * maps straight to its member; an out-of-range position throws.
     */
    public CommitteeMemberData getCommittee(int position){
        return memberDatas.get(position);
    }
}
