/*
 * Shows a two-pane city picker: a province list on the left and a city grid on the right, each
 * backed by a CityAdapter, with the province adapter built holding the grid and the grid's
 * adapter. getData fetches all city groups from the server and gives them to the province adapter.
 * addHotCity then builds an extra group and inserts it at position 0; it holds the
 * current-location entry, recent picks stored through SPUtils and a fixed hot-city list. The
 * location callback registered in setListener and addHotCity share one locatingCityBean, so a
 * rename from either side shows up in the grid. The title bar's right icon returns the checked
 * city as the result and saves it to the history.
 */
package com.oblerex.tinyzk.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;

import com.oblerex.tinyzk.Cons;
import com.oblerex.tinyzk.MyApplication;
import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.SearchBean;
import com.oblerex.tinyzk.http.BasicDataUrl;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.interfaces.GetLocalInfo;
import com.oblerex.tinyzk.ui.adapter.CityAdapter;
import com.lb.baselib.base.BaseAct;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.SPUtils;
import com.lb.baselib.utils.T;

import java.util.ArrayList;
import java.util.List;

public class CitySelectAct extends BaseAct {

    @Override
    public Object getTitles() {
        return R.string.loction;
    }

    @BindView(R.id.lv_province)
    ListView lvProvince;
    @BindView(R.id.gv_city)
    GridView gv_city;
    /**
     * Adapter of the right-hand grid; its index field is the position read when the user confirms,
     * and addHotCity fills it with the extra group's rows.
     */
    CityAdapter cityAdapter;
    /**
     * Adapter of the left-hand list; it receives the fetched groups first and the extra group at
     * index 0 afterwards.
     */
    CityAdapter adapterProvince;
    /**
     * A single shared object: whichever of the location callback or addHotCity runs first creates
     * it, and the same instance goes into the grid data and hotCityList, so renaming it changes
     * what the grid shows.
     */
    SearchBean locatingCityBean;
    /**
     * On confirm this receives the stored history; the picked city is put first and the list is
     * capped at six before it is saved back.
     */
    List<SearchBean> historyList = new ArrayList<>();
    /**
     * City groups from getData; addHotCity flattens each group's children to look up ids for the
     * hot cities.
     */
    List<SearchBean> modellist = new ArrayList<>();
    ArrayList<SearchBean> hotCityList = new ArrayList<>();
    /**
     * Read only when locatingCityBean is first created: while it is empty, the locating
     * placeholder text is used as the name.
     */
    private String locCity;
    private boolean isMultiSelect;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The grid adapter must exist before the province adapter, because the province adapter is
        // constructed with it.
        cityAdapter = new CityAdapter(this, gv_city, true);

        adapterProvince = new CityAdapter(this, lvProvince, gv_city, cityAdapter);

