/*
 * Part of the replacement server (see ReplacementServer): the candidates of a position: lists by status and the actions moving an application on.
 *
 * An application is a record of s.store.applications: {id (the app's jobCoreId), positionId, resumeId, hrId,
 * uid, status, sendResumeOvertiem (how the resume came: 1 requested by the HR, 2 sent by the job seeker,
 * 3 through an interview invitation), createTime, modifyTime, ...}. Status codes as the app's lists read them:
 * 0 collected by the HR into the position (isCollect true), 1 resume requested, 2 request refused,
 * 3 resume received (pending), 4 rejected, 11 interview invited, 12 interview refused, 13 interview accepted,
 * 14 rejected after the interview, 21 offer sent, 22 offer refused, 25 offer accepted.
 * The interview fields (interviewTime = when invited, interviewUserTime = the interview, interviewType,
 * interviewAddress, interviewContext, interviewers, userInterviewTime = the seeker's answer, isNotAppear),
 * the offer fields (offerTime, offerOvertime, offerContext, userOfferTime), the HR's remark (hrPostscript,
 * remindTime; postscript on collected records), the ratings (resumeStar, interviewStar) and isHrDel are kept
 * on the record. The flags HomeApi counts are kept too: browsed (read as isRead), newFeedback, newEvaluate.
 * Rows sent to the app are the record joined with the job seeker's resume (seed data) and the position name.
 */
package com.veltelio.server;

