/*
 * Connects the three ButterKnife fields of Login to the views with ids login_mobile, login_bt and
 * login_pass, casting each one to its custom widget type, and clears them again in unbind.
 */
package com.allelia.salemmtcekm.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.custom.CustomButton;
import com.allelia.salemmtcekm.custom.CustomEditText;

public class Login_ViewBinding implements Unbinder {
  private Login target;

  @UiThread
  public Login_ViewBinding(Login target) {
    // With no root view given, the views are looked up in the activity's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login_ViewBinding(Login target, View source) {
    this.target = target;

    target.loginMobile = Utils.findRequiredViewAsType(source, R.id.login_mobile, "field 'loginMobile'", CustomEditText.class);
    target.loginBt = Utils.findRequiredViewAsType(source, R.id.login_bt, "field 'loginBt'", CustomButton.class);
    target.loginPass = Utils.findRequiredViewAsType(source, R.id.login_pass, "field 'loginPass'", CustomEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Login target = this.target;
    // Bindings can be cleared only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginMobile = null;
    target.loginBt = null;
    target.loginPass = null;
  }
}
