/*
 * Renders one requirement row per InfoBean: its myType label, a text value and a tag flow. getStr
 * and getTags both switch on myType, not on position, so the type string alone decides the
 * content. Year, quality and work-content rows get text and no tags. Education, industry and skill
 * rows get tags and empty text.
 */
package com.oblerex.tinyzk.ui.adapter;

import android.app.Activity;
import android.widget.ListView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.JobDetailBean;
import com.oblerex.tinyzk.bean.SearchBean;
import com.lb.baselib.base.CommonAdapter;
import com.lb.baselib.base.ViewHolder;
import com.lb.baselib.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobDetailsRequestAdapter extends CommonAdapter<JobDetailBean.InfoBean> {

    public List<SearchBean> selectedlist = new ArrayList<>();
    Map<Integer, TagFlowLayout> map = new HashMap<>();
    final String[] type = new String[]{"工作年限", "教育背景", "行业经验", "技能", "素质要求", "工作内容"};

    public JobDetailsRequestAdapter(Activity context, ListView abs) {
        super(context, abs, R.layout.item_job_details_request);
    }

    @Override
    public void convert(ViewHolder holder, int i, JobDetailBean.InfoBean item) {
        holder.setText(R.id.tag_type_tv, item.myType + " :")
                .setText(R.id.tag_content_tv, getStr(i, item));
        TagFlowLayout view = holder.getView(R.id.tag_educational_background);
        // A new TagSkillAdapter is built on every bind; its third argument is true only at
        // position 2, whatever that row's type.
        TagSkillAdapter tagSkill = new TagSkillAdapter(getContext(), view, i == 2);
        // Row types other than the three tag types pass null here.
        tagSkill.addData(getTags(i, item));
    }

    public String getStr(int index, JobDetailBean.InfoBean item) {
        switch (item.myType) {
            case "工作年限":
                return item.getWorkYear();
            case "素质要求":
                return item.diathesis;
            case "工作内容":
                return item.description;
            default:
                // For example, a "技能" row gets empty text here and its tags from getTags.
                return "";
        }
    }

    public List<SearchBean> getTags(int index, JobDetailBean.InfoBean item) {
        switch (item.myType) {
            case "教育背景":
                return item.education;
            case "行业经验":
                return item.industry;
            case "技能":
                return item.skill;
            default:
                // Text-only types, such as "工作年限", fall here.
                return null;
        }
    }

}
