/* Stand-in for xUtils 2's ResponseInfo (see HttpUtils): the answer's body. */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "ResponseInfo{result=" + result + "}";
	}
}
