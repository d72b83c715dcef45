/*
 * Presents a two-level industry picker: clicking a first-level row loads its children into the
 * second-level list, and picks are collected in selectedList. getData fetches every industry from
 * getAllIndustry and fills both adapters, showing the first entry's children by default. It then
 * re-marks any industries passed in through the hosting activity's intent under "bean". initView
 * chooses how selection works: multi-select capped at three with a tag strip, a HomeAct mode with
 * per-group counts and reset/confirm bus events, or single replacement when level2Lv keeps a
 * choice mode other than NONE. multipleChoiceItem is the shared step that keeps selectedList,
 * selectedTempList and both adapters in step.
 */
package com.oblerex.tinyzk.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.JobIntentionBean;
import com.oblerex.tinyzk.bean.SearchBean;
import com.oblerex.tinyzk.http.BasicDataUrl;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.oblerex.tinyzk.ui.adapter.IndustryAdapter;
import com.oblerex.tinyzk.ui.adapter.TagSelectedListAdapter;
import com.oblerex.tinyzk.ui.home.HomeAct;
import com.lb.baselib.base.BaseFt;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.T;
import com.lb.baselib.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class IndustrySelectFt extends BaseFt {

    IndustryAdapter adapter1;
    IndustryAdapter adapter2;

    HomeAct homeAct;
    @BindView(R.id.level1_lv)
    ListView level1Lv;
    @BindView(R.id.level2_lv)
    ListView level2Lv;

    /**
     * Read from the "MultiSelectNum" intent extra; true enables the three-item cap and the tag
     * strip.
     */
    boolean isMultiSelect;

    JobIntentionBean jobIntentionBean;
    /**
     * Every industry picked across all level-1 groups; initView may point it at the intent bean's
     * expectIndustries, so later changes modify that same list object.
     */
    List<SearchBean> selectedList=new ArrayList<>();
    /**
     * Picks made since the last level-1 click; its size becomes the count appended to the checked
     * level-1 name.
     */
    List<SearchBean> selectedTempList=new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // homeAct stays null when any other activity hosts the fragment.
        if (activity instanceof HomeAct)
        homeAct = (HomeAct) activity;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        jobIntentionBean= (JobIntentionBean) getActivity().getIntent().getSerializableExtra("bean");
        if (jobIntentionBean!=null)
        {
            selectedList=jobIntentionBean.expectIndustries;
            // A bean without expectIndustries still gets an empty list, so later size, add and
            // clear calls have a list to work on.
            if (selectedList==null)
            {
                selectedList=new ArrayList<>();
            }

        }

        // adapter2 is built first because adapter1 takes it as a constructor argument.
        adapter2 = new IndustryAdapter(getActivity(), level2Lv,false);
        adapter1 = new IndustryAdapter(getActivity(), level1Lv, true, adapter2);

        // Checking row 0 matches the children of industries.get(0) that getData loads into
        // adapter2.
        level1Lv.setItemChecked(0,true);
        isMultiSelect = getActivity().getIntent().getBooleanExtra("MultiSelectNum", false);
        if (isMultiSelect) {
            // With choice mode NONE, level-2 clicks go through multipleChoiceItem instead of
            // replacing a single pick (see setListener).
            level2Lv.setChoiceMode(ListView.CHOICE_MODE_NONE);
            View inflate = getLayoutInflater().inflate(R.layout.search_skill_layout, null);
            addViewToTitleBottom(inflate);
            skill_tag = inflate.findViewById(R.id.skill_tag);
            skill_tag.setVisibility(View.VISIBLE);
            // The tag adapter is built over selectedList; multipleChoiceItem calls its
            // notifyDataChanged after each change.
            skillAdapter = new TagSelectedListAdapter(getActivity(), selectedList, false, true);
            skill_tag.setAdapter(skillAdapter);
        }

        if (getActivity() instanceof HomeAct)
        {
            // Inside HomeAct the fragment gets reset and confirm buttons, and results leave
            // through the bus rather than an activity result.
            View layout = addViewToBottom(R.layout.reset_confirm_btn);
            level2Lv.setChoiceMode(ListView.CHOICE_MODE_NONE);
            layout.findViewById(R.id.reset_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset returns to the first group, empties the picks and strips the " N"
                    // count from every level-1 name, e.g. "Finance 2" back to "Finance".
                    level1Lv.setItemChecked(0,true);
                    adapter2.addData(adapter1.getItem(0).getChildren());
                    selectedList.clear();
                    adapter2.notifyDataSetChanged();
                    for (int i = 0; i < adapter1.getCount(); i++) {
                        SearchBean item = adapter1.getItem(i);
                        item.setName(item.name.contains(" ")?item.name.split(" ")[0]:item.name);
                        adapter1.notifyDataSetChanged();
                    }
                    BusUtils.post("reset","industry");
                }
            });
            layout.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subscribers to "confirm" receive an array of "industry" and the live
                    // selectedList.
                    BusUtils.post("confirm",new Object[]{"industry",selectedList});
                }
            });
        }
    }

    private TagFlowLayout skill_tag;
    private TagSelectedListAdapter skillAdapter;


    @Override
    public void setListener() {
        level1Lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new group restarts the per-group count; earlier picks stay in selectedList.
                selectedTempList.clear();
                if (adapter2 != null)
                    adapter2.addData(adapter1.getItem(position).getChildren());
            }
        });

        level2Lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchBean item = adapter2.getItem(position);

                // Mode NONE was set in initView for multi-select or HomeAct hosting; any other
                // mode keeps exactly one pick at index 0.
                if (level2Lv.getChoiceMode() == ListView.CHOICE_MODE_NONE) {
                    if (isMultiSelect) {//选择行业多选
                        if (!item.isSelected()) {
                            // The cap is checked only when adding; deselecting is always allowed.
                            if (selectedList.size() < 3) {
                                item.setSelected(true);
                                multipleChoiceItem(item);
                            }else{
                                T.show("\u6700\u591a\u9009\u62e9\u4e09\u4e2a");
                            }
                        } else {
                            item.setSelected(false);
                            multipleChoiceItem(item);
                        }
                    }else{//选择行业搜索界面
                        // The item's selected flag is not changed here, so multipleChoiceItem adds
                        // or removes it according to the flag it already carries.
                        multipleChoiceItem(item);
                    }
                } else if (selectedList.size() == 0) {
                    selectedList.add(item);
                } else {
                    selectedList.set(0, item);
                }


            }
        });

    }

    /**
     * Also registered on the bus under "del_industry", so any poster of a SearchBean with that tag
     * runs the same add/remove step.
     */
    @Subscriber(tag = "del_industry")
    private void multipleChoiceItem(SearchBean item)
    {
        // A selected item is added once, guarded by contains; an unselected one is removed from
        // both lists, which does nothing if it is absent.
        if (item.isSelected())
        {
            if (!selectedList.contains(item))
            {
                selectedList.add(item);
                selectedTempList.add(item);
            }
        }else{

            selectedTempList.remove(item);
            selectedList.remove(item);
        }
        // adapter2.update receives the whole selection, not just the current group.
        adapter2.update(selectedList);
        if (!isMultiSelect) {
            // Rewrites the checked level-1 row's count, e.g. name "Finance 1" with two group picks
            // splits to "Finance" and becomes "Finance 2"; with zero picks the bare name is
            // restored.
            SearchBean level1Item = adapter1.getItem(level1Lv.getCheckedItemPosition());

            // level-1 name without any previous count, then the current count appended
            String name = level1Item.name.contains(" ")?level1Item.name.split(" ")[0]:level1Item.name;
            level1Item.setName(selectedTempList.size()!=0?name+" "+selectedTempList.size():name);
            adapter1.notifyDataSetChanged();
        }

        if (skillAdapter != null) {
            skillAdapter.notifyDataChanged();
        }
    }

    @Override
    public void getData(Boolean showLoading) {
        HttpReq.getInstance(BasicDataUrl.class)
                .getAllIndustry()
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<List<SearchBean>>(showLoading) {
                    @Override
                    protected void onSuccess(List<SearchBean> industries, boolean success, BaseModel model) {
                        // A null or empty response leaves both lists unfilled.
                        if (industries != null && industries.size() != 0) {
                            adapter2.addData(industries.get(0).getChildren());
                            adapter1.addData(industries);
                            if (selectedList != null)
                                for (int i = 0; i < selectedList.size(); i++) {
                                    // Re-marks each incoming pick so adapter2 and the counts
                                    // reflect it; contains already holds for these items, so
                                    // iterating selectedList while calling this does not grow it.
                                    multipleChoiceItem(selectedList.get(i).setSelected(true));
                                }
                        }
                    }
                });
    }

    @Override
    public int getContentView() {
        return R.layout.industry_selection;
    }
}
