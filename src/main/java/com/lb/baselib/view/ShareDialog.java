/*
 * Builds the sheet in code: a GridView with one column per ShareBean, so all targets sit in a
 * single row, inside a titleless dialog. Its white window is pinned to the bottom, spans the full
 * width and uses the AnimBottom window animation. Each cell's icon and label are read from the
 * list by position.
 */
package com.lb.baselib.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.lb.baselib.R;
import com.lb.baselib.ShareBean;

import java.util.List;

/**
 * Bottom sheet that shows one cell (icon over name) per share target; a tap on a cell goes to the
 * given item listener with the cell's position.
 */
public class ShareDialog extends Dialog {

    public ShareDialog(final Activity activity, final List<ShareBean> list, AdapterView.OnItemClickListener listener) {
        super(activity);
        final int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        GridView grid = new GridView(activity);
        // An empty list still gets one column rather than zero.
        grid.setNumColumns(Math.max(list.size(), 1));
        grid.setPadding(0, pad, 0, pad);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Every cell is a TextView, so a recycled one is reused, and all its properties
                // are set again below.
                TextView tv = convertView != null ? (TextView) convertView : new TextView(activity);
                tv.setGravity(Gravity.CENTER);
                tv.setCompoundDrawablePadding(pad / 2);
                // The icon goes in the top slot, above the label, at its intrinsic size.
                tv.setCompoundDrawablesWithIntrinsicBounds(0, list.get(position).imgResId, 0, 0);
                tv.setText(list.get(position).name);
                return tv;
            }
        });
        grid.setOnItemClickListener(listener);
        // FEATURE_NO_TITLE has to be requested before setContentView, or the dialog throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(grid);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        // A MATCH_PARENT width makes the sheet span the screen instead of the narrower default
        // dialog width.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);
    }
}
