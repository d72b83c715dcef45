/*
 * Shows and edits the user's job-seeking preferences: employment status, openness to new work,
 * intended industries, positions and cities, and expected annual salary. getData loads the saved
 * preferences into one JobIntentionBean and fills the radio buttons and text fields from it.
 * Choices made on other screens come back either as event-bus posts tagged "industry" and
 * "position" or through onActivityResult for request codes 2 and 3. Each of these updates both the
 * visible text and the bean. save() validates the two radio groups, copies them and the salary
 * into the same bean, and posts it. On success it returns the saved intention text to the caller
 * and closes.
 */
package com.oblerex.tinyzk.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.JobIntentionBean;
import com.oblerex.tinyzk.bean.SearchBean;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.login.CitySelectAct;
import com.oblerex.tinyzk.ui.login.IndustrySelectionAct;
import com.oblerex.tinyzk.ui.login.SearchAct;
import com.oblerex.tinyzk.utils.DecimalDigitsInputFilter;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.SoftKeyboardUtil;
import com.lb.baselib.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class JobIntentionAct extends BaseAct {
    @BindView(R.id.on_job_tv)
    RadioButton on_job_tv;//在职
    @BindView(R.id.have_left_tv)
    RadioButton have_left_tv;//离职
    @BindView(R.id.see_new_opportunity)
    RadioButton see_new_opportunity;//看看机会
    @BindView(R.id.try_new_opportunity)
    RadioButton try_new_opportunity;//试试新机会
    @BindView(R.id.no_new_opportunity)
    RadioButton no_new_opportunity;//暂时不看机会

    @BindView(R.id.industry_multiple__choice_tv)
    TextView industry_multiple__choice_tv;//意向行业
    @BindView(R.id.postion_multiple__choice_tv)
    TextView postion_multiple__choice_tv;//意向职位
    @BindView(R.id.city_multiple__choice_tv)
    TextView city_multiple__choice_tv;//意向城市
    @BindView(R.id.year_salary_et)
    EditText year_salary_et;//年薪
    private int cityID;

    @Override
    protected void onResume() {
        super.onResume();
        SoftKeyboardUtil.hideSoftInputMode(this);
    }

    @Override
    public Object getTitles() {
        return R.string.job_intention;
    }

    @Override
    public void setListener() {

    }

    /**
     * The screen's single model. getData fills it, the selection callbacks and save() change it,
     * and the server's copy replaces it after a load or a successful save.
     */
    JobIntentionBean bean ;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        year_salary_et.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
        if(bean == null ) bean=new JobIntentionBean();
    }

    @Override
    public int getContentView() {
        return R.layout.job_intention_layout;
    }

    /**
     * All five clickable views route here. Selection screens start with request codes 5, 2 and 3.
     * Industry opens in multi-select mode and carries the current bean. onActivityResult has no
     * case for code 5, so industry picks reach this screen only through getIndustry.
     */
    @Override
    @OnClick({R.id.industry_multiple__choice_tv, R.id.postion_multiple__choice_tv, R.id.city_multiple__choice_tv, R.id.save_btn, R.id.privacy_settings_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.industry_multiple__choice_tv://意向行业
                bundle.putBoolean("MultiSelectNum", true);
                bundle.putSerializable("bean", bean);
                forward(IndustrySelectionAct.class, bundle, 5);
                break;
            case R.id.postion_multiple__choice_tv://意向职位
                bundle.putString("from", "position");
                forward(SearchAct.class, bundle, 2);
                break;
            case R.id.city_multiple__choice_tv://意向城市
                forward(CitySelectAct.class, 3);
                break;
            case R.id.save_btn:
                save();
                break;
            case R.id.privacy_settings_tv:
                forward(PrivacySettingsAct.class);
                break;
        }
    }

    /**
     * The codes follow the radio order: on the job 1, left 2; looking at opportunities 1, trying
     * new ones 2, not looking 3. A value of -1 means no button in that group is checked. Example:
     * with "on the job" and "try new" checked, the bean gets jobStatus "1", jobIntentionId "2",
     * and try_new_opportunity's label as jobIntention.
     */
    private void save() {
        int jobStatus = -1;//在职状态
        if (on_job_tv.isChecked()) jobStatus = 1;
        else if (have_left_tv.isChecked()) jobStatus = 2;

        int jobIntentionId = -1;//求职状态
        if (see_new_opportunity.isChecked()) jobIntentionId = 1;
        else if (try_new_opportunity.isChecked()) jobIntentionId = 2;
        else if (no_new_opportunity.isChecked()) jobIntentionId = 3;


        postion_multiple__choice_tv.getText().toString();//意向职位
        city_multiple__choice_tv.getText().toString();//意向城市
        String salary = year_salary_et.getText().toString();//年薪

        // Employment status is checked first. If both groups are empty, only the status prompt is
        // shown, and nothing is sent until both groups have a choice.
        if (jobStatus == -1) {
            T.show("请选择是否在职");
        } else if (jobIntentionId == -1) {
            T.show("请选择求职状态");
        } else {
            // str takes the label of the checked intention button, which is sent as the readable
            // jobIntention next to its numeric id.
            String str = null;
            switch (jobIntentionId) {
                case 1:
                    str = see_new_opportunity.getText().toString();
                    break;
                case 2:
                    str = try_new_opportunity.getText().toString();
                    break;
                case 3:
                    str = no_new_opportunity.getText().toString();
                    break;
            }
            // The setters chain on the same bean. An empty salary field is sent as null rather
            // than 0, while "35.5" becomes 35.5f.
            bean.setJobStatus(""+jobStatus)
                    .setExpectAnnualSalary(!TextUtils.isEmpty(salary) ? Float.parseFloat(salary) : null)
                    .setJobIntentionId(""+jobIntentionId)
                    .setJobIntention(str);
            HttpReq.getInstance().saveJobIntention(bean)
                    .compose(RxSchedulers.compose())
                    .subscribe(new SimpleCB<JobIntentionBean>(this){
                        @Override
                        protected void onSuccess(JobIntentionBean saved, boolean success, BaseModel model) {
                            // The server's copy replaces the local bean. Its jobIntention text is
                            // put into the result intent under "job_intention" with RESULT_OK
                            // before the screen finishes.
                            bean = saved;
                            intent.putExtra("job_intention",saved.jobIntention);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });


        }

    }

    /**
     * Loads the saved intention. A null response leaves both the screen and the current bean
     * unchanged. Status or intention codes other than those handled leave their radio group as it
     * was.
     */
    @Override
    public void getData(Boolean isRefresh) {
        //获取求职意向
        HttpReq.getInstance().getJobIntention()
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<JobIntentionBean>(this) {
                    @Override
                    protected void onSuccess(JobIntentionBean bean, boolean success, BaseModel model) {
                       if(bean!=null){
                           // The callback parameter shadows the field, so the field is assigned
                           // through the qualified outer-instance reference.
                           JobIntentionAct.this.bean=bean;
                           if (!TextUtils.isEmpty(bean.jobStatus)) {
                               if (bean.jobStatus.equals("1")){//在职
                                   on_job_tv.setChecked(true);
                               } else if (bean.jobStatus.equals("2")){//离职
                                   have_left_tv.setChecked(true);
                               }
                           }
                           if (!TextUtils.isEmpty(bean.jobIntentionId)) {
                               switch (bean.jobIntentionId){
                                   case "1":
                                       see_new_opportunity.setChecked(true);
                                       break;
                                   case "2":
                                       try_new_opportunity.setChecked(true);
                                       break;
                                   case "3":
                                       no_new_opportunity.setChecked(true);
                                       break;

                               }
                           }
                           industry_multiple__choice_tv.setText(bean.getExpectIndustryName());//意向行业
                           postion_multiple__choice_tv.setText(bean.getExpectJobTitleName());//意向职位
                           city_multiple__choice_tv.setText(bean.getExpectCitieName());//意向城市
                           year_salary_et.setText(bean.getExpectAnnualSalary());//年薪
                       }

                    }
                });
    }

    /**
     * Joins the selected names with commas and no trailing separator, so names A, B, C display as
     * "A,B,C". An empty list shows an empty string and still stores the empty list, while a null
     * list is ignored. The list itself goes into the bean, which save() posts.
     */
    @Subscriber(tag = "industry")
    public void getIndustry(List<SearchBean> names) {
        if (names != null) {
            StringBuffer sb = new StringBuffer();
            StringBuffer sb1 = new StringBuffer();
            for (int i = 0; i < names.size(); i++) {
                SearchBean bean = names.get(i);
                sb.append(bean.name);
                sb1.append(bean.id);
                if (i != names.size() - 1) {
                    sb.append(",");
                }
            }
            industry_multiple__choice_tv.setText(sb.toString());
            bean.setExpectIndustries(names);
        }
    }

    /**
     * Uses the same comma joining as getIndustry, but for positions. A position can also arrive as
     * a single pick through request code 2 in onActivityResult, and whichever arrives last wins.
     */
    @Subscriber(tag = "position")
    public void getPosition(List<SearchBean> names) {
        if (names != null) {
            StringBuffer sb = new StringBuffer();
            StringBuffer sb1 = new StringBuffer();
            for (int i = 0; i < names.size(); i++) {
                SearchBean bean = names.get(i);
                sb.append(bean.name);
                sb1.append(bean.id);
                if (i != names.size() - 1) {
                    sb.append(",");
                }
            }
            postion_multiple__choice_tv.setText(sb.toString());
            bean.setExpectJobTitles(names);
        }
    }

    /**
     * Any returned Intent is handled whatever the resultCode. A SearchBean under "searchContent"
     * becomes a one-item list. If it is missing, codes 2 and 3 blank their text and store an empty
     * list. Other codes change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String str = "";
            List<SearchBean> list = new ArrayList<>();
            SearchBean searchBean = (SearchBean) data.getSerializableExtra("searchContent");
            if (searchBean != null) {
                String name = searchBean.name;
                String icon = searchBean.logo;
                int id = searchBean.id;
                str = name;
                list.add(searchBean);
            }

            switch (requestCode) {
                case 2:
                    postion_multiple__choice_tv.setText(str);
                    bean.setExpectJobTitles(list);
                    break;
                case 3:
                    city_multiple__choice_tv.setText(str);
                    bean.setExpectCities(list);
                    break;
            }
        }
    }
}
