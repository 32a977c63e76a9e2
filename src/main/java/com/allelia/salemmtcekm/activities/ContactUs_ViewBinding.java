/*
 * The constructor fills the target's two view fields and keeps the submit button so that unbind
 * can later remove its listener. unbind nulls every reference and may run only once.
 */
package com.allelia.salemmtcekm.activities;

import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.AppCompatSpinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelia.salemmtcekm.R;

/**
 * Binds the recipient spinner and the message field, and routes the submit click to ContactUs.onViewClicked.
 */
public class ContactUs_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private ContactUs target;

  private View view_submit_bt;

  @UiThread
  public ContactUs_ViewBinding(ContactUs target) {
    // Uses the window's decor view as the root, so an id is found anywhere in the activity's
    // views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUs_ViewBinding(final ContactUs target, View source) {
    this.target = target;

    View view;
    target.selectUser = Utils.findRequiredViewAsType(source, R.id.select_user, "field 'selectUser'", AppCompatSpinner.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
    // The description strings name the field or method in the error that is thrown when the id is
    // missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.submit_bt, "method 'onViewClicked'");
    view_submit_bt = view;
    // DebouncingOnClickListener drops a click that comes right after one it just handled, so a
    // double tap submits only once.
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
    ContactUs target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectUser = null;
    target.message = null;

    view_submit_bt.setOnClickListener(null);
    view_submit_bt = null;
  }
}
