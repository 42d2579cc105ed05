/*
 * Part of the replacement server (see ReplacementServer): the data the endpoints share, kept in
 * memory as JSON records: positions, companies, applications, folders, history, and the job seekers
 * with their resumes, loaded from the seed file seekers.json (stubs/server-data).
 */
package com.veltelio.server;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Store {
    public final List<JSONObject> positions = new ArrayList<JSONObject>();
    public final List<JSONObject> companies = new ArrayList<JSONObject>();
    /** A job seeker's application to a position: positionId, resumeId, status, times. */
    public final List<JSONObject> applications = new ArrayList<JSONObject>();
    public final List<JSONObject> folders = new ArrayList<JSONObject>();
    public final List<JSONObject> history = new ArrayList<JSONObject>();
    /** Resumes of the job seekers (seed data), as ResumeDetailModel reads them. */
    public final List<JSONObject> resumes = new ArrayList<JSONObject>();
    private long nextId = 1;

    synchronized void reset() throws Exception {
        positions.clear();
        companies.clear();
        applications.clear();
        folders.clear();
        history.clear();
        resumes.clear();
        nextId = 1;
        EMChatServer.getInstance().reset();
        InputStream in = Store.class.getResourceAsStream("/seekers.json");
        JSONArray seed = new JSONArray(new String(ReplacementServer.readAll(in), StandardCharsets.UTF_8));
        for (int i = 0; i < seed.length(); i++) {
            resumes.add(seed.getJSONObject(i));
            // each job seeker has a chat account
            EMChatManager.getInstance().createAccountOnServer(seed.getJSONObject(i).getString("imUserName"), "js-secret");
        }
    }

    public synchronized long nextId() {
        return nextId++;
    }

    /** The first record of the list whose field equals the value (compared as text), or null. */
    public static JSONObject find(List<JSONObject> list, String field, Object value) {
        for (JSONObject o : list) {
            if (String.valueOf(value).equals(o.optString(field))) {
                return o;
            }
        }
        return null;
    }

    /** The records of the list whose field equals the value (compared as text). */
    public static List<JSONObject> where(List<JSONObject> list, String field, Object value) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : list) {
            if (String.valueOf(value).equals(o.optString(field))) {
                out.add(o);
            }
        }
        return out;
    }
}
