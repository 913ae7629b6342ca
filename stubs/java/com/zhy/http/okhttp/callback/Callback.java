/*
 * Stand-in for the Callback of zhy's okhttputils, which no registry serves. tool.ObjectCallbackManager
 * only extends it and nothing calls a member of it, so it holds none.
 */
package com.zhy.http.okhttp.callback;

public abstract class Callback<T> {
}
