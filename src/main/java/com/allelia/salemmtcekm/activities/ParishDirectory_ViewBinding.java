/*
 * Binds ParishDirectory.searchName to the required EditText R.id.search_name and clears it again
 * on unbind.
 */
package com.allelia.salemmtcekm.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.salemmtcekm.R;

public class ParishDirectory_ViewBinding implements Unbinder {
  private ParishDirectory target;

  /**
   * Looks the view up under the activity window's decor view.
   */
  public ParishDirectory_ViewBinding(ParishDirectory target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParishDirectory_ViewBinding(ParishDirectory target, View source) {
    this.target = target;

    target.searchName = Utils.findRequiredViewAsType(source, R.id.search_name, "field 'searchName'", EditText.class);
  }

  @Override
  public void unbind() {
    ParishDirectory target = this.target;
    // A second unbind throws, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchName = null;
  }
}
