// Stand-in for the easeui library class com.easemob.easeui.domain.EaseUser (easeui is served by no registry).
package com.easemob.easeui.domain;

/**
 * A chat user as shown by easeui: user name, nick and avatar URL.
 */
public class EaseUser {
	private final String username;
	private String nick;
	private String avatar;

	public EaseUser(String username) {
		this.username = username;
	}

	/** The nick, or the user name when no nick is set. */
	public String getNick() {
		return nick == null || nick.length() == 0 ? username : nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
