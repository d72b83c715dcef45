/*
 * A job search screen with a city label, a search field, a header of saved search terms and a
 * paged result list. Typing posts a delayed search on a runnable. The runnable searches only if no
 * edit came in the last 2000 ms and no search is running. The search button and history tags
 * search at once, setting isInSearch, which the request's onComplete clears. getData loads the
 * city list when it is missing and sends the term with cityid. getCityID resolves cityid from the
 * city text, which comes from location or the city picker.
 */
package com.oblerex.tinyzk.ui.jobmarket;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.oblerex.tinyzk.Cons;
import com.oblerex.tinyzk.MyApplication;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.JobListInfoBean;
import com.oblerex.tinyzk.bean.SearchBean;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.JobURLS;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.interfaces.GetLocalInfo;
import com.oblerex.tinyzk.ui.adapter.JobSelectAdapter;
import com.oblerex.tinyzk.ui.adapter.TagSearchKeyWordListAdapter;
import com.oblerex.tinyzk.ui.login.CitySelectAct;
import com.oblerex.tinyzk.utils.HttpCommDataUtils;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.SPUtils;
import com.lb.baselib.utils.SoftKeyBoardListener;
import com.lb.baselib.utils.SoftKeyboardUtil;
import com.lb.baselib.view.SearchEditText;
import com.lb.baselib.view.flowlayout.FlowLayout;
import com.lb.baselib.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页面
 */
public class SearchJobAct extends BaseAct {
	@BindView(R.id.lv_job)
	ListView  lvJob;
	TextView  cityTv;
	SearchEditText searchJobET;

	/**
	 * 历史搜索相关
	 */
	RelativeLayout  historySearchLayout;
	TagFlowLayout   historySearchTag;
	View           titleView, headView;
	/**
	 * City groups, each with child cities; null or empty until the getData callback stores a
	 * loaded list.
	 */
	List<SearchBean>	models ;
	private TagSearchKeyWordListAdapter historyAdapter;
	private JobSelectAdapter	        adapter;
	JSONObject                        jsonObject, jsonObjectSearch;
	private List<String> historylist    = new ArrayList<>();
	/**
	 * Sent as cityId on every search; keeps its int default of 0 until a city is resolved or
	 * picked.
	 */
	private int cityid;
	private String locCity;
	/**
	 * searchContent is the trimmed field text; searchContentTemp records the term the delayed
	 * runnable last sent.
	 */
	private String searchContent,searchContentTemp = "";
	boolean isInSearch;//标识是否是在搜索

	@Override
	public int getContentView() {
		return R.layout.job_market_list;
	}

	@Override
	public Object getTitles() {
		return null;
	}

	@Override
	public boolean showTitleBar() {
		return false;
	}

	@Override
	public void initView(View v, Bundle savedInstanceState) {
		adapter = new JobSelectAdapter(this, lvJob);
		setEmpty(R.layout.empty_search_job_layout);
		//标题栏
		titleView = getLayoutInflater().inflate(R.layout.search_job_et, null);
		cityTv = titleView.findViewById(R.id.city_tv);
		searchJobET = titleView.findViewById(R.id.search_et);
		addViewToTitleBottom(titleView);
		//头部
		headView = getLayoutInflater().inflate(R.layout.search_history_layout, null);
		historySearchLayout = headView.findViewById(R.id.history_search_layout);
		historySearchTag = headView.findViewById(R.id.history_search_tag);
		addViewToTitleBottom(headView);

		/**
		 * 获取之前保存在本地的城市信息
		 */
		cityTv.setText(MyApplication.getApplication().getCityName());
		//用来展示历史数据
		historylist = SPUtils.getListData(Cons.search_history_job, String.class);
		historyAdapter = new TagSearchKeyWordListAdapter(this, historylist, false);
		historySearchTag.setAdapter(historyAdapter);
	}

