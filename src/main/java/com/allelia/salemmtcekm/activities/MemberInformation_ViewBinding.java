/*
 * Connects a MemberInformation screen to its views through ButterKnife. The constructor looks up
 * sixteen views by resource id under a root view and stores each one in a field of the target, and
 * unbind clears the same fields. The one-argument constructor uses the activity window's decor
 * view as that root. Binding must happen before the target touches these fields. Unbind may run
 * only once per binding, because the first call drops the target reference.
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

public class MemberInformation_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private MemberInformation target;

    public MemberInformation_ViewBinding(MemberInformation target) {
        // Searches the whole window, so every id below must exist somewhere in the activity's
        // current content.
        this(target, target.getWindow().getDecorView());
    }

    public MemberInformation_ViewBinding(MemberInformation target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is absent or the view
        // is not of the given class. A layout change that drops or retypes one of these views
        // therefore breaks the screen when it binds, not later.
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
    }

    @Override
    public void unbind() {
        MemberInformation target = this.target;
        // A repeated unbind stops here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the target's references to the views, even if the target
        // object itself stays alive.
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
    }
}
