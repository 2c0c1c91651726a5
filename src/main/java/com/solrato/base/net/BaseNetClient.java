/*
 * Sends asynchronous HTTP calls through an OkHttp client that each instance builds from
 * OkHttpFactory. request posts the content with the current media type and stored headers, then
 * maps the reply onto a RequestListener: status 403, another non-success status, a transport error
 * or an unparsable body goes to onFailure, and a parsable body becomes a RequestResult of err, msg
 * and res. Listener calls arrive on OkHttp's background thread, not the caller's. Header and media
 * type changes affect only later posts.
 */
package com.solrato.base.net;

import com.solrato.base.utils.KLog;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 基础网络请求类
 */

public class BaseNetClient {
    /**
     * Checked before isSuccessful, so listeners receive exactly 403 with an empty message and can
     * single it out from the generic -1 failures.
     */
    public static final int RESPONSE_CODE_TOKEN_EXPIRED = 403;
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType MEDIA_TYPE_MULTIPART = MediaType.parse("multipart/form-data; charset=utf-8");
    public static final MediaType MEDIA_TYPE_FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    MediaType mediaType = MEDIA_TYPE_JSON;
    /**
     * Copied onto every post request; entries with a null value are skipped rather than sent.
     */
    public HashMap<String, String> headList = new HashMap<>();
    OkHttpClient httpClient = OkHttpFactory.createClient();

    public void setMediaType (MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setHeader (String name, String value) {
        this.headList.put(name, value);
    }

    public HashMap getHeaders () {
        return this.headList;
    }

    void post (final String url, final String content, Callback callback) {
        final RequestBody requestBody = RequestBody.create(mediaType, content);
        Request.Builder requestBuilder = new Request.Builder();
        Iterator<String> keys = this.headList.keySet().iterator();

        while (keys.hasNext()) {
            String key = keys.next();
            String value = this.headList.get(key);
            if (value != null) {
                requestBuilder = requestBuilder.header(key, value);
            }
        }

        Request request = requestBuilder.url(url).post(requestBody).build();
        this.httpClient.newCall(request).enqueue(callback);
    }

    /**
     * Unlike post, no stored headers, media type or body are applied.
     */
    void get (String url, Callback callback) {
        Request request = new Request.Builder().url(url).get().build();
        this.httpClient.newCall(request).enqueue(callback);
    }

    public <T> void request (final String url, final String content, final RequestListener<T> callback) {
        KLog.d("Net request>>",content);
        this.post(url, content, new Callback() {

            @Override
            public void onFailure (Call call, IOException e) {
                if (e == null) {
                    KLog.e("Net BaseNetClient url:" + url);
                } else {
                    KLog.d("Net request onFailure: " + e.getMessage());
                    // Transport errors report code -3 and hand back the original request content.
                    callback.onFailure(-3, "网络有异常，请检查！", content);
                }

            }

            @Override
            public void onResponse (Call call, Response response) throws IOException {
                if (response.code() == RESPONSE_CODE_TOKEN_EXPIRED) {
                    response.close();
                    callback.onFailure(RESPONSE_CODE_TOKEN_EXPIRED, "", content);
                    return;
                }

                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it, so no separate close is needed
                    // on this path.
                    String json = response.body().string();
                    KLog.d("Net >>>>>>response" + json);

                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Missing fields fall back to null for msg and res and 0 for err; for
                        // {"err":1,"msg":"x"} the result is err 1, msg "x", res null.
                        String msg = jsonObject.optString("msg",null);
                        String result = jsonObject.optString("res",null);
                        int err = jsonObject.optInt("err",0);

                        // The RequestResult passes through an unchecked cast to T, and res keeps
                        // the raw string whatever T is declared as.
                        callback.onResponse((T) new RequestResult<T>(err, msg, (T)result));
                    } catch (Throwable e) {
                        // Parse failures also use -1 but return the raw response JSON instead of
                        // the request content.
                        callback.onFailure(-1, "数据解析异常：" + e.getMessage(), json);
                        e.printStackTrace();
                    }
                } else {
                    // The HTTP status is prefixed to the message, so status 500 yields a message
                    // starting with 500.
                    callback.onFailure(-1,
                            response.code() + "服务器异常 " + response.message(), content);

                    try {
                        // The body is closed explicitly here because it was never read on this
                        // path.
                        response.body().close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reads the first type argument of the first interface the object's class declares; the cast
     * fails if that interface is not parameterized.
     */
    Type getTypeClassOfObject (Object object) {
        return ((ParameterizedType) object.getClass().getGenericInterfaces()[0])
                .getActualTypeArguments()[0];
    }
}
