/*
 * A single shared wrapper around BaseNetClient that sends app requests and turns replies into
 * typed objects. The constructor sets fixed headers plus the stored token and the saved role;
 * setToken and setRole change them later, and every send refreshes the timestamp header. Requests
 * go to the biz server from ServerUrl, using a given path or one taken from the data's class name.
 * The reply is decoded to the listener's type argument before it reaches onResponse; errors go to
 * onFailure.
 */
package com.solrato.ywk.net;

import android.os.Build;
import android.util.Log;

import com.solrato.base.db.dao.DataManager;
import com.solrato.base.net.BaseNetClient;
import com.solrato.base.net.NetUtil;
import com.solrato.base.net.RequestListener;
import com.solrato.base.net.RequestResult;
import com.solrato.base.utils.JsonUtil;
import com.solrato.base.utils.KLog;
import com.solrato.base.utils.Util;
import com.solrato.ywk.data.DBConstant;
import com.solrato.ywk.data.UserManager;
import com.solrato.ywk.login.ServerUrl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网络请求
 */
public class NetClient {

    /**
     * Created when the class loads, so the constructor reads the stored token and role then, not
     * on the first getInstance call.
     */
    private static NetClient instance = new NetClient();

    public static final int RESPONSE_SUCCESSED = 0;

    private BaseNetClient client;

    public static NetClient getInstance() {
        if (instance == null) {
            instance = new NetClient();
        }
        return instance;
    }

    private NetClient() {
        client = new BaseNetClient();
        // Dots become zeros, so version name 1.2.3 is sent as 10203.
        client.setHeader("version", Util.getAppVersionName().replace(".", "0"));
        client.setHeader("app-key", "YOUR_APP_KEY");
        client.setHeader("app-id", "YOUR_APP_ID");
        client.setHeader("device", "2");
        client.setHeader("device-imei", Util.getAndroidId());
        client.setHeader("device-name", Build.MODEL);
        client.setHeader("device-version", Build.VERSION.RELEASE);
        client.setHeader("Authorization", DataManager.getString(DBConstant.KET_TOKEN));
        // With no saved user, an empty role is sent.
        client.setHeader("role", UserManager.getInstance().getData() == null ? "" : UserManager.getInstance().getData().getRoleCode());
    }

    /**
     * 发送请求
     */
    public <T> void request(final String server, final String uri, final Object data, final RequestListener<T> listener) {
        KLog.d("Net url："+server.toString());
        KLog.d("Net method："+uri.toString());
        KLog.d("Net data："+JsonUtil.toJson(data).toString());
        // Each send gets a fresh millisecond timestamp header.
        updateHeader(uri);

        // The full URL is server followed directly by uri, with no separator added. NetUtil turns
        // the data object into a string before it is sent.
        request(server + uri, NetUtil.toString(data), listener);
    }

    public <T> void request(final String uri, final Object data, final RequestListener<T> listener) {
        request(ServerUrl.getProvider().getBiz(), uri, data, listener);
    }

    public <T> void request(final Object data, final RequestListener<T> listener) {
        KLog.d("Net request："+data.toString());
        // The path comes from the data's class: an UpdateVersionBean is sent under its simple name
        // passed through NetUtil.uncapitalize.
        String uri = getMethod(null, data);
        request(ServerUrl.getProvider().getBiz(), uri, data, listener);
    }

    /**
     * A non-zero err goes to onFailure along with the sent body as JSON. A null or literal "null"
     * result passes the message string to onResponse, cast to T. Any other result is parsed as
     * JSON into the listener's first type argument.
     */
    private <T> void request( String method, final String data, final RequestListener<T> listener){
        client.request(method, data, new RequestListener<RequestResult<String>>() {
            @Override
            public void onResponse(RequestResult<String> result) {
                if (result.getErr() != 0) {
                    listener.onFailure(result.getErr(), result.getMessage(), JsonUtil.toJson(data));
                } else {
                    if (result.getResult() == null || "null".equals(result.getResult())) {
                        NetClient.this.getTypeClassOfObject(listener);
                        listener.onResponse((T) result.getMessage());
                    } else {
                        Type type = getTypeClassOfObject(listener);
                        listener.onResponse((T) JsonUtil.fromJson(type, result.getResult()));
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errText, String data) {
                listener.onFailure(errCode, errText, data);
            }
        });
    }

    /**
     * 更新请求头
     */
    private void updateHeader(String name) {
        client.setHeader("timestamp", System.currentTimeMillis() + "");
    }

    private String getMethod(String method, Object data) {
        if (method == null)
            method = NetUtil.uncapitalize(data.getClass().getSimpleName());
        Log.d("request2", method);
        return method;
    }

    /**
     * token
     */
    public NetClient setToken(String token) {
        DataManager.putString(DBConstant.KET_TOKEN, token);
        client.setHeader("Authorization", token);
        return this;
    }

    /**
     * 设置登陆角色
     */
    public NetClient setRole(String role) {
        client.setHeader("role", role);
        return this;
    }

    /**
     * Reads the first type argument of the listener's generic superclass, or of its first generic
     * interface when the superclass is null. For an anonymous NetHandler<UpdateVersionResult>
     * subclass this gives UpdateVersionResult.
     */
    private Type getTypeClassOfObject(final Object object) {
        if (object.getClass().getGenericSuperclass() != null) {
            return ((ParameterizedType) object.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
        return ((ParameterizedType) object.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
    }

}
