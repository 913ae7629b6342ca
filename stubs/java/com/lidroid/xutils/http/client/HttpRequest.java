/*
 * Stand-in for xUtils 2's HttpRequest (see HttpUtils). Like the library's, it can carry a body
 * whatever its method, so a GET sends its parameters as a form too.
 */
package com.lidroid.xutils.http.client;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

import java.net.URI;

public class HttpRequest extends HttpEntityEnclosingRequestBase {
	private final HttpMethod method;

	public HttpRequest(HttpMethod method, String uri) {
		this.method = method;
		setURI(URI.create(uri));
	}

	@Override
	public String getMethod() {
		return method.name();
	}

	public enum HttpMethod {
		GET, POST
	}
}
