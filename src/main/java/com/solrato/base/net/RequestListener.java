/*
 * Receives BaseNetClient.request outcomes: a parsed reply, or a failure code with message and
 * related content.
 */
package com.solrato.base.net;

public interface RequestListener<T> {

    public void onResponse (T response);

    public void onFailure (int code, String message, String content);
}
