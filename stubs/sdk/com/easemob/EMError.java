// Stand-in for the easemob chat SDK 2.x class com.easemob.EMError (the SDK is served by no registry).
package com.easemob;

/**
 * Error codes reported by the stand-in through callbacks and exceptions. The codes the app
 * tests (MDUserManagerment.register) keep their SDK values.
 */
public class EMError {
	/** Wrong user name or password at login. */
	public static final int INVALID_PASSWORD_USERNAME = -1005;
	/** The call needs a logged-in user. */
	public static final int USER_NOT_LOGIN = -1008;
	/** Account creation: the name is taken. */
	public static final int USER_ALREADY_EXISTS = -1015;
	/** Account creation: the name has characters the server refuses. */
	public static final int ILLEGAL_USER_NAME = -1025;
	/** A message could not be delivered (the receiver blocks the sender). */
	public static final int MESSAGE_SEND_FAILED = -2001;
}
