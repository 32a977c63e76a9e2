/*
 * Shows the church history text on one screen. onCreateView inflates the layout and binds the two
 * view fields, then onViewCreated reads the stored History record from Db and renders its HTML
 * text into historyContent. Nothing is fetched from the network here, and if Db returns null the
 * text view keeps whatever the layout gives it.
 */
package com.allelia.salemmtcekm.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.custom.CustomTextView;
import com.allelia.salemmtcekm.db.Db;
import com.allelia.salemmtcekm.model.church_history.History;

public class FragmentHistory extends Fragment {
    /**
     * Argument key under which newInstance stores the page number; nothing in this class reads it
     * back.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    @BindView(R.id.church_history_detail)
    RelativeLayout churchHistoryDetail;
    @BindView(R.id.history_content)
    CustomTextView historyContent;

    private History history;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout resource that'll be returned
        View view = inflater.inflate(R.layout.church_history, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after the binding in onCreateView, so historyContent is already assigned when
        // the text is written.
        history = Db.getInstance().getChurchhistory(getContext());
        if (history != null) {
            historyContent.setText(Html.fromHtml(history.getHistory_text()));
        }
    }

    public static FragmentHistory newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        FragmentHistory fragment = new FragmentHistory();
        fragment.setArguments(args);
        return fragment;
    }
}
