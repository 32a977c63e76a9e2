/*
 * Connects FragmentAnnouncement's three view fields to views found by id in the inflated layout,
 * failing if any view is missing or of another type. unbind clears the fields again.
 */
package com.allelia.salemmtcekm.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.salemmtcekm.R;

public class FragmentAnnouncement_ViewBinding implements Unbinder {
  private FragmentAnnouncement target;

  @UiThread
  public FragmentAnnouncement_ViewBinding(FragmentAnnouncement target, View source) {
    this.target = target;

    target.rviewNewsEvents = Utils.findRequiredViewAsType(source, R.id.rview_news_events, "field 'rviewNewsEvents'", RecyclerView.class);
    target.noNews = Utils.findRequiredViewAsType(source, R.id.no_news, "field 'noNews'", FrameLayout.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAnnouncement target = this.target;
    // unbind drops its target before clearing fields, so a second call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rviewNewsEvents = null;
    target.noNews = null;
    target.swiperefresh = null;
  }
}
