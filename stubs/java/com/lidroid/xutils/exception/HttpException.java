/* Stand-in for xUtils 2's HttpException (see HttpUtils). */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	public HttpException(Throwable cause) {
		super(cause);
	}

	public HttpException(String detailMessage) {
		super(detailMessage);
	}
}
