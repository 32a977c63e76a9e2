/*
 * Binds the ChangePassword screen's two password fields and its submit button. The fields are
 * filled by id lookup, and the button gets a debouncing click listener that forwards to
 * target.onViewClicked. unbind nulls the fields and detaches the listener, and may be called only
 * once.
 */
package com.allelia.salemmtcekm.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.custom.CustomEditText;

public class ChangePassword_ViewBinding implements Unbinder {
  private ChangePassword target;

  /**
   * Kept only so unbind can remove the submit button's listener.
   */
  private View view2131624224;

  @UiThread
  public ChangePassword_ViewBinding(ChangePassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassword_ViewBinding(final ChangePassword target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if newpass or confirmpass is missing or is not a
    // CustomEditText.
    target.newpass = Utils.findRequiredViewAsType(source, R.id.newpass, "field 'newpass'", CustomEditText.class);
    target.confirmpass = Utils.findRequiredViewAsType(source, R.id.confirmpass, "field 'confirmpass'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.submit_pass, "method 'onViewClicked'");
    view2131624224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassword target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newpass = null;
    target.confirmpass = null;

    view2131624224.setOnClickListener(null);
    view2131624224 = null;
  }
}
