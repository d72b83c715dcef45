/*
 * Lists search suggestions, showing each name as the text KeywordUtil.matcherSearchTitle builds
 * from the name, the current keyword and a blue color.
 */
package com.oblerex.tinyzk.ui.adapter;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.TextView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.SearchBean;
import com.lb.baselib.base.CommonAdapter;
import com.lb.baselib.base.ViewHolder;
import com.lb.baselib.utils.KeywordUtil;

public class SearchAdapter extends CommonAdapter<SearchBean> {
    /**
     * Null until setKeyWord is called.
     */
    String keyword;

    public SearchAdapter(Activity context, AbsListView abs) {
        super(context, abs, R.layout.item_search);
    }

    /**
     * Does not refresh the list; only rows bound afterwards use the new keyword.
     */
    public void setKeyWord(String key) {
        this.keyword = key;
    }

    @Override
    public void convert(ViewHolder holder, int i, SearchBean item) {
        TextView tv = holder.getView(R.id.search_item_tv);
        tv.setText(KeywordUtil.matcherSearchTitle(getContext(), R.color.blue_4259ED, item.name, keyword));
    }
}
