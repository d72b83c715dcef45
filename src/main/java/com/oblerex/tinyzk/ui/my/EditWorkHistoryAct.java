/*
 * Edits a single work-history record: it fills the form from a record passed in the launching
 * intent or starts a blank one, collects picks from the search, city and industry screens, and
 * uses a date popup to keep start and end in order. It keeps a running total salary from the
 * monthly salary and month count. On save it checks the required fields, copies the form into the
 * record, and sends it to the server. On success it returns the record as a result and posts it on
 * the bus. Delete asks for confirmation and then calls the server with the record id.
 */
package com.oblerex.tinyzk.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.SearchBean;
import com.oblerex.tinyzk.bean.WorkingBackgroudBean;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.login.CitySelectAct;
import com.oblerex.tinyzk.ui.login.IndustrySelectionAct;
import com.oblerex.tinyzk.ui.login.SearchAct;
import com.oblerex.tinyzk.utils.DecimalDigitsInputFilter;
import com.oblerex.tinyzk.view.CountCharTextView;
import com.oblerex.tinyzk.view.PopSelectDateTime;
import com.lb.baselib.SimpleTextChange;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.MyMath;
import com.lb.baselib.utils.SoftKeyboardUtil;
import com.lb.baselib.utils.T;

public class EditWorkHistoryAct extends BaseAct {
    /**
     * The record being edited. initView sets it from the intent or to a new instance,
     * onActivityResult writes picked ids into it, and save copies the rest of the form into it
     * before sending it.
     */
    WorkingBackgroudBean bean;

