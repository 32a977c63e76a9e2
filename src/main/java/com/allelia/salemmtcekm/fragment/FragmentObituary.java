/*
 * Lists obituaries from the local Db in a pull-to-refresh list, first syncing that store with the
 * server when the locally stored modified date differs from the one recorded for the server.
 * fetchObituary either requests changes and merges them into the stored list, or skips the
 * request. Every path (success, failure or skip) stops the refresh spinner and ends in init, which
 * reloads the list from Db and shows either the RecyclerView or the empty-state frame. A swipe
 * runs the same sequence again through onRefresh.
 */
package com.allelia.salemmtcekm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.adapter.ObituaryAdapter;
import com.allelia.salemmtcekm.db.Db;
import com.allelia.salemmtcekm.model.obituary.ObituaryData;
import com.allelia.salemmtcekm.model.obituary.ObituaryResponse;
import com.allelia.salemmtcekm.requestModel.ObituaryRequest;
import com.allelia.salemmtcekm.util.CommonUtil;
import com.allelia.salemmtcekm.util.RestManager;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentObituary extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Argument key used by newInstance; the page number is stored but never read back in this
     * class.
     */
    public static final String ARG_PAGE = "ARG_PAGE1";
    private ObituaryAdapter mAdapter;
    @BindView(R.id.rview_obituary)
    RecyclerView rviewObituary;
    @BindView(R.id.no_obituary)
    FrameLayout noObituary;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    /**
     * Replaced by the list read from Db each time init runs.
     */
    private List<ObituaryData> mdataset = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout resource that'll be returned
        View view = inflater.inflate(R.layout.obituary_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(getActivity());
        // Registering the listener here lets a swipe call onRefresh, which repeats the whole
        // fetch-and-reload cycle.
        swiperefresh.setOnRefreshListener(this);
        rviewObituary.setHasFixedSize(true);
        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rviewObituary.setLayoutManager(mLayoutManager);
        // The layout manager is set before this call because the skip path of fetchObituary runs
        // init synchronously and attaches the adapter at once.
        fetchObituary();
    }
    private void fetchObituary() {
        swiperefresh.setRefreshing(true);
        // A request is made only when the two stored dates differ. After a successful sync both
        // hold the same modified date, so later calls go straight to init until the stored server
        // date changes.
        if (!SharedPrefsUtils.get_obituary_server(getContext()).toString().equals(SharedPrefsUtils.get_obituary_date(getContext()))) {
            final ObituaryRequest request = new ObituaryRequest(1, SharedPrefsUtils.get_obituary_date(getContext()), CommonUtil.generateKey(getContext()));
            RestManager.Obituary(getContext(), request)
                    .enqueue(new Callback<ObituaryResponse>() {
                        @Override
                        public void onResponse(Call<ObituaryResponse> call, Response<ObituaryResponse> response) {
                            if (swiperefresh.isRefreshing()) {
                                swiperefresh.setRefreshing(false);
                            }
                            if (response.body() != null && response.body().getStatus() == 1) {
                                // add new data
                                Db ob = Db.getInstance();
                                // Merge rule for each returned record, matched by id: del_status
                                // "1" removes the stored entry if one matches. Any other value
                                // replaces the match in place or, when none matches, appends the
                                // record. For example, stored ids [5, 7] and a reply with 7
                                // deleted and 9 updated gives [5, 9]. For 9 the inner loop ends
                                // with j equal to the list size, which is what triggers the
                                // append.
                                List<ObituaryData> temp = ob.getObituary(getContext());
                                for (int i = 0; i < response.body().getObituary().size(); i++) {
                                    int j = 0;
                                    if (response.body().getObituary().get(i).getDel_status().equals("1")) {
                                        for (j = 0; j < temp.size(); j++) {
                                            if (temp.get(j).getId().equals(response.body().getObituary().get(i).getId())) {
                                                // Only the first entry with a matching id is
                                                // removed, and the break stops the loop before the
                                                // shifted indices are visited.
                                                temp.remove(j);
                                                break;
                                            }
                                        }
                                    } else {
                                        for (j = 0; j < temp.size(); j++) {
                                            if (temp.get(j).getId().equals(response.body().getObituary().get(i).getId())) {
                                                temp.set(j, response.body().getObituary().get(i));
                                                break;
                                            }
                                        }
                                        if (j == temp.size()) {
                                            temp.add(response.body().getObituary().get(i));
                                        }
                                    }
                                }
                                // The merged list is saved as a whole before the dates move. Both
                                // dates then take the reply's modified date, so the next call
                                // skips the network.
                                ob.setObituary(getContext(), temp);
                                SharedPrefsUtils.set_obituary_date(getContext(), response.body().getModified_date());
                                SharedPrefsUtils.set_obituary_server(getContext(), response.body().getModified_date());
                            }
                            // This runs whether or not the reply was usable, so an empty body or a
                            // status other than 1 still shows what Db already holds.
                            init();
                        }

                        @Override
                        public void onFailure(Call<ObituaryResponse> call, Throwable t) {
                            if (swiperefresh.isRefreshing()) {
                                swiperefresh.setRefreshing(false);
                            }
                            // On a network failure the cached list is shown unchanged.
                            init();
                        }
                    });
    }else{
            if (swiperefresh.isRefreshing()) {
                swiperefresh.setRefreshing(false);
            }
            init();
        }
    }
    private void init() {
        Db ob = Db.getInstance();
        mdataset = ob.getObituary(getContext());
        // An empty store shows the no_obituary frame in place of the list. A fresh adapter is
        // built on every reload rather than updating the old one.
        if(mdataset.size()>0) {
            rviewObituary.setVisibility(View.VISIBLE);
            noObituary.setVisibility(View.GONE);
            mAdapter = new ObituaryAdapter(getContext(), mdataset);
            rviewObituary.setAdapter(mAdapter);
        }else{
            rviewObituary.setVisibility(View.GONE);
            noObituary.setVisibility(View.VISIBLE);
         }
    }
    public static FragmentObituary newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        FragmentObituary fragment = new FragmentObituary();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        fetchObituary();
    }
}
