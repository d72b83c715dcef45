/*
 * Shows a bottom-anchored dialog of reasons for hiding a job and turns a tap on one of them into
 * server calls. The tapped view's text is the reason itself, and match turns that same text into
 * the action code logged against the job id. When the job bean carries a task, a refusal of that
 * invitation is also sent. A success posts a "no_want_see_job" bus event with the job id, closes
 * the dialog and finishes the host activity.
 */
package com.oblerex.tinyzk.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblerex.tinyzk.MyApplication;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.DataCollection;
import com.oblerex.tinyzk.bean.JobDetailBean;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.MsgURLS;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.lb.baselib.base.CommonAdapter;
import com.lb.baselib.base.ViewHolder;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.BusUtils;

public class PopNoWantToSeeJobDetails extends Dialog {

	GridView gv;
	Activity act;
	String[] list = {"公司", "行业", "职位", "薪资"};
	int[] imglist = {R.drawable.no_want_see1,R.drawable.no_want_see2,R.drawable.no_want_see3,R.drawable.no_want_see4};
	int jobid;
	int taskID;
	/**
	 * bean.jobInfo must be non-null because its id is read at once. When taskInfo is null, taskID
	 * keeps 0, and that later skips the invitation refusal.
	 */
	public PopNoWantToSeeJobDetails(Activity act, JobDetailBean bean) {
		super(act, R.style.MyDialogStyle);
		jobid = bean.jobInfo.id;
		if(bean.taskInfo!=null){
			taskID = bean.taskInfo.id;
		}
		this.act = act;

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.no_want_to_see_job_details);
		ButterKnife.bind(this);

		gv = findViewById(R.id.gv_no_want_see_job);
		Window window = getWindow();
		// Bottom gravity with a match-parent width makes the dialog span the screen along its
		// bottom edge.
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		setCanceledOnTouchOutside(true); // 外部点击取消
	}

	@OnClick({R.id.have_seen_tv, R.id.pop_tv_1, R.id.pop_tv_2, R.id.pop_tv_3, R.id.pop_tv_4})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.have_seen_tv://已看过
			case R.id.pop_tv_1:
			case R.id.pop_tv_2:
			case R.id.pop_tv_3:
			case R.id.pop_tv_4:
				noWantSee(view);
				break;
        }
	}
	/**
	 * The view must be a TextView because its label is cast and read. The same text feeds match
	 * for the log action and both reason arguments of the refusal; tapping "行业" logs action "106".
	 */
	private void noWantSee(View v){
		String text = ((TextView) v).getText().toString();
		// The caller's listener runs before the requests start, so it sees the tap even when both
		// requests fail.
		if(clickListener!=null){
			clickListener.onClick(v);
		}
		DataCollection dataCollection = new DataCollection();
		DataCollection.ParamBean paramBean = new DataCollection.ParamBean();
		paramBean.setAction(match(text))
				.setDevice("android")
				.setLocation(MyApplication.getApplication().getLocation())
                .setObject(jobid + "")
				.setSourceFrom("职场");
		dataCollection.setParam(paramBean).setType("job");
		HttpReq.getInstance()
               .log(dataCollection)
                .compose(RxSchedulers.<BaseModel<String>>compose())
                .subscribe(new SimpleCB<String>() {
					@Override
					protected void onSuccess(String data, boolean success, BaseModel originalModel) {
						BusUtils.post("no_want_see_job",jobid+"");
						dismiss();
						act.finish();
					}
				});
		// Zero means no task came with the job, so only the log request is sent.
		if (taskID!=0){
			HttpReq.getInstance(MsgURLS.class).refuseInvitation(taskID,text,text)
					.compose(RxSchedulers.<BaseModel<String>>compose())
					.subscribe(new SimpleCB<String>(act) {
						@Override
						protected void onSuccess(String data, boolean success, BaseModel originalModel) {
							BusUtils.post("no_want_see_job",jobid+"");
							dismiss();
							act.finish();
						}
					});
		}
	}


	/**
	 * Maps a reason label to its action code as a string, e.g. "薪资" gives "107". Any other text
	 * leaves code null, and String.valueOf then returns the text "null".
	 */
	public String match(String msg) {
		Integer code = null;
		switch (msg) {
			case "已看过":
				code = 100;
				break;
			case "低俗色情":
				code = 101;
				break;
			case "标题党":
				code = 102;
				break;
			case "内容不实":
				code = 103;
				break;
			case "广告软文":
				code = 104;
				break;
			case "公司":
				code = 105;
				break;
			case "行业":
				code = 106;
				break;
			case "薪资":
				code = 107;
				break;
			case "职位":
				code = 108;
				break;
			case "工作年限":
				code = 109;
				break;
			case "教育背景":
				code = 110;
				break;
			case "行业经验":
				code = 111;
				break;
			case "技能":
				code = 112;
				break;
			case "公司背景":
				code = 113;
				break;
			case "不感兴趣":
				code = 114;
				break;
			default:
				code = null;
				break;
		}
		return String.valueOf(code);
	}



	View.OnClickListener clickListener;
	public void clickCallBack(View.OnClickListener onClickListener) {
		this.clickListener = onClickListener;
	}

	/**
	 * Pairs each label with the image at the same index in imglist, so the array passed in may be
	 * no longer than imglist. Tapping a label goes through noWantSee, like the fixed buttons.
	 */
	public class MenuAdapter extends CommonAdapter<String> {


		public MenuAdapter(String[] array) {
			super(act, array, R.layout.menu_popup_window_item);
		}

		@Override
		public void convert(ViewHolder holder, int position, final String item) {
			holder.setImageResource(R.id.item_no_see_job_iv,imglist[position])
					.setText(R.id.tv, item, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							noWantSee(view);
						}
					});
		}
	}
}
