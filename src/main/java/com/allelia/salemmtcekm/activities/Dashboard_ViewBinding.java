/*
 * Connects the view fields of a Dashboard activity to views found by id under a root view, and
 * later releases them. The constructor looks each id up, checks that the view has the field's type
 * and assigns it; unbind sets the same fields back to null. The two lists must stay in step,
 * because a field that is bound but not cleared keeps its view reachable after unbind.
 */
package com.allelia.salemmtcekm.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.custom.SquareLayout;

public class Dashboard_ViewBinding implements Unbinder {
  private Dashboard target;

  /**
   * Without an explicit root, the search covers the activity window's decor view, which holds the
   * whole content hierarchy.
   */
  public Dashboard_ViewBinding(Dashboard target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dashboard_ViewBinding(Dashboard target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has a different type, so a missing layout id fails at bind time rather
    // than on first use.
    target.achansMessage = Utils.findRequiredViewAsType(source, R.id.achans_message, "field 'achansMessage'", SquareLayout.class);
    target.parishDirectory = Utils.findRequiredViewAsType(source, R.id.parish_directory, "field 'parishDirectory'", SquareLayout.class);
    target.prayerMeeting = Utils.findRequiredViewAsType(source, R.id.prayer_meeting, "field 'prayerMeeting'", SquareLayout.class);
    target.birthdayAnniversary = Utils.findRequiredViewAsType(source, R.id.birthday_anniversary, "field 'birthdayAnniversary'", SquareLayout.class);
    target.committeeMembers = Utils.findRequiredViewAsType(source, R.id.committee_members, "field 'committeeMembers'", SquareLayout.class);
    target.newsEvents = Utils.findRequiredViewAsType(source, R.id.news_events, "field 'newsEvents'", SquareLayout.class);
    target.lectionary = Utils.findRequiredViewAsType(source, R.id.lectionary, "field 'lectionary'", SquareLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", SquareLayout.class);
    target.dashboard = Utils.findRequiredViewAsType(source, R.id.dashboard, "field 'dashboard'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.navViewFooter = Utils.findRequiredViewAsType(source, R.id.nav_view_footer, "field 'navViewFooter'", NavigationView.class);
    target.navViewContainer = Utils.findRequiredViewAsType(source, R.id.nav_view_container, "field 'navViewContainer'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.flashNews = Utils.findRequiredViewAsType(source, R.id.flash_news, "field 'flashNews'", TextView.class);
    target.worship = Utils.findRequiredViewAsType(source, R.id.worship, "field 'worship'", SquareLayout.class);
  }

  @Override
  public void unbind() {
    Dashboard target = this.target;
    // target is nulled before the fields are, so a second unbind call hits this check and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the views be garbage-collected even while the Dashboard instance
    // lives on.
    target.achansMessage = null;
    target.parishDirectory = null;
    target.prayerMeeting = null;
    target.birthdayAnniversary = null;
    target.committeeMembers = null;
    target.newsEvents = null;
    target.lectionary = null;
    target.location = null;
    target.dashboard = null;
    target.toolbar = null;
    target.navView = null;
    target.navViewFooter = null;
    target.navViewContainer = null;
    target.drawerLayout = null;
    target.flashNews = null;
    target.worship = null;
  }
}
