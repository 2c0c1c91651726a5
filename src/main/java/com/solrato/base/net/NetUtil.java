/*
 * Helpers for building requests: JSON serialization through JsonUtil, a name-shaping string
 * routine, and a TLS socket factory built from a given trust manager.
 */
package com.solrato.base.net;

import com.solrato.base.utils.JsonUtil;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * 网络请求参数处理工具类
 */

public class NetUtil {

    public static String toString (Object value) {
        return JsonUtil.toJson(value);
    }

    /**
     * Lowercases the first letter and drops every "Bean", e.g. "UserBean" becomes "user"; an empty
     * string throws.
     */
    public static String uncapitalize (String value) {
        return value.substring(0, 1).toLowerCase() + value.substring(1).replace("Bean", "");
    }

    public static SSLSocketFactory create (X509TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
