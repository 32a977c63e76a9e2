/*
 * Lists news and event announcements kept in local storage and refreshes them from the server when
 * the view opens and on pull-to-refresh. fetchAnnouncements compares two stored modification dates
 * and sends a request only when they differ. The request carries the device id, a generated key
 * and the local date; the reply is merged into the stored list and the new date is recorded. Every
 * path, including failure and the no-request case, ends in init, which redraws the list from Db
 * and shows the placeholder when nothing is stored.
 */
package com.allelia.salemmtcekm.fragment;

import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.adapter.NewsAdapter;
import com.allelia.salemmtcekm.db.Db;
import com.allelia.salemmtcekm.model.RequestData;
import com.allelia.salemmtcekm.model.news_event.NewsEvent;
import com.allelia.salemmtcekm.model.news_event.NewsEventResponse;
import com.allelia.salemmtcekm.util.CommonUtil;
import com.allelia.salemmtcekm.util.RestManager;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentAnnouncement extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    public static final String ARG_PAGE = "ARG_PAGE";

    @BindView(R.id.rview_news_events)
    RecyclerView rviewNewsEvents;
    @BindView(R.id.no_news)
    FrameLayout noNews;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    /**
     * Reloaded from Db on every init, so it matches storage after the latest fetch.
     */
    private List<NewsEvent> newsEvents;
    private NewsAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.news_events, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(getActivity());
        swiperefresh.setOnRefreshListener(this);

        rviewNewsEvents.setHasFixedSize(true);
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(getActivity());
        rviewNewsEvents.setLayoutManager(linearlayoutmanager);

        fetchAnnouncements();


    }


    /**
     * Shows the list and hides noNews when at least one item is stored, and does the reverse for
     * an empty list.
     */
    private void init() {
        newsEvents = Db.getInstance().getNewsEvents(getContext());

        if (newsEvents.size() > 0) {
            rviewNewsEvents.setVisibility(View.VISIBLE);
            noNews.setVisibility(View.GONE);
            adapter = new NewsAdapter(getActivity(), newsEvents);
            rviewNewsEvents.setAdapter(adapter);
        } else {
            rviewNewsEvents.setVisibility(View.GONE);
            noNews.setVisibility(View.VISIBLE);
        }
    }

    public static FragmentAnnouncement newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        FragmentAnnouncement fragment = new FragmentAnnouncement();
        fragment.setArguments(args);
        return fragment;
    }

    private void fetchAnnouncements() {

        // The spinner starts here for both the first load and pull-to-refresh, and each branch
        // below clears it.
        swiperefresh.setRefreshing(true);


        // Only ask the server when the locally stored modification date is out of date.
        if (!SharedPrefsUtils.get_news_event_server(getContext()).toString().
                equals(SharedPrefsUtils.get_news_event_date(getContext()))) {

            // The local modification date goes with the request, and the reply is merged below as
            // changes rather than replacing the stored list.
            RequestData data = new RequestData("android", Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID), CommonUtil.generateKey(getContext()), SharedPrefsUtils.get_news_event_date(getContext()));

            Call<NewsEventResponse> call = RestManager.NewsEvents(getContext(), data);

            call.enqueue(new Callback<NewsEventResponse>() {
                @Override
                public void onResponse(Call<NewsEventResponse> call, Response<NewsEventResponse> response) {

                    if (swiperefresh.isRefreshing()) {
                        swiperefresh.setRefreshing(false);
                    }

                    // Only status 1 changes local data; any other status, or an error reply
                    // without a body, just shows what is already stored.
                    if (response.body() != null && response.body().getStatus() == 1) {

                        Db db = Db.getInstance();

                        List<NewsEvent> data = db.getNewsEvents(getContext());

                        // Each returned item is applied by id as a change: del_status "1" removes
                        // the stored item with that id, and any other value replaces it or appends
                        // it. With stored ids a and b and a reply of b marked deleted plus a new
                        // c, the saved list becomes a, c.
                        for (int i = 0; i < response.body().getNews_event().size(); i++) {

                            if (response.body().getNews_event().get(i).getDel_status().equals("1")) {

                                for (int j = 0; j < data.size(); j++) {

                                    if (data.get(j).getId().equals(response.body().getNews_event().get(i).getId())) {
                                        data.remove(j);
                                        break;
                                    }

                                }
                            } else {
                                int j;

                                for (j = 0; j < data.size(); j++) {

                                    if (data.get(j).getId().equals(response.body().getNews_event().get(i).getId())) {
                                        data.set(j, response.body().getNews_event().get(i));
                                        break;
                                    }

                                }

                                // The loop only ends with j equal to the size when no stored id
                                // matched, so the item is new and is appended.
                                if (j == data.size()) {
                                    data.add(response.body().getNews_event().get(i));
                                }

                            }
                        }


                        // Both dates take the reply's modified date, so the next fetch shows
                        // stored data without asking the server until the server-side date kept in
                        // prefs differs again.
                        db.setNewsEvents(getContext(), data);
                        SharedPrefsUtils.set_news_event_date(getContext(), response.body().getModified_date());
                        SharedPrefsUtils.set_news_event_server(getContext(), response.body().getModified_date());

                    }
                    init();

                }

                // A failed request leaves storage and both dates untouched, so the stored list is
                // shown and the next fetch tries again.
                @Override
                public void onFailure(Call<NewsEventResponse> call, Throwable t) {

                    if (swiperefresh.isRefreshing()) {
                        swiperefresh.setRefreshing(false);
                    }

                    init();

                }
            });


        } else {
            if (swiperefresh.isRefreshing()) {
                swiperefresh.setRefreshing(false);
            }
            init();

        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Pull-to-refresh reruns the same date check, so it may only redraw stored data without
     * contacting the server.
     */
    @Override
    public void onRefresh() {


        fetchAnnouncements();
    }
}
