/*
 * Part of the replacement server (see ReplacementServer): the posting quota, publishing positions, labels and companies.
 *
 * Quota: an HR may publish as many positions as the level allows (HomeApi.quota: account extra "levelMax",
 * else HomeApi.LEVEL_MAX); hr/MyLevel? reports it as max/cost and hr/SavePosition? past it is refused with
 * code 2101. No level is ever bought here. Each position published adds the publish rule's row to the
 * HR's credits ledger (UserCenterApi).
 *
 * Positions are stored in s.store.positions with the fields the list and detail screens read back
 * (EvaluationModel, PositionDetailModel): the form's fields, ownerId, positionStatus 0, createTime and
 * refreshTime, and the chosen label ids with their Chinese and English names (benefits/benefitsZH/benefitsEN,
 * characterWords..., tradeWord...). What comes from the company (companyType, scale, logo, address) stays in
 * s.store.companies under companyId.
 *
 * Companies (s.store.companies, ownerId = account id) hold the CompanyDetailModel fields; their logo
 * (coverImg) and photos (companyImgFile) are {id, path} records whose files are kept in s.files by path and
 * served back on every image host. Uploads are multipart: text fields plus files; files sent under the part
 * name "logo" start with the logo (the rest are photos), files under any other name are photos.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PublishApi {
    /** The answer to a publish past the quota. */
    public static final int NO_QUOTA = 2101;
    /** The answer for a company that isn't the HR's (the screens show their failure text for codes above 2000). */
    public static final int NO_SUCH_COMPANY = 2201;
    /** A plain failure: the app shows a toast only. */
    public static final int FAULT = 1;

    /** Label dictionary: type "0" character words, "1" industry words (by top trade), "2" welfare: {id, zh, en}. */
    private static final String[][] CHARACTER = {
            {"101", "团队合作", "Team player"}, {"102", "积极主动", "Self-motivated"},
            {"103", "细心", "Detail-oriented"}, {"104", "善于沟通", "Good communicator"},
            {"105", "抗压", "Resilient"}, {"106", "学习能力强", "Quick learner"},
            {"107", "有责任心", "Responsible"}, {"108", "诚实", "Honest"}, {"109", "乐观", "Optimistic"},
            {"110", "有创意", "Creative"}, {"111", "有耐心", "Patient"}, {"112", "守时", "Punctual"},
            {"113", "自律", "Self-disciplined"}, {"114", "好奇", "Curious"}, {"115", "果断", "Decisive"},
            {"116", "灵活", "Flexible"}, {"117", "严谨", "Rigorous"}, {"118", "热情", "Enthusiastic"},
            {"119", "独立", "Independent"}, {"120", "有条理", "Organized"}, {"121", "友善", "Friendly"},
            {"122", "有领导力", "Leader"}};
    private static final String[][] WELFARE = {
            {"201", "五险一金", "Social insurance"}, {"202", "年终奖", "Annual bonus"},
            {"203", "弹性工作", "Flexible hours"}, {"204", "带薪年假", "Paid leave"},
            {"205", "免费班车", "Shuttle bus"}};
    private static final Map<String, String[][]> INDUSTRY = new LinkedHashMap<String, String[][]>();

    static {
        INDUSTRY.put("1", new String[][]{{"1001", "电子商务", "E-commerce"}, {"1002", "云计算", "Cloud computing"},
                {"1003", "移动互联网", "Mobile internet"}});
        INDUSTRY.put("2", new String[][]{{"2001", "风险控制", "Risk control"}, {"2002", "理财", "Wealth management"},
                {"2003", "信贷", "Lending"}});
    }

    static void install(ReplacementServer s) {
        s.on("hr/MyLevel?", r -> {
            int[] quota = HomeApi.quota(s, s.requireAccount(r));
            return ReplacementServer.ok(new JSONObject().put("max", quota[0]).put("cost", quota[1]));
        });
        s.on("hr/SavePosition?", r -> savePosition(s, r));
        s.on("p/labellist?", r -> {
            JSONArray out = new JSONArray();
            for (String[] label : labels(r.get("type", ""), r.get("wordGroup", ""))) {
                out.put(new JSONObject().put("id", label[0]).put("nameZhCn", label[1]).put("nameEn", label[2]));
            }
            return ReplacementServer.ok(out);
        });

        s.on("company/GetCompanyByHr?", r -> {
            Account a = s.requireAccount(r);
            JSONArray out = new JSONArray();
            synchronized (s.store) {
                for (JSONObject c : Store.where(s.store.companies, "ownerId", a.id)) {
                    JSONObject cover = c.optJSONObject("coverImg");
                    out.put(new JSONObject().put("id", c.get("id")).put("companyName", c.optString("companyName"))
                            .put("description", c.optString("description"))
                            .put("thumbPath", cover == null ? "" : cover.optString("path")));
                }
            }
            return ReplacementServer.ok(out);
        });
        s.on("company/ViewCompany?", r -> {
            Account a = s.requireAccount(r);
            JSONObject c;
            try {
                c = own(s, a, r.get("companyId"));
            } catch (Refusal gone) {
                // the three screens parse any reply above 2000 as the company: a plain failure only shows a toast
                throw new Refusal(FAULT, gone.getMessage());
            }
            JSONObject out = new JSONObject(c.toString());
            out.remove("ownerId");
            return ReplacementServer.ok(out);
        });
        s.on("company/saveCompany?", r -> {
            Multipart m = Multipart.parse(r);
            Account a = s.accounts.byAccessToken(m.fields.get("access_token"));
            JSONObject c = new JSONObject().put("id", s.store.nextId()).put("ownerId", a.id)
                    .put("companyName", m.field("companyName")).put("address", m.field("address"))
                    .put("city", m.field("city")).put("tradeIds", m.field("tradeIds"))
                    .put("companyType", m.field("companyType")).put("scale", m.field("scale"))
                    .put("description", m.field("description")).put("companyImgFile", new JSONArray());
            keepImages(s, c, m);
            synchronized (s.store) {
                s.store.companies.add(c);
            }
            return ReplacementServer.ok();
        });
        s.on("company/UploadCompanyImg?", r -> {
            Multipart m = Multipart.parse(r);
            Account a = s.accounts.byAccessToken(m.fields.get("access_token"));
            JSONObject c = own(s, a, m.fields.get("companyId"));
            synchronized (s.store) {
                keepImages(s, c, m);
            }
            return ReplacementServer.ok();
        });
        s.on("company/UpdateCompanyInfo?", r -> {
            JSONObject c = own(s, s.requireAccount(r), r.get("companyId"));
            synchronized (s.store) {
                c.put("companyName", r.get("companyName", "")).put("address", r.get("address", ""))
                        .put("city", r.get("city", "")).put("tradeIds", r.get("tradeId", ""))
                        .put("companyType", r.get("companyType", "")).put("description", r.get("description", ""));
                if (r.get("scale") != null) {
                    c.put("scale", r.get("scale"));
                }
            }
            return ReplacementServer.ok();
        });
        s.on("company/DeleteCompanyImg?", r -> {
            JSONObject c = own(s, s.requireAccount(r), r.get("companyId"));
            synchronized (s.store) {
                JSONArray images = c.getJSONArray("companyImgFile");
                for (int i = 0; i < images.length(); i++) {
                    if (images.getJSONObject(i).optString("id").equals(r.get("imageId"))) {
                        s.files.remove(images.getJSONObject(i).getString("path"));
                        images.remove(i);
                        return ReplacementServer.ok();
                    }
                }
            }
            throw new Refusal(NO_SUCH_COMPANY, "no such image");
        });
        ReplacementServer.Endpoint deleteCompany = r -> {
            JSONObject c = own(s, s.requireAccount(r), r.get("companyId"));
            synchronized (s.store) {
                s.store.companies.remove(c);
                JSONObject cover = c.optJSONObject("coverImg");
                if (cover != null) {
                    s.files.remove(cover.getString("path"));
                }
                JSONArray images = c.getJSONArray("companyImgFile");
                for (int i = 0; i < images.length(); i++) {
                    s.files.remove(images.getJSONObject(i).getString("path"));
                }
            }
            return ReplacementServer.ok();
        };
        // the list screen and the edit screen name the same action differently
        s.on("hr/DeleteCompany?", deleteCompany);
        s.on("company/DeleteCompany?", deleteCompany);
    }

    private static Object savePosition(ReplacementServer s, Request r) throws Exception {
        Account a = s.requireAccount(r);
        synchronized (s.store) {
            int[] quota = HomeApi.quota(s, a);
            if (quota[1] >= quota[0]) {
                throw new Refusal(NO_QUOTA, "no posting quota left");
            }
            long now = System.currentTimeMillis();
            JSONObject p = new JSONObject().put("id", s.store.nextId()).put("ownerId", a.id)
                    .put("positionStatus", 0).put("isPositionOutOfDate", false).put("readOnly", 0)
                    .put("positionApplyNum", 0).put("createTime", now).put("refreshTime", now);
            for (String f : new String[]{"positionName", "companyName", "city", "detailedAddress", "tradeTypeId",
                    "jobTypeId", "positionFlow", "property", "forTheCrowd", "language", "education", "description"}) {
                p.put(f, r.get(f, ""));
            }
            for (String f : new String[]{"employCount", "hrIdentity", "workExpBegin", "workExpEnd", "salaryBegin", "salaryEnd"}) {
                String v = r.get(f, "").trim();
                p.put(f, v.isEmpty() ? 0 : Integer.parseInt(v));
            }
            if (!r.get("companyId", "").isEmpty()) {
                p.put("companyId", Long.parseLong(own(s, a, r.get("companyId")).optString("id")));
            }
            putLabels(p, "benefits", r.get("benefits", ""), "2", "");
            putLabels(p, "characterWords", r.get("characterWords", ""), "0", "");
            putLabels(p, "tradeWord", r.get("tradeWord", ""), "1", r.get("tradeTypeId", ""));
            s.store.positions.add(p);
        }
        UserCenterApi.charge(a, 2);
        return ReplacementServer.ok();
    }

    /** Stores the label ids under the field and their names under field+"ZH" and field+"EN", in the same order. */
    public static void putLabels(JSONObject record, String field, String ids, String type, String trades) throws Exception {
        List<String> zh = new ArrayList<String>(), en = new ArrayList<String>();
        List<String[]> known = labels(type, trades);
        for (String id : ids.split(",")) {
            for (String[] label : known) {
                if (label[0].equals(id.trim())) {
                    zh.add(label[1]);
                    en.add(label[2]);
                }
            }
        }
        record.put(field, ids).put(field + "ZH", String.join(",", zh)).put(field + "EN", String.join(",", en));
    }

    /** The labels of a type; industry words are those of the top trades of the given trade ids. */
    static List<String[]> labels(String type, String trades) throws Exception {
        if ("0".equals(type)) {
            return Arrays.asList(CHARACTER);
        }
        if ("2".equals(type)) {
            return Arrays.asList(WELFARE);
        }
        List<String[]> out = new ArrayList<String[]>();
        List<String> tops = new ArrayList<String>();
        for (String trade : trades.split(",")) {
            String top = topTrade(trade.trim());
            if (top != null && !tops.contains(top) && INDUSTRY.containsKey(top)) {
                tops.add(top);
                out.addAll(Arrays.asList(INDUSTRY.get(top)));
            }
        }
        return out;
    }

    /** The top-level trade of a trade id, from the app's own trade dictionary; null if unknown. */
    private static String topTrade(String id) throws Exception {
        JSONArray trades = new JSONObject(new String(Files.readAllBytes(Paths.get("src/main/assets", "en_version_data.json")),
                StandardCharsets.UTF_8)).getJSONArray("tradeList");
        for (int guard = 0; guard < 10; guard++) {
            JSONObject found = null;
            for (int i = 0; i < trades.length(); i++) {
                if (trades.getJSONObject(i).optString("id").equals(id)) {
                    found = trades.getJSONObject(i);
                }
            }
            if (found == null) {
                return null;
            }
            if (found.optInt("parentId") == 0) {
                return id;
            }
            id = found.optString("parentId");
        }
        return null;
    }

    /** The company of the id, if it is the HR's. */
    private static JSONObject own(ReplacementServer s, Account a, String companyId) throws Refusal {
        synchronized (s.store) {
            JSONObject c = Store.find(s.store.companies, "id", companyId);
            if (c == null || c.optInt("ownerId") != a.id) {
                throw new Refusal(NO_SUCH_COMPANY, "no such company");
            }
            return c;
        }
    }

    /** Keeps the uploaded files of the company: the logo (first file under "logo") as coverImg, the rest as photos. */
    private static void keepImages(ReplacementServer s, JSONObject c, Multipart m) throws Exception {
        boolean logo = true;
        for (Multipart.Part f : m.files) {
            long imageId = s.store.nextId();
            String name = f.filename.contains(".") ? f.filename.substring(f.filename.lastIndexOf('.')) : ".jpg";
            String path = "upload/company/" + c.get("id") + "/" + imageId + name;
            s.files.put(path, f.data);
            JSONObject image = new JSONObject().put("id", String.valueOf(imageId)).put("path", path);
            if ("logo".equals(f.name) && logo) {
                logo = false;
                JSONObject old = c.optJSONObject("coverImg");
                if (old != null) {
                    s.files.remove(old.getString("path"));
                }
                c.put("coverImg", image);
            } else {
                c.getJSONArray("companyImgFile").put(image);
            }
        }
    }

    /** A multipart/form-data body: its text fields and its files, in order. */
    static class Multipart {
        final Map<String, String> fields = new LinkedHashMap<String, String>();
        final List<Part> files = new ArrayList<Part>();

        static class Part {
            String name, filename;
            byte[] data;
        }

        String field(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }

        static Multipart parse(Request r) throws Refusal {
            Multipart m = new Multipart();
            String type = r.contentType == null ? "" : r.contentType;
            int at = type.indexOf("boundary=");
            if (!type.startsWith("multipart/form-data") || at < 0) {
                throw new Refusal(6, "not a multipart body");
            }
            String boundary = type.substring(at + 9).replace("\"", "").split(";")[0].trim();
            byte[] body = r.body;
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                Part part = new Part();
                part.name = attribute(headers, "name");
                part.filename = attribute(headers, "filename");
                part.data = data;
                if (part.filename == null) {
                    m.fields.put(part.name, new String(data, StandardCharsets.UTF_8));
                } else {
                    m.files.add(part);
                }
                pos = next;
            }
            return m;
        }

        private static String attribute(String headers, String name) {
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    for (String piece : line.split(";")) {
                        piece = piece.trim();
                        if (piece.startsWith(name + "=")) {
                            return piece.substring(name.length() + 1).replace("\"", "");
                        }
                    }
                }
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
