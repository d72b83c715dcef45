/*
 * Adapts the list-view holder in com.lb.baselib.base to RecyclerView: the constructor builds one
 * around the inflated row, and getView, setText and setVisible forward to it, the last two
 * returning this so calls can be chained.
 */
package com.lb.baselib.base.recyclerview.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 的行 holder：视图缓存与链式设置交给列表用的 {@link com.lb.baselib.base.ViewHolder}。
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final com.lb.baselib.base.ViewHolder holder;

    public ViewHolder(Context context, View itemView, ViewGroup parent, int layoutId) {
        super(itemView);
        holder = new com.lb.baselib.base.ViewHolder(context, itemView, parent, layoutId);
    }

    public <V extends View> V getView(int viewId) {
        return holder.getView(viewId);
    }

    public ViewHolder setText(int viewId, String text) {
        holder.setText(viewId, text);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        // Visibility goes through the wrapped holder's setView.
        holder.setView(viewId, visible);
        return this;
    }
}
