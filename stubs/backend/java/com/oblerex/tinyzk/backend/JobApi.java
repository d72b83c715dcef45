// Stand-in for the app's backend: the job market (customer/userJob/*, enterprise/job/*) and the job
// tasks the user starts or turns down (customer/userTask/createJobTask, saveCrmEliminate).
package com.oblerex.tinyzk.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.oblerex.tinyzk.backend.Backend.Fail;
import com.oblerex.tinyzk.backend.Backend.Req;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collections are the Store list "hoards" {user: phone, type: "job"|"company", object: id}, newest first;
 * tasks are the list "tasks"; jobs the user dismissed (list "dismissed", type "job") leave the list and search.
 */
final class JobApi {

    static void routes() {
        Backend.route("customer/userJob/jobRecommend", true, JobApi::jobRecommend);
        Backend.route("customer/userJob/findJobRecommendInfoByCityAndLikeName", true, JobApi::search);
        Backend.route("customer/userJob/getEnterpriseJobTitle", true, JobApi::details);
        Backend.route("customer/userJob/saveJobHoard", true, r -> toggle(r, "job"));
        Backend.route("customer/userJob/saveCompanyHoard", true, r -> toggle(r, "company"));
        Backend.route("customer/userJob/findJobRecommendInfoByUserHoard", true, r -> r.page(rows(r, hoarded(r, "job", "jobs"))));
        Backend.route("customer/userJob/findEnterpriseSimpleInfoByUserHoard", true, JobApi::hoardedCompanies);
        Backend.route("customer/userJob/getEnterpriseDetailByCompanyId", true, JobApi::companyDetails);
        Backend.route("enterprise/job/filterJobRecommendInfoByCompanyId", true, JobApi::companyJobs);
        Backend.route("enterprise/job/filterJobTitleByCompanyId", true, JobApi::companyFacets);
        Backend.route("customer/userTask/createJobTask", true, JobApi::createJobTask);
        Backend.route("customer/userTask/saveCrmEliminate", true, JobApi::saveCrmEliminate);
    }

    /** The jobs the user has not dismissed, best match first, then the newest. */
    static Object jobRecommend(Req r) {
        List<JSONObject> list = undismissed(r);
        list.sort(Comparator.comparingDouble((JSONObject j) -> -matching(r.user, j))
                .thenComparingLong(j -> -j.getLongValue("updateTime")));
        return r.page(rows(r, list));
    }

    /** Jobs whose name contains data.name, in data.cityId (0 = any city), newest first. */
    static Object search(Req r) {
        JSONObject q = r.body.getJSONObject("data");
        String name = q.getString("name");
        int city = q.getIntValue("cityId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject j : undismissed(r)) {
            if (j.getString("name").contains(name) && (city == 0 || city == j.getIntValue("cityId"))) {
                list.add(j);
            }
        }
        list.sort(Comparator.comparingLong(j -> -j.getLongValue("updateTime")));
        return r.page(rows(r, list));
    }

    /** JobDetailBean: the job, its company, the caller's task on it, matching and salary advice. */
    static Object details(Req r) {
        JSONObject job = find(r, "jobs", r.body.getIntValue("data"));
        if (job == null) {
            throw new Fail("职位不存在");
        }
        JSONObject task = null;
        for (JSONObject t : ContentApi.mine(r, "tasks")) {
            if (t.getIntValue("jobId") == job.getIntValue("id")) {
                task = t;
            }
        }
        JSONObject row = row(r, job), d = new JSONObject();
        for (String k : new String[]{"completion", "suggestMin", "suggestMax", "ifOutput"}) {
            d.put(k, row.get(k));
        }
        d.put("jobInfo", job);
        d.put("companyInfo", company(r, find(r, "companies", job.getIntValue("companyId"))));
        if (task != null) {
            JSONObject info = new JSONObject();
            info.put("id", task.getIntValue("id"));
            info.put("state", task.getIntValue("state"));
            info.put("userSend", !task.containsKey("invitation"));
            d.put("taskInfo", info);
        }
        d.put("matching", matching(r.user, job));
        // deliver = the user can still send interest: no task yet, or an invitation not answered
        d.put("deliver", task == null || MsgApi.tab(task) == 1);
        d.put("hoard", hoard(r, "job", job.getIntValue("id")) != null);
        return d;
    }

