/*
 * Binds the view fields of a FamilyDetails activity to the views with matching ids under a root
 * view, and later clears them through Butterknife's Unbinder interface. The one-argument
 * constructor searches the activity window's decor view, so it works only once the activity's
 * content view is set. The two-argument constructor fills every field in one pass. Each lookup is
 * required, so a missing id or a view of another class makes construction fail. unbind can run
 * once per binding: it drops the stored target first, then nulls every field set in the
 * constructor.
 */
package com.allelia.salemmtcekm.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.custom.CustomTextView;

public class FamilyDetails_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled; null after unbind, which is how a second unbind is
   * detected.
   */
  private FamilyDetails target;

  public FamilyDetails_ViewBinding(FamilyDetails target) {
    // The decor view is the window's top view, so ids anywhere in the activity's content layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyDetails_ViewBinding(FamilyDetails target, View source) {
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class. The quoted text
    // names the field in the error raised when the view is absent.
    target.famityPhoto = Utils.findRequiredViewAsType(source, R.id.famity_photo, "field 'famityPhoto'", ImageView.class);
    target.houseName = Utils.findRequiredViewAsType(source, R.id.house_name, "field 'houseName'", CustomTextView.class);
    target.rviewFamily = Utils.findRequiredViewAsType(source, R.id.rview_family, "field 'rviewFamily'", RecyclerView.class);
    target.headName = Utils.findRequiredViewAsType(source, R.id.head_name, "field 'headName'", CustomTextView.class);
    target.address1 = Utils.findRequiredViewAsType(source, R.id.address1, "field 'address1'", CustomTextView.class);
    target.familyPhone = Utils.findRequiredViewAsType(source, R.id.family_phone, "field 'familyPhone'", CustomTextView.class);
    target.familyEmail = Utils.findRequiredViewAsType(source, R.id.family_email, "field 'familyEmail'", CustomTextView.class);
    target.recyclerFamily = Utils.findRequiredViewAsType(source, R.id.recycler_family, "field 'recyclerFamily'", RecyclerView.class);
    target.familyScroll = Utils.findRequiredViewAsType(source, R.id.family_scroll, "field 'familyScroll'", NestedScrollView.class);
    target.familyDetails = Utils.findRequiredViewAsType(source, R.id.family_details, "field 'familyDetails'", LinearLayout.class);
    target.familyBirthday = Utils.findRequiredViewAsType(source, R.id.family_birthday, "field 'familyBirthday'", ImageButton.class);
    target.familyAnniversary = Utils.findRequiredViewAsType(source, R.id.family_anniversary, "field 'familyAnniversary'", ImageButton.class);
    target.familyLandline = Utils.findRequiredViewAsType(source, R.id.family_landline, "field 'familyLandline'", CustomTextView.class);
    target.phoneButton = Utils.findRequiredViewAsType(source, R.id.phone_button, "field 'phoneButton'", ImageView.class);
    target.phoneButton1 = Utils.findRequiredViewAsType(source, R.id.phone_button1, "field 'phoneButton1'", ImageView.class);
    target.memMap = Utils.findRequiredViewAsType(source, R.id.mem_map, "field 'memMap'", ImageView.class);
    target.regId = Utils.findRequiredViewAsType(source, R.id.reg_id, "field 'regId'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    FamilyDetails target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields of an activity
    // this binding no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference lets the views be freed even while the activity object is
    // still held.
    target.famityPhoto = null;
    target.houseName = null;
    target.rviewFamily = null;
    target.headName = null;
    target.address1 = null;
    target.familyPhone = null;
    target.familyEmail = null;
    target.recyclerFamily = null;
    target.familyScroll = null;
    target.familyDetails = null;
    target.familyBirthday = null;
    target.familyAnniversary = null;
    target.familyLandline = null;
    target.phoneButton = null;
    target.phoneButton1 = null;
    target.memMap = null;
    target.regId = null;
  }
}
