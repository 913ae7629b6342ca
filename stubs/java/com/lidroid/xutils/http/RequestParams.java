/* Stand-in for xUtils 2's RequestParams (see HttpUtils): body parameters sent as a form. */
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Only body parameters are kept. The library's query-string parameters, headers and file parts are
 * not here.
 */
public class RequestParams {
	private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new BasicNameValuePair(name, value));
	}

	public HttpEntity getEntity() {
		return new UrlEncodedFormEntity(bodyParams, StandardCharsets.UTF_8);
	}
}
