/*
 * Binds PrivacySettingsAct's views to its fields and sends clicks on seven of them to its onClick
 * method. It can search the activity's window decor view or any root it is given; either way every
 * lookup is required and fails on a missing id or wrong type. The clickable views are kept
 * privately so unbind can detach their listeners after nulling the activity's fields, and unbind
 * may run only once.
 */
package com.oblerex.tinyzk.ui.my;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblerex.tinyzk.R;

public class PrivacySettingsAct_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as proof of a second call.
     */
    private PrivacySettingsAct target;
    /**
     * Kept only for unbind, which clears the listener on each of these seven views.
     */
    private View fullNameTvClick;
    private View sirOrMadamTvClick;
    private View emallOnOffTvClick;
    private View zchxOnOffTvClick;
    private View workExperienceSalaryOnOffTvClick;
    private View addShieldingCompaniesTvClick;
    private View contactTimeTvClick;

    /**
     * Searches the whole window, so the activity's content view must already be set before this is
     * called, or the required lookups throw.
     */
    public PrivacySettingsAct_ViewBinding(PrivacySettingsAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrivacySettingsAct_ViewBinding(final PrivacySettingsAct target, View source) {
        this.target = target;

        View view;
        // radiogroup and lv get no listener; they are only stored in the activity.
        target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
        // Each clickable view is found once as a plain View, then cast for the field, remembered
        // for unbind and given a debouncing listener.
        view = Utils.findRequiredView(source, R.id.full_name_tv, "field 'fullNameTv' and method 'onClick'");
        target.fullNameTv = Utils.castView(view, R.id.full_name_tv, "field 'fullNameTv'", RadioButton.class);
        fullNameTvClick = view;
        // Debounced: a second tap on any debounced view before the main thread resets the shared
        // flag is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call the same onClick, which branches on v.getId(); these
                // ids match the ids in its @OnClick list.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sir_or_madam_tv, "field 'sirOrMadamTv' and method 'onClick'");
        target.sirOrMadamTv = Utils.castView(view, R.id.sir_or_madam_tv, "field 'sirOrMadamTv'", RadioButton.class);
        sirOrMadamTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.emall_on_off_tv, "field 'emall_on_off_tv' and method 'onClick'");
        target.emall_on_off_tv = Utils.castView(view, R.id.emall_on_off_tv, "field 'emall_on_off_tv'", TextView.class);
        emallOnOffTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.zchx_on_off_tv, "field 'zchxOnOffTv' and method 'onClick'");
        target.zchxOnOffTv = Utils.castView(view, R.id.zchx_on_off_tv, "field 'zchxOnOffTv'", TextView.class);
        zchxOnOffTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.work_experience_salary_on_off_tv, "field 'workExperienceSalaryOnOffTv' and method 'onClick'");
        target.workExperienceSalaryOnOffTv = Utils.castView(view, R.id.work_experience_salary_on_off_tv, "field 'workExperienceSalaryOnOffTv'", TextView.class);
        workExperienceSalaryOnOffTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_shielding_companies_tv, "field 'addShieldingCompaniesTv' and method 'onClick'");
        target.addShieldingCompaniesTv = Utils.castView(view, R.id.add_shielding_companies_tv, "field 'addShieldingCompaniesTv'", TextView.class);
        addShieldingCompaniesTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv_shielding_companies, "field 'lv'", ListView.class);
        view = Utils.findRequiredView(source, R.id.contact_time_tv, "field 'contactTimeTv' and method 'onClick'");
        target.contactTimeTv = Utils.castView(view, R.id.contact_time_tv, "field 'contactTimeTv'", TextView.class);
        contactTimeTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PrivacySettingsAct target = this.target;
        // Throws on a second call, because target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After these lines, the activity's view fields read null, so no code that uses them may
        // run after unbind.
        target.radiogroup = null;
        target.fullNameTv = null;
        target.sirOrMadamTv = null;
        target.emall_on_off_tv = null;
        target.zchxOnOffTv = null;
        target.workExperienceSalaryOnOffTv = null;
        target.addShieldingCompaniesTv = null;
        target.lv = null;
        target.contactTimeTv = null;

        // Removing the listeners drops the views' references to the anonymous listeners, each of
        // which captures target.
        fullNameTvClick.setOnClickListener(null);
        fullNameTvClick = null;
        sirOrMadamTvClick.setOnClickListener(null);
        sirOrMadamTvClick = null;
        emallOnOffTvClick.setOnClickListener(null);
        emallOnOffTvClick = null;
        zchxOnOffTvClick.setOnClickListener(null);
        zchxOnOffTvClick = null;
        workExperienceSalaryOnOffTvClick.setOnClickListener(null);
        workExperienceSalaryOnOffTvClick = null;
        addShieldingCompaniesTvClick.setOnClickListener(null);
        addShieldingCompaniesTvClick = null;
        contactTimeTvClick.setOnClickListener(null);
        contactTimeTvClick = null;
    }
}
