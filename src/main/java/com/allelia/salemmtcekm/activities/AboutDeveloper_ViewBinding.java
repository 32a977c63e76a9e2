/*
 * Binds the AboutDeveloper screen's five buttons (call, email, playstore_bt, appstore_id,
 * open_website) to one handler, target.onViewClicked, which receives the clicked View and must
 * tell the buttons apart by id. The constructor looks up each view and keeps it in a field so that
 * unbind can later detach each listener and drop the references. unbind may run only once per
 * binding, and a second call throws.
 */
package com.allelia.salemmtcekm.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelia.salemmtcekm.R;

public class AboutDeveloper_ViewBinding implements Unbinder {
  private AboutDeveloper target;

  /**
   * Holds the view found for R.id.call. The other view fields below each hold one button found in
   * the constructor, kept only so unbind can remove its listener.
   */
  private View view2131624080;

  private View view2131624082;

  private View view2131624234;

  private View view2131624235;

  private View view2131624232;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public AboutDeveloper_ViewBinding(AboutDeveloper target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutDeveloper_ViewBinding(final AboutDeveloper target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and quotes the given
    // description in the error message.
    view = Utils.findRequiredView(source, R.id.call, "method 'onViewClicked'");
    view2131624080 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "method 'onViewClicked'");
    view2131624082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playstore_bt, "method 'onViewClicked'");
    view2131624234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appstore_id, "method 'onViewClicked'");
    view2131624235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_website, "method 'onViewClicked'");
    view2131624232 = view;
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
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity, so the views no
    // longer keep it reachable.
    view2131624080.setOnClickListener(null);
    view2131624080 = null;
    view2131624082.setOnClickListener(null);
    view2131624082 = null;
    view2131624234.setOnClickListener(null);
    view2131624234 = null;
    view2131624235.setOnClickListener(null);
    view2131624235 = null;
    view2131624232.setOnClickListener(null);
    view2131624232 = null;
  }
}
