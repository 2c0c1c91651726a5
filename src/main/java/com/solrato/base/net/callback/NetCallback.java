/*
 * Generic result callback: one success value, or an error code with message.
 */
package com.solrato.base.net.callback;

/**
 * 网络请求接口(泛型)
 */

public interface NetCallback<T> {
    void onSuccess (T t);

    void onFail (int ecode, String msg);
}
