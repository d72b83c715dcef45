/*
 * Shows one news article in a web view with a few job suggestions listed below it, plus like,
 * dislike and share actions. initView loads the url from the intent and registers a script bridge
 * named "Android". When the page passes its item through that bridge, getShareArg stores it, fills
 * the share fields and fetches the like count. Each time the page finishes loading, a job list
 * request fills the list. Like and dislike do nothing while banner is null, and sharing uses
 * whatever share fields are set at tap time.
 */
package com.oblerex.tinyzk.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.Banner;
import com.oblerex.tinyzk.bean.DataCollection;
import com.oblerex.tinyzk.bean.JobListInfoBean;
import com.oblerex.tinyzk.comm.AndroidJSInterface;
import com.oblerex.tinyzk.comm.WebviewAct;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.JobURLS;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.adapter.JobSelectAdapter;
import com.oblerex.tinyzk.view.PopwindowNoWantSee;
import com.oblerex.tinyzk.wxapi.WXShareTool;
import com.lb.baselib.ShareBean;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.ActManagerUtil;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.view.ShareDialog;
import com.lb.baselib.view.X5WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.simple.eventbus.Subscriber;

public class NewsDetailsAct extends BaseAct {
    @BindView(R.id.wb_tx)
    X5WebView wb_tx;

