/*
 * Part of the replacement server (see ReplacementServer): the candidates of a position: lists by status and the actions moving an application on.
 */
package com.veltelio.server;

public class PipelineApi {

    static void install(ReplacementServer s) {
    }
}
