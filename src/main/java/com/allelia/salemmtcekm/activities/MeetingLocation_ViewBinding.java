/*
 * Assigns the three ButterKnife fields of MeetingLocation, a MapWrapperLayout and two
 * RelativeLayouts, from the views with ids map_meeting_location, map_loading_rl and map_root1, and
 * sets them back to null in unbind.
 */
package com.allelia.salemmtcekm.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.custom.MapWrapperLayout;

public class MeetingLocation_ViewBinding implements Unbinder {
  private MeetingLocation target;

  @UiThread
  public MeetingLocation_ViewBinding(MeetingLocation target) {
    // With no root view given, the views are looked up in the activity's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingLocation_ViewBinding(MeetingLocation target, View source) {
    this.target = target;

    target.mapMeetingLocation = Utils.findRequiredViewAsType(source, R.id.map_meeting_location, "field 'mapMeetingLocation'", MapWrapperLayout.class);
    target.mapLoadingRl = Utils.findRequiredViewAsType(source, R.id.map_loading_rl, "field 'mapLoadingRl'", RelativeLayout.class);
    target.mapRoot1 = Utils.findRequiredViewAsType(source, R.id.map_root1, "field 'mapRoot1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingLocation target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target has already been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapMeetingLocation = null;
    target.mapLoadingRl = null;
    target.mapRoot1 = null;
  }
}
