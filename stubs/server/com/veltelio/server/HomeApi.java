/*
 * Part of the replacement server (see ReplacementServer): hr/MyHomePage? (home counters) and what the main screen's tabs load.
 */
package com.veltelio.server;

public class HomeApi {

    static void install(ReplacementServer s) {
    }
}
