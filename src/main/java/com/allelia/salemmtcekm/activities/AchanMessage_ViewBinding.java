/*
 * Binds the AchanMessage screen's eight views to its fields. The constructor looks up each view by
 * id and casts it to the declared type, and unbind sets the same fields back to null. No click
 * listeners are attached here, because the activity registers its own. A binding can be unbound
 * only once.
 */
package com.allelia.salemmtcekm.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.custom.CustomButton;
import com.allelia.salemmtcekm.custom.CustomTextView;

public class AchanMessage_ViewBinding implements Unbinder {
  private AchanMessage target;

  /**
   * Searches the window's decor view, so the activity's layout must already be set.
   */
  @UiThread
  public AchanMessage_ViewBinding(AchanMessage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AchanMessage_ViewBinding(AchanMessage target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the string names the field in that error.
    target.achansPhoto = Utils.findRequiredViewAsType(source, R.id.achans_photo, "field 'achansPhoto'", ImageView.class);
    target.achans_name = Utils.findRequiredViewAsType(source, R.id.achans_name, "field 'achans_name'", CustomTextView.class);
    target.achans_parish = Utils.findRequiredViewAsType(source, R.id.achans_parish, "field 'achans_parish'", CustomTextView.class);
    target.viewMessageBt = Utils.findRequiredViewAsType(source, R.id.view_message_bt, "field 'viewMessageBt'", CustomButton.class);
    target.asstAchansPhoto = Utils.findRequiredViewAsType(source, R.id.asst_achans_photo, "field 'asstAchansPhoto'", ImageView.class);
    target.asstAchansName = Utils.findRequiredViewAsType(source, R.id.asst_achans_name, "field 'asstAchansName'", CustomTextView.class);
    target.asstAchansParish = Utils.findRequiredViewAsType(source, R.id.asst_achans_parish, "field 'asstAchansParish'", CustomTextView.class);
    target.asstViewMessageBt = Utils.findRequiredViewAsType(source, R.id.asst_view_message_bt, "field 'asstViewMessageBt'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing this.target, so the fields can still be nulled
    // while a second unbind call sees null and throws.
    AchanMessage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.achansPhoto = null;
    target.achans_name = null;
    target.achans_parish = null;
    target.viewMessageBt = null;
    target.asstAchansPhoto = null;
    target.asstAchansName = null;
    target.asstAchansParish = null;
    target.asstViewMessageBt = null;
  }
}
