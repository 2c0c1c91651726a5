/*
 * Declares one streamed GET whose full URL is passed per call, overriding the base URL.
 */
package com.solrato.base.updatelib.data.remote;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AppInfoService {


    @Streaming
    @GET
    Call<ResponseBody> getResource(@Url String url);


}
