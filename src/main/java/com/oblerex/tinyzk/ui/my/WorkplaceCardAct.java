/*
 * Drives the workplace-profile form: it loads the "UserInfo" extra into the shared
 * UserUtils.userInfoBean, or a new bean if there is none, and keeps the "WorkBackgroud" list for
 * quick selection. Taps open pickers, search screens or a popup, and each result writes both the
 * visible text and the matching id onto the shared bean. Save checks the text fields, copies them
 * onto the same bean, posts it, and closes the screen only when the request succeeds. The request
 * codes used in onClick must match the cases in onActivityResult.
 */
package com.oblerex.tinyzk.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.SearchBean;
import com.oblerex.tinyzk.bean.UserInfoBean;
import com.oblerex.tinyzk.bean.WorkingBackgroudBean;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.login.CitySelectAct;
import com.oblerex.tinyzk.ui.login.IndustrySelectionAct;
import com.oblerex.tinyzk.ui.login.SearchAct;
import com.oblerex.tinyzk.utils.UserUtils;
import com.oblerex.tinyzk.view.PopSelectDateTime;
import com.oblerex.tinyzk.view.SelectPopupFromBottomSliding;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.PatternUtils;
import com.lb.baselib.utils.SoftKeyboardUtil;
import com.lb.baselib.utils.T;
import com.lb.baselib.view.PopupFromBottomSliding;

import java.util.ArrayList;
import java.util.List;

