/*
 * Binds a list to one row layout: onCreateViewHolder inflates layoutId into the recyclerview
 * ViewHolder, and onBindViewHolder passes that row's item to the subclass's convert. The list is
 * held by reference, so callers change datas and then call the notify methods.
 */
package com.lb.baselib.base.recyclerview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lb.baselib.base.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * RecyclerView 通用适配器：每行 inflate layoutId，由子类在 convert 中绑定数据。
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private final Activity activity;
    protected List<T> datas;
    private final int layoutId;

    public CommonAdapter(Activity ctx, List<T> datas, int layoutId) {
        this.activity = ctx;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, int position, T item);

    public Activity getActivity() {
        return activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached, because RecyclerView
        // attaches the row itself.
        return new ViewHolder(activity, LayoutInflater.from(activity).inflate(layoutId, parent, false), parent, layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, position, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
