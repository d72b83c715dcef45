/*
 * A feedback popup, shown below an anchor view, lets the user mark an item as unwanted: a job by
 * default, or a home-feed article when isHome is true. The constructor builds the window and shows
 * it at once. Call setid and, if needed, clickCallBack before a choice is tapped, or the logged
 * object is null. Each choice goes through noWantSee, whether it is a grid cell from MenuAdapter
 * or one of the two text views. noWantSee turns the label into an action code via match and posts
 * a log request. On success it posts a bus event and dismisses the window. While the popup is open
 * the host activity's window is dimmed to 0.7 alpha.
 */
package com.oblerex.tinyzk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oblerex.tinyzk.MyApplication;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.DataCollection;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.utils.PopupWindowUtil;
import com.lb.baselib.base.CommonAdapter;
import com.lb.baselib.base.ViewHolder;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.ScreenUtils;

public class PopwindowNoWantSee extends PopupWindow {

	/**
	 * Job-side reasons; match maps them, in this order, to codes 105, 106, 108 and 107.
	 */
	String[] list = new String[]{"公司", "行业", "职位", "薪资"};
	/**
	 * Home-side reasons; match maps them, in this order, to codes 101 to 104.
	 */
	String[] homelist = new String[]{"低俗色情", "标题党", "内容不实", "广告软文"};
	String id;
	String tags;
	View.OnClickListener clickListener;
	Activity context;
	private View contentView;
	private GridView gv;
	public MenuAdapter adapter;
	/**
	 * Selects the label set, the source and type sent in the log, and the bus event name.
	 */
	boolean fromHome;
	TextView no_want_see_title_tv,no_want_see_tv,readed_tv;

	public PopwindowNoWantSee(final Activity context, final View anchorView) {
		this(context, anchorView, false);
	}

	public PopwindowNoWantSee(final Activity context, final View anchorView, boolean isHome) {
		this.context = context;
		fromHome=isHome;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.no_want_see, null);
		gv = contentView.findViewById(R.id.gv_no_want_see);
		no_want_see_title_tv = contentView.findViewById(R.id.no_want_see_title_tv);
		no_want_see_tv = contentView.findViewById(R.id.no_want_see_tv);
		readed_tv = contentView.findViewById(R.id.readed_tv);
		gv.setAdapter(adapter = new MenuAdapter(isHome?homelist:list));

		// Only home mode retitles the header and makes no_want_see_tv visible; otherwise that view
		// keeps its layout visibility.
		if (isHome){
			no_want_see_title_tv.setText("反馈内容:");
			no_want_see_tv.setVisibility(View.VISIBLE);
		}

		context.getWindowManager().getDefaultDisplay().getHeight();
		context.getWindowManager().getDefaultDisplay().getWidth();
		// 设置弹出窗体的View
		this.setContentView(contentView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Height is half the screen width minus 20dp; for example, a 1080px-wide screen at density
		// 3 gives 540 - 60 = 480px.
		this.setHeight(ScreenUtils.getScreenWidth()/2 - ScreenUtils.dp2px(20));
		// 设置弹出窗体可点击
		this.setFocusable(true);
		this.setOutsideTouchable(true);

		// Placing the arrow needs the content's measured size, so it is adjusted on the first
		// layout pass. The listener then removes itself so it runs only once.
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				PopupWindowUtil.autoAdjustArrowPos(PopwindowNoWantSee.this, contentView, anchorView);
				contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});

		// A non-null background drawable lets outside touches dismiss the focusable popup.
		this.setBackgroundDrawable(new ColorDrawable());
		Window window = context.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Dims the whole activity behind the popup; dismiss sets alpha back to 1.
		lp.alpha = 0.7f;
		window.setAttributes(lp);

		showAsDropDown(anchorView);

		readed_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label is the view's trimmed text, so it must equal one of match's cases to
				// get a real action code.
				noWantSee(readed_tv.getText().toString().trim(),v);
			}
		});
		no_want_see_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				noWantSee(no_want_see_tv.getText().toString().trim(),v);
			}
		});
	}

	@Override
	public void dismiss() {
		// After the popup closes, restores the activity alpha that the constructor lowered.
		super.dismiss();
		Window window = context.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 1;
		window.setAttributes(lp);
	}

	/**
	 * The listener is invoked with the tapped view before the log request is sent, whatever the
	 * request's outcome.
	 */
	public void clickCallBack(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
	public PopwindowNoWantSee setOnItemClick(AdapterView.OnItemClickListener listener) {
		return this;
	}

	/**
	 * The id and tags set here are logged by noWantSee, and in job mode the id is also the bus
	 * payload; returns this for chaining.
	 */
	public PopwindowNoWantSee setid(String id,String tags) {
		this.id=id;
		this.tags=tags;
		return this;
	}

	/**
	 * For example, tapping the grid cell "标题党" in home mode logs action "102", source "首页" and
	 * type "article" for the current id.
	 */
	private void noWantSee(String label,View v) {
		if (clickListener!=null){
			clickListener.onClick(v);
		}
		DataCollection dataCollection = new DataCollection();
		DataCollection.ParamBean pb = new DataCollection.ParamBean()
				.setAction(match(label))
				.setDevice("android")
				.setLocation(MyApplication.getApplication().getLocation())
				.setObject(id)
				.setSourceFrom(fromHome?"首页":"职场")
				.setTags(tags);
		dataCollection.setParam(pb).setType(fromHome ? "article" : "job");
		HttpReq.getInstance().log(dataCollection)
				.compose(RxSchedulers.compose())

				.subscribe(new SimpleCB<String>() {
					@Override
					protected void onSuccess(String data, boolean success, BaseModel baseModel) {
						// On success only, home mode posts "no_want_see_news" with an empty
						// payload, and job mode posts "no_want_see_job" with the id.
						BusUtils.post(fromHome ?"no_want_see_news":"no_want_see_job",fromHome ? "" : id);
						PopwindowNoWantSee.this.dismiss();
					}
				});
	}

	/**
	 * Unknown labels leave code null, and String.valueOf then returns the text "null". A null
	 * argument makes the switch throw NullPointerException.
	 */
	public String match(String msg){
		// A boxed Integer, so an unmatched label leaves it null.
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
		}
		return String.valueOf(code);
	}

	/**
	 * Every cell's text view gets a click listener that passes that cell's label to noWantSee.
	 */
	public class MenuAdapter extends CommonAdapter<String> {

		public MenuAdapter(String[] list) {
			super(context, list, R.layout.menu_popup_window_item);
		}

		@Override
		public void convert(ViewHolder holder, final int position, final String item) {
			holder.setText(R.id.tv, item, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					noWantSee(item,v);
				}
			});
		}
	}
}
