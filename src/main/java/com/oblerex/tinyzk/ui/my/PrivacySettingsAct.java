/*
 * Lets the user view and change privacy options and a list of blocked companies, keeping every
 * change in one shared PrivacySetBean. getData loads the bean from the server, and setdata copies
 * it into the radio buttons, on/off rows, contact time text and adapter. Each click updates the
 * view, writes the matching field of the shared bean and posts the whole bean back through
 * savaPrivacySet. Adding a company goes through SearchAct. Its pick comes back in
 * onActivityResult, is saved with its own request and is then copied into the bean's list.
 */
package com.oblerex.tinyzk.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.PrivacySetBean;
import com.oblerex.tinyzk.bean.SearchBean;
import com.oblerex.tinyzk.bean.UserShieldCompanyInfosBean;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.adapter.BlacklistedEnterprisesAdapter;
import com.oblerex.tinyzk.ui.login.SearchAct;
import com.oblerex.tinyzk.view.SelectPopupFromBottomSliding;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.T;

import java.util.ArrayList;
import java.util.List;

/*
 * 隐私设置
 */

public class PrivacySettingsAct extends BaseAct {


    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.full_name_tv)
    RadioButton fullNameTv;
    @BindView(R.id.sir_or_madam_tv)
    RadioButton sirOrMadamTv;
    @BindView(R.id.emall_on_off_tv)
    TextView emall_on_off_tv;
    @BindView(R.id.zchx_on_off_tv)
    TextView zchxOnOffTv;
    @BindView(R.id.work_experience_salary_on_off_tv)
    TextView workExperienceSalaryOnOffTv;
    @BindView(R.id.add_shielding_companies_tv)
    TextView addShieldingCompaniesTv;
    @BindView(R.id.lv_shielding_companies)
    ListView lv;
    @BindView(R.id.contact_time_tv)
    TextView contactTimeTv;

    @Override
    public int getContentView() {
        return R.layout.privacy_settings;
    }

    @Override
    public Object getTitles() {
        return R.string.privacy_settings;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The adapter is tied to lv here; onClick reads its count and onActivityResult its data,
        // so it must exist before either runs.
        adapter = new BlacklistedEnterprisesAdapter(this, lv);
    }

    @Override
    public void setListener() {


    }

    @Override
    public void getData(Boolean isRefresh) {
        HttpReq.getInstance().getUserPrivacyInfo().compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<PrivacySetBean>() {
                    @Override
                    protected void onSuccess(PrivacySetBean bean, boolean success, BaseModel baseModel) {
                        // This replaces the empty default bean (a null answer keeps it). Any toggle
                        // made before this response arrives edits and saves that default bean instead.
                        if (bean != null)
                            PrivacySettingsAct.this.bean = bean;
                        // Passed the response rather than the field, so a null answer makes
                        // setdata return without touching the views.
                        setdata(bean);
                    }
                });
    }

    private void setdata(PrivacySetBean bean) {
        if (bean == null)
            return;
        // One boolean drives both radio buttons, so exactly one of fullNameTv and sirOrMadamTv is
        // set checked.
        fullNameTv.setChecked(bean.showName);
        sirOrMadamTv.setChecked(!bean.showName);
        // The on/off rows use the selected state, not a checked state; onClick reads that same
        // state back when it toggles them.
        emall_on_off_tv.setSelected(bean.showEmail);
        zchxOnOffTv.setSelected(bean.showPortrayal);
        workExperienceSalaryOnOffTv.setSelected(bean.showSalary);
        contactTimeTv.setText(bean.contactTime);
        adapter.addData(bean.userShieldCompanyInfos);

    }

    @OnClick({R.id.add_shielding_companies_tv, R.id.contact_time_tv, R.id.emall_on_off_tv, R.id.full_name_tv, R.id.sir_or_madam_tv, R.id.work_experience_salary_on_off_tv, R.id.zchx_on_off_tv})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_shielding_companies_tv) {
            // Allows at most five companies. With five already listed, the tap calls T.show and
            // returns without opening the search.
            if (adapter.getCount() >= 5) {
                T.show("最多可屏蔽5个企业");
                return;
            }
            // The from extra, set to company, and request code 6 go to SearchAct; its pick comes
            // back through onActivityResult.
            bundle.putString("from", "company");
            forward(SearchAct.class, bundle, 6);
        } else if (id == R.id.contact_time_tv) {
            // There are six fixed choices. The chosen text is stored as-is in contactTime, so the
            // server receives exactly the displayed string.
            List<String> list = new ArrayList<String>();
            list.add("随时联系");
            list.add("08:00~12:00");
            list.add("12:00~14:00");
            list.add("14:00~18:00");
            list.add("18:00之后");
            list.add("仅周末");
            new SelectPopupFromBottomSliding(PrivacySettingsAct.this, new SelectPopupFromBottomSliding.OnClickGetValue() {
                @Override
                public void getValue(String value) {
                    contactTimeTv.setText(value);
                    contactTimeTv.setTextColor(getResources().getColor(R.color.black_2c2c2c));
                    bean.setContactTime(value);
                    savaPrivacySet();
                }
            }).setDatas(list)
                    .show(v);
        } else if (id == R.id.emall_on_off_tv) {
            // Flips the state first, then reads it back. For example, an unselected row becomes
            // selected and showEmail is saved as true.
            v.setSelected(!v.isSelected());
            bean.setShowEmail(v.isSelected());
            savaPrivacySet();
        } else if (id == R.id.full_name_tv) {
            bean.setShowName(true);
            savaPrivacySet();
        } else if (id == R.id.sir_or_madam_tv) {
            bean.setShowName(false);
            savaPrivacySet();
        } else if (id == R.id.work_experience_salary_on_off_tv) {
            v.setSelected(!v.isSelected());
            bean.setShowSalary(v.isSelected());
            savaPrivacySet();
        } else if (id == R.id.zchx_on_off_tv) {
            v.setSelected(!v.isSelected());
            bean.setShowPortrayal(v.isSelected());
            savaPrivacySet();
        }
    }

    /**
     * Sends the whole shared bean, not just the changed field, so every save also carries the
     * current contact time and blocked-company list. The response is not used.
     */
    private void savaPrivacySet() {
        HttpReq.getInstance().saveUserPrivacyInfo(bean).compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<PrivacySetBean>(this) {
                    @Override
                    protected void onSuccess(PrivacySetBean bean, boolean success, BaseModel baseModel) {


                    }
                });
    }

    /**
     * Starts as an empty bean so the click handlers can always write to it; onClick, getData and
     * onActivityResult all share this one instance.
     */
    PrivacySetBean bean = new PrivacySetBean();
    BlacklistedEnterprisesAdapter adapter;


    /**
     * Any returned Intent whose searchContent extra holds a SearchBean is taken as a company to
     * block; with no data or no such extra, nothing happens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            SearchBean bean = (SearchBean) data.getSerializableExtra("searchContent");
            if (bean != null) {
                // A linear duplicate check of each entry's companyId against the picked id; a
                // match calls T.show and stops before any request is sent.
                for (int i = 0; i < adapter.getDatas().size(); i++) {
                    if (adapter.getDatas().get(i).companyId == bean.id) {
                        T.show("该企业已在屏蔽列表");
                        return;
                    }
                }
                // Built from the search result's name and id and saved with its own request,
                // separate from savaPrivacySet.
                final UserShieldCompanyInfosBean shieldCompany = new UserShieldCompanyInfosBean(bean.name, bean.id);
                HttpReq.getInstance().saveShieldCompany(shieldCompany).compose(RxSchedulers.compose())
                        .subscribe(new SimpleCB<UserShieldCompanyInfosBean>(this) {
                            @Override
                            protected void onSuccess(UserShieldCompanyInfosBean userShieldCompanyInfosBean, boolean success, BaseModel baseModel) {
                                if (success) {
                                    T.show("该企业屏蔽成功");
                                    // Adds the entry returned by the server, not the local
                                    // shieldCompany. The bean's list is then pointed at the
                                    // adapter's data, so later privacy saves include the new
                                    // company.
                                    adapter.addData(userShieldCompanyInfosBean);
                                    PrivacySettingsAct.this.bean.setUserShieldCompanyInfos(adapter.getDatas());
                                }
                            }
                        });
            }
        }
    }

}
