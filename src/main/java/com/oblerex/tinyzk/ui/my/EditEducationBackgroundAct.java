/*
 * Edits an existing education entry or creates a new one, and sends it to the server. initView
 * either fills the form from an EducationalBackgroudBean passed in the intent under
 * "EductionBackgroud" and shows the delete button, or starts with an empty bean. onClick sends
 * each tapped view to a search screen, a year-month picker, an education-level popup, a delete
 * confirmation or save. Results from the search screen, picker and popup go both into the text
 * views and into the shared bean. The start and end strings kept in fields let each picker reject
 * a range whose start falls after its end. Save and delete both post on the bus under the same key
 * and close the screen.
 */
package com.oblerex.tinyzk.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.EducationBean;
import com.oblerex.tinyzk.bean.EducationalBackgroudBean;
import com.oblerex.tinyzk.bean.SearchBean;
import com.oblerex.tinyzk.http.BasicDataUrl;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.login.SearchAct;
import com.oblerex.tinyzk.view.PopSelectDateTime;
import com.oblerex.tinyzk.view.SelectPopupFromBottomSliding;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.T;

import java.util.ArrayList;
import java.util.List;

public class EditEducationBackgroundAct extends BaseAct {

	@BindView(R.id.school_name_tv)
	TextView schoolNameTv;
	@BindView(R.id.start_time_tv)
	TextView startTimeTv;
	@BindView(R.id.end_time_tv)
	TextView endTimeTv;
	@BindView(R.id.specialty_tv)
	TextView specialtyTv;
	@BindView(R.id.education_background_tv)
	TextView educationBackgroundTv;
	@BindView(R.id.yes_rbtn)
	RadioButton yesRbtn;
	@BindView(R.id.no_rbtn)
	RadioButton noRbtn;
	@BindView(R.id.del_btn)
	TextView delBtn;
	/**
	 * The entry being edited; it is non-null after initView, so save, del and onActivityResult set
	 * values on it directly.
	 */
	private EducationalBackgroudBean bean;

	@Override
	public int getContentView() {
		return R.layout.education_backgroud;
	}

	@Override
	public Object getTitles() {
		return R.string.education_backgroud;
	}

	@Override
	public void initView(View rootView, Bundle savedInstanceState) {
		bean = (EducationalBackgroudBean) getIntent().getSerializableExtra("EductionBackgroud");
		if (bean != null) {
			delBtn.setVisibility(View.VISIBLE);
			schoolNameTv.setText(bean.school);
			// Seeding start and end here lets a newly picked date be checked against the loaded
			// one.
			startTimeTv.setText(start = bean.beginDate);
			endTimeTv.setText(end =bean.getEndDate(false));
			specialtyTv.setText(bean.profession);
			educationBackgroundTv.setText(bean.education);
			// Exactly one radio button is checked, based on the loaded enrollment flag.
			if (bean.enrollment) yesRbtn.setChecked(true);
			else noRbtn.setChecked(true);
		} else bean = new EducationalBackgroudBean();
	}

	@Override
	public void setListener() {

	}

