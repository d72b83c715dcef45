/*
 * Binds article rows: image, title and relative publish time, plus source, like count and a
 * dismiss icon when not in message mode. Tapping a row opens the article details screen. A tap or
 * a dismiss click stores that row's position in index. Bus events tagged no_want_see_news and like
 * later act on that stored row, removing it or setting its like count. Only the two-argument
 * constructor registers with the bus, so an adapter built for the message list receives neither
 * event.
 */
package com.oblerex.tinyzk.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.Banner;
import com.oblerex.tinyzk.ui.home.NewsDetailsAct;
import com.oblerex.tinyzk.view.PopwindowNoWantSee;
import com.lb.baselib.base.CommonAdapter;
import com.lb.baselib.base.ViewHolder;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.DateUtils;
import com.lb.baselib.utils.Lg;

import org.simple.eventbus.Subscriber;

/**
 * 首页--列表适配器
 */
public class HomeAdapter extends CommonAdapter<Banner> {

    /**
     * When true, the dismiss icon is hidden and gets no click listener.
     */
    boolean isSearch;
    /**
     * Set only by the three-argument constructor; when true, convert sets only image, title and
     * time.
     */
    boolean isMsg;
    /**
     * Last row tapped or whose dismiss icon was clicked; both subscribers read it rather than
     * anything in the event.
     */
    int index;
    /**
     * Reference time passed with each createTime to DateUtils.getStandardDate; zero until setTime
     * is called.
     */
    long time;

    public void setIsSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

    //消息列表
    public HomeAdapter(Activity context, AbsListView abs, boolean isMsg) {
        super(context, true, abs, R.layout.item_home_article);
        this.isMsg = isMsg;
    }

    public HomeAdapter(Activity context, AbsListView abs) {
        super(context, true, abs, R.layout.item_home_article);
        BusUtils.register(this);
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void convert(ViewHolder holder, int i, Banner item) {
        // The third argument loads the image only when titleImage is non-empty.
        holder.setRoundedCornersImageByUrl(R.id.article_logo_iv, item.titleImage, !TextUtils.isEmpty(item.titleImage))
                .setText(R.id.article_title_tv, item.title)
                .setText(R.id.article_publish_time_tv, DateUtils.getStandardDate(item.createTime, time));
        if (!isMsg) {
            holder.setText(R.id.article_source_tv, item.source)
                    .setText(R.id.article_like_num_tv, item.getLikeNumber() + "赞")
                    .setViewVisible(R.id.no_want_see_iv, !isSearch, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Recorded before the popup opens, so the later no_want_see_news event
                            // removes this row.
                            index = i;
                            new PopwindowNoWantSee(getContext(), v, true).setid(item.id, null)
                                    .clickCallBack(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    });
                        }
                    });
        }
    }


    @Subscriber(tag = "no_want_see_news")
    public void remove(String tag) {
        Lg.e("---index--" + index);
        // Removes by the stored position and ignores the posted string.
        remove(index);
    }

    @Subscriber(tag = "like")
    public void updatelike(int num) {
        Lg.e("---index--" + index);
        // Applies the posted count to the row last opened or dismissed, then redraws the list.
        getItem(index).setLikeNumber(num);
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Stored so that a like event raised from the details screen updates this row.
        index = position;
        bundle.putString("url", getItem(position).contentUrl);
        bundle.putSerializable("bean", getItem(position));
        forward(NewsDetailsAct.class, bundle);
    }
}
