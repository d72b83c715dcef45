/*
 * Shows news articles in a list and reacts to bus events about the article last opened. A tap
 * records its index and opens GuideNewsDetailsAct with the URL and bean. Later, "no_want_see_news"
 * removes that row and "like" updates its like count. Only the two-argument constructor registers
 * on the bus, so adapters built with isMsg receive neither event.
 */
package com.oblerex.tinyzk.ui.guidemode;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.Banner;
import com.lb.baselib.base.CommonAdapter;
import com.lb.baselib.base.ViewHolder;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.DateUtils;
import com.lb.baselib.utils.Lg;

import org.simple.eventbus.Subscriber;

public class GuideHomeAdapter extends CommonAdapter<Banner> {
    /**
     * Reference time handed to DateUtils.getStandardDate when each row's publish time is
     * formatted.
     */
    long time;
    /**
     * Row last tapped; both bus handlers act on it.
     */
    int index;
    /**
     * With isMsg true, convert leaves the source field unset.
     */
    boolean isSearch, isMsg;

    public void setIsSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

    public GuideHomeAdapter(Activity activity, AbsListView lv,boolean isMsg) {
        super(activity,true, lv, R.layout.item_home_article);
        this.isMsg = isMsg;
    }

    public GuideHomeAdapter(Activity activity, AbsListView lv) {
        super(activity,true, lv, R.layout.item_home_article);
        BusUtils.register(this);
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void convert(ViewHolder helper, int position, Banner bean) {
        helper.setRoundedCornersImageByUrl(R.id.article_logo_iv, bean.titleImage, !TextUtils.isEmpty(bean.titleImage))
                .setText(R.id.article_title_tv, bean.title)
                .setText(R.id.article_publish_time_tv, DateUtils.getStandardDate(bean.createTime, time));
        if (!isMsg){
            helper.setText(R.id.article_source_tv, bean.source);
        }
    }

    /**
     * 不想看这则新闻
     */
    @Subscriber(tag = "no_want_see_news")
    public void remove(String msg) {
        // The message itself is ignored; removal uses the stored index.
        Lg.e("---index--" + index);
        remove(index);
    }

    @Subscriber(tag = "like")
    public void updatelike(int likeNumber) {
        Lg.e("---index--" + index);
        // Changes the stored bean in place, then redraws the list.
        getItem(index).setLikeNumber(likeNumber);
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Saved before forwarding so later bus events reach this row.
        index = position;
        bundle.putString("url", getItem(position).contentUrl);
        bundle.putSerializable("bean", getItem(position));
        bundle.putBoolean("isGuide", true);
        forward(GuideNewsDetailsAct.class, bundle);
    }
}
