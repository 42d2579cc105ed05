/*
 * Part of the replacement server (see ReplacementServer): the user centre: profile, account details, history, folders, credits.
 */
package com.veltelio.server;

import com.veltelio.server.ReplacementServer.Account;
import com.veltelio.server.ReplacementServer.Refusal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The user centre's endpoints on the HR account and the shared store.
 * <ul>
 * <li>History records in s.store.history: {id, ownerId (account id), type, createTime (ms), ...}. type 1 = a
 * resume the HR viewed {resumeId}, 2 = a saved search {queryUrl (JSON object text of the search parameters),
 * queryCondition (text shown)}, 3 = a marked resume {resumeId, note}. Rows of resumes are completed from the
 * seekers' resumes when they are read. hr/GetHistory? type 0 (recent) lists types 1 and 2.</li>
 * <li>Folders in s.store.folders: {id, ownerId, folderName, resumeIds (JSON array of resume ids)}; the first
 * folder of an HR is the default one, made when the HR's folders are first listed.</li>
 * <li>Credits: a ledger per account (description, value, createTime) that starts with what the rules give on
 * sign-up, dated at the account's creation, and gets a row of the rule's value for each position published
 * and each full resume downloaded (a request for it accepted); the packages are only listed, nothing is bought.</li>
 * </ul>
 */
public class UserCenterApi {
    /** Name of the folder every HR has. */
    public static final String DEFAULT_FOLDER = "Default folder";
    /** The credit rules: description, value; the first one is given on sign-up. */
    public static final List<Object[]> RULES = Arrays.asList(new Object[]{"Sign up", 100},
            new Object[]{"Download a full resume", -10}, new Object[]{"Publish a position", -5});
    /** The credit packages offered: product name, price in yuan. */
    public static final List<Object[]> PACKAGES = Arrays.asList(new Object[]{"100 credits", 10},
            new Object[]{"500 credits", 45}, new Object[]{"1000 credits", 80});

    private static final Random random = new Random();

