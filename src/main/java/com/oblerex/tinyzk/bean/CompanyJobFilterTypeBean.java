/*
 * Groups two lists of SearchBean options, one under function and one under city.
 */
package com.oblerex.tinyzk.bean;

import java.util.List;

public class CompanyJobFilterTypeBean {
    public List<SearchBean> function;
    public List<SearchBean> city;
}
