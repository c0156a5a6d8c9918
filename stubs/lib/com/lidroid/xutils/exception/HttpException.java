// Stands in for xUtils 2.x (com.lidroid.xutils): the error handed to RequestCallBack.onFailure.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	private final int exceptionCode;

	public HttpException(int exceptionCode, String message, Throwable cause) {
		super(message, cause);
		this.exceptionCode = exceptionCode;
	}

	/** HTTP status, or 0 when no reply arrived. */
	public int getExceptionCode() {
		return exceptionCode;
	}
}
