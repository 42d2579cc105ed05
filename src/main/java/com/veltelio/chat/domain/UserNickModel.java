/*
 * A plain holder for three strings, a nickname, a path and a username, each with a getter and
 * setter and no checks.
 */
package com.veltelio.chat.domain;

public class UserNickModel {
	private String NICKNAME;
	private String PATH;
	private String USERNAME;

	public String getNICKNAME() {
		return NICKNAME;
	}

	public void setNICKNAME(String NICKNAME) {
		this.NICKNAME = NICKNAME;
	}

	public String getPATH() {
		return PATH;
	}

	public void setPATH(String PATH) {
		this.PATH = PATH;
	}

	public String getUSERNAME() {
		return USERNAME;
	}

	public void setUSERNAME(String USERNAME) {
		this.USERNAME = USERNAME;
	}
	
}