    /** Collects or un-collects data "oid"; answers the new state. */
    static Object toggle(Req r, String type) {
        int id = r.body.getIntValue("oid");
        JSONObject h = hoard(r, type, id);
        if (h != null) {
            r.store().list("hoards").remove(h);
            return false;
        }
        h = new JSONObject();
        h.put("user", r.user.getString("phone"));
        h.put("type", type);
        h.put("object", id);
        r.store().list("hoards").add(0, h);
        return true;
    }

    static Object hoardedCompanies(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : hoarded(r, "company", "companies")) {
            out.add(company(r, c));
        }
        return r.page(out);
    }

    /** CompnayBean {info, hoard}. */
    static Object companyDetails(Req r) {
        int id = r.body.getIntValue("data");
        JSONObject c = find(r, "companies", id);
        if (c == null) {
            throw new Fail("公司不存在");
        }
        JSONObject d = new JSONObject();
        d.put("info", company(r, c));
        d.put("hoard", hoard(r, "company", id) != null);
        return d;
    }

    /** The company's jobs in data.cityId and data.functionId (null or "" = all), newest first; with totalRecord. */
    static Object companyJobs(Req r) {
        JSONObject q = r.body.getJSONObject("data");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject j : all(r, "jobs")) {
            if (j.getIntValue("companyId") == q.getIntValue("companyId")
                    && matches(q.getString("cityId"), j.getString("cityId"))
                    && matches(q.getString("functionId"), j.getString("functionId"))) {
                list.add(j);
            }
        }
        list.sort(Comparator.comparingLong(j -> -j.getLongValue("updateTime")));
        return r.page(rows(r, list));
    }

    /** {function: [{id, name}], city: [{id, name}]} of the company's jobs, each once. */
    static Object companyFacets(Req r) {
        Map<Integer, String> functions = new LinkedHashMap<>(), cities = new LinkedHashMap<>();
        for (JSONObject j : all(r, "jobs")) {
            if (j.getIntValue("companyId") == r.body.getIntValue("data")) {
                functions.put(j.getInteger("functionId"), j.getString("function"));
                cities.put(j.getInteger("cityId"), j.getString("city"));
            }
        }
        JSONObject d = new JSONObject();
        d.put("function", named(functions));
        d.put("city", named(cities));
        return d;
    }

    /** The user's interest in a job: accepts the job's open invitation, or starts a new task; answers the task id. */
    static Object createJobTask(Req r) {
        int jobId = r.body.getIntValue("jobId");
        if (find(r, "jobs", jobId) == null) {
            throw new Fail("职位不存在");
        }
        for (JSONObject t : ContentApi.mine(r, "tasks")) {
            if (t.getIntValue("jobId") == jobId && MsgApi.tab(t) == 1) {
                t.put("state", 100);
                t.put("customerConfirmTime", System.currentTimeMillis());
                return t.getString("id");
            }
        }
        JSONObject t = new JSONObject();
        t.put("id", r.store().nextId("tasks"));
        t.put("user", r.user.getString("phone"));
        t.put("jobId", jobId);
        t.put("state", 0);
        t.put("read", false);
        t.put("createTime", System.currentTimeMillis());
        r.store().list("tasks").add(t);
        return t.getString("id");
    }

    /** The user turns down a task: it ends as 不合适 (10000) with the reason given. */
    static Object saveCrmEliminate(Req r) {
        for (JSONObject t : ContentApi.mine(r, "tasks")) {
            if (t.getIntValue("id") == r.body.getIntValue("taskId")) {
                t.put("state", 10000);
                t.put("reason", r.str("reason"));
                t.put("remarks", r.str("remarks"));
                return null;
            }
        }
        throw new Fail("任务不存在");
    }

    /** 0-100: the job's function among the user's (current or wanted) 30, share of its skills the user has 30,
     *  its industry among the user's 20, its city among the user's 10, the user's education at least its own 10. */
    static float matching(JSONObject u, JSONObject job) {
        JSONObject p = u.getJSONObject("profile");
        JSONObject e = u.getJSONObject("expect");
        float m = 0;
        if (ids(p.get("jobTitleId"), e == null ? null : e.get("expectJobTitles")).contains(job.getIntValue("functionId"))) {
            m += 30;
        }
        JSONArray skills = job.getJSONArray("skill");
        Set<Integer> mine = ids(null, p.get("skill"));
        for (int i = 0; i < skills.size(); i++) {
            m += mine.contains(skills.getJSONObject(i).getIntValue("id")) ? 30f / skills.size() : 0;
        }
        Set<Integer> industries = ids(p.get("industryId"), e == null ? null : e.get("expectIndustries"));
        if (industries.removeAll(ids(null, job.get("industry")))) {
            m += 20;
        }
        if (ids(p.get("cityId"), e == null ? null : e.get("expectCities")).contains(job.getIntValue("cityId"))) {
            m += 10;
        }
        if (p.getIntValue("educationId") >= job.getJSONArray("education").getJSONObject(0).getIntValue("id")) {
            m += 10;
        }
        return Math.round(m * 10) / 10f;
    }

    /** An id plus the ids of a [{id, name}] list, either may be null. */
    private static Set<Integer> ids(Object id, Object list) {
        Set<Integer> out = new HashSet<>();
        if (id != null) {
            out.add(((Number) id).intValue());
        }
        for (int i = 0; list != null && i < ((JSONArray) list).size(); i++) {
            out.add(((JSONArray) list).getJSONObject(i).getIntValue("id"));
        }
        return out;
    }

    /** JobListInfoBean rows: the job with its company's fields and the caller's advice. */
    private static List<JSONObject> rows(Req r, List<JSONObject> jobs) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject j : jobs) {
            out.add(row(r, j));
        }
        return out;
    }

    private static JSONObject row(Req r, JSONObject j) {
        JSONObject c = find(r, "companies", j.getIntValue("companyId"));
        JSONObject row = (JSONObject) j.clone();
        row.put("company", c.getString("name"));
        row.put("companyLogo", r.abs(c.getString("companyLogo")));
        row.put("size", c.getString("size"));
        row.put("companyFinance", c.getString("companyFinance"));
        row.put("industry", c.getString("industry"));
        row.put("education", j.getJSONArray("education").getJSONObject(0).getString("name"));
        JSONObject p = r.user.getJSONObject("profile");
        String begin = p.getString("startWorkDate");
        row.put("ifOutput", begin != null
                && Period.between(LocalDate.parse(begin), LocalDate.now()).getYears() >= j.getIntValue("workExperienceMin"));
        row.put("completion", UserApi.completion(p));
        // the advice moves up the job's range with the matching: 100 gives the upper half
        float m = matching(r.user, j) / 100;
        int min = j.getIntValue("salaryMin"), span = j.getIntValue("salaryMax") - min;
        row.put("suggestMin", Math.round(min + span * m / 2));
        row.put("suggestMax", Math.round(min + span * m));
        return row;
    }

    /** Seed companies as CompanyInfoBean: companyId and an absolute logo URL. */
    private static JSONObject company(Req r, JSONObject c) {
        JSONObject out = (JSONObject) c.clone();
        out.put("companyId", c.getIntValue("id"));
        out.put("companyLogo", r.abs(c.getString("companyLogo")));
        return out;
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    private static List<JSONObject> named(Map<Integer, String> names) {
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<Integer, String> n : names.entrySet()) {
            JSONObject o = new JSONObject();
            o.put("id", n.getKey());
            o.put("name", n.getValue());
            out.add(o);
        }
        return out;
    }

    private static List<JSONObject> undismissed(Req r) {
        Set<String> dismissed = new HashSet<>();
        for (JSONObject d : ContentApi.mine(r, "dismissed")) {
            if ("job".equals(d.getString("type"))) {
                dismissed.add(d.getString("object"));
            }
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject j : all(r, "jobs")) {
            if (!dismissed.contains(j.getString("id"))) {
                out.add(j);
            }
        }
        return out;
    }

    /** The entries of collection `from` the user has collected as `type`, newest collected first. */
    private static List<JSONObject> hoarded(Req r, String type, String from) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject h : ContentApi.mine(r, "hoards")) {
            JSONObject o = type.equals(h.getString("type")) ? find(r, from, h.getIntValue("object")) : null;
            if (o != null) {
                out.add(o);
            }
        }
        return out;
    }

    private static JSONObject hoard(Req r, String type, int id) {
        for (JSONObject h : ContentApi.mine(r, "hoards")) {
            if (type.equals(h.getString("type")) && h.getIntValue("object") == id) {
                return h;
            }
        }
        return null;
    }

    private static List<JSONObject> all(Req r, String name) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : r.store().list(name)) {
            out.add((JSONObject) o);
        }
        return out;
    }

    private static JSONObject find(Req r, String name, int id) {
        for (JSONObject o : all(r, name)) {
            if (o.getIntValue("id") == id) {
                return o;
            }
        }
        return null;
    }
}
