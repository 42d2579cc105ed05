/*
 * An EaseUser subtype built from a username, adding no fields or behavior of its own.
 */
package com.veltelio.chat.domain;

import com.easemob.easeui.domain.EaseUser;

public class RobotUser extends EaseUser{

    public RobotUser(String username) {
        super(username);
    }

}
