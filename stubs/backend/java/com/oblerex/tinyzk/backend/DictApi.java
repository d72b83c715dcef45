// Stand-in for the app's backend: the dictionaries (dict/*) the pickers read, search and add to.
package com.oblerex.tinyzk.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.oblerex.tinyzk.backend.Backend.Fail;
import com.oblerex.tinyzk.backend.Backend.Req;

import java.util.ArrayList;
import java.util.List;

/** Entries are SearchBean JSON (id, name, logo, children ...), one seed collection per dictionary. */
final class DictApi {

    static void routes() {
        whole("findAllProvince", "provinces");
        whole("findAllIndustry", "industries");
        whole("findAllInterest", "interests");
        whole("findAllEducationName", "educations");
        whole("findAllCompfinanceName", "financings");
        searchAndInsert("Company", "companies");
        searchAndInsert("College", "colleges");
        searchAndInsert("Function", "functions");
        searchAndInsert("Skill", "skills");
        Backend.route("dict/findMajorByLikeName", false, r -> search(r, "majors"));
    }

    /** The whole collection, nested children included. */
    private static void whole(String path, String name) {
        Backend.route("dict/" + path, false, r -> r.store().list(name));
    }

    private static void searchAndInsert(String kind, String name) {
        Backend.route("dict/find" + kind + "ByLikeName", false, r -> search(r, name));
        Backend.route("dict/insert" + kind, false, r -> insert(r, name));
    }

    /** Entries whose name contains the text "data" (any case, as SQL LIKE), paged by start/limit. */
    static Object search(Req r, String name) {
        String text = r.str("data") == null ? "" : r.str("data").toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        for (Object o : r.store().list(name)) {
            JSONObject e = (JSONObject) o;
            if (e.getString("name").toLowerCase().contains(text)) {
                found.add(bean(r, e));
            }
        }
        return r.page(found);
    }

    /** Adds the text "data" as a new entry, or answers the entry that already has that name. */
    static Object insert(Req r, String name) {
        String text = r.str("data");
        if (text == null) {
            throw new Fail("请输入内容再保存");
        }
        JSONArray list = r.store().list(name);
        for (Object o : list) {
            if (text.equals(((JSONObject) o).getString("name"))) {
                return bean(r, (JSONObject) o);
            }
        }
        JSONObject e = new JSONObject();
        e.put("id", r.store().nextId(name));
        e.put("name", text);
        list.add(e);
        return e;
    }

    /** The entry as a SearchBean: id, name and (companies) its logo as "logo". */
    private static JSONObject bean(Req r, JSONObject e) {
        JSONObject b = new JSONObject();
        b.put("id", e.get("id"));
        b.put("name", e.get("name"));
        b.put("logo", r.abs(e.getString(e.containsKey("companyLogo") ? "companyLogo" : "logo")));
        return b;
    }
}
