/*
 * Part of the replacement server (see ReplacementServer): hr/MyHomePage? (home counters) and what the main screen's tabs load.
 *
 * The counters are counted from the store: the HR's positions are those with ownerId = account id; their
 * applications (positionId) carry the flags newEvaluate (waiting for the HR's rating), newRemind (a new
 * reminder), browsed (the HR has opened the resume) and newFeedback (the candidate answered an invitation
 * or an offer). A flag that is absent counts as false.
 */
package com.veltelio.server;

import com.veltelio.server.ReplacementServer.Account;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HomeApi {
    /** Posting quota of an HR level when the account names none (account extra "levelMax"). */
    public static final int LEVEL_MAX = 3;

    static void install(ReplacementServer s) {
        s.on("hr/MyHomePage?", r -> {
            Account a = s.requireAccount(r);
            List<JSONObject> apps = applicationsOf(s, a);
            int[] quota = quota(s, a);
            return ReplacementServer.ok(new JSONObject()
                    .put("newEvaluate", String.valueOf(count(apps, "newEvaluate", true)))
                    .put("newRemind", String.valueOf(count(apps, "newRemind", true)))
                    .put("notBrowse", String.valueOf(count(apps, "browsed", false)))
                    .put("newFeedback", String.valueOf(count(apps, "newFeedback", true)))
                    .put("surplusNum", Math.max(0, quota[0] - quota[1])));
        });
    }

    /** The positions the HR owns. */
    public static List<JSONObject> positionsOf(ReplacementServer s, Account a) {
        synchronized (s.store) {
            return Store.where(s.store.positions, "ownerId", a.id);
        }
    }

    /** The applications to the HR's positions. */
    public static List<JSONObject> applicationsOf(ReplacementServer s, Account a) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject p : positionsOf(s, a)) {
            synchronized (s.store) {
                out.addAll(Store.where(s.store.applications, "positionId", p.opt("id")));
            }
        }
        return out;
    }

    /** How many of the applications have the flag set to the value (absent = false). */
    public static int count(List<JSONObject> apps, String flag, boolean value) {
        int n = 0;
        for (JSONObject app : apps) {
            if (app.optBoolean(flag, false) == value) {
                n++;
            }
        }
        return n;
    }

    /** {max, used}: the HR level's posting quota and the positions published so far. */
    public static int[] quota(ReplacementServer s, Account a) {
        Object max = a.extra.get("levelMax");
        return new int[]{max instanceof Integer ? (Integer) max : LEVEL_MAX, positionsOf(s, a).size()};
    }
}