	@Override
	public void setListener() {
		cityTv.setOnClickListener(this);
		titleView.findViewById(R.id.cancel_tv).setOnClickListener(this);
		findViewById(R.id.del_tv).setOnClickListener(this);
		// The located city replaces the city text, and cityid is re-resolved. If the city list
		// is not loaded yet, cityid stays as it was.
		MyApplication.getApplication().startLocalService(new GetLocalInfo() {
			@Override
			public void getLocalInfo(boolean success, String city, String address) {
				super.getLocalInfo(success, city, address);
				Lg.e(success + "---职位--定位----" + city);
				cityTv.setText(city);
				//获取城市ID
				getCityID(models);
			}
		});
		//历史数据点击
		historySearchTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				//点击历史数据收起键盘
				SoftKeyboardUtil.hideSoftInputMode(SearchJobAct.this);
				// The tapped tag's text becomes the search term. isInSearch is set before setText,
				// so any text-change callback this causes returns without posting a delayed
				// search.
				searchContent = historyAdapter.getItem(position);
				Lg.e("------searchContent-------" + searchContent);
				isInSearch = true;
				searchJobET.setText(searchContent);
				searchJobET.setSelection(searchContent.length());
				getData(null);
				return false;
			}
		});
		//当软键盘收起时保存内容
		SoftKeyboardUtil.softKeyboardStateListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
			@Override
			public void keyBoardShow(int height) {

			}

			@Override
			public void keyBoardHide(int height) {
				if (TextUtils.isEmpty(searchContent) || historylist == null) {
					return;
				}
				// Only new terms are stored; a repeated term is neither added again nor moved to
				// the front.
				if (!historylist.contains(searchContent)) {
					historylist.add(0, searchContent);
					// Example: with 10 saved terms, the new one goes to index 0 making 11, and
					// subList keeps the first 10, dropping the oldest.
					if (historylist.size() > 10) historylist = historylist.subList(0, 10);
					SPUtils.putListData(Cons.search_history_job, historylist);
					historyAdapter.addData(historylist);
				}
			}
		});
		//搜索按钮点击事件
		searchJobET.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
			@Override
			public void onSearchClick(View v) {
				if (!TextUtils.isEmpty(searchContent)) {
					isInSearch = true;
					// Removing the pending runnable stops the delayed search from sending the same
					// term a second time.
					cityTv.removeCallbacks(runnable);//移除延时搜索
					getData(null);
				}
			}
		});
		//搜索编辑框数据变化
		searchJobET.addTextChangedListener(new SearchEditText.TextChangedListener() {
			@Override
			public void afterTextChanged(Editable s, long time) {
				// The runnable measures quiet time from this edit timestamp.
				SearchJobAct.this.time = time;
				searchContent = s.toString().trim();
				Lg.e("------getData-------" + searchContent);
				// The history header shows only while the field is empty.
				historySearchLayout.setVisibility(TextUtils.isEmpty(searchContent) ? View.VISIBLE : View.GONE);
				if (TextUtils.isEmpty(searchContent)) {
					setEnableLoadMore(false);
					lvJob.setVisibility(View.INVISIBLE);
					showEmptyView(false);
				} else {
					setEnableLoadMore(true);
					// While a search is in flight, edits do not post a delayed search. The flag is
					// cleared when the search ends.
					if (isInSearch) return;
					// Every edit posts another runnable, and earlier ones still run. Because time
					// moves forward, only the last one passes the 2000 ms check. Example: edits at
					// 0 and 1500 ms; the first runnable runs near 2000 and sees about 500 ms, so
					// it returns; the second runs near 3500 and sees about 2000, so it searches.
					cityTv.postDelayed(runnable, 2000);
				}
			}
		});
	}

	/**
	 * 获取数据中的城市ID
	 */
	public void getCityID(List<SearchBean> alls) {
		long start = System.currentTimeMillis();
		// The first child city whose name contains this text, or is contained in it, wins. Groups
		// are scanned in list order and the loop returns at the first match.
		locCity = cityTv.getText().toString().trim();
		SearchBean bean = new SearchBean(locCity);
		List<SearchBean> result = new ArrayList<>();
		// An empty city text (no location, none stored) matches no city: cityid stays as it was.
		if (alls != null && !TextUtils.isEmpty(locCity)) {
			for (int i = 0; i < alls.size(); i++) {
				List<SearchBean> child = alls.get(i).children;
				for (int j = 0; j < child.size(); j++) {
					SearchBean item = child.get(j);
					if (item.name.contains(locCity) || locCity.contains(item.name)) {
						cityid = item.id;
						Lg.e("-------time-----" + (System.currentTimeMillis() - start));
						return;
					}
				}
			}
		}
	}

	/**
	 * 搜索结果状态处理
	 */
	long            time;
	Runnable        runnable = new Runnable() {
		@Override
		public void run() {
			long elapsed = System.currentTimeMillis() - time;
			Lg.e(isInSearch + "--------getData--------" + elapsed);
			//在规定时间内没有输入，则开始搜索
			if (elapsed < 2000 || isInSearch) return;
			getData(null);
			searchContentTemp = searchContent;
		}
	};

	@Override
	public void getData(Boolean isRefresh) {
		Lg.e("--------getData--1------");
		//根据name搜索招聘信息
		// The city list loads only when missing, and asynchronously. This request goes out with
		// the cityid already set, and the callback resolves cityid for later searches.
		if (models == null || models.size() == 0) {
			HttpCommDataUtils.getCity(new SimpleCB<List<SearchBean>>(this) {
				@Override
				protected void onSuccess(List<SearchBean> cities, boolean success, BaseModel model) {
					models = cities;
					getCityID(models);
				}
			});
		};
		if (TextUtils.isEmpty(searchContent)) return;
		// One inner object is reused, and cityId and name are overwritten on each call.
		if (jsonObject == null) jsonObject = new JSONObject();
		jsonObject.put("cityId", cityid);
		jsonObject.put("name", searchContent);
		// In this class the inner object only ever gets cityId and name, so it is wrapped as
		// {data:{cityId,name}, start, limit} in a new outer object each time.
		if (jsonObject.containsKey("data")) {
			jsonObjectSearch = jsonObject;
		} else {
			jsonObjectSearch = new JSONObject();
			if (!jsonObjectSearch.containsKey("data")) jsonObjectSearch.put("data", jsonObject);
		}
		// start and limit are paging values from the base activity.
		jsonObjectSearch.put("start", start);
		jsonObjectSearch.put("limit", limit);
		HttpReq.getInstance(JobURLS.class).searchJobList(jsonObjectSearch)
				.compose(RxSchedulers.compose())
				.subscribe(new SimpleCB<List<JobListInfoBean>>(isRefresh) {
					@Override
					protected void onSuccess(List<JobListInfoBean> list, boolean success, BaseModel model) {
						lvJob.setVisibility(View.VISIBLE);
						// The response's server time goes to the adapter before the rows are
						// added. The empty view is then set from the adapter's contents after the
						// add.
						adapter.setBaseTime(model.time);
						adapter.addData(list, isRefresh);
						showEmptyView(adapter.isEmpty());
						Lg.e("-----SimpleCB------");
					}

					@Override
					public void onComplete() {
						super.onComplete();
						// Clearing the flag when the search ends, with results or not, lets typing
						// post delayed searches again.
						isInSearch = false;
					}
				});
	}

	@Override
	public boolean isNeedRefresh() {
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancel_tv:
				finish();
				break;
			case R.id.city_tv:
				/**
				 * 进入到城市选择
				 */
				forward(CitySelectAct.class, 3);
				// Request code 3 opens the city picker. onActivityResult does not check the code;
				// it takes any RESULT_OK that carries a SearchBean under "searchContent".
				break;
			case R.id.del_tv:
				/**
				 * 清除搜索历史
				 */
				SPUtils.remove(Cons.search_history_job);
				historylist.clear();
				historyAdapter.notifyDataChanged();
				break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			SearchBean searchBean = (SearchBean) data.getSerializableExtra("searchContent");
			if (searchBean != null) {
				// A picked city sets both the label and cityid directly, with no name matching.
				cityTv.setText(searchBean.name);
				cityid = searchBean.id;
				// The current term is searched again only when one is present.
				if (!TextUtils.isEmpty(searchContent)) getData(null);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	void searchJob(JSONObject jsonObjectSearch) {
	}

}