public class WorkplaceCardAct extends BaseAct {
    @BindView(R.id.name_et)
    EditText name_et;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.company_name_tv)
    TextView companyNameTv;
    @BindView(R.id.postion_tv)
    TextView postion_tv;
    @BindView(R.id.input_address_tv)
    TextView inputAddressTv;
    @BindView(R.id.industry_name_tv)
    TextView industryNameTv;

    @BindView(R.id.fast_select_tv)
    View fast_select_tv;

    @BindView(R.id.birthdate_tv)
    TextView birthdateTv;
    @BindView(R.id.email_tv)
    EditText emailTv;
    @BindView(R.id.start_year_tv)
    TextView startYearTv;

    @Override
    public boolean isAddViewToSV() { return true; }
    @Override
    public int getContentView() { return R.layout.workplace_card; }
    @Override
    public Object getTitles() {
        return R.string.workplace_card;
    }

    /**
     * Created on the first sex tap and reused after that.
     */
    private PopupFromBottomSliding popSex;
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Overwrites whatever bean UserUtils held before. The else branch below makes sure the
        // setters called later on this screen have a bean to write to.
        UserUtils.userInfoBean = (UserInfoBean)getIntent().getSerializableExtra("UserInfo");
        // May be null or empty when the caller sent no list; the quick-select tap checks for both.
        workingBackgroudBeanList = (List<WorkingBackgroudBean>)getIntent().getSerializableExtra("WorkBackgroud");
        if(UserUtils.userInfoBean != null){
            name_et.setText(UserUtils.userInfoBean.name);
            sexTv.setText(UserUtils.userInfoBean.getSex());
            companyNameTv.setText(UserUtils.userInfoBean.company);
            postion_tv.setText(UserUtils.userInfoBean.jobTitle);
            inputAddressTv.setText(UserUtils.userInfoBean.city);
            industryNameTv.setText(UserUtils.userInfoBean.industry);
            birthdateTv.setText(UserUtils.userInfoBean.birth);
            emailTv.setText(UserUtils.userInfoBean.email);
            startYearTv.setText(UserUtils.userInfoBean.getStartWorkDate());
        }else{
            UserUtils.userInfoBean = new UserInfoBean();
        }
    }

    @Override
    public void getData(Boolean isRefresh) {}
    @Override
    public void setListener() { }
    @Override
    @OnClick({R.id.save_btn, R.id.fast_select_tv, R.id.sex_tv, R.id.company_name_tv, R.id.postion_tv,
            R.id.input_address_tv, R.id.industry_name_tv, R.id.birthdate_tv, R.id.start_year_tv})
    public void onClick(View v) {
        // The search and picker screens reply through onActivityResult under these request codes:
        // 6 company, 2 position, 3 city, 5 industry.
        switch (v.getId()) {
            case R.id.sex_tv:
                SoftKeyboardUtil.hideSoftInputMode(this);
                sexSelect(v);
                break;
            case R.id.start_year_tv:// 从业年限
                // MODE.Y picks a year only; save turns that year into a full date by appending
                // "-01-01".
                new PopSelectDateTime(this, PopSelectDateTime.MODE.Y).updateValue(new PopSelectDateTime.OnClickGetValue() {
                    @Override
                    public void getValue(String value, String year, String month, String day) {
                        startYearTv.setText(value);
                    }
                }).showAtLocation(v);
                break;
            case R.id.birthdate_tv:// 出生年月
                new PopSelectDateTime(this).updateValue(new PopSelectDateTime.OnClickGetValue() {
                    @Override
                    public void getValue(String value, String year, String month, String day) {
                        birthdateTv.setText(value);
                    }
                }).showAtLocation(v);
                break;
            case R.id.company_name_tv:// 目前工作公司名称
                // bundle is shared between taps, so clearing it first leaves only the "from" key
                // set here.
                bundle.clear();
                bundle.putString("from", "company");
                forward(SearchAct.class, bundle, 6);
                break;
            case R.id.postion_tv:// 目前岗位名称
                bundle.clear();
                bundle.putString("from", "position");
                forward(SearchAct.class,bundle, 2);
                break;
            case R.id.fast_select_tv:// 快速选择
                SoftKeyboardUtil.hideSoftInputMode(this);
                List<String> list = new ArrayList<>();
                if(UserUtils.userInfoBean != null){
                    if(workingBackgroudBeanList == null || workingBackgroudBeanList.size() == 0){
                        T.show("请先完善工作背景");
                        return ;
                    }else{
                        // The labels are added in the same order as workingBackgroudBeanList, so
                        // the index the popup returns picks the matching bean. For example,
                        // tapping the second company gives index 1 and loads the second
                        // background.
                        for(int i=0;i<workingBackgroudBeanList.size();i++){
                            list.add(workingBackgroudBeanList.get(i).company);
                        }
                    }

                }
                new SelectPopupFromBottomSliding(this, new SelectPopupFromBottomSliding.OnClickGetValue() {
                    @Override
                    public void getValue(int index, String infoTitle) {
                        Lg.e(infoTitle+"---bean-index---"+ index);
                        WorkingBackgroudBean bean = workingBackgroudBeanList.get(index);
                        Lg.e("----bean----"+bean.toString());
                        try {
                            postion_tv.setText(bean.jobTitle);
                            inputAddressTv.setText(bean.city);
                            industryNameTv.setText(bean.industry);
                            companyNameTv.setText(bean.company);

                            // The ids are copied along with the names so that the saved bean's ids
                            // match the text shown. If an exception occurs, it is only logged, and
                            // any fields already set stay as they were.
                            UserUtils.userInfoBean.setCompanyId(bean.companyId).setJobTitleId(bean.jobTitleId)
                            .setCityId(bean.cityId).setIndustryId(bean.industryId);

                        }catch (Exception e){
                            Lg.e("--e--bean----"+e.getMessage());
                        }
                    }
                }).setDatas(list).show(v);
                break;
            case R.id.input_address_tv:// 地址选择点击事件
                // The city picker gets no bundle and answers under request code 3.
                forward(CitySelectAct.class, 3);
                break;
            case R.id.industry_name_tv:// 选择行业
                bundle.clear();
                bundle.putString("from", "industry");
                forward(IndustrySelectionAct.class, bundle, 5);
                break;
            case R.id.save_btn:
                save();
                break;
        }
    }
    /**
     * 性别选择
     */
    private void sexSelect(View v) {
        if (null == popSex) {
            popSex = new PopupFromBottomSliding(this);
        }
        // Title and listeners are set again on every tap; each option writes its own label text
        // into sexTv.
        popSex.setTitle("选择性别")
                .setSelect1TV("女", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sexTv.setText(((TextView) view).getText().toString());
                    }
                }).setSelect2TV("男", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sexTv.setText(((TextView) view).getText().toString());
                    }
                }).show(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one without data, leaves the form unchanged.
        if (data != null && resultCode == RESULT_OK) {// 搜索回调
            searchBean = (SearchBean) data.getSerializableExtra("searchContent");
            String content = "";
            String cityURL = "";
            int id = 0;
            // Only the city case uses these fallbacks ("" and 0); the other cases read searchBean
            // directly.
            if(searchBean !=null){
                content = searchBean.name;
                 cityURL = searchBean.logo;
                id = searchBean.id;
            }
            switch (requestCode){
                case 2: // 目标职位
                    postion_tv.setText(searchBean.name);
                    UserUtils.userInfoBean.setJobTitleId(searchBean.id);
                    break;
                case 3: // 城市名称
                    inputAddressTv.setText(content);
                    UserUtils.userInfoBean.setCityId(id);
                    break;
                case 5: // 目标行业
                    industryNameTv.setText(searchBean.name);
                    UserUtils.userInfoBean.setIndustryId(searchBean.id);
                    break;
                case 6: // 当前公司
                    companyNameTv.setText(searchBean.name);
                    // Besides the id, the company case also stores the search result's logo as the
                    // company URL.
                    UserUtils.userInfoBean.setCompanyId(searchBean.id).setCompanyUrl(searchBean.logo);
                    break;
            }
        }
    }

    /**
     * Holds the most recent search result returned to this screen.
     */
    SearchBean searchBean;
    List<WorkingBackgroudBean> workingBackgroudBeanList;
    /***
     * 真正保存的方法
     */
    private void save(){
        String name = name_et.getText().toString();
        String sex = sexTv.getText().toString();
        String companyName = companyNameTv.getText().toString();
        String postion = postion_tv.getText().toString();
        String inputAddress = inputAddressTv.getText().toString();
        String industryName = industryNameTv.getText().toString();
        String email = emailTv.getText().toString();
        // The checks run in order, and only the first failure is shown. Email is optional: an
        // empty value passes, and a non-empty one must satisfy PatternUtils.isEmail. Birth date
        // and start year are not checked.
        if(TextUtils.isEmpty(name))
        { T.show("姓名不能为空");
        }else if(TextUtils.isEmpty(sex))
        { T.show("性别不能为空");
        }else if(TextUtils.isEmpty(companyName))
        { T.show("公司名称不能为空");
        }else if(TextUtils.isEmpty(postion))
        { T.show("职位不能为空");
        }else if(TextUtils.isEmpty(inputAddress)) {
            T.show("地点不能为空");
        }else if(TextUtils.isEmpty(industryName))
        { T.show("行业不能为空");
        }else if(!TextUtils.isEmpty(email) && !PatternUtils.isEmail(email))
        { T.show("请检查您输入的邮箱格式是否正确");
        }else{
            // The year-only start value is stored as a date, e.g. "2015" becomes "2015-01-01"; no
            // year stores none.
            UserUtils.userInfoBean.setName(name_et.getText().toString()).setCompany(companyNameTv.getText().toString())
                    .setJobTitle(postion_tv.getText().toString()).setSex(sexTv.getText().toString())
                    .setCity(inputAddressTv.getText().toString()).setIndustry(industryNameTv.getText().toString())
                    .setBirth(birthdateTv.getText().toString())
                    .setEmail(emailTv.getText().toString())
                    .setStartWorkDate(TextUtils.isEmpty(startYearTv.getText()) ? null : startYearTv.getText().toString()+"-01-01");
            // The whole shared bean is sent, including ids set by the pickers. On failure nothing
            // here runs, so the screen stays open with its input.
            HttpReq.getInstance().saveUserInfo(UserUtils.userInfoBean)
                    .compose(RxSchedulers.compose()).subscribe(new SimpleCB<UserInfoBean>(this) {
                @Override
                protected void onSuccess(UserInfoBean data, boolean success, BaseModel baseModel) {
                    // The screen closes without setting a result for the caller.
                    WorkplaceCardAct.this.finish();
                }
            });
        }
    }
}
