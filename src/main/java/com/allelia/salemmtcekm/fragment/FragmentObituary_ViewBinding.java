/*
 * Connects FragmentObituary's list, empty-state frame and refresh layout to the views with
 * matching ids in the given source view, and clears those fields again in unbind.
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

public class FragmentObituary_ViewBinding implements Unbinder {
  private FragmentObituary target;

  @UiThread
  public FragmentObituary_ViewBinding(FragmentObituary target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here instead of
    // leaving the field null.
    target.rviewObituary = Utils.findRequiredViewAsType(source, R.id.rview_obituary, "field 'rviewObituary'", RecyclerView.class);
    target.noObituary = Utils.findRequiredViewAsType(source, R.id.no_obituary, "field 'noObituary'", FrameLayout.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentObituary target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rviewObituary = null;
    target.noObituary = null;
    target.swiperefresh = null;
  }
}
