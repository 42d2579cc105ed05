/*
 * Part of the replacement server (see ReplacementServer): the HR's positions: list, refresh, close, detail, reopen, delete, update.
 */
package com.veltelio.server;

public class PositionApi {

    static void install(ReplacementServer s) {
    }
}
