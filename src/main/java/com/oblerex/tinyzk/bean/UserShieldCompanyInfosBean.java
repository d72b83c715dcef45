/*
 * Holds one company entry with a company name, a companyId and an id, plus chainable setters for
 * the first two. Equality and hashing use only company and companyId, so collections match an
 * entry by company whatever its id.
 */
package com.oblerex.tinyzk.bean;

public class UserShieldCompanyInfosBean {

    /**
     * company : string
     * companyId : 0
     * id : 0
     */

    public String company;
    public int companyId;
    public int id;

    /**
     * Two beans with company "X" and companyId 5 are equal even when their ids are 1 and 2.
     * company must not be null on the bean that equals and hashCode are called on, or they throw.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserShieldCompanyInfosBean that = (UserShieldCompanyInfosBean) o;

        if (companyId != that.companyId) return false;
        return company.equals(that.company);

    }

    @Override
    public int hashCode() {
        int result = company.hashCode();
        result = 31 * result + companyId;
        return result;
    }


    public UserShieldCompanyInfosBean() {
    }

    /**
     * Leaves id at 0.
     */
    public UserShieldCompanyInfosBean(String company, int companyId) {
        this.company = company;
        this.companyId = companyId;
    }

    public String getCompany() {
        return company;
    }

    public UserShieldCompanyInfosBean setCompany(String company) {
        this.company = company;
        return this;
    }

    public UserShieldCompanyInfosBean setCompanyId(int companyId) {
        this.companyId = companyId;
        return this;
    }
}
