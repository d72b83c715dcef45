/*
 * Runs a news search screen: a search bar inflated below the title bar drives a result list, and
 * hot-keyword and history tag panels show while the query is empty. Typing schedules a delayed
 * search through runnable, while tag taps and the search key call getData at once. isInSearch is
 * set before those direct calls and cleared when the request completes, which keeps the text
 * watcher from scheduling a second search. Queries join a history of at most ten entries, saved
 * with SPUtils, when the soft keyboard hides. Hot keywords are fetched once, from initView.
 */
package com.oblerex.tinyzk.ui.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.oblerex.tinyzk.Cons;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.Banner;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.adapter.HomeAdapter;
import com.oblerex.tinyzk.ui.adapter.TagSearchKeyWordListAdapter;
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

public class SearchNewsAct extends BaseAct {

    /**
     * These two have no binding annotation; initView finds them inside the inflated search bar.
     */
    SearchEditText search;
    TextView cancleTv;
    @BindView(R.id.lv_home)
    ListView lvHome;
    @BindView(R.id.no_about_content_layout)
    View no_about_content_layout;
    @BindView(R.id.hot_search_tag)
    TagFlowLayout hot_search_tag;
    @BindView(R.id.del_tv)
    View del_tv;
    @BindView(R.id.history_search_tag)
    TagFlowLayout history_search_tag;
    @BindView(R.id.hot_search_layout)
    View hot_search_layout;
    @BindView(R.id.history_search_layout)
    View history_search_layout;
    private HomeAdapter adapter;
    private String searchContent;
    /**
     * Set by a tag tap or the search key and cleared in the request's onComplete. While it is
     * true, afterTextChanged posts no delayed search and the runnable does nothing.
     */
    boolean isInSearch;
    boolean isSearch;
    private List<String> hotlist = new ArrayList<>();
    private List<String> historylist = new ArrayList<>();
    private TagSearchKeyWordListAdapter hotAdapter, historyAdapter;
    /**
     * Holds the query last sent by the runnable. afterTextChanged treats text equal to it like an
     * empty box, then resets it to empty.
     */
    private String searchContentTemp = "";

