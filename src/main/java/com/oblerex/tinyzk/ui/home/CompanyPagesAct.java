/*
 * Shows one company's profile and its job list, switched between by two radio buttons. initView
 * reads the company id from the intent and builds a drop-down menu whose content is a load-more
 * job list and whose two panels list job-type and city filters. getData fetches a page of jobs
 * and, on a first load or refresh, also the company details and the filter options. Choosing a
 * filter stores its id in typeid or cityid and reloads from the first page, reusing one request
 * object whose filters and paging are rewritten on each call.
 */
package com.oblerex.tinyzk.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.CompanyInfoBean;
import com.oblerex.tinyzk.bean.CompanyJobFilterTypeBean;
import com.oblerex.tinyzk.bean.CompnayBean;
import com.oblerex.tinyzk.bean.JobListInfoBean;
import com.oblerex.tinyzk.bean.SearchBean;
import com.oblerex.tinyzk.bean.req.ReqCompanyJobList;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.JobURLS;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.adapter.CompanyAllJobListAdapter;
import com.oblerex.tinyzk.view.DialogOpenMap;
import com.oblerex.tinyzk.view.DropDownMenu;
import com.oblerex.tinyzk.view.PopCompanyJobSelect;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.base.CommonAdapter;
import com.lb.baselib.base.ViewHolder;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.ImgLoadUtils;
import com.lb.baselib.utils.Lg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompanyPagesAct extends BaseAct {

    @BindView(R.id.compnay_name_tv)
    TextView compnayNameTv;
    @BindView(R.id.company_scale_tv)
    TextView companyScaleTv;
    @BindView(R.id.tab1_btn)
    TextView tab1_btn;
    @BindView(R.id.tab2_btn)
    TextView tab2_btn;
    @BindView(R.id.company_logo_iv)
    ImageView companyLogoIv;


    @BindView(R.id.company_intro_btn)
    RadioButton companyIntroBtn;
    @BindView(R.id.company_chance_btn)
    RadioButton companyJobsBtn;

    @BindView(R.id.company_intro_layout)
    View company_intro_layout;
    @BindView(R.id.line_view_dp)
    View line_view_dp;
    @BindView(R.id.intro_content_tv)
    TextView introContentTv;
    @BindView(R.id.company_address_tv)
    TextView companyAddressTv;
    @BindView(R.id.look_all_tv)
    TextView look_all_tv;
    /**
     * Root inflated from company_all_jobs_lv_sv; it is handed to the drop-down menu as its content
     * and is where lvCompanyJobs and xrefreshview are found.
     */
    View contentView;


    /**
     * Tab titles of the drop-down menu, in the same order as the panels passed to setDropDownMenu:
     * job type first, then city.
     */
    private String[] headers = {"职位", "城市"};

    /**
     * adapterJob fills the job-type panel and adapterCity the city panel; both stay empty until
     * getCompanyJobFilterType answers.
     */
    MyAdapter adapterJob;
    MyAdapter adapterCity;
    PopCompanyJobSelect popCompanyJobSelect, popCompanyJobSelectCity;

    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    CompanyAllJobListAdapter adapter;
    private int companyId;

    ListView lvCompanyJobs;
    XRefreshView xrefreshview;

    @Override
    public boolean isShowTitleCuttingLine() {
        return false;
    }

    /**
     * Filter options from the server, kept so a click in a panel can be turned into an id; both
     * lists are replaced whenever a filter response arrives.
     */
    List<SearchBean> citys = new ArrayList<>();
    List<SearchBean> list = new ArrayList<>();
    /**
     * Built on the first getData call and then changed in place on every later call, so dataBean
     * and req always carry the latest filter ids and page window.
     */
    ReqCompanyJobList req;
    ReqCompanyJobList.DataBean dataBean;
    int totalRecord;
    JobListInfoBean jobInfoBean;
    /**
     * Selected filter ids: null until a panel item is picked, then the empty string for the
     * leading all entry, or the chosen item's id as text.
     */
    private String typeid, cityid;


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        companyId = getIntent().getIntExtra("id", 0);
        // Both panels inflate the same layout; each gets its own ListView bound to a separate
        // adapter, and the boolean tells that adapter which filter id to set.
        View jobPanel = getLayoutInflater().inflate(R.layout.pop_compnay_job, null);
        View cityPanel = getLayoutInflater().inflate(R.layout.pop_compnay_job, null);
        adapterJob = new MyAdapter(this, jobPanel.findViewById(R.id.lv), true);
        adapterCity = new MyAdapter(this, cityPanel.findViewById(R.id.lv), false);
        contentView = getLayoutInflater().inflate(R.layout.company_all_jobs_lv_sv, null);
        lvCompanyJobs = contentView.findViewById(R.id.lv_job);
        xrefreshview = contentView.findViewById(R.id.xrefreshview);
        // Panel order must match headers, so the first tab opens the job panel and the second the
        // city panel.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), contentView, jobPanel, cityPanel);
        adapter = new CompanyAllJobListAdapter(this, lvCompanyJobs);
    }

    @Override
    public Object getTitles() {
        return null;
    }

    @Override
    public void setListener() {

        // Only load-more is used; pull-to-refresh is off, so new pages come from onLoadMore
        // calling getData(false).
        xrefreshview.setPullRefreshEnable(false);
        xrefreshview.setAutoLoadMore(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                getData(false);
            }
        });

        clickRight_iv(R.drawable.s_collect, v -> {
            collect(v);
        });
    }

    /**
     * Keeps only the alpha of color, scales it by fraction and truncates it when storing back into
     * the int, then pairs it with fixed RGB 0,128,0; for alpha 200 and fraction 0.5 the result is
     * argb(100, 0, 128, 0).
     */
    public int changeAlpha(int color, float fraction) {

        int alpha = android.graphics.Color.alpha(color);
        alpha *= fraction;
        return android.graphics.Color.argb(alpha, 0, 128, 0);

    }

    /**
     * Sends the collect request for companyId and, on success, flips the clicked view's selected
     * state without reading the returned Boolean; the starting state comes from details.hoard in
     * setDetailsData.
     */
    public void collect(View v) {

        HttpReq.getInstance(JobURLS.class).collectCompany(companyId)
            .compose(RxSchedulers.compose())
            .subscribe(new SimpleCB<Boolean>() {
                @Override
                protected void onSuccess(Boolean collect, boolean result, BaseModel model) {
                    v.setSelected(!v.isSelected());
                }
            });
    }

    /**
     * Company name, filled in when details arrive.
     */
    String name;

    @Override
    public void getData(Boolean isRefresh) {
        // null: first load, true: refresh, false: load next page
        start = (isRefresh == null || isRefresh) ? 0 : (start + limit);

        // The first call creates the request with the current filters; later calls update the same
        // objects, so a filter change only needs typeid or cityid set before calling.
        if (req == null) {
            dataBean = new ReqCompanyJobList.DataBean(companyId, cityid, typeid);
            req = new ReqCompanyJobList(dataBean, start, limit);
        } else {
            dataBean.setCityId(cityid).setFunctionId(typeid);
            req.setData(dataBean).setStart(start).setLimit(limit);
        }

        // The job page is always fetched; isRefresh goes to both the callback and adapter.addData
        // so they can tell a first load, a refresh and a load-more apart.
        HttpReq.getInstance(JobURLS.class).getCompanyJobList(req)
            .compose(RxSchedulers.compose())
            .subscribe(new SimpleCB<List<JobListInfoBean>>(isRefresh) {

                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                protected void onSuccess(List<JobListInfoBean> data, boolean result, BaseModel model) {
                    adapter.setBaseTime(model.time);
                    adapter.addData(data, isRefresh);
                    // totalRecord feeds the job tab label here and again in onClick; load-more
                    // stays on only while more than 5 jobs exist in total, so a total of 5 turns
                    // it off and 6 turns it on.
                    totalRecord = model.totalRecord;
                    companyJobsBtn.setText("机会 (" + totalRecord + ")");

                    xrefreshview.stopLoadMore();
                    xrefreshview.setPullLoadEnable(totalRecord > 5);
                }
            });
        // Details and filter options are fetched on the first load and on every refresh, including
        // refreshes started by a filter click, but not for load-more pages.
        if (isRefresh == null || isRefresh) {
            HttpReq.getInstance(JobURLS.class).getCompanyDetails(companyId)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<CompnayBean>(isRefresh) {

                    @Override
                    protected void onSuccess(CompnayBean details, boolean result, BaseModel model) {
                        setDetailsData(details);
                    }
                });
        }

        if (isRefresh == null || isRefresh) {
            HttpReq.getInstance(JobURLS.class).getCompanyJobFilterType(companyId)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<CompanyJobFilterTypeBean>(isRefresh) {

                    @Override
                    protected void onSuccess(CompanyJobFilterTypeBean bean, boolean result, BaseModel model) {
                        // The all entry is inserted at position 0 after the server items, so
                        // position 0 in either panel means no filter.
                        list = bean.function;
                        citys = bean.city;
                        adapterJob.addData(list);
                        adapterJob.addData(0, new SearchBean("全部"));
                        adapterCity.addData(citys);
                        adapterCity.addData(0, new SearchBean("全部"));
                    }
                });
        }
    }

    private void setDetailsData(CompnayBean details) {
        CompanyInfoBean infoBean = details.info;
        // Without info nothing is shown, not even the collect state.
        if (infoBean == null) return;
        // The title bar's right icon is the collect button set up in setListener; its selected
        // state mirrors details.hoard.
        getTitleLayout().right_iv.setSelected(details.hoard);
        introContentTv.setText(infoBean.about);
        companyAddressTv.setText(infoBean.companyAddress);
        compnayNameTv.setText(name = infoBean.name);
        companyScaleTv.setText(infoBean.size);
        tab1_btn.setText(infoBean.companyFinance);
        tab2_btn.setText(infoBean.industry);
        ImgLoadUtils.load(this, companyLogoIv, infoBean.companyLogo);
        // Line count is only known after layout; collapse to 3 lines if longer
        introContentTv.post(new Runnable() {
            @Override
            public void run() {
                int lines = introContentTv.getLineCount();
                Lg.e("-----lines--" + lines);
                look_all_tv.setVisibility(lines > 3 ? View.VISIBLE : View.GONE);
                // Text of three lines or fewer keeps its full height and hides look_all_tv; longer
                // text is cut to 3 lines, so 5 lines shows 3 lines plus the button.
                introContentTv.setMaxLines(lines > 3 ? 3 : lines);
            }
        });
    }

    @Override
    @OnClick({R.id.look_all_tv, R.id.company_chance_btn, R.id.company_intro_btn, R.id.company_address_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.look_all_tv:
                // Expands the intro to up to 100 lines and hides the button, so the intro cannot
                // be collapsed again from here.
                introContentTv.setMaxLines(100);
                v.setVisibility(View.GONE);
                break;

            case R.id.company_intro_btn:
                company_intro_layout.setVisibility(View.VISIBLE);
                dropDownMenu.setVisibility(View.GONE);
                // Resets the job tab label to plain text, dropping the colour span that was
                // applied when the job tab was chosen.
                companyJobsBtn.setText("机会 (" + totalRecord + ")");
                break;
            case R.id.company_chance_btn:
                company_intro_layout.setVisibility(View.GONE);
                dropDownMenu.setVisibility(View.VISIBLE);
                // Index 3 is the opening parenthesis, so only the bracketed count is coloured
                // blue; for 12 jobs that is the text "(12)".
                SpannableString span = new SpannableString("机会 (" + totalRecord + ")");
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 3, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                companyJobsBtn.setText(span);
                break;
            case R.id.company_address_tv:
                String address = companyAddressTv.getText().toString();
                // The dialog is built once with the address read on the first click and is reused
                // on later clicks.
                if (dialogOpenMap == null)
                    dialogOpenMap = new DialogOpenMap(this, address);

                dialogOpenMap.showMapDialog();
                break;
        }
    }

    DialogOpenMap dialogOpenMap;
    double lat, lon;

    /**
     * Adapter for one filter panel. Each row shows a SearchBean name, and a click closes the menu,
     * records the filter id and reloads the job list from the first page.
     */
    class MyAdapter extends CommonAdapter<SearchBean> {

        boolean isJobSelect;

        public MyAdapter(Activity activity, ListView lv, boolean isJobSelect) {
            super(activity, lv, R.layout.item_city);
            this.isJobSelect = isJobSelect;
        }

        @Override
        public void convert(ViewHolder holder, int position, SearchBean item) {
            holder.setTextBg(R.id.city_tv, item.name, R.color.white);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            super.onItemClick(parent, view, position, id);
            dropDownMenu.closeMenu();

            // isJobSelect decides which filter the click writes; the other filter keeps its
            // earlier value, so job type and city combine.
            if (isJobSelect) {
                if (position == 0) {
                    typeid = "";
                } else {
                    typeid = list.get(position).id + "";
                }
            } else {
                if (position == 0) {
                    cityid = "";
                } else {
                    cityid = citys.get(position).id + "";
                }
            }
            // getData(true) resets start to 0 and also fetches the details and filter options
            // again.
            getData(true);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.company_page;
    }
}