import com.veltelio.server.ReplacementServer.Account;
import com.veltelio.server.ReplacementServer.Refusal;
import com.veltelio.server.ReplacementServer.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class PipelineApi {
    /** Refusal codes: the app's own (InterviewInviteActivity 2001, WorkInviteActivity 2002, no-show 1020) and a plain one. */
    public static final int NOT_ALLOWED = 1, INTERVIEW_LOCKED = 2001, OFFER_LOCKED = 2002, ALREADY_REPORTED = 1020;
    /** How long an HR has to rate a resume or an interview. */
    public static final long EVALUATION_DAYS = 7;
    private static final long DAY = 24 * 60 * 60 * 1000L;

    static void install(ReplacementServer s) {
        s.on("hr/PendingResumeByPosition?", r -> page(r, rows(s, r, "positionId", 3)));
        s.on("hr/RequestResumeByPosition?", r -> page(r, rows(s, r, "positionId", 1, 2)));
        s.on("hr/CollectPosResumeByPosition?", r -> page(r, rows(s, r, "positionId", 0)));
        s.on("hr/InterviewResumeByPosition?", r -> {
            List<JSONObject> rows = rows(s, r, "positionId", 11, 12, 13);
            // the app puts a date bar above each run of rows with the same interview day
            rows.sort(Comparator.comparingLong(o -> o.optLong("interviewUserTime")));
            return page(r, rows);
        });
        s.on("hr/JobOfferResumeByPosition?", r -> page(r, rows(s, r, "positionId", 21, 22, 25)));
        s.on("hr/RejectResumeByPosition?", r -> page(r, rows(s, r, "positionId", 4, 14)));
        s.on("hr/HrWaitEval?", r -> page(r, evaluations(s, owned(s, r, "id"))));
        s.on("hr/pendingNumByPosition?", r -> {
            JSONObject position = owned(s, r, "positionId");
            return ReplacementServer.ok(new JSONObject()
                    .put("pendingResumeNum", count(s, position, 3))
                    .put("requestResumeNum", count(s, position, 1, 2))
                    .put("collectResumeNum", count(s, position, 0))
                    .put("newFeedbackInterviewResumeNum", count(s, position, 11, 12, 13))
                    .put("newFeedbackOfferResumeNum", count(s, position, 21, 22, 25))
                    .put("toEvaluateResumeNum", evaluations(s, position).size())
                    .put("rejectResumeNum", count(s, position, 4, 14)));
        });

        s.on("hr/HrRefuseResume?", r -> {
            JSONObject app = application(s, r);
            int status = app.optInt("status");
            if (status != 3 && (status < 11 || status > 13)) {
                throw new Refusal(NOT_ALLOWED, "the application is not pending or at the interview");
            }
            if (status == 3) {
                dueResumeEvaluation(app);
            }
            return moved(app, status == 3 ? 4 : 14);
        });
        s.on("hr/HrDeleteResume?", r -> {
            JSONObject position = owned(s, r, "positionId");
            int deleted = 0;
            synchronized (s.store) {
                for (JSONObject app : Store.where(s.store.applications, "positionId", position.get("id"))) {
                    int status = app.optInt("status");
                    if (app.optString("resumeId").equals(r.get("resumeId")) && (status == 4 || status == 14)) {
                        app.put("isHrDel", 1).put("modifyTime", now());
                        deleted++;
                    }
                }
            }
            if (deleted == 0) {
                throw new Refusal(NOT_ALLOWED, "no rejected application of this resume");
            }
            return ReplacementServer.ok();
        });
        s.on("hr/SaveInterview?", r -> {
            JSONObject app = r.get("jobCoreId") != null ? application(s, r) : forInterview(s, r);
            int status = app.optInt("status");
            boolean reinvite = status == 13 && app.optLong("interviewUserTime") <= now() && app.optInt("isNotAppear") != 1;
            boolean edit = status == 11 && app.optLong("interviewUserTime") > now();
            if (status != 3 && !reinvite && !edit) {
                throw new Refusal(INTERVIEW_LOCKED, "the invitation can no longer be changed");
            }
            long time = Long.parseLong(r.get("interviewUserTime"));
            if (time <= now()) {
                throw new Refusal(INTERVIEW_LOCKED, "the interview time has passed");
            }
            if (status == 3) {
                dueResumeEvaluation(app);
            }
            synchronized (app) {
                if (!edit) {
                    app.put("interviewTime", now()).put("isNotAppear", 0).remove("userInterviewTime");
                }
                app.put("interviewUserTime", time)
                        .put("interviewOvertime", Long.parseLong(r.get("interviewOvertime", r.get("interviewUserTime"))))
                        .put("interviewType", Integer.parseInt(r.get("interviewType", "0")))
                        .put("interviewAddress", r.get("interviewAddress", ""))
                        .put("interviewContext", r.get("interviewContext", ""))
                        .put("interviewers", r.get("interviewers", ""));
            }
            return moved(app, 11);
        });
        s.on("hr/call110?", r -> {
            JSONObject app = application(s, r);
            if (app.optInt("isNotAppear") == 1) {
                throw new Refusal(ALREADY_REPORTED, "already reported");
            }
            if (app.optInt("status") != 13 || app.optLong("interviewUserTime") > now()) {
                throw new Refusal(NOT_ALLOWED, "no accepted interview has taken place");
            }
            app.put("isNotAppear", 1);
            return moved(app, 13);
        });
        s.on("hr/SaveSendInviteJob?", r -> {
            JSONObject app = application(s, r);
            int status = app.optInt("status");
            boolean afterInterview = status == 13 && app.optLong("interviewUserTime") <= now() && app.optInt("isNotAppear") != 1;
            boolean resend = status == 22 || status == 21 && app.optLong("offerOvertime") <= now();
            boolean edit = status == 21 && app.optLong("offerOvertime") > now();
            if (!afterInterview && !resend && !edit) {
                throw new Refusal(OFFER_LOCKED, "the offer can no longer be changed");
            }
            long overtime = Long.parseLong(r.get("offerOvertime"));
            if (overtime <= now() || r.get("offerContext", "").isEmpty()) {
                throw new Refusal(OFFER_LOCKED, "the offer needs a later deadline and a text");
            }
            synchronized (app) {
                if (!edit) {
                    app.put("offerTime", now()).remove("userOfferTime");
                }
                app.put("offerOvertime", overtime).put("offerContext", r.get("offerContext"));
            }
            return moved(app, 21);
        });
        s.on("hr/EvaluateUser?", r -> {
            JSONObject app = application(s, r);
            String type = r.get("type", "");
            int star = Integer.parseInt(r.get("star", "0"));
            if (star < 1 || star > 5) {
                throw new Refusal(NOT_ALLOWED, "a rating is one to five stars");
            }
            boolean due = false;
            for (JSONObject e : evaluationsOf(app)) {
                due |= e.optString("type").equals(type);
            }
            if (!due) {
                throw new Refusal(NOT_ALLOWED, "nothing to rate");
            }
            synchronized (app) {
                app.put("1".equals(type) ? "resumeStar" : "interviewStar", star);
                app.put("newEvaluate", !evaluationsOf(app).isEmpty());
            }
            return ReplacementServer.ok();
        });
        s.on("hr/HrRemindResume?", r -> {
            Account hr = s.requireAccount(r);
            List<JSONObject> apps = new ArrayList<JSONObject>();
            String resumeId = r.get("resumeId");
            if (r.get("jobCoreId") != null) {
                apps.add(application(s, r));
                resumeId = apps.get(0).optString("resumeId");
            } else {
                // a resume's remark (resume detail, collected rows): every record of the resume at this HR
                for (JSONObject app : HomeApi.applicationsOf(s, hr)) {
                    if (app.optString("resumeId").equals(r.get("resumeId"))
                            && (!"1".equals(r.get("isCollect")) || app.optInt("status") == 0)) {
                        apps.add(app);
                    }
                }
            }
            JSONObject resume;
            synchronized (s.store) {
                resume = Store.find(s.store.resumes, "id", resumeId);
            }
            if (resume == null) {
                throw new Refusal(NOT_ALLOWED, "no such resume");
            }
            boolean remind = "0".equals(r.get("isRemind")) && r.get("remindDate") != null;
            for (JSONObject app : apps) {
                synchronized (app) {
                    app.put(app.optInt("status") == 0 ? "postscript" : "hrPostscript", r.get("content", ""));
                    if (remind) {
                        app.put("remindTime", Long.parseLong(r.get("remindDate")));
                    } else {
                        app.remove("remindTime");
                    }
                    app.put("newRemind", remind);
                }
            }
            // the HR's mark on the resume (history type 3, see UserCenterApi), with or without an application
            synchronized (s.store) {
                JSONObject mark = null;
                for (JSONObject h : Store.where(s.store.history, "ownerId", hr.id)) {
                    if (h.optInt("type") == 3 && h.optString("resumeId").equals(resume.optString("id"))) {
                        mark = h;
                    }
                }
                if (mark == null) {
                    mark = new JSONObject().put("id", String.valueOf(s.store.nextId())).put("ownerId", hr.id).put("type", 3)
                            .put("resumeId", resume.optInt("id"));
                    s.store.history.add(mark);
                }
                mark.put("note", r.get("content", "")).put("createTime", now()).remove("remindTime");
                if (remind) {
                    mark.put("remindTime", Long.parseLong(r.get("remindDate")));
                }
            }
            return ReplacementServer.ok();
        });
    }

    // ---- what tests and the other parts of the server use ----

    private static long now() {
        return System.currentTimeMillis();
    }

    /**
     * Lets time pass for the applications: every time stored on them moves that far into the past, so
     * interviews take place and offers, reminders and ratings run out, while the app's clock stays the machine's.
     */
    public static void passTime(ReplacementServer s, long millis) throws Exception {
        synchronized (s.store) {
            for (JSONObject app : s.store.applications) {
                synchronized (app) {
                    List<String> keys = new ArrayList<String>();
                    for (Iterator<String> it = app.keys(); it.hasNext(); ) {
                        keys.add(it.next());
                    }
                    for (String key : keys) {
                        if (key.toLowerCase().endsWith("time") && app.get(key) instanceof Number) {
                            app.put(key, app.getLong(key) - millis);
                        }
                    }
                }
            }
        }
    }

    /** A job seeker sends the resume of the seed data to a position: a pending application (status 3). */
    public static JSONObject apply(ReplacementServer s, long positionId, long resumeId) throws Exception {
        JSONObject position;
        JSONObject resume;
        synchronized (s.store) {
            position = Store.find(s.store.positions, "id", positionId);
            resume = Store.find(s.store.resumes, "id", resumeId);
        }
        if (position == null || resume == null) {
            throw new IllegalArgumentException("no position " + positionId + " or resume " + resumeId);
        }
        long now = now();
        JSONObject app = new JSONObject().put("id", s.store.nextId()).put("positionId", positionId)
                .put("resumeId", resumeId).put("hrId", position.get("ownerId")).put("uid", userNumber(resume))
                .put("status", 3).put("sendResumeOvertiem", 2).put("createTime", now).put("sendResumeTime", now)
                .put("modifyTime", now).put("browsed", false);
        synchronized (s.store) {
            s.store.applications.add(app);
        }
        return app;
    }

    /** The job seeker answers an invitation: accepted (13) or refused (12). */
    public static void answerInterview(ReplacementServer s, long applicationId, boolean accept) throws Exception {
        answer(s, applicationId, 11, "userInterviewTime", accept ? 13 : 12);
    }

    /** The job seeker answers an offer: accepted (25) or refused (22). */
    public static void answerOffer(ReplacementServer s, long applicationId, boolean accept) throws Exception {
        answer(s, applicationId, 21, "userOfferTime", accept ? 25 : 22);
    }

    /** The job seeker's answer to what the application waits for (status open): the answer's time, then the new status. */
    private static void answer(ReplacementServer s, long applicationId, int open, String timeKey, int status) throws Exception {
        JSONObject app;
        synchronized (s.store) {
            app = Store.find(s.store.applications, "id", applicationId);
        }
        if (app == null || app.optInt("status") != open) {
            throw new IllegalStateException("no open invitation or offer " + applicationId);
        }
        app.put(timeKey, now()).put("newFeedback", true);
        moved(app, status);
    }

    /** Stores a published position of the HR (the fields the pipeline and the position lists read). */
    public static JSONObject storePosition(ReplacementServer s, Account hr, String positionName) throws Exception {
        long now = now();
        JSONObject position = new JSONObject().put("id", s.store.nextId()).put("ownerId", hr.id)
                .put("positionName", positionName).put("positionStatus", 0).put("companyName", hr.companyName)
                .put("createTime", now).put("refreshTime", now);
        synchronized (s.store) {
            s.store.positions.add(position);
        }
        return position;
    }

    // ---- lists ----

    /** The position named by the parameter, if the logged-in HR owns it. */
    private static JSONObject owned(ReplacementServer s, Request r, String param) throws Exception {
        Account hr = s.requireAccount(r);
        JSONObject position;
        synchronized (s.store) {
            position = Store.find(s.store.positions, "id", r.get(param, ""));
        }
        if (position == null || position.optInt("ownerId") != hr.id) {
            throw new Refusal(NOT_ALLOWED, "no such position of this HR");
        }
        return position;
    }

    /** The application jobCoreId (or id), if it belongs to a position of the logged-in HR. */
    private static JSONObject application(ReplacementServer s, Request r) throws Exception {
        Account hr = s.requireAccount(r);
        JSONObject app;
        JSONObject position = null;
        synchronized (s.store) {
            app = Store.find(s.store.applications, "id", r.get("jobCoreId", r.get("id", "")));
            if (app != null) {
                position = Store.find(s.store.positions, "id", app.opt("positionId"));
            }
        }
        if (position == null || position.optInt("ownerId") != hr.id) {
            throw new Refusal(NOT_ALLOWED, "no such application at this HR");
        }
        return app;
    }

    /** The applications of the position in one of the states, the HR's deleted ones left out. */
    private static List<JSONObject> inState(ReplacementServer s, JSONObject position, int... states) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        synchronized (s.store) {
            for (JSONObject app : Store.where(s.store.applications, "positionId", position.opt("id"))) {
                for (int state : states) {
                    if (app.optInt("status") == state && app.optInt("isHrDel") != 1) {
                        out.add(app);
                    }
                }
            }
        }
        return out;
    }

    private static int count(ReplacementServer s, JSONObject position, int... states) {
        return inState(s, position, states).size();
    }

    /** The rows of a list, newest change first. */
    private static List<JSONObject> rows(ReplacementServer s, Request r, String param, int... states) throws Exception {
        JSONObject position = owned(s, r, param);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject app : inState(s, position, states)) {
            out.add(row(s, app, position));
        }
        out.sort(Comparator.comparingLong((JSONObject o) -> o.optLong("modifyTime")).reversed());
        return out;
    }

    /** An application as WaitResumeModels reads it: the record, the job seeker's resume and the flags worked out now. */
    private static JSONObject row(ReplacementServer s, JSONObject app, JSONObject position) throws Exception {
        JSONObject resume;
        synchronized (s.store) {
            resume = Store.find(s.store.resumes, "id", app.opt("resumeId"));
        }
        JSONObject row;
        synchronized (app) {
            row = new JSONObject(app.toString());
        }
        long now = now();
        row.put("positionName", position.optString("positionName"))
                .put("resumeName", resume.optString("resumeName")).put("name", resume.optString("name"))
                .put("type", resume.optInt("type")).put("sex", resume.optInt("sex"))
                .put("workExp", resume.optInt("workYears")).put("exp", resume.optInt("workYears"))
                .put("highestEdu", resume.optString("education")).put("livecityCode", resume.optString("livecityCode"))
                .put("city", resume.optString("livecityCode")).put("salaryBegin", resume.optInt("salaryBegin"))
                .put("salaryEnd", resume.optInt("salaryEnd")).put("resumeStatus", 1)
                .put("baseinfoHide", resume.optInt("baseinfoHide")).put("imgHide", resume.optInt("imgHide"))
                .put("videoHide", resume.optInt("videoHide")).put("isCollect", app.optInt("status") == 0)
                .put("isRead", app.optBoolean("browsed") ? 1 : 0)
                .put("isRemarkOutOfDate", app.has("remindTime") && app.optLong("remindTime") <= now)
                .put("isRequestResumeOutOfDate", app.has("requestResumeOvertime") && app.optLong("requestResumeOvertime") <= now)
                .put("isInterviewOutOfDate", app.has("interviewUserTime") && app.optLong("interviewUserTime") <= now)
                .put("isOfferOutOfDate", app.has("offerOvertime") && app.optLong("offerOvertime") <= now);
        if (resume.has("refreshTime")) {
            row.put("refreshTime", resume.optLong("refreshTime"));
        }
        if (!row.has("interviewType")) {
            row.put("interviewType", 0);
        }
        if (!row.has("sendResumeOvertiem")) {
            // records other parts store (requests, collections) may leave out how the resume came
            row.put("sendResumeOvertiem", app.optInt("status") == 1 || app.optInt("status") == 2 ? 1 : 2);
        }
        return row;
    }

    /** One page (pageNum from 1, rowCountOfOnePage rows) of the rows; always an array. */
    private static JSONObject page(Request r, List<JSONObject> rows) throws Exception {
        int pageNum = Math.max(1, Integer.parseInt(r.get("pageNum", "1")));
        int size = Math.max(1, Integer.parseInt(r.get("rowCountOfOnePage", "10")));
        JSONArray out = new JSONArray();
        for (int i = (pageNum - 1) * size; i < Math.min(rows.size(), pageNum * size); i++) {
            out.put(rows.get(i));
        }
        return ReplacementServer.ok(out);
    }

    // ---- ratings ----

    /** The HR has judged a received resume (invited or rejected it): its relevance is to be rated. */
    private static void dueResumeEvaluation(JSONObject app) throws Exception {
        synchronized (app) {
            if (!app.has("resumeEvalTime")) {
                app.put("resumeEvalTime", now()).put("newEvaluate", true);
            }
        }
    }

    /**
     * The ratings the HR owes on the application, each {type, time, overTime}: type 1 the resume once it was
     * judged, type 2 an accepted interview once it has taken place; each for EVALUATION_DAYS and until rated.
     */
    private static List<JSONObject> evaluationsOf(JSONObject app) throws Exception {
        List<JSONObject> out = new ArrayList<JSONObject>();
        long now = now();
        synchronized (app) {
            if (app.has("resumeEvalTime") && !app.has("resumeStar")) {
                out.add(new JSONObject().put("type", 1).put("time", app.getLong("resumeEvalTime")));
            }
            long interview = app.optLong("interviewUserTime");
            boolean held = app.has("userInterviewTime") && app.has("interviewUserTime") && interview <= now
                    && app.optInt("status") != 11 && app.optInt("status") != 12;
            if (held && !app.has("interviewStar")) {
                out.add(new JSONObject().put("type", 2).put("time", interview));
            }
        }
        List<JSONObject> open = new ArrayList<JSONObject>();
        for (JSONObject e : out) {
            e.put("overTime", e.getLong("time") + EVALUATION_DAYS * DAY);
            if (e.getLong("overTime") > now) {
                open.add(e);
            }
        }
        return open;
    }

    /** The rows of the position's wait-evaluation list: one per rating owed, the oldest first. */
    private static List<JSONObject> evaluations(ReplacementServer s, JSONObject position) throws Exception {
        List<JSONObject> out = new ArrayList<JSONObject>();
        List<JSONObject> apps;
        synchronized (s.store) {
            apps = Store.where(s.store.applications, "positionId", position.opt("id"));
        }
        for (JSONObject app : apps) {
            for (JSONObject e : evaluationsOf(app)) {
                JSONObject row = row(s, app, position);
                row.put("type", e.get("type")).put("time", e.get("time")).put("overTime", e.get("overTime"));
                out.add(row);
            }
        }
        out.sort(Comparator.comparingLong(o -> o.optLong("time")));
        return out;
    }

    // ---- helpers ----

    /** Sets the application's status and change time; the reply of an action. */
    private static JSONObject moved(JSONObject app, int status) throws Exception {
        synchronized (app) {
            app.put("status", status).put("modifyTime", now());
        }
        return ReplacementServer.ok();
    }

    /** The application a detail-screen invitation (positionId, resumeId) is for: the pending one, or a new one. */
    private static JSONObject forInterview(ReplacementServer s, Request r) throws Exception {
        JSONObject position = owned(s, r, "positionId");
        synchronized (s.store) {
            for (JSONObject app : Store.where(s.store.applications, "positionId", position.get("id"))) {
                if (app.optString("resumeId").equals(r.get("resumeId")) && app.optInt("status") >= 3) {
                    return app;
                }
            }
            JSONObject resume = Store.find(s.store.resumes, "id", r.get("resumeId", ""));
            if (resume == null) {
                throw new Refusal(NOT_ALLOWED, "no such resume");
            }
            long now = now();
            JSONObject app = new JSONObject().put("id", s.store.nextId()).put("positionId", position.get("id"))
                    .put("resumeId", resume.get("id")).put("hrId", position.get("ownerId")).put("uid", userNumber(resume))
                    .put("status", 3).put("sendResumeOvertiem", 3).put("createTime", now).put("modifyTime", now)
                    .put("browsed", true);
            s.store.applications.add(app);
            return app;
        }
    }

    /** The job seeker's user id as a number (WaitResumeModels.uid is a Long; the seed writes "u1"). */
    private static long userNumber(JSONObject resume) {
        String digits = resume.optString("uid").replaceAll("\\D", "");
        return digits.isEmpty() ? resume.optLong("id") : Long.parseLong(digits);
    }
}
