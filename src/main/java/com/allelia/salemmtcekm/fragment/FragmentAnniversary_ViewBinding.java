/*
 * Connects a FragmentAnniversary to its layout through ButterKnife's Unbinder. The constructor
 * looks up each required view under source, stores it in the fragment's fields, and sends taps on
 * the previous and next month buttons to the fragment's one onClick. unbind undoes all of this and
 * may run only once: it nulls the fragment's fields and takes both click listeners off their
 * buttons.
 */
package com.allelia.salemmtcekm.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelia.salemmtcekm.R;

/**
 * Binds the calendar, the month buttons and the bottom-sheet list of a FragmentAnniversary.
 */
public class FragmentAnniversary_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is what marks the bindings as already
   * cleared.
   */
  private FragmentAnniversary target;

  private View view_next_button;

  private View view_prev_button;

  @UiThread
  public FragmentAnniversary_ViewBinding(final FragmentAnniversary target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.compactcalendarView = Utils.findRequiredViewAsType(source, R.id.compactcalendar_view, "field 'compactcalendarView'", CompactCalendarView.class);
    target.prevButton = Utils.findRequiredViewAsType(source, R.id.prev_button, "field 'prevButton'", ImageButton.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", ImageButton.class);
    target.dobText = Utils.findRequiredViewAsType(source, R.id.dob_text, "field 'dobText'", TextView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
    // Here the fragment's field view is bound to R.id.view1.
    target.view = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view'", View.class);
    // next_button is looked up again as a plain View to take the listener; it is the same view
    // already stored in nextButton.
    view = Utils.findRequiredView(source, R.id.next_button, "method 'onClick'");
    view_next_button = view;
    // ButterKnife's DebouncingOnClickListener drops a tap that comes before the main thread has
    // re-enabled clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons reach the same method, so onClick has to tell them apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prev_button, "method 'onClick'");
    view_prev_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAnniversary target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compactcalendarView = null;
    target.prevButton = null;
    target.nextButton = null;
    target.dobText = null;
    target.mainContent = null;
    target.root = null;
    target.myRecyclerView = null;
    target.view = null;

    // The listeners capture the fragment, so they are removed so that the buttons stop holding on
    // to it.
    view_next_button.setOnClickListener(null);
    view_next_button = null;
    view_prev_button.setOnClickListener(null);
    view_prev_button = null;
  }
}
