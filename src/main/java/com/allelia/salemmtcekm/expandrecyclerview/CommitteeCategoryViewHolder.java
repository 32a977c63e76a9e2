/*
 * Draws a committee group header with its name and an arrow that turns to show whether the group
 * is open. setExpanded sets the arrow angle at once when the library sets the state, and
 * onExpansionToggled plays a short turn when the user taps the header.
 */
package com.allelia.salemmtcekm.expandrecyclerview;

import android.os.Build;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.custom.CustomTextView;

public class CommitteeCategoryViewHolder extends ParentViewHolder {
    private static final float INITIAL_POSITION = 0.0f;
    /**
     * Half a turn, so the arrow points the opposite way when the group is open.
     */
    private static final float ROTATED_POSITION = 180f;
    private CustomTextView committee_cat_tv;
    private final ImageView mArrowExpandImageView;

    public CommitteeCategoryViewHolder(View itemView) {
        super(itemView);
        committee_cat_tv = (CustomTextView)itemView.findViewById(R.id.committee_cat_name);
        mArrowExpandImageView = (ImageView)itemView.findViewById(R.id.arrow_expand_bt);
    }

    public void bind(CommitteeCategory category){
        committee_cat_tv.setText(category.getName());
    }

    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);

        // API 11 is HONEYCOMB, the same check as below; setRotation only exists from that level
        // on.
        if(Build.VERSION.SDK_INT>=11){
            if(expanded)
                mArrowExpandImageView.setRotation(ROTATED_POSITION);
            else
                mArrowExpandImageView.setRotation(INITIAL_POSITION);

        }
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            RotateAnimation rotateAnimation;
            if (expanded) {
                // Pivot 0.5, 0.5 RELATIVE_TO_SELF turns the arrow about its centre, and every run
                // ends at angle 0.
                rotateAnimation = new RotateAnimation(ROTATED_POSITION,
                        INITIAL_POSITION,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            } else {
                rotateAnimation = new RotateAnimation(-1 * ROTATED_POSITION,
                        INITIAL_POSITION,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            }

            rotateAnimation.setDuration(200);
            // Keeps the end state after the 200 ms turn instead of snapping back to the start
            // angle.
            rotateAnimation.setFillAfter(true);
            mArrowExpandImageView.startAnimation(rotateAnimation);
        }
    }
}