    static void install(ReplacementServer s) {
        // ---- profile and avatar ----
        s.on("hr/GetHrInfo?", r -> ReplacementServer.ok(profile(s, s.requireAccount(r))));
        s.on("hr/HrMyInfo?", r -> {
            Account a = s.requireAccount(r);
            String identity = r.get("hrIdentity");
            if (identity != null && !identity.trim().matches("\\d+")) {
                throw new Refusal(AccountApi.WRONG_CODE, "hrIdentity must be a number");
            }
            synchronized (a) {
                if (r.get("nickname") != null) {
                    a.nickname = r.get("nickname");
                }
                if (r.get("position") != null) {
                    a.position = r.get("position");
                }
                if (identity != null) {
                    a.identity = Integer.parseInt(identity.trim());
                }
                if (r.get("companyName") != null) {
                    a.companyName = r.get("companyName");
                }
                for (String key : new String[]{"companyUrl", "companyDescription"}) {
                    if (r.get(key) != null) {
                        a.extra.put(key, r.get(key));
                    }
                }
            }
            return ReplacementServer.ok();
        });
        s.on("hr/UploadImg?", r -> {
            Account a = s.requireAccount(r);
            byte[] image = filePart(r.body, r.contentType);
            if (image == null || image.length == 0) {
                throw new Refusal(AccountApi.WRONG_CODE, "no image");
            }
            String path = "head/" + a.id + "-" + s.store.nextId() + ".jpg";
            s.files.put(path, image);
            a.headImgPath = path;
            return new JSONObject().put("code", 0).put("photo", path);
        });

        // ---- account details ----
        s.on("hr/ChangePassword", r -> {
            Account a = s.requireAccount(r);
            if (!a.password.equals(Accounts.decrypt(r.get("oldPassword")))) {
                throw new Refusal(AccountApi.WRONG_PASSWORD, "wrong password");
            }
            a.password = Accounts.decrypt(r.get("newPassword"));
            return ReplacementServer.ok();
        });
        s.on("modifypwdvcode", r -> {
            Account a = s.requireAccount(r);
            checkPhoneFree(s, a, r.get("areaCode"), r.get("phone"));
            // the code sent for a phone change, kept on the account: {areaCode, phone, code}
            a.extra.put("phoneCode", new String[]{r.get("areaCode"), r.get("phone"), String.format("%06d", random.nextInt(1000000))});
            return ReplacementServer.ok();
        });
        s.on("hr/ChangePhoneNum", r -> {
            Account a = s.requireAccount(r);
            String[] sent = (String[]) a.extra.get("phoneCode");
            if (sent == null || !sent[1].equals(r.get("newPhone")) || !sent[2].equals(r.get("vCode"))) {
                throw new Refusal(AccountApi.WRONG_CODE, "wrong verification code");
            }
            checkPhoneFree(s, a, sent[0], sent[1]);
            a.areaCode = sent[0];
            a.phone = sent[1];
            a.extra.remove("phoneCode");
            return ReplacementServer.ok();
        });

        // ---- history ----
        s.on("hr/GetHistory?", r -> {
            Account a = s.requireAccount(r);
            String type = r.get("type", "0");
            List<JSONObject> rows = new ArrayList<JSONObject>();
            synchronized (s.store) {
                for (JSONObject h : Store.where(s.store.history, "ownerId", a.id)) {
                    String t = h.optString("type");
                    if ("0".equals(type) ? "1".equals(t) || "2".equals(t) : type.equals(t)) {
                        rows.add(h);
                    }
                }
            }
            Collections.sort(rows, (x, y) -> Long.compare(y.optLong("createTime"), x.optLong("createTime")));
            JSONArray page = new JSONArray();
            for (JSONObject h : page(rows, r)) {
                page.put(historyRow(s, a, h));
            }
            return ReplacementServer.ok(page);
        });
        s.on("hr/RemoveHistory?", r -> {
            Account a = s.requireAccount(r);
            String type = r.get("type", "0");
            String historyId = r.get("historyId");
            synchronized (s.store) {
                for (Iterator<JSONObject> it = s.store.history.iterator(); it.hasNext(); ) {
                    JSONObject h = it.next();
                    String t = h.optString("type");
                    boolean ofType = "0".equals(type) ? "1".equals(t) || "2".equals(t) : type.equals(t);
                    if (String.valueOf(a.id).equals(h.optString("ownerId")) && ofType
                            && (historyId == null || historyId.equals(h.optString("id")))) {
                        it.remove();
                    }
                }
            }
            return ReplacementServer.ok(true);
        });

        // ---- folders ----
        s.on("hr/SearchResumeFolder?", r -> {
            Account a = s.requireAccount(r);
            JSONArray out = new JSONArray();
            for (JSONObject f : folders(s, a)) {
                out.put(folderRow(a, f));
            }
            return ReplacementServer.ok(out);
        });
        s.on("hr/CreateFolder?", r -> {
            Account a = s.requireAccount(r);
            String name = r.get("folderName", "").trim();
            if (name.isEmpty()) {
                throw new Refusal(AccountApi.WRONG_CODE, "folder name missing");
            }
            folders(s, a);
            JSONObject f = newFolder(s, a, name).put("hrName", r.get("hrName"));
            return ReplacementServer.ok(folderRow(a, f));
        });
        s.on("hr/DeleteFolder?", r -> {
            Account a = s.requireAccount(r);
            JSONObject f = ownFolder(s, a, r.get("folderId"));
            synchronized (s.store) {
                s.store.folders.remove(f);
            }
            return ReplacementServer.ok();
        });
        s.on("hr/SearchFolderResume?", r -> {
            Account a = s.requireAccount(r);
            JSONObject f = ownFolder(s, a, r.get("folderId"));
            List<JSONObject> resumes = new ArrayList<JSONObject>();
            JSONArray ids = f.optJSONArray("resumeIds");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                JSONObject resume = Store.find(s.store.resumes, "id", ids.get(i));
                if (resume != null) {
                    resumes.add(resume);
                }
            }
            JSONArray out = new JSONArray();
            for (JSONObject resume : page(resumes, r)) {
                out.put(folderResumeRow(resume));
            }
            return ReplacementServer.ok(out);
        });

