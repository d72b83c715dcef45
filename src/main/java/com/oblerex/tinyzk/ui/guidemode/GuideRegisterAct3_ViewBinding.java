/*
 * Butter Knife binding for GuideRegisterAct3. It finds each required view by id under a root view
 * and assigns it to the activity's fields. The four clickable views get debouncing listeners that
 * all call the activity's onClick. unbind nulls every field, detaches the listeners it attached,
 * and throws if it is called a second time.
 */
package com.oblerex.tinyzk.ui.guidemode;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.view.UnderlineTextView;

public class GuideRegisterAct3_ViewBinding implements Unbinder {
    private GuideRegisterAct3 target;

    /**
     * These views are kept so that unbind can detach their listeners.
     */
    private View isAgreeIvView;
    private View lastStepTvView;
    private View intoTvView;
    private View userAgreementTvView;

    public GuideRegisterAct3_ViewBinding(GuideRegisterAct3 target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public GuideRegisterAct3_ViewBinding(final GuideRegisterAct3 target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field if the view is missing or
        // has the wrong type.
        target.rv_tag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rv_tag'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.isAgree_iv, "field 'isAgree_iv' and method 'onClick'");
        target.isAgree_iv = view;
        isAgreeIvView = view;
        // Taps repeated in quick succession are dropped, and the rest are sent to the activity's
        // single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.last_step_tv, "field 'last_step_tv' and method 'onClick'");
        // castView checks that the view found is a TextView before assigning it.
        target.last_step_tv = Utils.castView(view, R.id.last_step_tv, "field 'last_step_tv'", TextView.class);
        lastStepTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.into_tv, "field 'into_tv' and method 'onClick'");
        target.into_tv = Utils.castView(view, R.id.into_tv, "field 'into_tv'", TextView.class);
        intoTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // step_iv and step_layout are bound with no listener, so unbind does not touch them.
        target.step_iv = Utils.findRequiredView(source, R.id.step_iv, "field 'step_iv'");
        target.step_layout = Utils.findRequiredView(source, R.id.step_layout, "field 'step_layout'");
        view = Utils.findRequiredView(source, R.id.user_agreement_tv, "field 'user_agreement_tv' and method 'onClick'");
        target.user_agreement_tv = Utils.castView(view, R.id.user_agreement_tv, "field 'user_agreement_tv'", UnderlineTextView.class);
        userAgreementTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GuideRegisterAct3 target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        this.target = null;

        target.rv_tag = null;
        target.isAgree_iv = null;
        target.last_step_tv = null;
        target.into_tv = null;
        target.step_iv = null;
        target.step_layout = null;
        target.user_agreement_tv = null;


        // Detaching the listeners drops their references to the activity.
        isAgreeIvView.setOnClickListener(null);
        isAgreeIvView = null;
        lastStepTvView.setOnClickListener(null);
        lastStepTvView = null;
        intoTvView.setOnClickListener(null);
        intoTvView = null;
        userAgreementTvView.setOnClickListener(null);
        userAgreementTvView = null;
    }
}
