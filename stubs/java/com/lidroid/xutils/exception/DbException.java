/* Stand-in for xUtils 2's DbException (see DbUtils): a failed database operation. */
package com.lidroid.xutils.exception;

public class DbException extends Exception {
	public DbException(String detailMessage) {
		super(detailMessage);
	}

	public DbException(Throwable cause) {
		super(cause);
	}
}
