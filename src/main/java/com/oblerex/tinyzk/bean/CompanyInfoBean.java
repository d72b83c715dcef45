package com.oblerex.tinyzk.bean;

/**
 * Plain field holder. Each trailing note gives the field's meaning and its declared type. Int
 * fields that are never set read as 0, and string fields read as null.
 */
public class CompanyInfoBean {
    public int id; //	公司ID	number
    public String name; //	公司名称	string
    public String abbreviation; //	公司简称	string
    public String companyLogo; //	公司Logo地址	string
    public String companyWebAddress; //	公司官网地址	string
    public String companyAddress; //	公司地址	string
    public String size; //	公司规模	string
    public String companyFinance; //	公司融资	string
    public String industry; //	所属行业	string
    public String companyNature; //	公司性质	string
    public String contactName; //	联系人	string
    public String contactEmail; //	联系人邮箱	string
    public String cellphone; //	联系人手机号	string
    public String telephone; //	公司座机	string
    public String expirationBegin; //	公司营业期限（始）	string
    public String expirationEnd; //	公司营业期限（终）	string
    public String about; //	公司简介	string
    public String licenseUrl; //	营业执照地址	string
    public String associates; //	合作机构名称	string
    public String parentName; // 上级公司名称 string
    public String brands;
    public int associatesId; //	合作机构ID	number
    public double latitude; //	纬度	number
    public double longitude; //	经度	number
    public int industryId;
    public int parentId;
    public int companyFinanceId;
    public int companyNatureId;
    public int companyId;
    public int jobNumber;
}
