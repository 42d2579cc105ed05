/*
 * Part of the replacement server (see ReplacementServer): resumes: detail, collect, full-resume request, search, history.
 *
 * Resumes come from the seed data (store.resumes). An HR sees a resume in full (type 0) once the job
 * seeker's resume is in the HR's hands: an application to one of the HR's positions whose status is 3 or
 * later (the seeker applied, or accepted the HR's request for the full resume); otherwise limited (type 1),
 * without the personal fields. Full-resume requests and collections under a position are application
 * records (store.applications, statuses of inventory/05 B2: 0 collected, 1 requested, 2 refused, 3 in hand);
 * collections into a folder go to the folder record's resumeIds; searches and viewed resumes are kept as
 * history records (store.history: type 1 viewed, 2 search), which UserCenterApi lists and removes; the HR's
 * remark on a resume (type 3, written by hr/HrRemindResume?) comes back with the resume. A full resume that
 * comes into the HR's hands by an accepted request costs the credits of UserCenterApi's download rule.
 */
package com.veltelio.server;

import com.veltelio.server.ReplacementServer.Account;
import com.veltelio.server.ReplacementServer.Refusal;
import com.veltelio.server.ReplacementServer.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ResumeApi {
    /** Refusals: an unknown resume, position or folder; the same resume collected or requested twice. */
    public static final int NOT_FOUND = 1001, ALREADY = 1009;
    /** Application statuses. */
    public static final int COLLECTED = 0, REQUESTED = 1, REFUSED = 2, IN_HAND = 3;
    /** The fields a limited resume leaves out. */
    private static final String[] PERSONAL = { "name", "birthday", "email", "phone", "imgPath" };
    /** Parameters of a search that are not criteria (left out of the saved query). */
    private static final Set<String> NOT_CRITERIA = new HashSet<String>(Arrays.asList("access_token", "pageNum"));

    static void install(ReplacementServer s) {
        s.on("hr/p/ViewResume?", r -> ReplacementServer.ok(view(s, r, Store.find(s.store.resumes, "id", r.get("resumeId")))));
        // the download popup (DownResumePopup) asks for the resume under this name, without a token
        s.on("hr/ViewResume?", r -> ReplacementServer.ok(view(s, r, Store.find(s.store.resumes, "id", r.get("resumeId")))));
        s.on("hr/IMViewResume?", r -> ReplacementServer.ok(view(s, r, Store.find(s.store.resumes, "imUserName", r.get("imusername")))));
        s.on("hr/GetHrPositionList?", r -> ReplacementServer.ok(positions(s, s.requireAccount(r), r.get("uid", ""))));
        s.on("hr/HrCollectionResume?", r -> {
            Account hr = s.requireAccount(r);
            synchronized (s.store) {
                if (r.get("folderId") != null) {
                    collectIntoFolder(s, hr, r.get("folderId"), r.get("resumeId"));
                } else {
                    collectUnderPosition(s, hr, r);
                }
            }
            return ReplacementServer.ok();
        });
        s.on("hr/SaveWantResume?", r -> {
            Account hr = s.requireAccount(r);
            synchronized (s.store) {
                JSONObject position = ownPosition(s, hr, r.get("positionId"));
                JSONObject resume = resume(s, r.get("resumeId"));
                for (JSONObject a : applications(s, position, resume)) {
                    if (a.optInt("status") == REQUESTED) {
                        throw new Refusal(ALREADY, "full resume already requested");
                    }
                }
                s.store.applications.add(application(s, hr, position, resume).put("status", REQUESTED)
                        .put("sendResumeOvertiem", 1).put("requestResumeTime", Long.parseLong(r.get("beginTime")))
                        .put("requestResumeOvertime", Long.parseLong(r.get("requestResumeOvertime")))
                        .put("requestResumeContext", r.get("requestResumeContext", "")));
            }
            return ReplacementServer.ok();
        });
        s.on("hr/p/SearchResume?", r -> ReplacementServer.ok(search(s, r)));
    }

    /** The job seeker answers the HR's pending requests for the full resume: accepted ones put the resume in the HR's hands. */
    public static int seekerAnswers(ReplacementServer s, int resumeId, boolean accept) throws Exception {
        int n = 0;
        synchronized (s.store) {
            for (JSONObject a : Store.where(s.store.applications, "resumeId", resumeId)) {
                if (a.optInt("status") == REQUESTED && a.optLong("requestResumeOvertime") > System.currentTimeMillis()) {
                    a.put("status", accept ? IN_HAND : REFUSED).put("modifyTime", System.currentTimeMillis());
                    if (accept) {
                        UserCenterApi.charge(s.accounts.byId(a.optInt("hrId")), 1);
                    }
                    n++;
                }
            }
        }
        return n;
    }

    // ---- detail ----

    private static JSONObject view(ReplacementServer s, Request r, JSONObject seed) throws Exception {
        if (seed == null) {
            throw new Refusal(NOT_FOUND, "no such resume");
        }
        Account hr = viewer(s, r);
        JSONObject out = new JSONObject(seed.toString());
        boolean full = hr != null && inHand(s, hr, seed);
        out.put("type", full ? 0 : 1);
        if (!full) {
            for (String f : PERSONAL) {
                out.remove(f);
            }
            JSONArray edus = out.optJSONArray("edus");
            for (int i = 0; edus != null && i < edus.length(); i++) {
                edus.getJSONObject(i).remove("schoolName");
                edus.getJSONObject(i).remove("content");
            }
        }
        // the job seeker's own choices of what to hide
        if (seed.optInt("imgHide") != 0) {
            out.remove("imgPath");
        }
        if (seed.optInt("baseinfoHide") != 0) {
            out.remove("phone");
            out.remove("email");
        }
        if (seed.optInt("videoHide") != 0) {
            out.remove("videoPath");
        }
        if (hr != null) {
            synchronized (s.store) {
                // the HR's remark and reminder on this resume; opening it from an application marks that one read
                for (JSONObject a : Store.where(s.store.applications, "resumeId", seed.optInt("id"))) {
                    JSONObject p = Store.find(s.store.positions, "id", a.optString("positionId"));
                    if (p == null || p.optInt("ownerId") != hr.id) {
                        continue;
                    }
                    String remark = a.optString(a.has("hrPostscript") ? "hrPostscript" : "postscript");
                    if (!remark.isEmpty() || a.has("remindTime")) {
                        out.put("remindContent", remark).put("remindTime", a.has("remindTime") ? a.optLong("remindTime") : null);
                    }
                    if (a.optString("id").equals(r.get("jobCoreId"))) {
                        a.put("browsed", true).put("readTime", System.currentTimeMillis());
                    }
                }
                JSONObject h = null;
                for (JSONObject o : Store.where(s.store.history, "ownerId", hr.id)) {
                    if (o.optInt("type") == 1 && o.optInt("resumeId") == seed.optInt("id")) {
                        h = o;
                    }
                    if (o.optInt("type") == 3 && o.optInt("resumeId") == seed.optInt("id")) {
                        // the HR's latest remark on the resume, on an application of it or on the resume itself
                        out.put("remindContent", o.optString("note")).put("remindTime", o.has("remindTime") ? o.optLong("remindTime") : null);
                    }
                }
                if (h == null) {
                    h = new JSONObject().put("id", String.valueOf(s.store.nextId())).put("ownerId", hr.id).put("type", 1)
                            .put("resumeId", seed.optInt("id"));
                    s.store.history.add(h);
                }
                h.put("createTime", System.currentTimeMillis()).put("name", full ? seed.optString("name") : "")
                        .put("sex", seed.optInt("sex")).put("expYear", seed.optString("workYears"))
                        .put("education", seed.optString("education")).put("city", seed.optString("livecityCode"))
                        .put("SalaryBegin", seed.optInt("salaryBegin")).put("SalaryEnd", seed.optInt("salaryEnd"));
            }
        }
        return out;
    }

    /** The logged-in HR of a public request, or null (no or an unknown token); an expired token is renewed first (code 2). */
    private static Account viewer(ReplacementServer s, Request r) throws Refusal {
        try {
            return s.requireAccount(r);
        } catch (Refusal e) {
            if (e.code == 2) {
                throw e;
            }
            return null;
        }
    }

    static boolean inHand(ReplacementServer s, Account hr, JSONObject resume) {
        synchronized (s.store) {
            for (JSONObject a : Store.where(s.store.applications, "resumeId", resume.optInt("id"))) {
                JSONObject p = Store.find(s.store.positions, "id", a.optString("positionId"));
                if (a.optInt("status") >= IN_HAND && p != null && p.optInt("ownerId") == hr.id) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JSONObject resume(ReplacementServer s, String id) throws Refusal {
        JSONObject resume = Store.find(s.store.resumes, "id", id);
        if (resume == null) {
            throw new Refusal(NOT_FOUND, "no such resume");
        }
        return resume;
    }

    // ---- positions, collections, requests ----

    /** The HR's open positions, with what this job seeker's resume already has on each. */
    private static JSONArray positions(ReplacementServer s, Account hr, String uid) throws Exception {
        JSONArray out = new JSONArray();
        synchronized (s.store) {
            JSONObject resume = Store.find(s.store.resumes, "uid", uid);
            for (JSONObject p : Store.where(s.store.positions, "ownerId", hr.id)) {
                if (p.optInt("positionStatus") != 0) {
                    continue;
                }
                int request = 0, interview = 0;
                for (JSONObject a : resume == null ? new ArrayList<JSONObject>() : applications(s, p, resume)) {
                    int status = a.optInt("status");
                    request = status >= IN_HAND ? 2 : status == REQUESTED && request == 0 ? 1 : request;
                    interview = status >= 11 && status <= 13 ? 1 : interview;
                }
                out.put(new JSONObject().put("id", p.optString("id")).put("positionName", p.optString("positionName"))
                        .put("companyName", p.optString("companyName")).put("city", p.optString("city"))
                        .put("canRequertResumeState", request).put("canInterviewState", interview));
            }
        }
        return out;
    }

    private static JSONObject ownPosition(ReplacementServer s, Account hr, String id) throws Refusal {
        JSONObject position = Store.find(s.store.positions, "id", id);
        if (position == null || position.optInt("ownerId") != hr.id) {
            throw new Refusal(NOT_FOUND, "no such position");
        }
        return position;
    }

    /** The applications of this resume to the position (by resume id or the job seeker's uid). */
    private static List<JSONObject> applications(ReplacementServer s, JSONObject position, JSONObject resume) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject a : Store.where(s.store.applications, "positionId", position.optString("id"))) {
            if (a.optString("resumeId").equals(resume.optString("id")) || a.optString("uid").equals(resume.optString("uid"))) {
                out.add(a);
            }
        }
        return out;
    }

    private static JSONObject application(ReplacementServer s, Account hr, JSONObject position, JSONObject resume) throws Exception {
        long now = System.currentTimeMillis();
        return new JSONObject().put("id", s.store.nextId()).put("positionId", position.optLong("id"))
                .put("positionName", position.optString("positionName")).put("resumeId", resume.optInt("id"))
                .put("uid", resume.optLong("uid")).put("hrId", hr.id).put("resumeName", resume.optString("resumeName"))
                .put("createTime", now).put("modifyTime", now);
    }

    private static void collectUnderPosition(ReplacementServer s, Account hr, Request r) throws Exception {
        JSONObject position = ownPosition(s, hr, r.get("positionId"));
        JSONObject resume = resume(s, r.get("resumeId"));
        for (JSONObject a : applications(s, position, resume)) {
            if (a.optBoolean("isCollect")) {
                throw new Refusal(ALREADY, "already collected");
            }
        }
        s.store.applications.add(application(s, hr, position, resume).put("status", COLLECTED).put("isCollect", true)
                .put("resumeType", r.get("resumeType", "")).put("postscript", ""));
    }

    private static void collectIntoFolder(ReplacementServer s, Account hr, String folderId, String resumeId) throws Exception {
        JSONObject folder = Store.find(s.store.folders, "id", folderId);
        if (folder == null || folder.optInt("ownerId") != hr.id) {
            throw new Refusal(NOT_FOUND, "no such folder");
        }
        int id = resume(s, resumeId).optInt("id");
        JSONArray ids = folder.optJSONArray("resumeIds");
        if (ids == null) {
            ids = new JSONArray();
            folder.put("resumeIds", ids);
        }
        for (int i = 0; i < ids.length(); i++) {
            if (ids.optInt(i) == id) {
                throw new Refusal(ALREADY, "already in the folder");
            }
        }
        ids.put(id);
    }

    // ---- search ----

    /** A page of the resumes matching the criteria, newest first; a logged-in HR's search is kept in the history. */
    private static JSONObject search(ReplacementServer s, Request r) throws Exception {
        Account hr = viewer(s, r);
        JSONObject dict = dictionary();
        List<JSONObject> hits = new ArrayList<JSONObject>();
        synchronized (s.store) {
            for (JSONObject resume : s.store.resumes) {
                int matched = matches(resume, r, dict);
                if (matched >= 0) {
                    hits.add(row(s, hr, resume, dict).put("matchingCount", matched));
                }
            }
            if (hr != null && "1".equals(r.get("pageNum", "1"))) {
                remember(s, hr, r);
            }
        }
        Collections.sort(hits, (a, b) -> Long.compare(b.optLong("refreshTime"), a.optLong("refreshTime")));
        return new JSONObject().put("total", String.valueOf(hits.size())).put("rows", new JSONArray(page(hits, r)));
    }

    /** The number of criteria given that the resume meets, or -1 when it misses one. */
    private static int matches(JSONObject resume, Request r, JSONObject dict) throws Exception {
        int n = 0;
        String keyword = r.get("keyword", "").trim().toLowerCase(Locale.ROOT);
        if (!keyword.isEmpty()) {
            StringBuilder text = new StringBuilder(names(resume.optString("jobTypeIds"), dict, "jobList", "jobTypeName"));
            for (String f : new String[] { "resumeName", "wordTextZH", "wordTextEN", "selfIntroduction" }) {
                text.append(' ').append(resume.optString(f));
            }
            JSONArray exps = resume.optJSONArray("exps");
            for (int i = 0; exps != null && i < exps.length(); i++) {
                text.append(' ').append(exps.getJSONObject(i).optString("companyName")).append(' ')
                        .append(exps.getJSONObject(i).optString("jobContent"));
            }
            if (!text.toString().toLowerCase(Locale.ROOT).contains(keyword)) {
                return -1;
            }
            n++;
        }
        // introduction: character label ids (p/labellist? type 0); workHistory: kinds of employer, coded as the form's boxes
        String[][] lists = { { "jobType", "jobTypeIds", "jobList" }, { "tradeType", "tradeTypeIds", "tradeList" },
                { "city", "city", null }, { "property", "property", null }, { "education", "education", null },
                { "introduction", "characterWords", null }, { "workHistory", "workHistory", null } };
        for (String[] l : lists) {
            Set<String> wanted = csv(r.get(l[0], ""));
            if (wanted.isEmpty()) {
                continue;
            }
            boolean hit = false;
            for (String have : csv(resume.optString(l[1]))) {
                hit |= l[2] == null ? wanted.contains(have) : underAny(have, wanted, dict.optJSONArray(l[2]));
            }
            if (!hit) {
                return -1;
            }
            n++;
        }
        Set<String> languages = csv(r.get("language", ""));
        if (!languages.isEmpty()) {
            Set<String> spoken = csv(resume.optString("languageProfessional") + "," + resume.optString("languageGood") + ","
                    + resume.optString("languageNormal"));
            if (!spoken.containsAll(languages)) {
                return -1;
            }
            n++;
        }
        // the groups the position does not suit ("Not suited for", dict_job_fit 1-8) leave out the seekers of those groups
        Set<String> unsuited = csv(r.get("unsuited", ""));
        if (!unsuited.isEmpty()) {
            if (!Collections.disjoint(unsuited, csv(resume.optString("applyIntention")))) {
                return -1;
            }
            n++;
        }
        String[][] ranges = { { "salaryBegin", "salaryEnd", "salaryBegin", "salaryEnd" },
                { "arrivalTimeBegin", "arrivalTimeEnd", "arrivalTime", "arrivalTime" },
                { "expTimeBegin", "expTimeEnd", "workYears", "workYears" } };
        for (String[] range : ranges) {
            String from = r.get(range[0], ""), to = r.get(range[1], "");
            if (from.isEmpty() && to.isEmpty()) {
                continue;
            }
            long low = from.isEmpty() ? Long.MIN_VALUE : Long.parseLong(from);
            long high = to.isEmpty() ? Long.MAX_VALUE : Long.parseLong(to);
            if (resume.optLong(range[2]) > high || resume.optLong(range[3]) < low) {
                return -1;
            }
            n++;
        }
        return n;
    }

    /** True when the dictionary id is one of the wanted ids or lies under one of them. */
    private static boolean underAny(String id, Set<String> wanted, JSONArray tree) throws Exception {
        for (int guard = 0; id != null && guard < 10; guard++) {
            if (wanted.contains(id)) {
                return true;
            }
            String parent = null;
            for (int i = 0; tree != null && i < tree.length(); i++) {
                if (tree.getJSONObject(i).optString("id").equals(id)) {
                    parent = tree.getJSONObject(i).optString("parentId");
                }
            }
            id = parent;
        }
        return false;
    }

    /** A result row as SearchPositionModel reads it. */
    private static JSONObject row(ReplacementServer s, Account hr, JSONObject resume, JSONObject dict) throws Exception {
        boolean full = hr != null && inHand(s, hr, resume);
        return new JSONObject().put("id", resume.optInt("id")).put("uid", resume.optLong("uid"))
                .put("type", full ? 0 : 1).put("name", full ? resume.optString("name") : "").put("sex", resume.optInt("sex"))
                .put("jobName", names(resume.optString("jobTypeIds"), dict, "jobList", "jobTypeName"))
                .put("jobTypeIds", resume.optString("jobTypeIds"))
                .put("jobTypeNames", names(resume.optString("jobTypeIds"), dict, "jobList", "jobTypeName"))
                .put("tradeTypeNames", names(resume.optString("tradeTypeIds"), dict, "tradeList", "tradeTypeName"))
                .put("expTime", resume.optInt("workYears")).put("education", resume.optInt("education"))
                .put("city", resume.optString("city")).put("liveCity", resume.optString("livecityCode"))
                .put("salaryBegin", resume.optInt("salaryBegin")).put("salaryEnd", resume.optInt("salaryEnd"))
                .put("refreshTime", resume.optLong("refreshTime")).put("tags", resume.optString("wordTextEN"))
                .put("aboutRate", resume.optInt("aboutRateAvg"));
    }

    /** Keeps the HR's search as a type-2 history record; the same criteria again only move it to the top. */
    private static void remember(ReplacementServer s, Account hr, Request r) throws Exception {
        Map<String, String> criteria = new TreeMap<String, String>(r.params);
        criteria.keySet().removeAll(NOT_CRITERIA);
        String query = new JSONObject(criteria).toString();
        JSONObject record = null;
        for (JSONObject h : Store.where(s.store.history, "ownerId", hr.id)) {
            if (h.optInt("type") == 2 && query.equals(h.optString("queryUrl"))) {
                record = h;
            }
        }
        if (record == null) {
            record = new JSONObject().put("id", String.valueOf(s.store.nextId())).put("ownerId", hr.id).put("type", 2)
                    .put("queryUrl", query).put("queryCondition", r.get("condition", ""));
            s.store.history.add(record);
        }
        record.put("createTime", System.currentTimeMillis());
    }

    // ---- helpers ----

    private static List<JSONObject> page(List<JSONObject> rows, Request r) {
        int pageNum = Math.max(1, Integer.parseInt(r.get("pageNum", "1")));
        int size = Math.max(1, Integer.parseInt(r.get("rowCountOfOnePage", "10")));
        int from = Math.min(rows.size(), (pageNum - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static Set<String> csv(String text) {
        Set<String> out = new HashSet<String>();
        for (String part : text.split(",")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    /** The names of the comma-separated dictionary ids, comma-joined. */
    private static String names(String ids, JSONObject dict, String list, String field) throws Exception {
        StringBuilder out = new StringBuilder();
        JSONArray tree = dict.optJSONArray(list);
        for (String id : ids.split(",")) {
            for (int i = 0; tree != null && i < tree.length(); i++) {
                if (tree.getJSONObject(i).optString("id").equals(id.trim())) {
                    out.append(out.length() > 0 ? "," : "").append(tree.getJSONObject(i).optString(field));
                }
            }
        }
        return out.toString();
    }

    private static JSONObject dictionary;

    /** The job and trade dictionaries the app itself ships (as p/GetDict? serves them). */
    private static synchronized JSONObject dictionary() throws Exception {
        if (dictionary == null) {
            dictionary = new JSONObject(new String(Files.readAllBytes(Paths.get("src/main/assets", "en_version_data.json")),
                    StandardCharsets.UTF_8));
        }
        return dictionary;
    }
}
