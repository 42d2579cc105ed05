/*
 * Part of the replacement server (see ReplacementServer): the user centre: profile, account details, history, folders, credits.
 */
package com.veltelio.server;

public class UserCenterApi {

    static void install(ReplacementServer s) {
    }
}
