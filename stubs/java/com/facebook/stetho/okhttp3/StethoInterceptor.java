/*
 * Stand-in for Stetho's okhttp3 StethoInterceptor: there is no inspector here, so it only passes
 * the request on down the chain.
 */
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
