/*
 * Pairs a company's CompanyInfoBean with a flag for whether the user has saved it.
 */
package com.oblerex.tinyzk.bean;

public class CompnayBean {

    public CompanyInfoBean info;
    public boolean hoard; // 是否已收藏企业

}
