/*
 * Connects the PrayerMeeting activity's view fields to views found by id under a root view and
 * routes taps on both arrow buttons to the activity's onClick through debouncing listeners. The
 * one-argument constructor uses the window's decor view as that root. unbind clears every field
 * and listener; it keeps the two button views so their listeners can be removed, and a second call
 * throws.
 */
package com.allelia.salemmtcekm.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.allelia.salemmtcekm.R;

public class PrayerMeeting_ViewBinding implements Unbinder {
  private PrayerMeeting target;

  /**
   * Holds the previous-month button so unbind can remove its click listener.
   */
  private View view7f090217;

  /**
   * Holds the next-month button so unbind can remove its click listener.
   */
  private View view7f0901cc;

  public PrayerMeeting_ViewBinding(PrayerMeeting target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrayerMeeting_ViewBinding(final PrayerMeeting target, View source) {
    this.target = target;

    View view;
    target.monthText = Utils.findRequiredViewAsType(source, R.id.month_text, "field 'monthText'", TextView.class);
    target.root1 = Utils.findRequiredViewAsType(source, R.id.root1, "field 'root1'", LinearLayout.class);
    target.compactcalendarView1 = Utils.findRequiredViewAsType(source, R.id.compactcalendar_view1, "field 'compactcalendarView1'", CompactCalendarView.class);
    target.view = Utils.findRequiredView(source, R.id.view2, "field 'view'");
    target.rviewMeeting = Utils.findRequiredViewAsType(source, R.id.rview_meeting, "field 'rviewMeeting'", RecyclerView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    // The same view lookup provides both the button field and the click target, so the field and
    // the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.prev_button2, "field 'prevButton2' and method 'onClick'");
    target.prevButton2 = Utils.castView(view, R.id.prev_button2, "field 'prevButton2'", ImageButton.class);
    view7f090217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_button2, "field 'nextButton2' and method 'onClick'");
    target.nextButton2 = Utils.castView(view, R.id.next_button2, "field 'nextButton2'", ImageButton.class);
    view7f0901cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrayerMeeting target = this.target;
    // Setting target to null on the first call makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthText = null;
    target.root1 = null;
    target.compactcalendarView1 = null;
    target.view = null;
    target.rviewMeeting = null;
    target.mainContent = null;
    target.prevButton2 = null;
    target.nextButton2 = null;

    // The listeners are removed so the button views no longer refer back to the activity.
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
  }
}