    /**
     * Set from the intent's "bean" extra or later from the page script, and null until one of them
     * supplies it.
     */
    Banner banner;
    @BindView(R.id.lv_job)
    ListView lvJob;
    private JobSelectAdapter adapter;
    ShareDialog shareDialog;
    View headview;
    /**
     * weburl is loaded and shared; title, describe and icon come from the page's item; sourceFrom
     * goes into like requests; ids holds tags received through the event bus.
     */
    String weburl,title,describe,icon,sourceFrom,ids;
    Random random = new Random();
    @Override
    public int getContentView() {
        return R.layout.news_details_act;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        banner = (Banner) getIntent().getSerializableExtra("bean");
        if (null != banner) {
            weburl = banner.contentUrl;
        }
        // getExtras() must be non-null here; a missing sourceFrom falls back to the fixed label
        // given.
        sourceFrom = getIntent().getExtras().getString("sourceFrom","首页");
        // Assigned after the bean's contentUrl, so the url extra is the address that gets loaded.
        weburl = getIntent().getStringExtra("url");
        headview = getLayoutInflater().inflate(R.layout.sub_layout_news_details, null);
        lvJob.addHeaderView(headview);
        Lg.e("------weburl--------" + weburl);
        wb_tx.loadUrl(weburl);
        // Links the page opens go to WebviewAct rather than loading in this view.
        wb_tx.forward(new X5WebView.Forward() {
            @Override
            public void urlForward(String url) {
                // Opened with only a url, the item comes from the page's script: until then no title.
                bundle.putString("title", null != banner ? banner.title : null);
                bundle.putString("url", url);
                forward(WebviewAct.class, bundle);
            }
        });

        // Every item the page passes replaces banner and the share fields through getShareArg.
        wb_tx.addJavascriptInterface(new AndroidJSInterface(this, new AndroidJSInterface.GetJsArg<Banner>() {
            @Override
            public void getJsArg(Banner banner) {
                NewsDetailsAct.this.getShareArg(banner);
            }
        }), "Android");

        adapter = new JobSelectAdapter(this, lvJob);
        headview.findViewById(R.id.more_job_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts value 1 under tag go_home_index_fragment, then finishes any open
                // SearchNewsAct and this activity.
                BusUtils.post("go_home_index_fragment", 1);
                ActManagerUtil.finishActivity(SearchNewsAct.class);
                finish();
            }
        });
    }

    private void getShareArg(Banner data) {
        // A null item is ignored and the previous values stay.
        if(null!=data){
            banner =data;
        weburl = data.contentUrl;
        title = data.title;
        describe = data.describe;
        icon = data.titleImage;
            HttpReq.getInstance().getLike(data.id)
                    .compose(RxSchedulers.<Integer>compose())
                    .subscribe(new SimpleCB<Integer>() {
                        @Override
                        protected void onSuccess(Integer data, boolean success, BaseModel model) {
                            // The reply's sign carries the like state: only a positive value
                            // selects the button, and the text shows the absolute value. For -3
                            // the button is unselected, likeNumber keeps -3, and the text shows
                            // the count for 3.
                            like_num_tv.setSelected(data > 0);
                            likeNumber = data;
                            like_num_tv.setText(banner.getLikeNumber(Math.abs(data)));
                        }
                    });
        }
    }


    @Override
    public void setListener() {
        wb_tx.setOnPageFinished(new X5WebView.OnPageFinished() {
            @Override
            public void onPageFinished() {
                // The first argument is a random integer from 1 to 16, since nextInt(16) yields 0
                // to 15.
                HttpReq.getInstance(JobURLS.class).getJobList(random.nextInt(16)+1,2)
                        .compose(RxSchedulers.compose())
                        .subscribe(new SimpleCB<List<JobListInfoBean>>() {
                            @Override
                            protected void onSuccess(List<JobListInfoBean> data, boolean success, BaseModel model) {
                                adapter.setBaseTime(model.time);
                                adapter.addData(data);
                                 // Visibility is decided half a second after the rows are added,
                                 // and an empty adapter hides the list.
                                 wb_tx.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            lvJob.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
                                        }
                                    },500);
                            }
                        });
            }
        });
    }

    /**
     * Receives strings posted under tag "array"; ids stays null until one arrives and is then sent
     * with dislike and like requests.
     */
    @Subscriber(tag = "array")
    public void getTagIds(String ids){
            this.ids= ids;
    }

    @Override
    @OnClick({R.id.back_iv, R.id.like_num_tv,R.id.dislike_iv,R.id.share_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.like_num_tv:
                setLike();
                break;
            case R.id.dislike_iv:
                if (null == banner) break;   // the page has not supplied its item yet
                PopwindowNoWantSee noWantSe= new PopwindowNoWantSee(this, view,true);
                // Any option chosen in the popup closes this screen.
                noWantSe.setid(banner.id,ids).clickCallBack(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                break;
            case R.id.share_iv:
                // The dialog is built once and reused; its listener reads weburl, title, icon and
                // describe only when tapped, so later values from getShareArg are used.
                if (shareDialog == null) {
                    List<ShareBean> list = new ArrayList<>();
                    list.add(new ShareBean("微信", R.drawable.share_wechat));
                    list.add(new ShareBean("朋友圈", R.drawable.share_moments));
                    shareDialog = new ShareDialog(this, list,new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            shareDialog.dismiss();
                            switch (position) {
                                case 0:
                                    // Both entries send the same data; only the boolean differs,
                                    // false for the first entry and true for the second.
                                    WXShareTool.shareUrl2WeChat(NewsDetailsAct.this, false,weburl, title, icon, describe);
                                    break;
                                case 1:
                                    WXShareTool.shareUrl2WeChat(NewsDetailsAct.this, true, weburl, title,icon, describe);
                                    break;
                            }
                        }

                    });

                }
                shareDialog.show();
                break;
        }
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }


    @BindView(R.id.like_num_tv)
    TextView like_num_tv;

    int likeNumber;

    public void setLike() {
        if (null == banner) return;   // the page has not supplied its item yet
        DataCollection.ParamBean paramBean = new DataCollection.ParamBean();
        // The action follows the current state: a selected button sends cancelLike, otherwise
        // like.
        paramBean.setAction(like_num_tv.isSelected() ? "cancelLike" : "like")
                .setObject(banner.id)
                .setTags(ids)
                .setSourceFrom(sourceFrom);
        HttpReq.getInstance().setLike(paramBean)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<String>() {
                    @Override
                    protected void onSuccess(String data, boolean success, BaseModel model) {
                        // The toggle is applied only on success, and the count moves with it. With
                        // likeNumber 5 and the button selected, it unselects, number is -1 and
                        // likeNumber becomes 4. From -3 and unselected, liking gives abs(-3)+1 =
                        // 4. The new count is then posted under tag "like".
                        like_num_tv.setSelected(!like_num_tv.isSelected());
                        int number = like_num_tv.isSelected() ? 1 : -1;
                        like_num_tv.setText(banner.getLikeNumber(likeNumber = Math.abs(likeNumber) + number));
                        BusUtils.post("like", likeNumber);
                    }
                });
    }

    @Override
    public void getData(Boolean isRefresh) {

    }


    @Override
    public Object getTitles() {
        return null;
    }

    @Override
    protected void onPause() {
        wb_tx.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        wb_tx.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown runs.
        wb_tx.destroy();
        super.onDestroy();
    }

}
