// Stand-in for the easemob chat SDK 2.x class com.easemob.exceptions.EMServiceNotReadyException (the SDK is served by no registry).
package com.easemob.exceptions;

import com.easemob.EMError;

/**
 * Thrown when a call needs the chat service but no user is logged in.
 */
public class EMServiceNotReadyException extends EaseMobException {
	private static final long serialVersionUID = 1L;

	public EMServiceNotReadyException(String message) {
		super(EMError.USER_NOT_LOGIN, message);
	}
}
