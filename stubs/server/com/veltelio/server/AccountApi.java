/*
 * Part of the replacement server (see ReplacementServer): log in, register, SMS codes, password reset
 * and the HR profile. Passwords arrive RSA-encrypted and are stored as the server decrypts them.
 */
package com.veltelio.server;

import com.veltelio.server.ReplacementServer.Account;
import com.veltelio.server.ReplacementServer.Refusal;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AccountApi {
    /** Error codes the app's HttpHelper shows as R.string.error_code<N>. */
    public static final int NO_ACCOUNT = 4, WRONG_PASSWORD = 5, WRONG_CODE = 6, PHONE_TAKEN = 7;

    private static final Map<String, String> codes = new HashMap<String, String>();
    private static final Random random = new Random();

    static void install(ReplacementServer s) {
        s.on("p/GetValidCode?", r -> {
            sendCode(r.get("areaCode"), r.get("phone"));
            return ReplacementServer.ok();
        });
        s.on("p/GetValidCodeForFindPassword?", r -> {
            if (s.accounts.find(r.get("areaCode"), r.get("phone")) == null) {
                throw new Refusal(NO_ACCOUNT, "no such account");
            }
            sendCode(r.get("areaCode"), r.get("phone"));
            return ReplacementServer.ok();
        });
        s.on("hr/p/Regist?", r -> {
            checkCode(r.get("areaCode"), r.get("phone"), r.get("vCode"));
            if (s.accounts.find(r.get("areaCode"), r.get("phone")) != null) {
                throw new Refusal(PHONE_TAKEN, "phone already registered");
            }
            s.accounts.create(r.get("areaCode"), r.get("phone"), Accounts.decrypt(r.get("password")), r.get("nickname"));
            return ReplacementServer.ok();
        });
        s.on("hr/p/Login?", r -> {
            Account a = s.accounts.find(r.get("areaCode"), r.get("phone"));
            if (a == null) {
                throw new Refusal(NO_ACCOUNT, "no such account");
            }
            if (!a.password.equals(Accounts.decrypt(r.get("password")))) {
                throw new Refusal(WRONG_PASSWORD, "wrong password");
            }
            return ReplacementServer.ok(s.accounts.issue(a).put("user", profile(a)));
        });
        s.on("p/RetrievePassword?", r -> {
            Account a = s.accounts.find(r.get("areaCode"), r.get("phone"));
            if (a == null) {
                throw new Refusal(NO_ACCOUNT, "no such account");
            }
            checkCode(r.get("areaCode"), r.get("phone"), r.get("vCode"));
            if ("2".equals(r.get("step"))) {
                a.password = Accounts.decrypt(r.get("newPassword"));
                codes.remove(r.get("areaCode") + "-" + r.get("phone"));
            }
            return ReplacementServer.ok();
        });
        s.on("hr/PersonalCenter?", r -> ReplacementServer.ok(profile(s.requireAccount(r))));
    }

    static void reset() {
        codes.clear();
    }

    private static void sendCode(String areaCode, String phone) {
        codes.put(areaCode + "-" + phone, String.format("%06d", random.nextInt(1000000)));
    }

    private static void checkCode(String areaCode, String phone, String code) throws Refusal {
        String sent = codes.get(areaCode + "-" + phone);
        if (sent == null || !sent.equals(code)) {
            throw new Refusal(WRONG_CODE, "wrong verification code");
        }
    }

    /** The SMS code last sent to the phone (what the user reads on the phone). */
    public static String sentCode(String areaCode, String phone) {
        return codes.get(areaCode + "-" + phone);
    }

    /** The profile fields the app reads (LoginDetailModel); the IM password goes out RSA-encrypted. */
    public static JSONObject profile(Account a) throws Exception {
        Object rates = a.extra.get("rates");
        JSONObject p = new JSONObject().put("id", a.id).put("phone", a.phone).put("loginName", a.phone)
                .put("nickname", a.nickname).put("hrName", a.nickname).put("imusername", a.imUsername)
                .put("impassword", Accounts.encrypt(a.imPassword)).put("headImgPath", a.headImgPath)
                .put("position", a.position).put("companyName", a.companyName).put("hrIdentity", a.identity);
        int[] r = rates instanceof int[] ? (int[]) rates : new int[4];
        return p.put("professionalRateAvg", r[0]).put("responseRateAvg", r[1])
                .put("professionalTrend", r[2]).put("responseTrend", r[3]);
    }
}
