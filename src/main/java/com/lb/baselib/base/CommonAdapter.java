/*
 * Binds a list of items to an AbsListView through a subclass's convert callback, with helpers to
 * add, replace and clear the data, show an empty view and start activities. The constructors that
 * receive an AbsListView set this adapter on it and register it as its click and long-click
 * listener. Every data-changing helper calls notifyDataSetChanged so the list redraws. getView
 * asks ViewHolder.get for a reused or new row, passes it with its position and item to convert,
 * and returns the row's view. The forward methods share one static timestamp, so activity starts
 * from any instance are throttled to one per second.
 */
package com.lb.baselib.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lb.baselib.R;
import com.lb.baselib.WebViewCommAct;
import com.lb.baselib.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    public static final long TIME_INTERVAL = 1000;// 两次点击间隔不能少于1000ms
    protected List<T> mDatas = new ArrayList<T>();
    protected final int mItemLayoutId;
    protected Activity mContext;
    protected Bundle bundle;
    public AbsListView absListView;
    private boolean viewIsScale = false;
    public SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
    /**
     * Static, so the one-second throttle in forward spans every adapter instance, not just this
     * one.
     */
    private static long mLastClickTime;

    /**
     * Without an AbsListView no listeners are registered, and mDatas stays the adapter's own empty
     * ArrayList.
     */
    public CommonAdapter(Activity context, int itemLayoutId) {
        this.mContext = context;
        this.mItemLayoutId = itemLayoutId;
        bundle = new Bundle();
        sparseBooleanArray = new SparseBooleanArray();
    }

    /**
     * A null absListView is skipped, which leaves the adapter detached just like the constructor
     * without a list.
     */
    public CommonAdapter(Activity context, AbsListView absListView, int itemLayoutId) {
        bundle = new Bundle();
        sparseBooleanArray = new SparseBooleanArray();
        this.mContext = context;
        this.mItemLayoutId = itemLayoutId;
        if (absListView != null) {
            absListView.setAdapter(this);
            this.absListView = absListView;
            absListView.setOnItemClickListener(this);
            absListView.setOnItemLongClickListener(this);
        }
    }

    public CommonAdapter(Activity context, AbsListView absListView, List<T> datas,
                         int itemLayoutId) {
        bundle = new Bundle();
        sparseBooleanArray = new SparseBooleanArray();
        this.mDatas = datas;
        this.mContext = context;
        this.mItemLayoutId = itemLayoutId;
        if (null != absListView) {
            absListView.setAdapter(this);
            this.absListView = absListView;
            absListView.setOnItemClickListener(this);
            absListView.setOnItemLongClickListener(this);
        }
    }

    public CommonAdapter(Activity context, List<T> datas,
                         int itemLayoutId) {
        bundle = new Bundle();
        sparseBooleanArray = new SparseBooleanArray();
        this.mContext = context;
        this.mDatas = datas;
        this.mItemLayoutId = itemLayoutId;
    }

    public CommonAdapter(Activity context, boolean viewIsScale, int itemLayoutId) {
        bundle = new Bundle();
        sparseBooleanArray = new SparseBooleanArray();
        this.mContext = context;
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
        this.viewIsScale = viewIsScale;
    }

    public CommonAdapter(Activity context, boolean viewIsScale, AbsListView absListView, int itemLayoutId) {
        bundle = new Bundle();
        sparseBooleanArray = new SparseBooleanArray();
        this.mContext = context;
        this.mItemLayoutId = itemLayoutId;
        this.viewIsScale = viewIsScale;
        if (absListView != null) {
            absListView.setAdapter(this);
            this.absListView = absListView;
            absListView.setOnItemClickListener(this);
            absListView.setOnItemLongClickListener(this);
        }
    }

    public CommonAdapter(Activity context, boolean viewIsScale, AbsListView absListView, List<T> datas,
                         int itemLayoutId) {
        bundle = new Bundle();
        sparseBooleanArray = new SparseBooleanArray();
        this.mContext = context;
        this.mDatas = datas;
        this.mItemLayoutId = itemLayoutId;
        this.viewIsScale = viewIsScale;
        if (absListView != null) {
            absListView.setAdapter(this);
            this.absListView = absListView;
            absListView.setOnItemClickListener(this);
            absListView.setOnItemLongClickListener(this);
        }
    }

    public CommonAdapter(Activity context, boolean viewIsScale, List<T> datas,
                         int itemLayoutId) {
        bundle = new Bundle();
        sparseBooleanArray = new SparseBooleanArray();
        this.mContext = context;
        this.mDatas = datas;
        this.mItemLayoutId = itemLayoutId;
        this.viewIsScale = viewIsScale;
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the array, so addData(T) and remove on
     * this adapter throw UnsupportedOperationException until addData(List) replaces mDatas.
     */
    public CommonAdapter(final Activity context, final T[] datas,
                         int itemLayoutId) {
        bundle = new Bundle();
        sparseBooleanArray = new SparseBooleanArray();
        this.mContext = context;
        this.mDatas = Arrays.asList(datas);
        this.mItemLayoutId = itemLayoutId;
    }


    public Activity getContext() {
        return mContext;
    }

    public AbsListView getAbsListView() {
        return absListView;
    }

    /**
     * Keeps characters 0–2 and everything from index 7 on, masking the four in between. For
     * example, "13812345678" becomes "138****5678". A string shorter than 7 characters throws
     * StringIndexOutOfBoundsException.
     */
    public String getPhoneBySub(String userName) {
        String head = userName.substring(0, 3);
        String footer = userName.substring(7, userName.length());
        return head + "****" + footer;
    }

    public void swap(List<?> datas, int pos1, int pos2) {
        @SuppressWarnings("unchecked")
        List<Object> temp = (List<Object>) datas;
        // set returns the element it replaced. With [a, b], pos1 = 0 and pos2 = 1: get(0) is a,
        // set(1, a) returns b, and set(0, b) gives [b, a].
        temp.set(pos1, temp.set(pos2, temp.get(pos1)));
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    public void setEmptyView() {
        setEmptyView("");
    }

    /**
     * Without an attached list the layout is added to the activity content with full-size params;
     * with one it becomes the list's empty view. An empty or null errorText leaves the layout's
     * own text in the TextView.
     */
    public void setEmptyView(CharSequence errorText) {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.act_base_empty, null);
        if (absListView == null)
            mContext.addContentView(emptyView, new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        TextView err_tv = emptyView.findViewById(R.id.empty_tv);
        err_tv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(errorText)) {
            err_tv.setText(errorText);
        }
        setEmptyView(emptyView);
    }

    public void setEmptyView(int layoutId) {
        setEmptyView(mContext.getLayoutInflater().inflate(layoutId, null));
    }

    public void setEmptyView(View emptyView) {
        setEmptyView(emptyView, false);
    }

    /**
     * Acts only when a list is attached, the view is non-null, the adapter has no rows and the
     * list has no empty view yet. Repeat calls therefore do not stack views. The list's parent
     * must be a ViewGroup, since the view is added beside the list there.
     */
    public void setEmptyView(View emptyView, final boolean relayout) {
        if (absListView != null && null != emptyView && isEmpty()) {
            if (absListView.getEmptyView() == null) {
                emptyView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                if (relayout) {
                    ViewUtils.relayoutViewHierarchy(emptyView);
                }
                ((ViewGroup) absListView.getParent()).addView(emptyView);
                absListView.setEmptyView(emptyView);
            }
        }
    }

    /**
     * Unlike the instance version, this does not check whether the list is empty, and it sizes the
     * view MATCH_PARENT in both directions.
     */
    public static void setEmptyView(AbsListView absListView, View emptyView) {

        if (absListView != null && null != emptyView) {
            if (absListView.getEmptyView() == null) {
                emptyView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
                ((ViewGroup) absListView.getParent()).addView(emptyView);
                absListView.setEmptyView(emptyView);
            }
        }
    }

    public void addData(T t) {
        // Appends at index size(), after the last row.
        addData(mDatas.size(), t);
    }

    public void addData(int index, T t) {
        // A null item is ignored and causes no redraw. The index must lie in 0..size() or List.add
        // throws.
        if (null != t) {
            mDatas.add(index, t);
            notifyDataSetChanged();
        }
    }

    public void addData(T[] datas) {
        // Goes through addData(List), which replaces the current data with the fixed-size
        // array-backed list.
        addData(Arrays.asList(datas));
    }

    public void addData(int index, List<T> datas) {
        if (null != datas) {
            mDatas.addAll(index, datas);
            notifyDataSetChanged();
        }
    }

    public void addData(List<T> datas) {
        addData(datas, true);
    }

    /**
     * A null isClear counts as true. With isClear and null datas the data becomes a new empty
     * list. With isClear and real data the caller's list is adopted. Without isClear the items are
     * appended, and null is skipped.
     */
    public void addData(List<T> datas, Boolean isClear) {
        if (null == isClear) {
            isClear = true;
        }
        if (isClear && null == datas) {
            mDatas = new ArrayList<T>();
        } else {
            if (absListView != null) {
                // Undoes the GONE set by setEmptyDates, so loading data shows the list again.
                absListView.setVisibility(View.VISIBLE);
            }

            if (isClear) {
                // Stores the caller's list itself, not a copy, so later add, remove and clear
                // calls here change the caller's list too.
                mDatas = datas;
            } else {
                if (null != datas) {
                    mDatas.addAll(datas);
                }
            }
        }
        this.notifyDataSetChanged();

    }


    public List<T> getDatas() {
        return mDatas;
    }

    public void adapterNotify() {
        this.notifyDataSetChanged();
    }

    public void replace(int location, T t) {
        mDatas.set(location, t);
        notifyDataSetChanged();
    }

    public void clearDates() {
        if (null != mDatas) {
            // Clears in place, so a list passed in by the caller is emptied too, unlike
            // setEmptyDates, which swaps in a new list.
            mDatas.clear();
        }
        notifyDataSetChanged();
    }


    /**
     * A new empty list makes getCount() report 0 and leaves the caller's list untouched.
     * absListView must be attached here or setVisibility throws. addData restores both the data
     * and the list's visibility.
     */
    public void setEmptyDates() {
        if (null != mDatas) {
            mDatas = new ArrayList<T>();
        }
        absListView.setVisibility(View.GONE);
        notifyDataSetChanged();
    }

    public void remove(T t) {
        if (mDatas != null) {
            // Redraws only when the item was actually found and removed.
            if (mDatas.remove(t)) {
                notifyDataSetChanged();
            }
        }
    }

    public void remove(int position) {
        if (mDatas != null) {
            // An index outside 0..size()-1 throws from List.remove before any redraw.
            mDatas.remove(position);
            notifyDataSetChanged();
        }
    }

    int count;

    @Override
    public int getCount() {
        // A null list counts as zero rows. The result is also cached in the package-visible count
        // field.
        count = mDatas != null && !mDatas.isEmpty() ? mDatas.size() : 0;
        return count;
    }

    @Override
    public T getItem(int position) {
        if (mDatas.size() == getCount()) {
            return mDatas.get(position);
        } else {
            if (mDatas.size() < getCount()) {
                if (position == getCount() - (getCount() - mDatas.size())) {
                    return null;
                } else {
                    return mDatas.get(position);
                }
            } else {
                return mDatas.get(position);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only the scale-flag overload of ViewHolder.get is used when viewIsScale is true. Either
        // way the row layout is mItemLayoutId.
        final ViewHolder viewHolder = viewIsScale ? getViewHolder(position, convertView, parent,
                viewIsScale)
                : getViewHolder(position, convertView,
                parent);
        T t = null;
        // Any exception from getItem is swallowed, so convert can receive a null item and must
        // handle it.
        try {
            t = getItem(position);

        } catch (Exception e) {
        }

        convert(viewHolder, position, t);
        return viewHolder.getConvertView();
    }

    /**
     * Called for every visible row with a reused or new holder. Implementations fill the row's
     * views from item, which may be null.
     */
    public abstract void convert(ViewHolder helper, int position, T item);

    private ViewHolder getViewHolder(int position, View convertView,
                                     ViewGroup parent) {
        return ViewHolder.get(getContext(), convertView, parent, mItemLayoutId, position);
    }

    private ViewHolder getViewHolder(int position, View convertView,
                                     ViewGroup parent, boolean viewIsScale) {
        return ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position, viewIsScale);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so no item click is delivered for the same
        // gesture. Subclasses override this to act on it.
        return true;
    }

    public final void forward(final Class<?> cls) {
        forward(cls, -1, null);
    }

    public final void forward(final Class<?> cls, Bundle bundle) {
        forward(cls, -1, bundle);
    }

    public final void forward(final Class<?> cls, final int requestCode) {
        forward(cls, requestCode, null);
    }

    public final void forward(final Class<?> cls, final int requestCode, Bundle bundle) {
        forward(cls, bundle, requestCode, -1);
    }

    public final void forward(final Class<?> cls, Bundle bundle, final int requestCode) {
        forward(cls, bundle, requestCode, -1);
    }

    /**
     * A null class does nothing. A requestCode of -1 uses startActivity, while any other value
     * uses startActivityForResult. A flags value of -1 adds no flags. The timestamp is updated
     * only when an activity actually starts.
     */
    public final void forward(final Class<?> cls, Bundle bundle, final int requestCode, final int flags) {

        if (cls == null)
            return;
        long currentTime = System.currentTimeMillis();
        // The gap must exceed TIME_INTERVAL strictly. After a start at 5000 ms, a call at 5800 or
        // at 6000 is dropped, and one at 6001 goes through.
        if ((currentTime - mLastClickTime) > TIME_INTERVAL) {
            Intent intent = new Intent(mContext, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (flags != -1) {
                intent.addFlags(flags);
            }

            if (requestCode != -1) {
                mContext.startActivityForResult(intent, requestCode);
            } else {
                mContext.startActivity(intent);
            }

            mLastClickTime = currentTime;
        }
    }

    public void forwareWebView(String title, String url) {
        // Replaces the shared bundle field and puts the page under the keys "title" and "url". The
        // start goes through forward, so the one-second throttle applies.
        bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        CommonAdapter.this.forward(WebViewCommAct.class, bundle);
    }
}
