package com.oblerex.tinyzk.ui.adapter;

import android.app.Activity;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.SearchBean;
import com.lb.baselib.base.recyclerview.CommonAdapter;
import com.lb.baselib.base.recyclerview.base.ViewHolder;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One row per tag group; each row holds a TagFlowLayout of that group's children.
 */
public class TagListReg3RvAdapter extends CommonAdapter<SearchBean> {
    public List<SearchBean> selectedlist = new ArrayList<>();
    Map<Integer, TagFlowLayout> map = new HashMap<>();

    public TagListReg3RvAdapter(Activity context, List<SearchBean> datas) {
        super(context, datas, R.layout.register_tab_layout);
    }

    @Override
    public void convert(ViewHolder holder, int i, SearchBean item) {
        holder.setText(R.id.tag_type_tv, item.name + " :")
                .setVisible(R.id.select_3_tv, i == 0);
        TagFlowLayout view = holder.getView(R.id.tfl);

        TagSelectedListAdapter tagAdapter = new TagSelectedListAdapter(getActivity(), item.children);
        view.setAdapter(tagAdapter);
        // Keyed by position, so a rebind replaces the earlier layout and each row is read once. A
        // recycled layout leaves the position it showed before.
        map.values().remove(view);
        map.put(i, view);
        Lg.e(i + "----getCount()---" + getItemCount());
    }

    /**
     * Rebuilds selectedlist from scratch; rows never bound, or whose layout now shows another row,
     * are missing, and order follows HashMap iteration, not row order.
     */
    public List<SearchBean> getSelectTag() {
        selectedlist.clear();
        Iterator<Map.Entry<Integer, TagFlowLayout>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, TagFlowLayout> entry = iterator.next();
            TagFlowLayout value = entry.getValue();
            Iterator<Integer> i = value.getSelectedList().iterator();
            while (i.hasNext()) {
                // Selected entries are positions into that layout's own adapter.
                int index = i.next();
                SearchBean button = (SearchBean) value.getAdapter().getItem(index);
                selectedlist.add(button);
            }
        }
        return selectedlist;
    }

}
