/*
 * Drives a two-level picker over SearchBean data. One instance backs a parent list and holds the
 * child grid and the child grid's adapter. Tapping a parent row records its position, clears the
 * grid's checked choices and loads that entry's children into the child adapter. The other
 * instance backs the grid with isCity set; there, rows that are not clickable are disabled and
 * drawn with a transparent background.
 */
package com.oblerex.tinyzk.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.SearchBean;
import com.lb.baselib.base.CommonAdapter;
import com.lb.baselib.base.ViewHolder;

public class CityAdapter extends CommonAdapter<SearchBean> {
    boolean isCity;
    GridView gvCity;
    ListView lvCity;
    CityAdapter cityAdapter;
    /**
     * Position of the last tapped row, readable by callers as the current selection.
     */
    public int index;

    public CityAdapter(Activity c, ListView lvCity, GridView gvCity, CityAdapter cityAdapter) {
        super(c, lvCity, R.layout.item_city);
        this.lvCity = lvCity;
        this.gvCity = gvCity;
        this.cityAdapter = cityAdapter;
    }

    public CityAdapter(Activity c, GridView gvCity, boolean isCity) {
        super(c, gvCity, R.layout.item_city);
        this.isCity = isCity;
        this.gvCity = gvCity;
    }

    @Override
    public void convert(ViewHolder holder, int position, SearchBean item) {
        holder

                .setTextIsVisible(R.id.city_tv, item.name == null ? "" : item.name, item.name != null)
                .setView(R.id.city_tv, isCity && item.isClickable() ? R.drawable.shape_gray_f1f1f1_bg : R.color.transparent);
    }

    @Override
    public boolean isEnabled(int po) {
        // Only the grid variant filters rows; the parent list keeps every row enabled.
        if (isCity) {
            return getItem(po).isClickable();
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        index = position;
        // The grid-variant constructor leaves cityAdapter null, and this guard keeps its clicks
        // from touching it.
        if (!isCity) {
            gvCity.clearChoices();
            cityAdapter.addData(getItem(position).children);
        }
    }
}
