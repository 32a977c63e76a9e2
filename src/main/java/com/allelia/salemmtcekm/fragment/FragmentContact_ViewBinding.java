/*
 * Connects FragmentContact's annotated fields and its click handler to the views of an inflated
 * layout, and undoes that on request. The constructor looks up each of the fifteen required views
 * by ID, casts it to the field's type and stores it directly in the fragment. It then attaches a
 * debouncing listener to eleven more views, each forwarding to onViewClicked, and keeps those
 * views in its own fields. unbind clears the fragment's fields and removes each listener, and it
 * may run only once, because the first call sets target to null.
 */
package com.allelia.salemmtcekm.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.custom.CustomTextView;

public class FragmentContact_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses the null value to detect a
     * second call.
     */
    private FragmentContact target;

    /**
     * Each of these fields holds one clickable view so that unbind can remove its listener later;
     * they are set in the constructor in the same order.
     */
    private View view2131296756;
    private View view2131296753;
    private View view2131296758;
    private View view2131296752;
    private View view2131296755;
    private View view2131296973;
    private View view2131296970;
    private View view2131296368;
    private View view2131296365;
    private View view2131296388;
    private View view2131296385;

    /**
     * The caller passes the inflated root as source; every ID looked up below has to be present in
     * it, or the lookup throws.
     */
    public FragmentContact_ViewBinding(final FragmentContact target, View source) {
        this.target = target;

        // The local view is reused for each clickable view in turn, and each result is copied into
        // its own field before the next lookup.
        View view;
        // findRequiredViewAsType throws when the view is missing or has another type, and the
        // quoted text names the field in that error. The fields are assigned directly, so they
        // must be visible from this package.
        target.churchAddress = Utils.findRequiredViewAsType(source, R.id.church_address, "field 'churchAddress'", CustomTextView.class);
        target.parishPhoneNo = Utils.findRequiredViewAsType(source, R.id.parish_phone_no, "field 'parishPhoneNo'", CustomTextView.class);
        target.parishLandNo = Utils.findRequiredViewAsType(source, R.id.parish_land_no, "field 'parishLandNo'", CustomTextView.class);
        target.websiteParish = Utils.findRequiredViewAsType(source, R.id.website_parish, "field 'websiteParish'", CustomTextView.class);
        target.parishEmail = Utils.findRequiredViewAsType(source, R.id.parish_email, "field 'parishEmail'", CustomTextView.class);
        target.vicarPhoto = Utils.findRequiredViewAsType(source, R.id.vicar_photo, "field 'vicarPhoto'", AppCompatImageView.class);
        target.vicarName = Utils.findRequiredViewAsType(source, R.id.vicar_name, "field 'vicarName'", CustomTextView.class);
        target.vicarPhone = Utils.findRequiredViewAsType(source, R.id.vicar_phone, "field 'vicarPhone'", CustomTextView.class);
        target.vicarEmail = Utils.findRequiredViewAsType(source, R.id.vicar_email, "field 'vicarEmail'", CustomTextView.class);
        target.asstVicarPhoto = Utils.findRequiredViewAsType(source, R.id.asst_vicar_photo, "field 'asstVicarPhoto'", AppCompatImageView.class);
        target.asstVicarName = Utils.findRequiredViewAsType(source, R.id.asst_vicar_name, "field 'asstVicarName'", CustomTextView.class);
        target.asstVicarPhone = Utils.findRequiredViewAsType(source, R.id.asst_vicar_phone, "field 'asstVicarPhone'", CustomTextView.class);
        target.asstVicarEmail = Utils.findRequiredViewAsType(source, R.id.asst_vicar_email, "field 'asstVicarEmail'", CustomTextView.class);
        target.bishop1Phone = Utils.findRequiredViewAsType(source, R.id.bishop1_phone, "field 'bishop1Phone'", CustomTextView.class);
        target.bishop1Email = Utils.findRequiredViewAsType(source, R.id.bishop1_email, "field 'bishop1Email'", CustomTextView.class);

        // The quoted text names the method in the error thrown if this view is missing.
        view = Utils.findRequiredView(source, R.id.parish_phone, "method 'onViewClicked'");
        view2131296756 = view;
        // DebouncingOnClickListener ignores taps that arrive before the previous tap has finished
        // being handled, so rapid double taps call onViewClicked once. It passes the tapped view
        // on, and the fragment's switch on its ID picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.parish_land_bt, "method 'onViewClicked'");
        view2131296753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.parish_website, "method 'onViewClicked'");
        view2131296758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.parish_email_bt, "method 'onViewClicked'");
        view2131296752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.parish_map, "method 'onViewClicked'");
        view2131296755 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The vicar, assistant vicar and bishop buttons are wired the same way as the parish ones
        // above; only the ID and the field that keeps the view change.
        view = Utils.findRequiredView(source, R.id.vicar_phone_bt, "method 'onViewClicked'");
        view2131296973 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.vicar_email_bt, "method 'onViewClicked'");
        view2131296970 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.asst_vicar_phone_bt, "method 'onViewClicked'");
        view2131296368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.asst_vicar_email_bt, "method 'onViewClicked'");
        view2131296365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.bishop1_phone_bt, "method 'onViewClicked'");
        view2131296388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.bishop1_email_bt, "method 'onViewClicked'");
        view2131296385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called at most once per binding; after it, the fragment's view fields are null and
     * the eleven views no longer hold listeners that reference the fragment.
     */
    @Override
    public void unbind() {
        FragmentContact target = this.target;
        // A second call finds target already null and throws, which makes a repeated unbind
        // visible to the caller.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields are reset, so a call that fails part way cannot be retried on
        // a half-cleared fragment.
        this.target = null;

        // Resets each of the fifteen fields set in the constructor, so the fragment keeps no view
        // references after unbind.
        target.churchAddress = null;
        target.parishPhoneNo = null;
        target.parishLandNo = null;
        target.websiteParish = null;
        target.parishEmail = null;
        target.vicarPhoto = null;
        target.vicarName = null;
        target.vicarPhone = null;
        target.vicarEmail = null;
        target.asstVicarPhoto = null;
        target.asstVicarName = null;
        target.asstVicarPhone = null;
        target.asstVicarEmail = null;
        target.bishop1Phone = null;
        target.bishop1Email = null;

        // Removes each listener before dropping the view reference, since each listener holds the
        // fragment and would keep it reachable through the view.
        view2131296756.setOnClickListener(null);
        view2131296756 = null;
        view2131296753.setOnClickListener(null);
        view2131296753 = null;
        view2131296758.setOnClickListener(null);
        view2131296758 = null;
        view2131296752.setOnClickListener(null);
        view2131296752 = null;
        view2131296755.setOnClickListener(null);
        view2131296755 = null;
        view2131296973.setOnClickListener(null);
        view2131296973 = null;
        view2131296970.setOnClickListener(null);
        view2131296970 = null;
        view2131296368.setOnClickListener(null);
        view2131296368 = null;
        view2131296365.setOnClickListener(null);
        view2131296365 = null;
        view2131296388.setOnClickListener(null);
        view2131296388 = null;
        view2131296385.setOnClickListener(null);
        view2131296385 = null;
    }
}
