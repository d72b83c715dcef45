/*
 * Collects the work and education part of a registration into the shared UserUtils.userInfoBean.
 * initView fills the fields from that bean and builds the education popup, setListener starts a
 * location lookup that fills the city, and getData loads the education list the popup draws from.
 * Most fields open a search or picker screen with a request code, and onActivityResult stores the
 * picked name in the field and its id in the bean. The next button checks the required fields,
 * writes the texts into the bean with step 3, sends it to the server and on success hands it to
 * RegisterAct3.
 */
package com.oblerex.tinyzk.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblerex.tinyzk.MyApplication;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.EducationBean;
import com.oblerex.tinyzk.bean.SearchBean;
import com.oblerex.tinyzk.bean.UserInfoBean;
import com.oblerex.tinyzk.http.BasicDataUrl;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.interfaces.GetLocalInfo;
import com.oblerex.tinyzk.ui.comm.NoLoadingActivity;
import com.oblerex.tinyzk.utils.UserUtils;
import com.oblerex.tinyzk.view.SelectPopupFromBottomSliding;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.T;

import java.util.ArrayList;
import java.util.List;

/** 注册第二步 */
public class RegisterAct2 extends NoLoadingActivity {

    @BindView(R.id.company_name_et)
    TextView companyNameEt;
    @BindView(R.id.postion_name_et)
    TextView postionNameEt;
    @BindView(R.id.school_name_et)
    TextView schoolNameEt;
    @BindView(R.id.industry_name_et)
    TextView industryNameEt;
    @BindView(R.id.zy_et)
    TextView zyEt;
    @BindView(R.id.input_address_et)
    TextView input_address;
    @BindView(R.id.education_et)
    TextView educationEt;
    @BindView(R.id.last_step_tv)
    Button lastStepTv;
    @BindView(R.id.next_tv)
    Button nextTv;
    /**
     * Built in initView; its callback indexes list, so the positions it reports must match the
     * names given to setDatas in onClick.
     */
    SelectPopupFromBottomSliding popup;

    @Override
    public int getContentView() {
        return R.layout.register2;
    }

    @Override
    public Object getTitles() {
        return R.string.complete_info;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        hideBack_iv();
        // UserUtils.userInfoBean must already be non-null here, since its getters are called
        // directly; the fields start with whatever an earlier visit or login left in it.
        companyNameEt.setText(UserUtils.userInfoBean.getCompany());
        industryNameEt.setText(UserUtils.userInfoBean.getIndustry());
        postionNameEt.setText(UserUtils.userInfoBean.getJobTitle());
        schoolNameEt.setText(UserUtils.userInfoBean.getSchool());
        zyEt.setText(UserUtils.userInfoBean.getProfession());
        input_address.setText(UserUtils.userInfoBean.getCity());
        educationEt.setText(UserUtils.userInfoBean.getEducation());
        popup = new SelectPopupFromBottomSliding(this, new SelectPopupFromBottomSliding.OnClickGetValue() {

            @Override
            public void getValue(int pos,String string) {
                // pos indexes list directly: onClick builds the popup names from list in the same
                // order, so picking the third name stores the id of the third EducationBean.
                UserUtils.userInfoBean.setEducationId(list.get(pos).id);
                educationEt.setText(list.get(pos).name);
            }
        });
    }

    @Override
    public void setListener() {
        MyApplication.getApplication().startLocalService(new GetLocalInfo(){
            @Override
            public void getLocalInfo(boolean success, String city, String address) {
                super.getLocalInfo(success, city, address);
                // The returned city is written without checking success, replacing any city filled
                // from the bean in initView.
                input_address.setText(city);
            }
        });
    }

    @Override
    public void getData(Boolean showLoading) {
        HttpReq.getInstance(BasicDataUrl.class).getAllEducation().compose(RxSchedulers.<List<EducationBean>>compose())
                .subscribe(new SimpleCB<List<EducationBean>>() {
                    @Override
                    protected void onSuccess(List<EducationBean> educationBeans, boolean success, BaseModel baseModel) {
                        // Replaces the list wholesale; until this arrives list is the empty
                        // ArrayList, and if the server sends null, list becomes null, which
                        // onClick checks before building names.
                        list=educationBeans;
                    }
                });
    }

    /**
     * Education entries in server order; read both by onClick and by the popup callback.
     */
    List<EducationBean> list=new ArrayList<>();

