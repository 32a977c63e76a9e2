/*
 * Connects ObituaryDetail to its text view, root layout and photo view. The constructor finds each
 * one by id under a root view, which defaults to the window's decor view, and stores it in the
 * target. unbind clears all three fields and throws if it is called again after the target
 * reference has been dropped.
 */
package com.allelia.salemmtcekm.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.custom.CustomTextView;

public class ObituaryDetail_ViewBinding implements Unbinder {
    private ObituaryDetail target;

    public ObituaryDetail_ViewBinding(ObituaryDetail target) {
        this(target, target.getWindow().getDecorView());
    }

    public ObituaryDetail_ViewBinding(ObituaryDetail target, View source) {
        this.target = target;

        target.achansMessageContent = Utils.findRequiredViewAsType(source, R.id.achans_message_content, "field 'achansMessageContent'", CustomTextView.class);
        target.achenMsgDetail = Utils.findRequiredViewAsType(source, R.id.achen_msg_detail, "field 'achenMsgDetail'", RelativeLayout.class);
        // Looked up as AppCompatImageView, so the view with this id must be of that class or a
        // subclass.
        target.obituaryImg = Utils.findRequiredViewAsType(source, R.id.obituary_img, "field 'obituaryImg'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        ObituaryDetail target = this.target;
        // A repeated unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.achansMessageContent = null;
        target.achenMsgDetail = null;
        target.obituaryImg = null;
    }
}
