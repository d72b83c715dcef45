/*
 * Request body for a company's job list: a DataBean holding company, city and function ids, plus
 * start and limit for paging. The constructors fill every field at once, and the setters return
 * the same instance so single values can be changed in a chain.
 */
package com.oblerex.tinyzk.bean.req;

public class ReqCompanyJobList {

    public DataBean data;
    public int start;
    public int limit;

    /**
     * Stores data exactly as given with no null check, so a null DataBean stays null in the
     * request.
     */
    public ReqCompanyJobList(DataBean data, int start, int limit) {
        this.data = data;
        this.start = start;
        this.limit = limit;
    }

    public DataBean getData() {
        return data;
    }

    public ReqCompanyJobList setData(DataBean data) {
        this.data = data;
        return this;
    }

    public int getStart() {
        return start;
    }

    public ReqCompanyJobList setStart(int start) {
        this.start = start;
        return this;
    }

    public int getLimit() {
        return limit;
    }

    public ReqCompanyJobList setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * Criteria part of the request; companyId is a primitive int, so only cityId and functionId
     * can be null.
     */
    public static class DataBean {
        public int companyId;
        public String cityId;
        public String functionId;

        public DataBean(int companyId, String cityId, String functionId) {
            this.companyId = companyId;
            this.cityId = cityId;
            this.functionId = functionId;
        }

        public int getCompanyId() {
            return companyId;
        }

        public DataBean setCompanyId(int companyId) {
            this.companyId = companyId;
            return this;
        }

        public String getCityId() {
            return cityId;
        }

        public DataBean setCityId(String cityId) {
            this.cityId = cityId;
            return this;
        }

        public String getFunctionId() {
            return functionId;
        }

        public DataBean setFunctionId(String functionId) {
            this.functionId = functionId;
            return this;
        }
    }
}
