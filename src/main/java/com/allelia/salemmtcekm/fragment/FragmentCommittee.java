/*
 * Lists committees as expandable groups of their members and reacts to taps on a member that
 * arrive through EventBus as CommitteeClicked events. getArrayList flattens each committee's
 * positions and members into one child list per committee. That list of categories both feeds the
 * adapter and is indexed by parent and child position when an event arrives. The fragment
 * registers with the default EventBus in onViewCreated and unregisters in onDetach, so events are
 * handled only between those calls. Depending on the event's flag, a tap opens FamilyDetails or
 * shows a dialog of the member's phones or e-mails.
 */
package com.allelia.salemmtcekm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.activities.FamilyDetails;
import com.allelia.salemmtcekm.custom.DynamicProgressDialog;
import com.allelia.salemmtcekm.custom.DynamicProgressDialog1;
import com.allelia.salemmtcekm.custom.DynamicProgressDialog2;
import com.allelia.salemmtcekm.db.Db;
import com.allelia.salemmtcekm.expandrecyclerview.CommitteeCategory;
import com.allelia.salemmtcekm.expandrecyclerview.CommitteeCategoryAdapter;
import com.allelia.salemmtcekm.expandrecyclerview.CommitteeMemberData;
import com.allelia.salemmtcekm.model.CommitteeClicked;
import com.allelia.salemmtcekm.model.committee.Commitee;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentCommittee extends Fragment {

    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * The same list is handed to the adapter, and event handlers index it by the parent and child
     * positions an event carries, so it must match what the adapter shows.
     */
    private ArrayList<CommitteeCategory> categories;

    private CommitteeCategoryAdapter mAdapter;
    @BindView(R.id.rview_committee)
    RecyclerView rviewCommittee;
    private Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.committee_members, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(getActivity());
        // EventBus throws if an object registers twice, so this check lets the view be recreated
        // without a second registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        rviewCommittee=view.findViewById(R.id.rview_committee);
        categories = getArrayList();
        mAdapter = new CommitteeCategoryAdapter(getContext(), categories);

        mAdapter.setExpandCollapseListener(new ExpandableRecyclerAdapter.ExpandCollapseListener() {
            @Override
            public void onParentExpanded(int parentPosition) {


            }

            @Override
            public void onParentCollapsed(int parentPosition) {

            }
        });

        rviewCommittee.setAdapter(mAdapter);
        rviewCommittee.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    // flag 0 opens the family, 1 and 2 show phone dialogs, anything else the e-mail dialog
    @Subscribe
    public void clicked(CommitteeClicked data) {
        if (data.getFlag() == 0) {
            // A member id of "0" together with an empty head id means the entry has no family to
            // open, so only a toast is shown.
            if (categories.get(data.getParent()).
                    getChildList().get(data.getChild()).getMem_id().equals("0") &&
                    categories.get(data.getParent()).
                            getChildList().get(data.getChild()).
                            getHof_id().equals("")) {
                Toast.makeText(
                        getContext(), "No data found in database",
                        Toast.LENGTH_SHORT).show();
            } else {
                intent = new Intent(getContext(), FamilyDetails.class);
                // A head id of "0" marks the member as the head of the family, so the member's own
                // id is sent; otherwise the head's id is sent. For example, mem_id "42" with
                // hof_id "0" sends "42", while hof_id "17" sends "17".
                if (categories.get(data.getParent()).
                        getChildList().get(data.getChild()).
                        getHof_id().equals("0")) {
                    intent.putExtra("hof_id", categories.get(data.getParent()).getChildList().get(data.getChild()).getMem_id());
                } else {
                    intent.putExtra("hof_id", categories.get(data.getParent()).getChildList().get(data.getChild()).getHof_id());
                }

                getContext().startActivity(intent);
            }
        } else if (data.getFlag() == 1) {
            // Flags 1 and 2 pass the same list of non-empty phone numbers, but each goes to a
            // different dialog class.
            new DynamicProgressDialog(getContext(),
                    true, getPhoneList(data.getParent(), data.getChild()),
                    null).show();
        } else if (data.getFlag() == 2) {
            new DynamicProgressDialog1(getContext(),
                    true, getPhoneList(data.getParent(), data.getChild()),
                    null).show();
        } else {
            new DynamicProgressDialog2(getContext(),
                    true, getEmailList(data.getParent(), data.getChild()),
                    null).show();
        }
    }

    /**
     * Walks committee, then position, then member, giving one child per member that also carries
     * the position's name, so a person listed under two positions appears twice. A committee with
     * no members still becomes an empty group, and an empty committee list yields no groups.
     */
    private ArrayList<CommitteeCategory> getArrayList() {

        ArrayList<CommitteeCategory> arrayList = new ArrayList<>();
        ArrayList<CommitteeMemberData> dataArrayList;
        List<Commitee> commitees = Db.getInstance().getCommittee(getContext());
        for (int i = 0; i < commitees.size(); i++) {
            dataArrayList = new ArrayList<>();
            for (int j = 0; j < commitees.get(i).getPositions().size(); j++) {
                for (int k = 0; k < commitees.get(i).getPositions().get(j).getMember().size(); k++) {
                    dataArrayList.add(new CommitteeMemberData(
                            commitees.get(i).getPositions().get(j).getMember().get(k).getName(),
                            commitees.get(i).getPositions().get(j).getMember().get(k).getPhone1(),
                            commitees.get(i).getPositions().get(j).getMember().get(k).getPhone2(),
                            commitees.get(i).getPositions().get(j).getMember().get(k).getEmail1(),
                            commitees.get(i).getPositions().get(j).getMember().get(k).getEmail2(),
                            commitees.get(i).getPositions().get(j).getName(),
                            commitees.get(i).getPositions().get(j).getMember().get(k).getId(),
                            commitees.get(i).getPositions().get(j).getMember().get(k).getHeadid(),
                            commitees.get(i).getPositions().get(j).getMember().get(k).getPhoto()
                    ));
                }
            }
            // only the first committee starts expanded
            if (arrayList.size() == 0) {
                arrayList.add(new CommitteeCategory(commitees.get(i).getName(), dataArrayList, true));
            } else {
                arrayList.add(new CommitteeCategory(commitees.get(i).getName(), dataArrayList, false));
            }
        }
        return arrayList;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onViewCreated; after this the fragment no longer receives
        // CommitteeClicked events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns phone1 then phone2 and skips empty strings, so the list holds zero to two numbers;
     * e.g. an empty phone1 and a set phone2 give a one-item list.
     */
    private ArrayList<String> getPhoneList(int parent, int child) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (!categories.get(parent).
                getChildList().get(child).getCommittee_mem_phone1().equals(""))
            arrayList.add(categories.get(parent).
                    getChildList().get(child).getCommittee_mem_phone1());
        if (!categories.get(parent).
                getChildList().get(child).getCommittee_mem_phone2().equals(""))
            arrayList.add(categories.get(parent).
                    getChildList().get(child).getCommittee_mem_phone2());
        return arrayList;
    }

    /**
     * Same rule as getPhoneList for the two e-mail addresses: email1 first, and empty ones left
     * out.
     */
    private ArrayList<String> getEmailList(int parent, int child) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (!categories.get(parent).
                getChildList().get(child).getCommittee_mem_email1().equals(""))
            arrayList.add(categories.get(parent).
                    getChildList().get(child).getCommittee_mem_email1());
        if (!categories.get(parent).
                getChildList().get(child).getCommittee_mem_email2().equals(""))
            arrayList.add(categories.get(parent).
                    getChildList().get(child).getCommittee_mem_email2());
        return arrayList;
    }



    /**
     * Stores the page number under ARG_PAGE in the fragment's arguments bundle.
     */
    public static FragmentCommittee newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        FragmentCommittee fragment = new FragmentCommittee();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
