/*
 * Binds FragmentWorshipTime's single RecyclerView field to the view with id rview_worship, and
 * clears it again in unbind.
 */
package com.allelia.salemmtcekm.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.salemmtcekm.R;

public class FragmentWorshipTime_ViewBinding implements Unbinder {
  private FragmentWorshipTime target;

  @UiThread
  public FragmentWorshipTime_ViewBinding(FragmentWorshipTime target, View source) {
    this.target = target;

    // Fails immediately if the layout lacks that id or holds a different view type.
    target.rviewWorship = Utils.findRequiredViewAsType(source, R.id.rview_worship, "field 'rviewWorship'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWorshipTime target = this.target;
    // Rejects a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rviewWorship = null;
  }
}
