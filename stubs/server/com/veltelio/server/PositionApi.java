/*
 * Part of the replacement server (see ReplacementServer): the HR's positions: list, refresh, close, detail, reopen, delete, update.
 *
 * A position is a record of s.store.positions as hr/SavePosition? stores it (the form's fields, plus id, ownerId,
 * positionStatus 0 open / 1 closed, createTime, refreshTime; numbers as numbers, label ids with their names). The counters of a row are counted from its
 * applications with the flags HomeApi counts: newEvaluate, newRemind, browsed (absent = not browsed) and
 * newFeedback (an answer of the seeker: to the offer when it has userOfferTime, else to the interview when it
 * has userInterviewTime).
 */
package com.veltelio.server;

import com.veltelio.server.ReplacementServer.Account;
import com.veltelio.server.ReplacementServer.Refusal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PositionApi {
    /** A position counts as out of date this long after it was published or last refreshed. */
    public static final long VALID_MILLIS = 30L * 24 * 60 * 60 * 1000;
    /** Refusal: the position does not exist or is not this HR's (> 2000: the screen shows its own failure text). */
    public static final int NO_POSITION = 2201;

    private static final List<String> INTEGERS = Arrays.asList("employCount", "salaryBegin", "salaryEnd",
            "positionStatus", "hrIdentity", "readOnly", "workExpBegin", "workExpEnd");

    static void install(ReplacementServer s) {
        s.on("hr/SearchPosition?", r -> {
            Account a = s.requireAccount(r);
            // the app URL-encodes the keyword before the form encoding: decode it once more
            String keyWord = URLDecoder.decode(r.get("keyWord", ""), "UTF-8").trim().toLowerCase();
            String type = r.get("type", "0");
            int page = Math.max(1, Integer.parseInt(r.get("pageNum", "1")));
            int rows = Math.max(1, Integer.parseInt(r.get("rowCountOfOnePage", "10")));
            List<JSONObject> matching = new ArrayList<JSONObject>();
            synchronized (s.store) {
                List<JSONObject> own = Store.where(s.store.positions, "ownerId", a.id);
                own.sort((x, y) -> x.optLong("refreshTime") != y.optLong("refreshTime")
                        ? Long.compare(y.optLong("refreshTime"), x.optLong("refreshTime"))
                        : Long.compare(y.optLong("id"), x.optLong("id")));
                for (JSONObject p : own) {
                    if (!keyWord.isEmpty() && !p.optString("positionName").toLowerCase().contains(keyWord)
                            && !p.optString("companyName").toLowerCase().contains(keyWord)) {
                        continue;
                    }
                    JSONObject row = row(s, p);
                    if (ofType(row, type)) {
                        matching.add(row);
                    }
                }
            }
            JSONArray out = new JSONArray();
            for (int i = (page - 1) * rows; i < Math.min(matching.size(), page * rows); i++) {
                out.put(matching.get(i));
            }
            return ReplacementServer.ok(out);
        });
        // refresh puts a position back on top and reopens it when closed
        s.on("hr/RefreshPosition?", r -> {
            long now = System.currentTimeMillis();
            List<JSONObject> positions = owned(s, s.requireAccount(r), r.get("positionIds", ""));
            synchronized (s.store) {
                for (JSONObject p : positions) {
                    p.put("refreshTime", now).put("positionStatus", 0);
                }
            }
            return ReplacementServer.ok();
        });
        s.on("hr/ClosePosition?", r -> {
            List<JSONObject> positions = owned(s, s.requireAccount(r), r.get("positionIds", ""));
            synchronized (s.store) {
                for (JSONObject p : positions) {
                    p.put("positionStatus", 1);
                }
            }
            return ReplacementServer.ok();
        });
        s.on("hr/PositionDetail?", r -> {
            JSONObject p = owned(s, s.requireAccount(r), r.get("positionId", "")).get(0);
            synchronized (s.store) {
                return ReplacementServer.ok(detail(s, p));
            }
        });
        s.on("hr/DeletePosition?", r -> {
            JSONObject p = owned(s, s.requireAccount(r), r.get("positionId", "")).get(0);
            synchronized (s.store) {
                s.store.positions.remove(p);
            }
            return ReplacementServer.ok();
        });
        // the editor sends the whole form again, with the fields hr/SavePosition? takes
        s.on("hr/UpdatePosition?", r -> {
            JSONObject p = owned(s, s.requireAccount(r), r.get("positionId", "")).get(0);
            synchronized (s.store) {
                Map<String, String> form = new LinkedHashMap<String, String>(r.params);
                form.remove("positionId");
                form.remove("access_token");
                apply(p, form);
                p.put("modifyTime", System.currentTimeMillis());
            }
            return ReplacementServer.ok();
        });
    }

    /**
     * Stores a position for the HR as hr/SavePosition? does: the form's fields as the app sends them (text),
     * open, published now. For tests that need positions without filling the publish form.
     */
    public static JSONObject store(ReplacementServer s, Account owner, JSONObject form) throws Exception {
        long now = System.currentTimeMillis();
        Map<String, String> fields = new LinkedHashMap<String, String>();
        for (Iterator<String> it = form.keys(); it.hasNext(); ) {
            String key = it.next();
            fields.put(key, form.getString(key));
        }
        JSONObject p = new JSONObject();
        synchronized (s.store) {
            p.put("id", s.store.nextId()).put("ownerId", owner.id).put("positionStatus", 0)
                    .put("createTime", now).put("refreshTime", now);
            apply(p, fields);
            s.store.positions.add(p);
        }
        return p;
    }

    /**
     * Puts the form's fields into the record the way hr/SavePosition? keeps them: counts, years and salaries
     * as numbers, the company id as a number (none when empty), label ids with their names (PublishApi.putLabels).
     */
    private static void apply(JSONObject p, Map<String, String> form) throws Exception {
        for (Map.Entry<String, String> f : form.entrySet()) {
            String key = f.getKey(), value = f.getValue().trim();
            if (INTEGERS.contains(key) || key.equals("companyId")) {
                p.remove(key);
                if (value.matches("-?\\d+")) {
                    p.put(key, key.equals("companyId") ? (Object) Long.valueOf(value) : (Object) Integer.valueOf(value));
                }
            } else if (key.equals("benefits")) {
                PublishApi.putLabels(p, key, value, "2", "");
            } else if (key.equals("characterWords")) {
                PublishApi.putLabels(p, key, value, "0", "");
            } else if (key.equals("tradeWord")) {
                PublishApi.putLabels(p, key, value, "1", form.containsKey("tradeTypeId") ? form.get("tradeTypeId") : p.optString("tradeTypeId"));
            } else {
                p.put(key, f.getValue());
            }
        }
    }

    /** The HR's positions named by a comma list of ids; refused when one is missing or another HR's. */
    private static List<JSONObject> owned(ReplacementServer s, Account a, String ids) throws Refusal {
        List<JSONObject> out = new ArrayList<JSONObject>();
        synchronized (s.store) {
            for (String id : ids.split(",")) {
                JSONObject p = Store.find(s.store.positions, "id", id.trim());
                if (p == null || p.optInt("ownerId") != a.id) {
                    throw new Refusal(NO_POSITION, "no such position: " + id);
                }
                out.add(p);
            }
        }
        return out;
    }

    /** A row of the list, as EvaluationModel reads it. */
    private static JSONObject row(ReplacementServer s, JSONObject p) throws Exception {
        List<JSONObject> apps = Store.where(s.store.applications, "positionId", p.opt("id"));
        int interview = 0, offer = 0;
        for (JSONObject app : apps) {
            if (app.optBoolean("newFeedback", false)) {
                if (app.has("userOfferTime")) {
                    offer++;
                } else if (app.has("userInterviewTime")) {
                    interview++;
                }
            }
        }
        int status = p.optInt("positionStatus");
        return new JSONObject().put("id", p.getLong("id")).put("positionName", p.optString("positionName"))
                .put("companyName", p.optString("companyName")).put("createTime", p.optLong("createTime"))
                .put("refreshTime", p.optLong("refreshTime")).put("positionStatus", status)
                .put("isPositionOutOfDate", status == 0 && System.currentTimeMillis() - p.optLong("refreshTime") > VALID_MILLIS)
                .put("newEvaluateNum", count(apps, "newEvaluate", true))
                .put("newRemindStatusNum", count(apps, "newRemind", true))
                .put("newResumeNum", count(apps, "browsed", false))
                .put("newFeedbackInterviewNum", interview).put("newFeedbackOfferNum", offer)
                .put("newFeedbackNum", count(apps, "newFeedback", true));
    }

    /** The list's type filter: "1" new ratings, "2" reminders, "3" new resumes, "4" feedback; else all. */
    private static boolean ofType(JSONObject row, String type) {
        switch (type) {
            case "1":
                return row.optInt("newEvaluateNum") > 0;
            case "2":
                return row.optInt("newRemindStatusNum") > 0;
            case "3":
                return row.optInt("newResumeNum") > 0;
            case "4":
                return row.optInt("newFeedbackNum") > 0;
            default:
                return true;
        }
    }

    private static int count(List<JSONObject> apps, String flag, boolean value) {
        int n = 0;
        for (JSONObject app : apps) {
            if (app.optBoolean(flag, false) == value) {
                n++;
            }
        }
        return n;
    }

    /** The position as PositionDetailModel reads it: its fields, its company's and its number of applicants. */
    private static JSONObject detail(ReplacementServer s, JSONObject p) throws Exception {
        JSONObject d = new JSONObject(p.toString());
        d.remove("ownerId");
        d.put("readOnly", p.optInt("readOnly", 0));
        d.put("positionApplyNum", Store.where(s.store.applications, "positionId", p.opt("id")).size());
        JSONObject company = p.has("companyId") ? Store.find(s.store.companies, "id", p.get("companyId")) : null;
        if (company != null) {
            d.put("companyName", company.optString("companyName", p.optString("companyName")))
                    .put("address", company.optString("address")).put("companyType", company.optString("companyType"))
                    .put("scale", company.optString("scale"));
            JSONObject cover = company.optJSONObject("coverImg");
            if (cover != null) {
                d.put("logo", cover.optString("path"));
            }
        }
        return d;
    }
}
