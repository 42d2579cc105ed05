/*
 * Part of the replacement server (see ReplacementServer): chat uploads (audio, video blocks).
 */
package com.veltelio.server;

public class ChatApi {

    static void install(ReplacementServer s) {
    }
}
