// Stand-in for the app's backend: the jobs a guest (no session) may browse, as JobListInfoBean and JobDetailBean JSON.
package com.oblerex.tinyzk.backend;

import com.alibaba.fastjson.JSONObject;
import com.oblerex.tinyzk.backend.Backend.Fail;
import com.oblerex.tinyzk.backend.Backend.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Nothing here depends on a user: no matching, salary advice, collection or task. */
final class GuideApi {

    static void routes() {
        Backend.route("enterprise/customer/findAllJobRecommendInfo", false, GuideApi::findAllJobRecommendInfo);
        Backend.route("enterprise/job/getEnterpriseJobTitleByCustomer", false, GuideApi::getEnterpriseJobTitleByCustomer);
    }

    /** Open jobs, newest first, with their company's name, logo, size, financing and industry; paged. */
    static Object findAllJobRecommendInfo(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : r.store().list("jobs")) {
            JSONObject j = (JSONObject) o;
            if (j.getIntValue("status") == 1) {
                JSONObject c = company(r, j);
                JSONObject row = (JSONObject) j.clone();
                for (String k : new String[]{"companyLogo", "size", "companyFinance", "industry"}) {
                    row.put(k, c.get(k));
                }
                row.put("company", c.getString("name"));
                row.put("education", j.getJSONArray("education").getJSONObject(0).getString("name"));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong(j -> -j.getLongValue("updateTime")));
        return r.page(rows);
    }

    /** JobDetailBean of job "data": the job and its company. */
    static Object getEnterpriseJobTitleByCustomer(Req r) {
        for (Object o : r.store().list("jobs")) {
            JSONObject j = (JSONObject) o;
            if (j.getString("id").equals(r.str("data"))) {
                JSONObject d = new JSONObject();
                d.put("jobInfo", j);
                d.put("companyInfo", company(r, j));
                return d;
            }
        }
        throw new Fail("职位不存在");
    }

    /** The job's company as CompanyInfoBean: companyId and an absolute logo URL. */
    private static JSONObject company(Req r, JSONObject job) {
        for (Object o : r.store().list("companies")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("id") == job.getIntValue("companyId")) {
                JSONObject out = (JSONObject) c.clone();
                out.put("companyId", c.getIntValue("id"));
                out.put("companyLogo", r.abs(c.getString("companyLogo")));
                return out;
            }
        }
        throw new Fail("公司不存在");
    }
}