    @Override
    public Object getTitles() {
        return null;
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public int getContentView() {
        return R.layout.search_news;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        View viewContent = getLayoutInflater().inflate(R.layout.ios_search_layout, null);
        // The search bar goes below the title bar rather than into the content layout, so its
        // views are looked up here.
        addViewToTitleBottom(viewContent);

        search = viewContent.findViewById(R.id.search);
        cancleTv = viewContent.findViewById(R.id.cancle_tv);

        adapter = new HomeAdapter(this, lvHome);
        adapter.setIsSearch(true);
        // Results stay hidden until the box holds text; the tag panels show instead.
        lvHome.setVisibility(View.GONE);

        // The same preferences key is written in keyBoardHide and removed by del_tv, so history
        // persists across visits.
        historylist = SPUtils.getListData(Cons.search_history_news, String.class);
        Lg.e(historylist.size() + "----Cons.search_history_news----" + Cons.search_history_news);
        hotAdapter = new TagSearchKeyWordListAdapter(this, hotlist, false);
        hot_search_tag.setAdapter(hotAdapter);
        historyAdapter = new TagSearchKeyWordListAdapter(this, historylist, false);
        history_search_tag.setAdapter(historyAdapter);

        getHotKeys();
    }

    @Override
    public boolean isAddViewToSV() {
        return true;
    }

    @Override
    public void setListener() {

        SoftKeyboardUtil.softKeyboardStateListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int height) {
                // A query is recorded only when the keyboard closes, at the front, and blank or
                // already-listed terms are skipped. With ten stored entries, adding one gives size
                // 11 and subList(0, 10) drops the oldest; at exactly ten nothing is cut.
                if (!TextUtils.isEmpty(searchContent) && historylist != null &&
                        !historylist.contains(searchContent)) {
                    historylist.add(0, searchContent);
                    if (historylist.size() >= 10) {
                        historylist = historylist.subList(0, 10);
                    }
                    Lg.e("------keyBoardHide--------" + historylist.size());
                    SPUtils.putListData(Cons.search_history_news, historylist);
                    historyAdapter.addData(historylist);
                }
            }

            @Override
            public void keyBoardShow(int height) {
            }
        });


        history_search_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // isInSearch is set before setText, so the text change it causes shows the results
                // list but posts no delayed search. The request is made directly instead.
                SoftKeyboardUtil.hideSoftInputMode(SearchNewsAct.this);
                searchContent = historyAdapter.getItem(position).trim();
                isInSearch = true;
                getData(null);
                search.setText(searchContent);
                search.setSelection(searchContent.length());
                return false;
            }
        });
        // This follows the same flow as history tags, using the hot keyword at the tapped
        // position.
        hot_search_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                SoftKeyboardUtil.hideSoftInputMode(SearchNewsAct.this);
                searchContent = hotAdapter.getItem(position).trim();
                isInSearch = true;
                getData(null);
                search.setText(searchContent);
                search.setSelection(searchContent.length());
                return false;
            }
        });
        search.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                if (!TextUtils.isEmpty(searchContent)) {
                    isInSearch = true;
                    // Any pending delayed search is cancelled, so the same query is not sent
                    // twice.
                    search.removeCallbacks(runnable);
                    getData(null);
                }
            }
        });

        search.addTextChangedListener(new SearchEditText.TextChangedListener() {
            @Override
            public void afterTextChanged(Editable s, long time) {
                // time must be on the System.currentTimeMillis clock, because the runnable measures
                // against that.
                SearchNewsAct.this.time = time;
                searchContent = search.getText().toString().trim();
                // An empty box, or text equal to the last query the runnable sent, returns to the
                // tag panels. Old results are cleared and load-more is turned off.
                if (TextUtils.isEmpty(searchContent) || searchContentTemp.equals(searchContent)) {
                    searchContentTemp = "";
                    hot_search_layout.setVisibility(View.VISIBLE);
                    history_search_layout.setVisibility(View.VISIBLE);

                    lvHome.setVisibility(View.GONE);
                    no_about_content_layout.setVisibility(View.GONE);
                    adapter.clearDates();
                    setEnableLoadMore(false);
                } else {
                    setEnableLoadMore(true);
                    lvHome.setVisibility(View.VISIBLE);
                    hot_search_layout.setVisibility(View.GONE);
                    history_search_layout.setVisibility(View.GONE);
                    // Each change posts its own runnable. Only the one that runs two seconds after
                    // the latest change passes its elapsed check.
                    if (!isInSearch) {
                        search.postDelayed(runnable, 2000);
                    }
                }
            }
        });

        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        del_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.remove(Cons.search_history_news);
                historylist.clear();
                historyAdapter.notifyDataChanged();
            }
        });

    }

    long time;
    // Searches once the input has stayed unchanged for two seconds.
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Typing at 0 ms and 1500 ms posts two runnables. The first runs at 2000 with elapsed
            // 500 and skips; the second runs at 3500 with elapsed 2000 and searches.
            long elapsed = System.currentTimeMillis() - time;
            Lg.e(isInSearch + "--------getData--------" + elapsed);
            if (elapsed - 2000 >= 0 && !isInSearch) {
                getData(null);
                // This query is remembered so that afterTextChanged can tell when the box returns
                // to it.
                searchContentTemp = searchContent;
            }
        }
    };

    @Override
    public void getData(Boolean isRefresh) {
        // With an empty query no request is sent, and onRefreshComplete is called instead.
        if (!TextUtils.isEmpty(searchContent)) {
            HttpReq.getInstance().searchNews(searchContent, start, limit).compose(RxSchedulers.compose()).subscribe(new SimpleCB<List<Banner>>(isRefresh) {
                @Override
                public void onComplete() {
                    super.onComplete();
                    // Clearing the flag here lets typing schedule delayed searches again after any
                    // direct request.
                    isInSearch = false;

                }

                @Override
                protected void onSuccess(List<Banner> dates, boolean success, BaseModel model) {
                    // A null flag comes from direct searches and true from a refresh. Both return
                    // the view to the top and put focus and the cursor back at the end of the
                    // query.
                    if (isRefresh == null || isRefresh) {
                        getXScrollView().fullScroll(ScrollView.FOCUS_UP);
                        search.setSelection(searchContent.length());
                        search.requestFocus();
                    }
                    // model.time and isRefresh are passed through to the adapter unchanged.
                    adapter.setTime(model.time);
                    adapter.addData(dates, isRefresh);
                    // The no-content panel follows the adapter's state after the new items are
                    // added.
                    if (adapter.isEmpty()) {
                        no_about_content_layout.setVisibility(View.VISIBLE);
                    } else {
                        no_about_content_layout.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            onRefreshComplete();
        }
    }

    private void getWantToSee() {
        // Fetches a page at start and limit and adds it to the same adapter as search results,
        // with no refresh flag.
        HttpReq.getInstance().getWantToSee(start, limit).compose(RxSchedulers.compose()).subscribe(new SimpleCB<List<Banner>>(this) {
            @Override
            protected void onSuccess(List<Banner> dates, boolean success, BaseModel model) {
                adapter.addData(dates);
            }
        });
    }

    @Override
    public boolean isNeedRefresh() {
        return true;
    }

    public void getHotKeys() {
        // The returned keywords go to the hot tag adapter; the history panel is not touched.
        HttpReq.getInstance().getHotKeys().compose(RxSchedulers.compose()).subscribe(new SimpleCB<List<String>>(this) {
            @Override
            protected void onSuccess(List<String> dates, boolean success, BaseModel model) {
                hotAdapter.addData(dates);
            }
        });
    }

}
