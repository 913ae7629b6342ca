/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: only the members the app
 * calls. Requests go out through Apache HttpClient on a worker thread and the callback runs on the
 * main looper, as the library does. Parameters travel as a form body for every method.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpUtils {
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static final AtomicInteger PENDING = new AtomicInteger();

	private final DefaultHttpClient httpClient = new DefaultHttpClient();

	/** Requests sent whose callback has not run yet. */
	public static int pending() {
		return PENDING.get();
	}

	public HttpUtils configCookieStore(CookieStore cookieStore) {
		if (cookieStore != null) {
			httpClient.setCookieStore(cookieStore);
		}
		return this;
	}

	public HttpClient getHttpClient() {
		return httpClient;
	}

	public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
		send(method, url, null, callBack);
	}

	/**
	 * This send returns nothing, where the library's send returns a handler that can cancel the
	 * request.
	 */
	public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		PENDING.incrementAndGet();
		callBack.onStart();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Runnable answer;
				try {
					HttpEntityEnclosingRequestBase request = new HttpRequest(method, url);
					if (params != null) {
						request.setEntity(params.getEntity());
					}
					HttpResponse response = httpClient.execute(request);
					StatusLine status = response.getStatusLine();
					final String body = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), "UTF-8");
					if (status.getStatusCode() < 300) {
						answer = new Runnable() {
							@SuppressWarnings("unchecked")
							@Override
							public void run() {
								callBack.onSuccess(new ResponseInfo<T>((T) body));
							}
						};
					} else {
						answer = failure(callBack, new HttpException(status.toString()), status.getReasonPhrase());
					}
				} catch (Exception e) {
					answer = failure(callBack, new HttpException(e), e.getMessage());
				}
				final Runnable callback = answer;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						try {
							callback.run();
						} finally {
							PENDING.decrementAndGet();
						}
					}
				});
			}
		});
	}

	private static Runnable failure(final RequestCallBack<?> callBack, final HttpException e, final String msg) {
		return new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(e, msg);
			}
		};
	}
}