    @BindView(R.id.del_btn)
    TextView delBtn;
    @BindView(R.id.company_name_tv)
    TextView companyNameTv;
    @BindView(R.id.postion_tv)
    TextView postionTv;
    @BindView(R.id.input_address_tv)
    TextView inputAddressTv;
    @BindView(R.id.industry_name_tv)
    TextView industryNameTv;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.job_intro_et)
    EditText jobIntroEt;
    @BindView(R.id.count_tv)
    CountCharTextView count_tv;

    @BindView(R.id.add_more_info_layout)
    LinearLayout addMoreInfoLayout;
    @BindView(R.id.add_more_info_tv)
    TextView addMoreInfoTv;

    @BindView(R.id.leader_et)
    EditText leaderEt;
    @BindView(R.id.underling_number_et)
    TextView underlingNumberEt;
    @BindView(R.id.monthly_salary_et)
    EditText monthlySalaryEt;
    @BindView(R.id.months_et)
    EditText monthsEt;

    @BindView(R.id.total_salary_tv)
    TextView totalSalaryTv;
    @BindView(R.id.qi_quan_rbtn)
    View qi_quan_rbtn;
    @BindView(R.id.gu_quan_rbtn)
    View gu_quan_rbtn;

    SearchBean searchBean;
    /**
     * Copies of the shown start and end dates, used by the picker's order checks; end may also
     * hold the to-this-day label instead of a date.
     */
    String start, end;
    /**
     * monthlySalary and months cache the two salary fields' text so each text watcher can multiply
     * by the other field's value without reading the view.
     */
    String monthlySalary, months, startMonth, startYear;

    /**
     * The same value configures the DecimalDigitsInputFilter on both the monthly salary and the
     * month count fields.
     */
    int count_decimal_points_ = 1;


    @Override
    protected void onResume() {
        super.onResume();
        // Moves the cursor to the end of the description, so a prefilled 40-character text puts
        // the cursor at position 40 rather than at the start.
        jobIntroEt.setSelection(jobIntroEt.getText().length());
    }

    @Override
    public Object getTitles() {
        return R.string.work_history;
    }

    @Override
    public int getContentView() {
        return R.layout.add_work_history;
    }

    @Override
    public void initView(View view, Bundle state) {
        SoftKeyboardUtil.assistActivity(this);
        count_tv.setEditText(jobIntroEt);
        // The same extra key is used again in save for the result intent and the bus event.
        bean = (WorkingBackgroudBean) getIntent().getSerializableExtra("WorkBackgroud");

        if (bean != null) {
            delBtn.setVisibility(View.VISIBLE);
            companyNameTv.setText(bean.company);
            postionTv.setText(bean.jobTitle);
            inputAddressTv.setText(bean.city);
            industryNameTv.setText(bean.industry);
            // The assignments inside setText seed start and end, so a later pick is checked
            // against the stored dates rather than against null.
            startTimeTv.setText(start = bean.beginDate);
            endTimeTv.setText(end = bean.getEndDate(false));
            jobIntroEt.setText(bean.description);

            leaderEt.setText(bean.superior);
            underlingNumberEt.setText(String.valueOf(bean.underling));
            // Seeding the cached strings lets a single later edit recompute the total. For
            // example, salary 20000 with 13 months stored means typing a new month count
            // multiplies against "20000".
            monthlySalaryEt.setText(monthlySalary = String.valueOf(bean.salary));
            monthsEt.setText(months = String.valueOf(bean.salaryNumber));
            //计算总薪资
            if (bean.salary != 0 && bean.salaryNumber != 0)
                totalSalaryTv.setText(String.valueOf(MyMath.mul(bean.salary, bean.salaryNumber)));

            // The extra-info section opens on load only when a superior is stored; salary or
            // underling values alone leave it collapsed.
            if (!TextUtils.isEmpty(bean.superior)) {
                addMoreInfoTv.setText("收起");
                addMoreInfoTv.setSelected(true);
                addMoreInfoLayout.setVisibility(View.VISIBLE);
            }

            qi_quan_rbtn.setSelected(bean.shareOption);
            gu_quan_rbtn.setSelected(bean.stockRight);
        } else {
            bean = new WorkingBackgroudBean();
        }

    }

    @Override
    public void setListener() {
        monthlySalaryEt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(count_decimal_points_)});
        monthsEt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(count_decimal_points_)});
        monthlySalaryEt.addTextChangedListener(new SimpleTextChange() {
            @Override
            public void afterTextChanged(Editable s) {
                monthlySalary = s.toString();
                // The total is rewritten only when both values are non-empty and the month count
                // is not exactly "0"; otherwise the previous total text stays. For example, typing
                // 15000 with months "12" shows MyMath.mul("15000", "12").
                if (!TextUtils.isEmpty(monthlySalary) && !TextUtils.isEmpty(months) && !months.equals("0")) {
                    totalSalaryTv.setText(String.valueOf(MyMath.mul(monthlySalary, months)));
                }
            }
        });
        monthsEt.addTextChangedListener(new SimpleTextChange() {
            @Override
            public void afterTextChanged(Editable s) {
                months = s.toString();
                // Mirrors the salary watcher with the roles swapped: this one requires a non-empty
                // salary that is not exactly "0".
                if (!TextUtils.isEmpty(months) && !TextUtils.isEmpty(monthlySalary) && !monthlySalary.equals("0")) {
                    totalSalaryTv.setText(String.valueOf(MyMath.mul(monthlySalary, months)));
                }
            }
        });
    }

    @Override
    public void getData(Boolean isRefresh) {

    }


    @Override
    @OnClick({R.id.save_btn, R.id.company_name_tv, R.id.job_intro_et, 2131296561, R.id.del_btn, R.id.end_time_tv, R.id.input_address_tv,
            R.id.postion_tv, R.id.gu_quan_rbtn, R.id.industry_name_tv, R.id.start_time_tv, R.id.qi_quan_rbtn, R.id.add_more_info_tv})
    public void onClick(View view) {
        // Clicks on views bound in the annotation that have no case here, such as the description
        // field, do nothing.
        switch (view.getId()) {
            case R.id.save_btn:
                save();
                break;
            case R.id.del_btn:
                // The request runs only from the dialog's callback, after the dialog has been
                // dismissed.
                new LogoutAppDialog(EditWorkHistoryAct.this, new LogoutAppDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        del();
                    }
                }).showDialog().setMsg("确定要删除该经历吗?");
                break;
            case R.id.company_name_tv://公司名称
                // bundle is a shared field, so it is cleared before the "from" key is set. The
                // request codes 6, 3, 2 and 5 used in these cases are the same ones
                // onActivityResult switches on.
                bundle.clear();
                bundle.putString("from", "company");
                forward(SearchAct.class, bundle, 6);
                break;
            case R.id.input_address_tv://地址
                forward(CitySelectAct.class, 3);
                break;
            case R.id.postion_tv://职位
                bundle.putString("from", "position");
                forward(SearchAct.class, bundle, 2);
                break;
            case R.id.industry_name_tv://行业
                bundle.clear();
                bundle.putString("from", "industry");
                forward(IndustrySelectionAct.class, bundle, 5);
                break;
            case R.id.qi_quan_rbtn:
                // Selected state is the toggle itself; save reads isSelected for the share-option
                // and stock-right flags.
                qi_quan_rbtn.setSelected(!qi_quan_rbtn.isSelected());
                break;
            case R.id.gu_quan_rbtn:
                gu_quan_rbtn.setSelected(!gu_quan_rbtn.isSelected());
                break;
            case R.id.start_time_tv:
                // The scroll view only anchors the popup at the bottom; the boolean tells the
                // shared callback which field receives the date.
                getDate(findViewById(R.id.sv), false);
                break;
            case R.id.end_time_tv:
                getDate(findViewById(R.id.sv), true);
                break;
            case R.id.add_more_info_tv:
                // The view's selected flag holds the expanded state, so each tap flips it and then
                // shows or hides the section to match.
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {//展开
                    addMoreInfoTv.setText("收起");
                    addMoreInfoLayout.setVisibility(View.VISIBLE);
                } else {//收起
                    addMoreInfoTv.setText(getResources().getString(R.string.input_more_info));
                    addMoreInfoLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    //保存经历
    private void save() {
        String companyName = companyNameTv.getText().toString();
        String positionName = postionTv.getText().toString();
        String address = inputAddressTv.getText().toString();
        String industryName = industryNameTv.getText().toString();
        String startTime = startTimeTv.getText().toString();
        String endTime = endTimeTv.getText().toString();
        String jobIntro = jobIntroEt.getText().toString();

        String leader = leaderEt.getText().toString();
        String underling = underlingNumberEt.getText().toString();
        String salary = monthlySalaryEt.getText().toString();
        String salaryMonths = monthsEt.getText().toString();

        // Checks run in form order, and only the first empty required field is reported; nothing
        // is sent until all seven are filled.
        if (TextUtils.isEmpty(companyName)) {
            T.show(getResources().getString(R.string.company_cannot_be_empty));
        } else if (TextUtils.isEmpty(positionName)) {
            T.show("职位不能为空");
        } else if (TextUtils.isEmpty(address)) {
            T.show("地点不能为空");
        } else if (TextUtils.isEmpty(industryName)) {
            T.show("行业不能为空");
        } else if (TextUtils.isEmpty(startTime)) {
            T.show("起始时间不能为空");
        } else if (TextUtils.isEmpty(endTime)) {
            T.show("结束时间不能为空");
        } else if (TextUtils.isEmpty(jobIntro)) {
            T.show("工作内容,简介不能为空");
        } else {
            // When the end field shows the to-this-day label, the record stores the fixed string
            // "4000-01" instead of the label.
            bean.setCompany(companyName).setCity(address).setJobTitle(positionName).setIndustry(industryName)
                    .setBeginDate(startTime)
                    .setEndDate(endTime.equals(getResources().getString(R.string.to_this_day)) ? "4000-01" : endTime).setDescription(jobIntro);
            // Empty optional fields become 0. Otherwise the text is parsed, as an int for the
            // underling count and as doubles for salary and months.
            bean.setSuperior(leader).setUnderling(TextUtils.isEmpty(underling) ? 0 : Integer.parseInt(underling))
                    .setSalary(TextUtils.isEmpty(salary) ? 0 : Double.parseDouble(salary))
                    .setSalaryNumber(TextUtils.isEmpty(salaryMonths) ? 0 : Double.parseDouble(salaryMonths))
                    .setShareOption(qi_quan_rbtn.isSelected()).setStockRight(gu_quan_rbtn.isSelected());

            // On success, the server's id is copied onto the local record, so the returned and
            // posted object carries it. The caller gets the record both as an activity result and
            // as a "WorkBackgroud" bus event.
            HttpReq.getInstance().saveWorkingBackground(bean).compose(RxSchedulers.compose())
                    .subscribe(new SimpleCB<WorkingBackgroudBean>(this) {
                        @Override
                        protected void onSuccess(WorkingBackgroudBean saved, boolean success, BaseModel baseModel) {
                            T.show("保存成功");
                            intent = getIntent();
                            bean.setId(saved.id);
                            intent.putExtra("WorkBackgroud", bean);
                            setResult(RESULT_OK, intent);
                            BusUtils.post("WorkBackgroud", EditWorkHistoryAct.this.bean);
                            finish();
                        }
                    });
        }


    }


    private PopSelectDateTime menuWindow;

    /**
     * The popup is built once in year-month mode and reused; each call reconfigures it with isEnd
     * and a new callback before showing it.
     */
    private void getDate(View parent, final boolean isEnd) {
        if (menuWindow == null) {
            menuWindow = new PopSelectDateTime(this, PopSelectDateTime.MODE.YM);
        }
        menuWindow.updateValue(isEnd ? 0 : 2, isEnd, new PopSelectDateTime.OnClickGetValue() {
            @Override
            public void getValue(String date, String year, String month, String day) {
                Lg.e(start + "---startTime-----" + end + "----" + date);
                if (isEnd) {
                    endTimeTv.setText(date);
                    // Picking "to this day" sets `end` to the label, so no order check runs for
                    // that choice, nor against a later start.
                    if (date.equals(getResources().getString(R.string.to_this_day))) {
                        end = date;
                    } else {
                        end = date;
                        if (start != null) {
                            Lg.e("---endTime-----" + start.compareTo(end));
                            // The comparison is lexicographic on the strings. For example, start
                            // "2020-05" and end "2019-11" gives a positive result, so the end is
                            // rejected and both the field and the cached value are cleared.
                            if (start.compareTo(end) > 0) {
                                T.show("结束时间不能早于起始时间");
                                end = null;
                                endTimeTv.setText(null);
                            }
                        }
                    }
                } else {
                    startTimeTv.setText(date);
                    start = date;
                    // A new start is checked only against a real end date, so the to-this-day
                    // label never rejects a start.
                    if (end != null && !end.equals(getResources().getString(R.string.to_this_day))) {
                        Lg.e("---startTime-----" + start.compareTo(end));
                        // On rejection start is nulled, so the next end pick skips its order check
                        // until a start is chosen again.
                        if (start.compareTo(end) > 0) {
                            start = null;
                            T.show("起始时间不能晚于结束时间");
                            startTimeTv.setText(null);
                        }
                    }
                }
            }
        }).showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    //删除工作经历
    private void del() {
        // Uses the id of the current record. On success it posts a new, empty record under the
        // same bus key as save and finishes without setting a result.
        HttpReq.getInstance().delWorkingBackground(bean.id).compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<WorkingBackgroudBean>(this) {
                    @Override
                    protected void onSuccess(WorkingBackgroudBean bean, boolean success, BaseModel baseModel) {
                        T.show(getResources().getString(R.string.deleted_successfully));
                        BusUtils.post("WorkBackgroud", new WorkingBackgroudBean());
                        finish();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful returns with data are handled. Every picker's result is read as a
        // SearchBean under "searchContent", and if that is missing the name becomes empty and the
        // id 0, so the matching field is blanked.
        if (data != null && resultCode == RESULT_OK) {
            searchBean = (SearchBean) data.getSerializableExtra("searchContent");
            String name = "", url = "";
            int id = 0;
            if (null != searchBean) {
                name = searchBean.name;
                url = searchBean.logo;
                id = searchBean.id;
            }
            switch (requestCode) {
                case 6://公司名称
                    companyNameTv.setText(name);
                    // Only the company pick also stores a URL, taken from the bean's logo; the
                    // other pickers store just an id.
                    bean.setCompanyId(id).setCompanyUrl(url);
                    break;
                case 3://地址
                    inputAddressTv.setText(name);
                    bean.setCityId(id);
                    break;
                case 2://职位
                    postionTv.setText(name);
                    bean.setJobTitleId(id);
                    break;
                case 5://行业
                    industryNameTv.setText(name);
                    bean.setIndustryId(id);
                    break;
            }
        }

    }
}
