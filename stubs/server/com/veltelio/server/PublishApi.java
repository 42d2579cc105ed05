/*
 * Part of the replacement server (see ReplacementServer): the posting quota, publishing positions, labels and companies.
 */
package com.veltelio.server;

public class PublishApi {

    static void install(ReplacementServer s) {
    }
}
