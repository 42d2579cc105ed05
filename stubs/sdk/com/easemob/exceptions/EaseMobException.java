// Stand-in for the easemob chat SDK 2.x class com.easemob.exceptions.EaseMobException (the SDK is served by no registry).
package com.easemob.exceptions;

/**
 * Checked failure of a synchronous chat call, carrying an {@link com.easemob.EMError} code.
 */
public class EaseMobException extends Exception {
	private static final long serialVersionUID = 1L;
	private final int errorCode;

	public EaseMobException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