    @Override
    @OnClick({R.id.industry_name_et, R.id.postion_name_et, R.id.school_name_et, R.id.zy_et, R.id.company_name_et, R.id.next_tv,R.id.input_address_et,R.id.education_et,R.id.last_step_tv})
    public void onClick(View v) {
            // The request codes passed to forward must match the cases in onActivityResult: 2
            // position, 3 city, 4 school, 5 industry, 6 company, 7 major.
            switch (v.getId()) {
                //行业
                case R.id.industry_name_et:
                    bundle.putString("from", "industry");
                    forward(IndustrySelectionAct.class, bundle, 5);
                    break;
                //职位
                case R.id.postion_name_et:
                    bundle.putString("from", "position");
                    forward(SearchAct.class, bundle, 2);
                    break;
                //学校
                case R.id.school_name_et:
                    bundle.putString("from", "school");
                    forward(SearchAct.class, bundle, 4);
                    break;
                //专业
                case R.id.zy_et:
                    // Only this case clears the bundle before adding "from"; the other cases add
                    // to it as it stands.
                    bundle.clear();
                    bundle.putString("from", "major");
                    forward(SearchAct.class, bundle, 7);
                    break;
                //公司
                case R.id.company_name_et:
                    bundle.putString("from", "company");
                    forward(SearchAct.class, bundle, 6);
                    break;
                //所在地
                case R.id.input_address_et:
                    // No bundle is sent, yet onActivityResult still reads a SearchBean from
                    // "searchContent" for request code 3.
                    forward(CitySelectAct.class, 3);
                    break;
                //学历
                case R.id.education_et:
                    // With an empty or null list the popup is shown with no names.
                    List<String> edu=new ArrayList<>();
                    if (list!=null && list.size()>0 ){
                        for (int i=0;i<list.size();i++){
                            edu.add(list.get(i).name);
                        }
                    }
                    popup.setDatas(edu).setSelectPostion(4).show(v);
                    break;
                 //上一步
                case R.id.last_step_tv:
                    // Opens step one as a new screen and closes this one.
                    forward(RegisterAct1.class);
                    finish();
                    break;
                //下一步
                case R.id.next_tv:
                    String companyNameStr = companyNameEt.getText().toString();
                    String industryNameStr = industryNameEt.getText().toString();
                    String address = input_address.getText().toString();
                    String postionNameStr = postionNameEt.getText().toString();
                    String schoolNameStr = schoolNameEt.getText().toString();
                    String educationStr = educationEt.getText().toString();
                    String zy = zyEt.getText().toString();

                    // Checks run in the order company, industry, city, position, school,
                    // education, and only the first empty one is reported; the major field is not
                    // checked and may be sent empty.
                    if (TextUtils.isEmpty(companyNameStr)) {
                        T.show("公司名称不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(industryNameStr)) {
                        T.show("行业不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(address)) {
                        T.show("所在地不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(postionNameStr)) {
                        T.show("职位不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(schoolNameStr)) {
                        T.show("学校不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(educationStr)) {
                        T.show("学历不能为空");
                        return;
                    }

                // All edited texts go into the shared bean together with step 3, so the bean
                // carries both these names and the ids stored earlier by onActivityResult and the
                // popup.
                UserUtils.userInfoBean
                        .setCompany(companyNameStr)
                        .setIndustry(industryNameStr)
                        .setCity(address)
                        .setJobTitle(postionNameStr)
                        .setSchool(schoolNameStr)
                        .setProfession(zy)
                        .setEducation(educationStr)
                        .setStep(3);
                    Lg.e("----arg----"+UserUtils.userInfoBean.toString());
                    // The server's returned bean is ignored; on success the local bean is passed
                    // on under "bean", which RegisterAct3 reads in initView. A fresh Bundle is
                    // made so no "from" key from earlier clicks goes along.
                    HttpReq.getInstance().registerInfo(UserUtils.userInfoBean).compose(RxSchedulers.<UserInfoBean>compose())
                            .subscribe(new SimpleCB<UserInfoBean>(this) {
                                @Override
                                protected void onSuccess(UserInfoBean userInfoBean, boolean success, BaseModel baseModel) {
                                    bundle=new Bundle();
                                    bundle.putSerializable("bean",UserUtils.userInfoBean);
                                    forward(RegisterAct3.class, bundle);
                                }
                            });

                    break;
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data leave the fields untouched.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        SearchBean bean = (SearchBean) data.getSerializableExtra("searchContent");
        String mesg="";
        String url="";
        int id=0;
        // If the result holds no SearchBean, empty text and id 0 are still written, so the field
        // and its id are cleared.
        if (bean!=null){
            mesg=bean.name;
            url=bean.logo;
            id=bean.id;
        }
        // For example, request code 4 with a bean named "A", id 12 and a logo sets the school text
        // to "A", schoolId to 12 and schoolUrl to the logo; codes other than 2 through 7 are
        // ignored.
        switch (requestCode) {
            case 2:
                postionNameEt.setText(mesg);
                UserUtils.userInfoBean.setJobTitleId(id);
                break;
            case 3:
                input_address.setText(mesg);
                UserUtils.userInfoBean.setCityId(id);
                break;
            case 4:
                schoolNameEt.setText(mesg);
                UserUtils.userInfoBean.setSchoolId(id).setSchoolUrl(url);
                break;
            case 5:
                industryNameEt.setText(mesg);
                UserUtils.userInfoBean.setIndustryId(id);
                break;
            case 6:
                companyNameEt.setText(mesg);
                UserUtils.userInfoBean.setCompanyId(id).setCompanyUrl(url);
                break;
            case 7:
                zyEt.setText(mesg);
                UserUtils.userInfoBean.setProfessionId(id);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
