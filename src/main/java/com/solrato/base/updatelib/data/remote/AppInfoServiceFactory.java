/*
 * Builds the Retrofit download service and keeps the last one built in a static field, so download
 * tasks can fetch it later without being given a reference.
 */
package com.solrato.base.updatelib.data.remote;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppInfoServiceFactory {

    private static AppInfoService appInfoService;

    /**
     * Every call builds a new client and replaces the stored service; Stetho's network interceptor
     * is added only when hasStetho is true.
     */
    public static AppInfoService createService(boolean hasStetho, String baseUrl){
        OkHttpClient.Builder build = new OkHttpClient.Builder();

        if (hasStetho) {
            build.addNetworkInterceptor(new StethoInterceptor());
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(build.build())
                .build();
        appInfoService = retrofit.create(AppInfoService.class);
        return appInfoService;
    }

    public static AppInfoService getService() {
        return appInfoService;
    }

}
