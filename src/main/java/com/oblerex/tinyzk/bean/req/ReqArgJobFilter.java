/*
 * Request body carrying job-list filter choices: industry and phase as SearchBean selections,
 * scale as strings, and min/max as strings. Each setter returns the same instance so calls can be
 * chained, and isDefault reports whether any criterion has been set.
 */
package com.oblerex.tinyzk.bean.req;

import com.oblerex.tinyzk.bean.SearchBean;

import java.util.List;

public class ReqArgJobFilter {

    public List<SearchBean> industry;
    public List<SearchBean> phase;
    public List<String> scale;
    public String min,max;//薪资范围

    /**
     * True only when all five fields are null; an empty list still counts as set, so
     * setIndustry(new ArrayList<>()) makes this return false.
     */
    public boolean isDefault(){
         return industry==null&&phase==null&&scale==null&&min==null&&max==null;
    }
    public String getMin() {
        return min;
    }

    public ReqArgJobFilter setMin(String min) {
        this.min = min;
        return this;
    }

    public String getMax() {
        return max;
    }

    public ReqArgJobFilter setMax(String max) {
        this.max = max;
        return this;
    }

    public List<SearchBean> getIndustry() {
        return industry;
    }

    public ReqArgJobFilter setIndustry(List<SearchBean> industry) {
        this.industry = industry;
        return this;
    }

    public List<SearchBean> getPhase() {
        return phase;
    }

    public ReqArgJobFilter setPhase(List<SearchBean> phase) {
        this.phase = phase;
        return this;
    }

    public List<String> getScale() {
        return scale;
    }

    public ReqArgJobFilter setScale(List<String> scale) {
        this.scale = scale;
        return this;
    }
}