        // Marks row 0 as checked; once addHotCity inserts the extra group at index 0, that row is
        // the extra group.
        lvProvince.setItemChecked(0, true);

    }

    @Override
    public void setListener() {
        // Each location report makes sure the shared bean exists, then sets it to the reported
        // city on success or to the failure text otherwise, and redraws the grid.
        MyApplication.getApplication().startLocalService(new GetLocalInfo() {

            @Override
            public void getLocalInfo(boolean success, String city, String address) {
                super.getLocalInfo(success, city, address);
                if (locatingCityBean == null) {
                    locatingCityBean = new SearchBean().setName(TextUtils.isEmpty(locCity) ? "定位中..." : locCity);
                }
                // This overwrites the name chosen just above, so after any report the entry holds
                // either a real city or the failure text.
                locatingCityBean.setName(success ? city : "定位失败");
                // The bean is held in the grid data by reference, so a redraw is enough to show
                // the new name.
                cityAdapter.notifyDataSetChanged();
            }
        });
        getTitleLayout().clickRight_iv(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to return when the grid is empty or has no checked cell.
                if (cityAdapter == null || cityAdapter.getCount() == 0
                    || gv_city.getCheckedItemCount() == 0) {
                    T.show("请选择所在地");
                    return;
                }
                intent = getIntent();
                // The adapter's index, not the grid's checked position, decides which city is
                // returned.
                SearchBean city = cityAdapter.getItem(cityAdapter.index);
                intent.putExtra("searchContent", city);
                // Location entries that are still locating or have failed cannot be picked; the
                // extra is already on the intent, but no result is set before returning.
                if (city.getName().equals("定位中...")) {
                    T.show("定位中,无法选择");
                    return;
                } else if (city.getName().equals("定位失败")) {
                    T.show("定位失败,无法选择");
                    return;
                }
                // The result is set before the history is written, and finish follows the save.
                setResult(RESULT_OK, intent);
                // The stored history is appended to whatever historyList already holds.
                historyList.addAll(SPUtils.getListData(Cons.search_history_city, SearchBean.class));
                // Duplicates, as judged by SearchBean.equals, are neither added again nor moved to
                // the front. Example: six stored entries plus a new one make seven, and subList(0,
                // 6) drops the last, oldest entry.
                if (!historyList.contains(city)) {
                    historyList.add(0, city);
                    if (historyList.size() > 6) {
                        historyList = historyList.subList(0, 6);
                    }
                }
                SPUtils.putListData(Cons.search_history_city, historyList);
                finish();
            }
        });
    }

    /**
     * The success handler stores the groups in modellist before calling addHotCity, which reads
     * modellist to look up ids.
     */
    @Override
    public void getData(Boolean isReload) {
        // 真实接口调用
        HttpReq.getInstance(BasicDataUrl.class).getAllCity()
            .compose(RxSchedulers.compose())
            .subscribe(new SimpleCB<List<SearchBean>>(this) {
                @Override
                protected void onSuccess(List<SearchBean> data, boolean success, BaseModel baseModel) {
                    modellist = data;
                    adapterProvince.addData(data);
                    addHotCity();
                }
            });

    }

    /**
     * Builds the extra group's grid in rows of three: each section starts with a non-clickable
     * title followed by two empty beans, so every title sits alone at the start of a row.
     */
    private void addHotCity() {
        ArrayList<SearchBean> data = new ArrayList<>();
        // Location section: title row, then the shared location bean and two blanks.
        data.add(new SearchBean().setName("当前定位").setClickable(false));
        data.add(new SearchBean());
        data.add(new SearchBean());
        if (locatingCityBean == null) {
            locatingCityBean = new SearchBean().setName(TextUtils.isEmpty(locCity) ? "定位中..." : locCity);
        }
        data.add(locatingCityBean);
        data.add(new SearchBean());
        data.add(new SearchBean());
        // The history section is added only when stored history exists.
        List<SearchBean> listData = SPUtils.getListData(Cons.search_history_city, SearchBean.class);
        if (listData != null && listData.size() != 0) {
            data.add(new SearchBean().setName("最近访问").setClickable(false));
            data.add(new SearchBean());
            data.add(new SearchBean());
            // At most six recent entries are shown.
            int shown = listData.size() > 6 ? 6 : listData.size();
            if (listData.size() > 6) {
                data.addAll(listData.subList(0, shown));
            } else {
                data.addAll(listData);
            }
            if (listData != null) {
                // 补齐空位，使每行三个
                int blanks = shown % 3 == 0 ? 0 : 3 - shown % 3;
                for (int k = 0; k < blanks; k++) {
                    data.add(new SearchBean());
                }
            }
        }
        SearchBean hotCity = new SearchBean().setName("热门城市").setClickable(false);
        data.add(hotCity);
        data.add(new SearchBean());
        data.add(new SearchBean());
        hotCityList.add(new SearchBean().setName("北京"));
        hotCityList.add(new SearchBean().setName("上海"));
        hotCityList.add(new SearchBean().setName("广州"));
        hotCityList.add(new SearchBean().setName("深圳"));
        hotCityList.add(new SearchBean().setName("杭州"));
        hotCityList.add(new SearchBean().setName("成都"));
        hotCityList.add(new SearchBean().setName("南京"));
        hotCityList.add(new SearchBean().setName("重庆"));
        hotCityList.add(new SearchBean().setName("天津"));
        data.addAll(hotCityList);
        // The built rows become the children of one group, which is inserted ahead of the server
        // groups below.
        SearchBean allCity = new SearchBean().setName("常用").setChildren(data);
        // Added after the grid rows are copied, so the location bean only takes part in the id
        // lookup below and is not listed a second time among the hot cities.
        hotCityList.add(locatingCityBean);
        ArrayList<SearchBean> cityList = new ArrayList<>();
        // Each group's children list must be non-null, or addAll throws.
        for (int i = 0; i < modellist.size(); i++) {
            cityList.addAll(modellist.get(i).children);
        }
        // A hot city takes the id of any server city whose name contains it or is contained in it;
        // when several match, the last match in cityList wins.
        for (int i = 0; i < hotCityList.size(); i++) {
            SearchBean hot = hotCityList.get(i);
            for (int j = 0; j < cityList.size(); j++) {
                SearchBean city = cityList.get(j);
                if (city.name.contains(hot.name) || hot.name.contains(city.name)) {
                    hot.setId(city.id);
                }
            }
        }
        // Grid rows first, then the province entry at index 0, so the extra group appears above
        // the fetched provinces.
        cityAdapter.addData(data);
        adapterProvince.addData(0, allCity);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentView() {
        return R.layout.city_selection;
    }
}
