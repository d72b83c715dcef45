/*
 * Finds ForgetPwdAct1's views by id, type-checks them and assigns them to its fields. The
 * hidden-password icon, area text, clear-phone icon, get-code timer and verify button also get a
 * DebouncingOnClickListener that forwards to target.onClick, so repeated taps in quick succession
 * reach the activity once. Those five views are kept in fields so unbind can remove their
 * listeners after clearing the activity's references.
 */
package com.oblerex.tinyzk.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;
import com.lb.baselib.view.TimerTextView;

public class ForgetPwdAct1_ViewBinding implements Unbinder {
    private ForgetPwdAct1 target;

    /**
     * Views that received a click listener, kept only so unbind can detach it.
     */
    private View viewHiddenPwd;

    private View viewAreaTv;

    private View viewDelPhoneIv;

    private View viewGetVcodeTv;

    private View viewVerifyBtn;

    public ForgetPwdAct1_ViewBinding(ForgetPwdAct1 target) {
        // Without an explicit root view, the search starts from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it.
     */
    public ForgetPwdAct1_ViewBinding(final ForgetPwdAct1 target, View source) {
        this.target = target;

        target.setPwd = Utils.findRequiredViewAsType(source, R.id.set_pwd_et, "field 'setPwd'", EditText.class);
        View view;
        // Views that also take a click handler are found first as plain views, then cast, so one
        // lookup serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.hidden_pwd, "field 'hiddenPwd' and method 'onClick'");
        target.hiddenPwd = Utils.castView(view, R.id.hidden_pwd, "field 'hiddenPwd'", ImageView.class);
        viewHiddenPwd = view;
        // All five listeners call the same target.onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.area_tv, "field 'areaTv' and method 'onClick'");
        target.areaTv = Utils.castView(view, R.id.area_tv, "field 'areaTv'", TextView.class);
        viewAreaTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler are found and type-checked in a single call.
        target.userPhoneEt = Utils.findRequiredViewAsType(source, R.id.user_phone_et, "field 'userPhoneEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.del_phone_iv, "field 'delPhoneIv' and method 'onClick'");
        target.delPhoneIv = Utils.castView(view, R.id.del_phone_iv, "field 'delPhoneIv'", ImageView.class);
        viewDelPhoneIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.loginUserVcodeEt = Utils.findRequiredViewAsType(source, R.id.login_user_vcode_et, "field 'loginUserVcodeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_vcode_tv, "field 'getVcodeTv' and method 'onClick'");
        target.getVcodeTv = Utils.castView(view, R.id.get_vcode_tv, "field 'getVcodeTv'", TimerTextView.class);
        viewGetVcodeTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.verify_btn, "field 'verifyBtn' and method 'onClick'");
        target.verifyBtn = Utils.castView(view, R.id.verify_btn, "field 'verifyBtn'", Button.class);
        viewVerifyBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These panels are bound as plain View because the activity only toggles their visibility
        // and selected state.
        target.inc_set_new_pwd = Utils.findRequiredView(source, R.id.inc_set_new_pwd, "field 'inc_set_new_pwd'");
        target.inc_input_phone = Utils.findRequiredView(source, R.id.inc_input_phone, "field 'inc_input_phone'");
        target.inc_get_msg = Utils.findRequiredView(source, R.id.inc_get_msg, "field 'inc_get_msg'");
        target.forget_pwd_step_iv = Utils.findRequiredView(source, R.id.forget_pwd_step_iv, "field 'forget_pwd_step_iv'");
        target.step2_rbtn = Utils.findRequiredViewAsType(source, R.id.step2_rbtn, "field 'step2_rbtn'", RadioButton.class);
        target.step1_rbtn = Utils.findRequiredViewAsType(source, R.id.step1_rbtn, "field 'step1_rbtn'", RadioButton.class);
    }

    @Override
    public void unbind() {
        ForgetPwdAct1 target = this.target;
        // unbind may run only once; a second call finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.setPwd = null;
        target.hiddenPwd = null;
        target.areaTv = null;
        target.userPhoneEt = null;
        target.delPhoneIv = null;
        target.loginUserVcodeEt = null;
        target.getVcodeTv = null;
        target.verifyBtn = null;
        target.inc_set_new_pwd = null;
        target.inc_input_phone = null;
        target.inc_get_msg = null;
        target.forget_pwd_step_iv = null;
        target.step2_rbtn = null;
        target.step1_rbtn = null;

        // Listeners are removed after the fields are cleared, so the views no longer call back
        // into the activity.
        viewHiddenPwd.setOnClickListener(null);
        viewHiddenPwd = null;
        viewAreaTv.setOnClickListener(null);
        viewAreaTv = null;
        viewDelPhoneIv.setOnClickListener(null);
        viewDelPhoneIv = null;
        viewGetVcodeTv.setOnClickListener(null);
        viewGetVcodeTv = null;
        viewVerifyBtn.setOnClickListener(null);
        viewVerifyBtn = null;
    }
}