        // ---- credits ----
        s.on("hr/CompassFlow?", r -> {
            Account a = s.requireAccount(r);
            List<JSONObject> rows = new ArrayList<JSONObject>(ledger(a));
            Collections.reverse(rows);
            return ReplacementServer.ok(new JSONArray(page(rows, r)));
        });
        s.on("CompassStandard?", r -> {
            s.requireAccount(r);
            JSONArray out = new JSONArray();
            for (Object[] rule : RULES) {
                out.put(new JSONObject().put("description", rule[0]).put("value", rule[1]));
            }
            return ReplacementServer.ok(out);
        });
        s.on("CompassConversionStandard?", r -> {
            s.requireAccount(r);
            JSONArray out = new JSONArray();
            for (Object[] p : PACKAGES) {
                out.put(new JSONObject().put("productName", p[0]).put("productPrice", p[1]));
            }
            return ReplacementServer.ok(out);
        });

        // ---- feedback (SuggestionActivity; the endpoint name is the project's own): kept on the account ----
        s.on("hr/SaveFeedback?", r -> {
            Account a = s.requireAccount(r);
            if (r.get("content", "").isEmpty()) {
                throw new Refusal(AccountApi.WRONG_CODE, "feedback missing");
            }
            synchronized (a) {
                a.extra.putIfAbsent("feedback", new JSONArray());
                ((JSONArray) a.extra.get("feedback")).put(new JSONObject().put("content", r.get("content")).put("phone", r.get("phone")));
            }
            return ReplacementServer.ok();
        });
    }

    /** The SMS code last sent for the account's phone change (what the user reads on the new phone). */
    public static String sentPhoneCode(Account a) {
        String[] sent = (String[]) a.extra.get("phoneCode");
        return sent == null ? null : sent[2];
    }

    /** The whole HR record as LoginDetailModel reads it: the login profile plus the company and credit fields. */
    static JSONObject profile(ReplacementServer s, Account a) throws Exception {
        JSONObject p = AccountApi.profile(a);
        int coins = 0;
        for (JSONObject row : ledger(a)) {
            coins += row.getInt("value");
        }
        return p.put("companyUrl", a.extra.get("companyUrl")).put("companyDescription", a.extra.get("companyDescription"))
                .put("compassCoin", coins).put("areaCode", a.areaCode);
    }

    private static void checkPhoneFree(ReplacementServer s, Account a, String areaCode, String phone) throws Refusal {
        if (phone == null || phone.isEmpty()) {
            throw new Refusal(AccountApi.WRONG_CODE, "phone missing");
        }
        Account owner = s.accounts.find(areaCode, phone);
        if (owner != null && owner != a) {
            throw new Refusal(AccountApi.PHONE_TAKEN, "phone already registered");
        }
    }

    /** The rows of the page the request asks for (pageNum 1-based, rowCountOfOnePage). */
    private static <T> List<T> page(List<T> rows, ReplacementServer.Request r) {
        int size = Math.max(1, Integer.parseInt(r.get("rowCountOfOnePage", "10")));
        int from = (Math.max(1, Integer.parseInt(r.get("pageNum", "1"))) - 1) * size;
        return from >= rows.size() ? new ArrayList<T>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** A history record as RecentModel reads it (Gson, field names: SalaryBegin/SalaryEnd capitalised); the name only while the resume is in hand. */
    private static JSONObject historyRow(ReplacementServer s, Account a, JSONObject h) throws Exception {
        JSONObject row = new JSONObject(h.toString());
        row.remove("ownerId");
        JSONObject resume = h.has("resumeId") ? Store.find(s.store.resumes, "id", h.get("resumeId")) : null;
        if (resume != null) {
            row.put("name", ResumeApi.inHand(s, a, resume) ? resume.optString("name") : "").put("expYear", resume.optString("workYears"))
                    .put("education", resume.optString("education")).put("city", resume.optString("city"))
                    .put("SalaryBegin", resume.optString("salaryBegin")).put("SalaryEnd", resume.optString("salaryEnd"))
                    .put("sex", resume.optInt("sex"));
        }
        return row;
    }

    /** The account's folders, the default one made first if it has none yet. */
    static List<JSONObject> folders(ReplacementServer s, Account a) throws Exception {
        synchronized (s.store) {
            List<JSONObject> own = Store.where(s.store.folders, "ownerId", a.id);
            if (own.isEmpty() && a.extra.get("defaultFolder") == null) {
                a.extra.put("defaultFolder", newFolder(s, a, DEFAULT_FOLDER).get("id"));
                own = Store.where(s.store.folders, "ownerId", a.id);
            }
            return own;
        }
    }

    private static JSONObject newFolder(ReplacementServer s, Account a, String name) throws Exception {
        JSONObject f = new JSONObject().put("id", s.store.nextId()).put("ownerId", a.id).put("folderName", name)
                .put("resumeIds", new JSONArray());
        synchronized (s.store) {
            s.store.folders.add(f);
        }
        return f;
    }

    private static JSONObject ownFolder(ReplacementServer s, Account a, String folderId) throws Refusal {
        JSONObject f;
        synchronized (s.store) {
            f = Store.find(s.store.folders, "id", folderId);
        }
        if (f == null || !String.valueOf(a.id).equals(f.optString("ownerId"))) {
            throw new Refusal(AccountApi.WRONG_CODE, "no such folder");
        }
        return f;
    }

    /** A folder as UserCenterStoreForlderModel reads it. */
    private static JSONObject folderRow(Account a, JSONObject f) throws Exception {
        return new JSONObject().put("id", f.get("id")).put("hrName", a.nickname).put("folderName", f.get("folderName"));
    }

    /** A collected resume as SearchPositionModel reads it (Jackson). */
    private static JSONObject folderResumeRow(JSONObject resume) throws Exception {
        JSONObject row = new JSONObject().put("id", resume.getInt("id")).put("name", resume.optString("name"))
                .put("sex", resume.optInt("sex")).put("city", resume.optString("city"))
                .put("education", resume.optInt("education")).put("expTime", resume.optInt("workYears"))
                .put("salaryBegin", resume.optInt("salaryBegin")).put("salaryEnd", resume.optInt("salaryEnd"))
                .put("jobName", resume.optString("applyIntention")).put("tags", resume.optString("wordTextEN"))
                .put("creditLevel", resume.optInt("creditLevel")).put("aboutRate", resume.optInt("aboutRateAvg"));
        for (String key : new String[]{"arrivalBegin", "arrivalEnd"}) {
            if (resume.has(key)) {
                row.put(key, resume.getLong(key));
            }
        }
        return row;
    }

    /** The account's credit ledger, oldest first; it starts with what the sign-up rule gives. */
    @SuppressWarnings("unchecked")
    public static synchronized List<JSONObject> ledger(Account a) throws Exception {
        List<JSONObject> ledger = (List<JSONObject>) a.extra.get("compassLedger");
        if (ledger == null) {
            ledger = new ArrayList<JSONObject>();
            Object[] signUp = RULES.get(0);
            ledger.add(new JSONObject().put("description", signUp[0]).put("value", signUp[1])
                    .put("createTime", a.createTime));
            a.extra.put("compassLedger", ledger);
        }
        return ledger;
    }

    /** Adds a row of the rule (its index in RULES) to the account's ledger, dated now. */
    static synchronized void charge(Account a, int rule) throws Exception {
        ledger(a).add(new JSONObject().put("description", RULES.get(rule)[0]).put("value", RULES.get(rule)[1])
                .put("createTime", System.currentTimeMillis()));
    }

    /** The bytes of the first file part of a multipart/form-data body, or null. */
    static byte[] filePart(byte[] body, String contentType) {
        if (body == null || contentType == null || !contentType.contains("boundary=")) {
            return null;
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("filename=");
        if (part < 0) {
            return null;
        }
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf(new String(delimiter, StandardCharsets.ISO_8859_1), start);
        return start < 4 || end < 0 ? null : Arrays.copyOfRange(body, start, end);
    }
}
