package com.lb.baselib.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout from a list of items.
 */
public abstract class TagAdapter<T> {
    private List<T> datas;
    /** The layout this adapter is set on, told by notifyDataChanged. */
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    /**
     * Starts with no items and sets itself on the layout; addData fills it later.
     */
    public TagAdapter(TagFlowLayout layout) {
        this(new ArrayList<T>());
        layout.setAdapter(this);
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * Shows this list (kept, not copied) instead of the current one; null shows nothing.
     */
    public void addData(List<T> datas) {
        this.datas = datas;
        notifyDataChanged();
    }

    /**
     * Rebuilds the tag views after the list changed.
     */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.changeAdapter();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
