/*
 * Declares an abstract OkHttp-utils Callback base whose parsed result type is Object.
 */
package com.peldevo.tool;

import com.zhy.http.okhttp.callback.Callback;

public abstract   class  ObjectCallbackManager extends Callback<Object> {

}