	@Override
	@OnClick({R.id.start_time_tv, R.id.end_time_tv, R.id.save_btn, R.id.school_name_tv, R.id.del_btn, R.id.specialty_tv, R.id.education_background_tv, R.id.yes_rbtn, R.id.no_rbtn})
	public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.del_btn:
				// The confirmation dialog's callback dismisses it and then calls del.
				new LogoutAppDialog(this, new LogoutAppDialog.OnCloseListener() {
					@Override
					public void onClick(Dialog dialog, boolean confirm) {
						dialog.dismiss();
						del();
					}
				}).showDialog().setMsg("确定要删除该经历吗?");
                break;
            case R.id.school_name_tv:
                bundle.clear();
                bundle.putString("from", "school");
                // Request code 4 tells onActivityResult to treat the returned item as a school.
                forward(SearchAct.class, bundle, 4);
                break;
            case R.id.start_time_tv:
            	getDate(v, false);
                break;
			case R.id.end_time_tv:
				getDate(v, true);
                break;
            case R.id.specialty_tv:
                bundle.putString("from", "major");
                // Request code 7 tells onActivityResult to treat the returned item as a major.
                forward(SearchAct.class, bundle, 7);
                break;
            case R.id.education_background_tv:
            	// Labels are built in the same order as this.list, so the popup's index pos maps
            	// back to the matching element for both its id and its name.
            	List<String> list = new ArrayList<>();
            	if (null != this.list) {
					for (int i = 0; i < this.list.size(); i++)
						list.add(this.list.get(i).name);
					new SelectPopupFromBottomSliding(this, new SelectPopupFromBottomSliding.OnClickGetValue() {
						@Override
						public void getValue(int pos) {
							bean.setEducationId(EditEducationBackgroundAct.this.list.get(pos).id);
							educationBackgroundTv.setText(EditEducationBackgroundAct.this.list.get(pos).name);
						}
					}).setDatas(list).setSelectPostion(4).show(v);
				} else getData(true);
                break;
            case R.id.yes_rbtn:
				yesRbtn.setChecked(true);
                break;
            case R.id.no_rbtn:
				noRbtn.setChecked(true);
                break;
            case R.id.save_btn:
            	save();
                break;
        }
    }

	private void save() {
    	String school = schoolNameTv.getText().toString();
		String startime = startTimeTv.getText().toString();
		String endtime = endTimeTv.getText().toString();
		String profession = specialtyTv.getText().toString();
		String education = educationBackgroundTv.getText().toString();
		// Fields are checked in form order and only the first empty one is reported; the request
		// is sent only when all five hold text.
		if (TextUtils.isEmpty(school)) T.show("学校不能为空");
		else if (TextUtils.isEmpty(startime)) T.show("起始时间不能为空");
		else if (TextUtils.isEmpty(endtime)) T.show("结束时间不能为空");
		else if (TextUtils.isEmpty(profession)) T.show("专业不能为空");
		else if (TextUtils.isEmpty(education)) T.show("学历不能为空");
		else {
			// Enrollment comes from the yes button alone, so if neither button is checked, false
			// is saved.
			bean.setSchool(school).setBeginDate(startime).setEndDate(endtime).setProfession(profession)
					.setEducation(education).setEnrollment(yesRbtn.isChecked());
			HttpReq.getInstance().saveEducationBackground(bean).compose(RxSchedulers.compose())
					.subscribe(new SimpleCB<EducationalBackgroudBean>(this) {
						@Override
						protected void onSuccess(EducationalBackgroudBean bean, boolean success, BaseModel baseModel) {
							// Bus listeners on the "EductionBackgroud" key get the entry as the
							// server returned it.
							BusUtils.post("EductionBackgroud", bean);
							finish();
						}
					});
		}
	}

	SearchBean searchBean;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled search, or a result with no intent data, leaves the form unchanged.
		if (data != null && resultCode == RESULT_OK) {
			searchBean = (SearchBean) data.getSerializableExtra("searchContent");
			String name = "", logo = "";
			int id = 0;
			// A result without searchContent still fills the field, with an empty name, an empty
			// logo and id 0.
			if (null != searchBean) {
				name = searchBean.name;
				logo = searchBean.logo;
				id = searchBean.id;
			}
			switch (requestCode) {
				case 4:
					schoolNameTv.setText(name);
					bean.setSchoolId(id).setSchoolUrl(logo);
					break;
				case 7:
					specialtyTv.setText(name);
					bean.setProfessionId(id);
					break;
				}
		}
	}

	private PopSelectDateTime menuWindow;
	String start, end, startYear, startMonth;

	private void getDate(View v, final boolean isEnd) {
		if (null == menuWindow) menuWindow = new PopSelectDateTime(this, PopSelectDateTime.MODE.YM);
		// Only before picking the end date is the shared picker's upper year set, to
		// menuWindow.currentYear + 5.
		if (isEnd) menuWindow.setEndTime(menuWindow.currentYear + 5);
		// The second argument is 2 for the start picker, 1 for the end picker before any start is
		// chosen, and 3 once start is set.
		menuWindow.updateValue(isEnd, isEnd ? null == start ? 1 : 3 : 2, new PopSelectDateTime.OnClickGetValue() {
			@Override
			public void getValue(String time, String year, String month, String day) {
				if (isEnd) {
					endTimeTv.setText(time);
					end = time;
					// Dates are compared lexicographically as strings; a positive result means the
					// start sorts after the end, so a toast is shown and the end text is cleared.
					if (null != start)
						if (start.compareTo(end) > 0) {
							T.show("结束时间不能早于起始时间");
							endTimeTv.setText(null);
						}
				} else {
					startYear = year;
					startMonth = month;
					startTimeTv.setText(time);
					start = time;
					// Same check from the start side: the start text is cleared when it sorts
					// after an already chosen end.
					if (null != end)
						if (start.compareTo(end) > 0) {
							T.show("起始时间不能晚于结束时间");
							startTimeTv.setText(null);
						}
				}
			}
		}).showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private void del() {
		// Deletes by the bean's server id; on success an empty bean is posted under the same bus
		// key in place of the deleted entry.
		HttpReq.getInstance().delEducationBackground(bean.id).compose(RxSchedulers.compose())
				.subscribe(new SimpleCB<String>(this) {
					@Override
					protected void onSuccess(String data, boolean success, BaseModel baseModel) {
						T.show(getResources().getString(R.string.deleted_successfully));
						BusUtils.post("EductionBackgroud", new EducationalBackgroudBean());
						finish();
					}
				});
	}

	/**
	 * Education levels for the popup; getData's callback replaces the whole list.
	 */
	List<EducationBean> list = new ArrayList<>();

	@Override
	public void getData(Boolean isRefresh) {
    	// The callback only swaps the list in; the popup shows the new levels on the next tap of
    	// the education field.
    	HttpReq.getInstance(BasicDataUrl.class).getAllEducation().compose(RxSchedulers.compose())
				.subscribe(new SimpleCB<List<EducationBean>>() {
					@Override
					protected void onSuccess(List<EducationBean> educations, boolean success, BaseModel baseModel) {
						list = educations;
					}
				});
	}
}
