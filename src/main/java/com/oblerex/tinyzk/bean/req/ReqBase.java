/*
 * Generic paging request body with a nested ReqBase as data, a filter string and start/limit
 * offsets; every setter returns this for chaining.
 */
package com.oblerex.tinyzk.bean.req;

public class ReqBase {

    public ReqBase data;
    public String filter;
    public int start;
    public int limit;


    /**
     * Prints only data and filter, leaving start and limit out; a non-null nested data is printed
     * through its own toString, so nesting shows as nested braces.
     */
    @Override
    public String toString() {
        return "ReqBase{" +
                "data=" + data +
                ", filter=" + filter +
                '}';
    }

    public ReqBase getData() {
        return data;
    }

    public ReqBase setData(ReqBase data) {
        this.data=data;
        return this;
    }

    public String getFilter() {
        return filter;
    }

    public ReqBase setFilter(String filter) {
        this.filter = filter;
        return this;
    }

    public int getStart() {
        return start;
    }

    public ReqBase setStart(int start) {
        this.start = start;
        return this;
    }

    public int getLimit() {
        return limit;
    }

    public ReqBase setLimit(int limit) {
        this.limit = limit;
        return this;
    }
}
