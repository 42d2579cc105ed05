/*
 * Part of the replacement server (see ReplacementServer): HR accounts, sessions and the RSA key half
 * that the app's RSACoder pairs with. Access tokens expire (code 2, renewed by p/ReAuth?), unknown
 * sessions get code 3.
 */
package com.veltelio.server;

import com.veltelio.server.ReplacementServer.Account;
import com.veltelio.server.ReplacementServer.Refusal;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

public class Accounts {
    private static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAND4yvSjs9ZFN14gEOxYau/vzPv2etkyCSgmSg+m42pDj2fP/QB4e99NgqR7eGj4h8LULFvR5uaUR3tQ1bQEO/K4nyL8tzoGPUabczXqOOkRARqOJBBXdenTglO59SrD7KbyMxORUkvMsBzixWHqjWCllauLtfxOFPE7391kFmWDAgMBAAECgYBMRLFWLjUhm+uER/HFQNPutDe9Mg1OHgvngmn/YmqXywaY3fk55b9YFaL7wzCEJ0jtW6DA9k/ukemw4STN6cmyuKRXWxZ/uISVTnXJ/KkzQrL6TSwzVoC++ju9HxZ3acZI4n1c0VJRrVLRGjmYQGhcMaWhzdGyDgky037ke1MWEQJBAPDfUwSSn6gvd2Z6SunlyOPum1T8Pu9/EOaJvg4ZfZlP3GHYN+E3rehBqxqVo/XJWMN/eGKg4dpax5e1D0y3GrsCQQDeGJTSNAGgsmuQQWG7skj3KOXchHzr5YkrMHtE90YIJFs/IPlkOv4it2PeLxhBaZ4urYAWWOKsCCfFhSXEJufZAkEA3e7mru/p6yzQ9rr3C0uNLXZL6KIB2ulYyRFg69zQvNG4XO67jeefdMAMxxHZYD2Ea5ynbziM4IOEI2PQFP8gwQJAA/AXo2p8pObE9XfTTcqpdIhrGu/WbzBQsE1Zwi1INpi+bW4ePeK14tOxl5zqJy7COT2mSb8ltbsnSV9E/idacQJBAKEqq4ODgE6/Iquk4NbiVGBTSIVoCCk0JqDehRbpKMnXtwpZLJgSuXrTXsghaKBQoxE1EGbLyuzD+fMH8MeT09s=";
    /** How long an access token lives. */
    public static long accessTokenMillis = 30 * 60 * 1000L;

    private final List<Account> accounts = new ArrayList<Account>();
    private final Map<String, Long> accessExpiry = new HashMap<String, Long>();
    private final Map<String, Account> access = new HashMap<String, Account>();
    private final Map<String, Account> refresh = new HashMap<String, Account>();
    private int nextId = 1001;

    Accounts(ReplacementServer server) {
        server.on("p/ReAuth?", r -> {
            Account a = refresh.remove(r.get("refresh_token", ""));
            if (a == null) {
                throw new Refusal(3, "unknown session");
            }
            JSONObject tokens = issue(a);
            return ReplacementServer.ok(tokens).put("access_token", tokens.get("access_token"))
                    .put("refresh_token", tokens.get("refresh_token"));
        });
    }

    synchronized void reset() {
        accounts.clear();
        access.clear();
        accessExpiry.clear();
        refresh.clear();
        nextId = 1001;
    }

    public synchronized Account create(String areaCode, String phone, String password, String nickname) {
        Account a = new Account();
        a.id = nextId++;
        a.areaCode = areaCode;
        a.phone = phone;
        a.password = password;
        a.nickname = nickname;
        a.imUsername = "hr" + a.id;
        // the chat password, sent to the app as impassword, which it logs in with
        a.imPassword = "111111";
        accounts.add(a);
        // the backend opens the HR's chat account on the chat server as well
        try {
            EMChatManager.getInstance().createAccountOnServer(a.imUsername, a.imPassword);
        } catch (EaseMobException e) {
            throw new IllegalStateException(e);
        }
        return a;
    }

    public synchronized Account find(String areaCode, String phone) {
        for (Account a : accounts) {
            if (a.phone.equals(phone) && (areaCode == null || a.areaCode.equals(areaCode))) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account byId(int id) {
        for (Account a : accounts) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    /** A new token pair for the account: {access_token, refresh_token}. */
    public synchronized JSONObject issue(Account a) throws Exception {
        String at = UUID.randomUUID().toString();
        String rt = UUID.randomUUID().toString();
        access.put(at, a);
        accessExpiry.put(at, System.currentTimeMillis() + accessTokenMillis);
        refresh.put(rt, a);
        return new JSONObject().put("access_token", at).put("refresh_token", rt);
    }

    public synchronized Account byAccessToken(String token) throws Refusal {
        Account a = token == null ? null : access.get(token);
        if (a == null) {
            throw new Refusal(3, "unknown session");
        }
        if (System.currentTimeMillis() > accessExpiry.get(token)) {
            throw new Refusal(2, "access token expired");
        }
        return a;
    }

    /** Lets every access token issued so far expire now. */
    public synchronized void expireAccessTokens() {
        for (String t : accessExpiry.keySet()) {
            accessExpiry.put(t, 0L);
        }
    }

    private static PrivateKey privateKey() throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
    }

    /** Decrypts what the app's RSACoder.encrypt sent. */
    public static String decrypt(String base64) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, privateKey());
        return new String(c.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    /** Encrypts for the app's RSACoder.decrypt (the IM password). */
    public static String encrypt(String plain) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, privateKey());
        return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }
}
