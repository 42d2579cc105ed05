/*
 * Part of the replacement server (see ReplacementServer): resumes: detail, collect, full-resume request, search, history.
 */
package com.veltelio.server;

public class ResumeApi {

    static void install(ReplacementServer s) {
    }
}
