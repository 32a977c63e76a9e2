/*
 * Sets the committee fragment's RecyclerView field from the inflated view by id, failing if that
 * view is missing or of another type, and clears it again on unbind. Because the target reference
 * is nulled first, a second unbind throws.
 */
package com.allelia.salemmtcekm.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.salemmtcekm.R;

public class FragmentCommittee_ViewBinding implements Unbinder {
  private FragmentCommittee target;

  public FragmentCommittee_ViewBinding(FragmentCommittee target, View source) {
    this.target = target;

    target.rviewCommittee = Utils.findRequiredViewAsType(source, R.id.rview_committee, "field 'rviewCommittee'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentCommittee target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rviewCommittee = null;
  }
}
