/*
 * Connects MsgDetail to its message text view and root layout. The constructor finds both by id
 * under a root view, which defaults to the window's decor view, and stores them in the target's
 * fields. unbind nulls those fields and refuses a second call by dropping the target reference.
 */
package com.allelia.salemmtcekm.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.custom.CustomTextView;

public class MsgDetail_ViewBinding implements Unbinder {
    private MsgDetail target;

    public MsgDetail_ViewBinding(MsgDetail target) {
        this(target, target.getWindow().getDecorView());
    }

    public MsgDetail_ViewBinding(MsgDetail target, View source) {
        this.target = target;

        // A missing id, or a view of another class, throws an exception naming the quoted field.
        target.achansMessageContent = Utils.findRequiredViewAsType(source, R.id.achans_message_content, "field 'achansMessageContent'", CustomTextView.class);
        target.achenMsgDetail = Utils.findRequiredViewAsType(source, R.id.achen_msg_detail, "field 'achenMsgDetail'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MsgDetail target = this.target;
        // Reached on a second unbind, after the first call has cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.achansMessageContent = null;
        target.achenMsgDetail = null;
    }
}
