/*
 * Lets the user search one kind of basic data, picked by the "from" extra (company, school, major,
 * position or skill), and returns the chosen or newly added SearchBean to the caller as the result
 * intent's "searchContent" extra. Typing updates the query and schedules a delayed search, the
 * search key runs one at once, and tapping a row returns that row. The right title icon instead
 * saves the typed text as a new entry, and the saved bean comes back the same way. Both save() and
 * getData() map "from" to a type number and then to a matching endpoint, so they must stay in
 * step.
 */
package com.oblerex.tinyzk.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.SearchBean;
import com.oblerex.tinyzk.http.BasicDataUrl;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.adapter.SearchAdapter;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.T;
import com.lb.baselib.view.SearchEditText;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SearchAct extends BaseAct {
    /**
     * Holds the result rows and the current keyword; getData() appends to or replaces its data.
     */
    SearchAdapter adapter;
    @BindView(R.id.lv_search)
    ListView lvSearch;
    /**
     * Time reported with the latest text change; the delayed runnable measures the pause in typing
     * against it.
     */
    long time;
    long startTime;
    /**
     * Inflated into the title area by initView(), not bound by id, so it is only usable after
     * initView().
     */
    SearchEditText searchEtCommon;
    String searchContent;
    String from;
    /**
     * Set by an explicit search; the delayed runnable skips its search while this is true.
     */
    boolean isInSearch;
    String searchContentTemp="";
    /**
     * Skills the caller already has; rows whose id matches any of them cannot be picked. It may be
     * null when the caller sends none.
     */
    List<SearchBean> selectedSkillList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.search_layout;
    }

    @Override
    public Object getTitles() {
        return "";
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The search box lives in a separate layout placed under the title, which is why it is
        // found by hand here.
        View searchEtLayout = getLayoutInflater().inflate(R.layout.search_et_layout, null);
        searchEtCommon = searchEtLayout.findViewById(R.id.search);
        searchEtCommon.setVisibility(View.VISIBLE);
        addViewToTitleBottom(searchEtLayout);
        from = getIntent().getStringExtra("from");

        selectedSkillList = (List<SearchBean>) getIntent().getSerializableExtra("skill");

        adapter = new SearchAdapter(this, lvSearch);
        // Only the five known sources change the hint; any other or empty "from" keeps the
        // layout's default.
        if (!TextUtils.isEmpty(from)) {
            switch (from) {
                case "company":
                    searchEtCommon.setHint("请输入公司名称");
                    break;
                case "school":
                    searchEtCommon.setHint("请输入学校名称");
                    break;
                case "major":
                    searchEtCommon.setHint("请输入专业名称");
                    break;
                case "position":
                    searchEtCommon.setHint("请输入职位名称");
                    break;
                case "skill":
                    searchEtCommon.setHint("请输入标签名称");
                    break;
            }
        }
    }

    @Override
    public void setListener() {
        clickRight_iv(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the box directly rather than the last text-change value, so a save uses
                // exactly what is shown.
                searchContent = searchEtCommon.getText().toString().trim();
                if (TextUtils.isEmpty(searchContent)) {
                    T.show("请输入内容再保存");
                } else {

                    save();
                }
            }
        });

        searchEtCommon.addTextChangedListener(new SearchEditText.TextChangedListener() {
            @Override
            public void afterTextChanged(Editable s, long time) {
                SearchAct.this.time = time;
                searchContent = s.toString().trim();
                // Refresh and load more are only enabled while there is a query, matching
                // getEnableRefreshAndLoadMore().
                setEnableLoadMore(!TextUtils.isEmpty(searchContent));
                setEnableRefresh(!TextUtils.isEmpty(searchContent));
                adapter.setKeyWord(searchContent);
                startTime = System.currentTimeMillis();
                // An empty query clears the list at once and schedules nothing.
                if (TextUtils.isEmpty(searchContent)) {
                    adapter.clearDates();
                } else {
                    // Every change posts another runnable; earlier ones still run but skip their
                    // search because of the time check.
                    searchEtCommon.postDelayed(runnable, 2000);
                }
            }
        });
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no selected skills the tapped row is returned at once, skipping the
                // duplicate check.
                if (selectedSkillList == null || selectedSkillList.size() == 0) {
                    intent = getIntent();
                    intent.putExtra("searchContent", adapter.getItem(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    for (int i = 0; i < selectedSkillList.size(); i++) {
                        // Ids are compared one by one; a match keeps the screen open so the user
                        // can pick another row.
                        if (adapter.getItem(position).id == selectedSkillList.get(i).id) {
                            T.show("该技能已被添加,请重新选择");
                            return;
                        }
                    }
                    intent = getIntent();
                    intent.putExtra("searchContent", adapter.getItem(position));
                    setResult(RESULT_OK, intent);
                    finish();

                }
            }
        });
        searchEtCommon.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                if (!TextUtils.isEmpty(searchContent)) {
                    isInSearch=true;
                    // Removes any pending delayed searches so the explicit search is not followed
                    // by a repeat.
                    searchEtCommon.removeCallbacks(runnable);
                    getData(true);
                }
            }
        });
    }

    private void save() {
        BasicDataUrl http = HttpReq.getInstance(BasicDataUrl.class);
        Observable ob = null;
        if (!TextUtils.isEmpty(from)) {
            // -1 means no known source; then no request is made and nothing happens.
            int type = -1;
            switch (from) {
                case "company":
                    type = 1;
                    break;
                case "school":
                    type = 0;
                    break;
                case "major":
                    type = 2;
                    break;
                case "position":
                    type = 3;
                    break;
                case "skill":
                    type = 4;
                    break;
            }

            // Type 0 is school, 1 company, 2 major and 3 position; major and position both call
            // addJob.
            if (type == 0) {
                ob = http.addSchool(searchContent);
            } else if (type == 1) {
                ob = http.addCompany(searchContent);
            } else if (type == 2) {
                ob = http.addJob(searchContent);
            } else if (type == 3) {
                ob = http.addJob(searchContent);
            } else if (type == 4) {
                ob = http.addSkill(searchContent);
            }
        }
        if (ob != null) {
            ob.compose(RxSchedulers.compose())
                    .subscribe(new SimpleCB<SearchBean>(this) {
                        @Override
                        protected void onSuccess(SearchBean data, boolean success, BaseModel baseModel) {
                            if (data != null) {
                                intent = getIntent();
                                intent.putExtra("searchContent", data);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                T.show("添加失败,请重试");
                            }
                        }
                    });
        }
    }

    @Override
    public boolean isNeedRefresh() {
        return true;
    }

    @Override
    public boolean isShowTitleCuttingLine() {
        return false;
    }

    @Override
    public boolean getEnableRefreshAndLoadMore() {
        // False while searchContent is still null or empty, for example before the first
        // keystroke.
        return !TextUtils.isEmpty(searchContent);
    }

    @Override
    public void getData(Boolean isRefresh) {
        // Guards refresh or load-more calls that come in before any query is typed.
        if (TextUtils.isEmpty(searchContent)) {
            return;
        }
        BasicDataUrl http = HttpReq.getInstance(BasicDataUrl.class);
        Observable ob = null;
        if (!TextUtils.isEmpty(from)) {
            int type = -1;
            switch (from) {
                case "company":
                    type = 1;
                    break;
                case "school":
                    type = 0;
                    break;
                case "major":
                    type = 2;
                    break;
                case "position":
                    type = 3;
                    break;
                case "skill":
                    type = 4;
                    break;
            }
            if (type == 0) {
                // Each search passes the paging values start and limit with the query.
                ob = http.searchSchool(searchContent, start, limit);
            } else if (type == 1) {
                ob = http.searchCompany(searchContent, start, limit);
            } else if (type == 2) {
                ob = http.searchMajor(searchContent, start, limit);
            } else if (type == 3) {
                ob = http.searchJob(searchContent, start, limit);
            } else if (type == 4) {
                ob = http.searchSkill(searchContent, start, limit);
            }
        }
        // Any other "from" value has no list to search, as save() has none to add to.
        if (ob == null) {
            return;
        }
        ob.compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<List<SearchBean>>(isRefresh) {
                    @Override
                    protected void onSuccess(List<SearchBean> data, boolean success, BaseModel baseModel) {
                        adapter.addData(data, isRefresh);
                        // A short page means the end is reached; for example with limit 20 and 7
                        // rows returned, load more is turned off.
                        if (data == null || data.size() < limit) {
                            setEnableLoadMore(false);
                        }
                    }
                });

    }

    // Runs the search once typing has paused for two seconds, unless a search was started by hand
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Example: changes at 0 ms and 1500 ms post runs at 2000 and 3500 ms; the first sees
            // only 500 ms since the last change and skips, the second sees 2000 ms and searches.
            long timeInterval = System.currentTimeMillis() - time;
            Lg.e(isInSearch+"--------getData--------" + timeInterval);
            if (timeInterval >= 2000&&!isInSearch) {
                getData(true);
                searchContentTemp=searchContent;
            }
        }
    };
}
