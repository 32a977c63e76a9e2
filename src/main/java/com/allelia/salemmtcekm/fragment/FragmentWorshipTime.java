/*
 * Shows worship times from the local Db in a list. When the network is available and the stored
 * local and server modified dates differ, it first syncs the stored records with the server.
 * fetchData sends a request with the device's ANDROID_ID and a generated key, merges the returned
 * changes into the stored list and records the new modified date, after which loaddata builds the
 * adapter from Db. Being offline, an unchanged date, a failed request or an unusable reply all end
 * in loaddata with the cached records.
 */
package com.allelia.salemmtcekm.fragment;

import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.adapter.WorshipAdapter;
import com.allelia.salemmtcekm.db.Db;
import com.allelia.salemmtcekm.model.RequestData;
import com.allelia.salemmtcekm.model.worshiptime.Workshiptime;
import com.allelia.salemmtcekm.model.worshiptime.WorshipTimeResponse;
import com.allelia.salemmtcekm.util.CommonUtil;
import com.allelia.salemmtcekm.util.RestManager;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentWorshipTime extends Fragment {
    /**
     * Argument key for newInstance's page number; it is not read back in this class.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    private RecyclerView.LayoutManager mLayoutManager;

    private WorshipAdapter mAdapter;
    @BindView(R.id.rview_worship)
    RecyclerView rviewWorship;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout resource that'll be returned
        View view = inflater.inflate(R.layout.fragment_worship, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(getActivity());
        rviewWorship.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        rviewWorship.setLayoutManager(mLayoutManager);
        // Without a connection the request is skipped and the cached records are shown straight
        // away.
        if (CommonUtil.isNetworkAvailable(getContext())) {
            fetchData();
        } else {
            loaddata();
        }
    }

    /**
     * Reads the full worship list from Db and attaches a new adapter each time; this is the single
     * point where the list gets its data.
     */
    private void loaddata() {
        Db work = Db.getInstance();
        mAdapter = new WorshipAdapter(getContext(), work.getWorship(getContext()));
        rviewWorship.setAdapter(mAdapter);
    }

    public static FragmentWorshipTime newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        FragmentWorshipTime fragment = new FragmentWorshipTime();
        fragment.setArguments(args);
        return fragment;
    }

    private void fetchData() {
        // Both dates are equal after each successful sync, so a request goes out only once the
        // stored server date differs from the local one.
        if (!SharedPrefsUtils.get_worship_server(getContext()).equals(SharedPrefsUtils.get_worship_date(getContext()))) {
            // The request is built from the platform name, the device's ANDROID_ID, the generated
            // key and the local modified date.
            RequestData data = new RequestData("android", Settings.Secure.getString(
                    getContext().getContentResolver(), Settings.Secure.ANDROID_ID),
                    CommonUtil.generateKey(getContext()), SharedPrefsUtils.get_worship_date(getContext()));
            RestManager.WorshipTime(getContext(), data)
                    .enqueue(new Callback<WorshipTimeResponse>() {
                        @Override
                        public void onResponse(Call<WorshipTimeResponse> call, Response<WorshipTimeResponse> response) {
                            if (response.body() != null && response.body().getStatus() == 1) {
                                // add new data
                                Db ww = Db.getInstance();
                                // Records are matched by id: del_status "1" removes the match, and
                                // any other value replaces it, or is appended when the inner loop
                                // runs to the end with j equal to the list size. With stored ids
                                // [2, 3] and a reply holding 3 updated and 4 new, the result is
                                // [2, replaced 3, 4].
                                List<Workshiptime> temp = ww.getWorship(getContext());
                                for (int i = 0; i < response.body().getWorkshiptime().size(); i++) {
                                    int j = 0;
                                    if (response.body().getWorkshiptime().get(i).getDel_status().equals("1")) {
                                        for (j = 0; j < temp.size(); j++) {
                                            if (temp.get(j).getId().equals(response.body().getWorkshiptime().get(i).getId())) {
                                                temp.remove(j);
                                                break;
                                            }
                                        }
                                    } else {
                                        for (j = 0; j < temp.size(); j++) {
                                            if (temp.get(j).getId().equals(response.body().getWorkshiptime().get(i).getId())) {
                                                temp.set(j, response.body().getWorkshiptime().get(i));
                                                break;
                                            }
                                        }
                                        if (j == temp.size()) {
                                            temp.add(response.body().getWorkshiptime().get(i));
                                        }
                                    }

                                }
                                // The merged list is saved first, then both dates take the reply's
                                // modified date so the next visit skips the request.
                                ww.setWorship(getContext(), temp);
                                // add modified date details
                                SharedPrefsUtils.set_worship_date(getContext(), response.body().getModified_date());
                                SharedPrefsUtils.set_worship_server(getContext(), response.body().getModified_date());
                            }
                            // This is called even when the body is null or the status is not 1, so
                            // the cached list is still displayed.
                            loaddata();
                        }

                        @Override
                        public void onFailure(Call<WorshipTimeResponse> call, Throwable t) {
                            // A failed call falls back to the stored records.
                            loaddata();
                        }
                    });
        } else {
            loaddata();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
