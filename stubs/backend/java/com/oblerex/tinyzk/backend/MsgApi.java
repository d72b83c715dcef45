// Stand-in for the app's backend: the user's job tasks as messages (customer/userTask/*): the four message
// lists, a task's details, unread counts and the rating of the service.
package com.oblerex.tinyzk.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.oblerex.tinyzk.backend.Backend.Fail;
import com.oblerex.tinyzk.backend.Backend.Req;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A task is a record of the list "tasks": {id, user (phone), jobId, state, read, createTime} as createJobTask
 * makes it, plus what the enterprise and the agent add: invitation (the enterprise's message; a task without
 * one is the user's own), follower (an id of "followers"), enterpriseConfirmTime, customerConfirmTime,
 * followerConfirmTime, interviewArrangement (newest first) and, once rated, evaluation.
 * States: 0/100 intention, 200 interview, 300/400 evaluation stage, 10000 不合适.
 * Seed times are relative to the server's clock: "days HH:mm" is that many days from today.
 */
final class MsgApi {

    private static final String[] TIMES = {"enterpriseConfirmTime", "customerConfirmTime", "followerConfirmTime"};

    static void routes() {
        Backend.route("customer/userTask/findEnterpriseInvitationTaskInfo", true, r -> list(r, 1));
        Backend.route("customer/userTask/findEnterpriseDeliveryTaskInfo", true, r -> list(r, 2));
        Backend.route("customer/userTask/findEnterpriseInterviewTaskInfo", true, r -> list(r, 3));
        Backend.route("customer/userTask/findEnterpriseEvaluateTaskInfo", true, r -> list(r, 4));
        Backend.route("customer/userTask/getTaskServiceEvaluateByTaskId", true, MsgApi::details);
        Backend.route("customer/userTask/query/message/count", true, MsgApi::count);
        Backend.route("customer/userTask/insertEvaluate", true, MsgApi::insertEvaluate);
    }

    /** The message tab of a task: 1 an invitation not yet answered, 2 sent or accepted, 3 interview, 4 evaluation. */
    static int tab(JSONObject t) {
        int state = t.getIntValue("state");
        return state >= 300 ? 4 : state == 200 ? 3 : state == 0 && t.containsKey("invitation") ? 1 : 2;
    }

    /** The user's tasks in one tab, newest first, paged, as MsgBean JSON. */
    static Object list(Req r, int tab) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject t : mine(r)) {
            if (tab(t) == tab) all.add(t);
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : r.page(all)) out.add(bean(r, t));
        return out;
    }

    /** MsgDetailsBean JSON of the task "data"; reading it marks the task read. */
    static Object details(Req r) {
        JSONObject t = task(r, r.str("data"));
        t.put("read", true);
        return detail(r, t);
    }

    /** Unread tasks per tab (MsgUnreadCountBean). */
    static Object count(Req r) {
        int[] n = new int[5];
        for (JSONObject t : mine(r)) {
            if (!t.getBooleanValue("read")) n[tab(t)]++;
        }
        JSONObject c = new JSONObject();
        c.put("invitationCount", n[1]);
        c.put("messageCount", n[2]);
        c.put("interviewCount", n[3]);
        c.put("commentCount", n[4]);
        return c;
    }

    /** Stores the rating of the agent's service on a task in the evaluation tab; once per task. */
    static Object insertEvaluate(Req r) {
        JSONObject t = task(r, r.str("taskId"));
        int score = r.body.getIntValue("evaluationScore");
        if (tab(t) != 4 || t.containsKey("evaluation")) {
            throw new Fail("该服务暂不能评价");
        }
        if (score < 1 || score > 5) {
            throw new Fail("请选择星级评价");
        }
        if (r.str("speciality") == null || r.str("serviceAttitude") == null) {
            throw new Fail("请选择专业性评价和亲和性评价");
        }
        JSONObject e = new JSONObject();
        e.put("evaluationScore", score);
        e.put("finalState", r.body.getIntValue("finalState"));
        e.put("speciality", r.str("speciality"));
        e.put("serviceAttitude", r.str("serviceAttitude"));
        e.put("remarks", r.str("remarks"));
        e.put("createTime", System.currentTimeMillis());
        t.put("evaluation", e);
        return detail(r, t);
    }

    /** The session user's tasks, newest first. */
    private static List<JSONObject> mine(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : r.store().list("tasks")) {
            JSONObject t = (JSONObject) o;
            if (r.user.getString("phone").equals(t.getString("user"))) out.add(0, t);
        }
        return out;
    }

    private static JSONObject task(Req r, String id) {
        for (JSONObject t : mine(r)) {
            if (t.getString("id").equals(id)) return t;
        }
        throw new Fail("任务不存在");
    }

    /** MsgBean JSON: the task joined with its job, the job's company and the agent. */
    private static JSONObject bean(Req r, JSONObject t) {
        JSONObject job = byId(r.store().list("jobs"), t.getIntValue("jobId"));
        JSONObject company = byId(r.store().list("companies"), job.getIntValue("companyId"));
        JSONObject info = new JSONObject();
        info.put("id", job.getIntValue("id"));
        info.put("name", job.getString("name"));
        info.put("company", company.getString("name"));
        info.put("companyLogo", r.abs(company.getString("companyLogo")));
        info.put("size", company.getString("size"));
        info.put("companyFinance", company.getString("companyFinance"));
        JSONObject m = new JSONObject();
        m.put("id", t.getIntValue("id"));
        m.put("userId", r.user.getIntValue("id"));
        m.put("jobId", job.getIntValue("id"));
        m.put("companyId", company.getString("id"));
        m.put("state", t.getIntValue("state"));
        m.put("isRead", t.getBooleanValue("read"));
        m.put("evaluationResult", t.containsKey("evaluation"));
        m.put("matching", JobApi.matching(r.user, job));
        m.put("enterpriseInvitationMessage", t.getString("invitation"));
        m.put("enterpriseConfirmTime", time(t.get("enterpriseConfirmTime")));
        m.put("followerInfo", follower(r, t));
        m.put("jobInfo", info);
        return m;
    }

    /** MsgDetailsBean JSON: the MsgBean fields plus the progress times, the interviews and the rating. */
    private static JSONObject detail(Req r, JSONObject t) {
        JSONObject d = bean(r, t);
        JSONObject info = d.getJSONObject("jobInfo");
        d.put("name", info.getString("name"));
        d.put("company", info.getString("company"));
        d.put("companyLogo", info.getString("companyLogo"));
        d.put("userSend", !t.containsKey("invitation"));
        for (String key : TIMES) {
            d.put(key, time(t.get(key)));
        }
        if (d.get("customerConfirmTime") == null) d.put("customerConfirmTime", time(t.get("createTime")));
        d.put("followerName", d.getJSONObject("followerInfo").getString("name"));
        JSONArray arrangements = t.getJSONArray("interviewArrangement");
        if (arrangements != null) {
            JSONArray out = new JSONArray();
            for (int i = 0; i < arrangements.size(); i++) {
                JSONObject a = (JSONObject) arrangements.getJSONObject(i).clone();
                a.put("interviewTime", time(a.get("interviewTime")));
                out.add(a);
            }
            d.put("interviewArrangement", out);
        }
        if (t.containsKey("evaluation")) d.putAll(t.getJSONObject("evaluation"));
        return d;
    }

    /** The task's agent (FollowerInfo); a task nobody took yet goes to the first agent. */
    private static JSONObject follower(Req r, JSONObject t) {
        JSONArray all = r.store().list("followers");
        JSONObject f = byId(all, t.getIntValue("follower"));
        f = (JSONObject) (f == null ? all.getJSONObject(0) : f).clone();
        f.put("imgUrl", r.abs(f.getString("imgUrl")));
        return f;
    }

    private static JSONObject byId(JSONArray list, int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getIntValue("id") == id) return list.getJSONObject(i);
        }
        return null;
    }

    /** "yyyy-MM-dd HH:mm:ss" of a time kept as millis or as a seed's "days HH:mm"; null stays null. */
    private static String time(Object v) {
        if (v instanceof Number) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(((Number) v).longValue()));
        }
        if (v instanceof String && ((String) v).matches("-?\\d+ \\d\\d:\\d\\d")) {
            String[] p = ((String) v).split(" ");
            return LocalDate.now().plusDays(Integer.parseInt(p[0])) + " " + p[1] + ":00";
        }
        return (String) v;
    }
}
