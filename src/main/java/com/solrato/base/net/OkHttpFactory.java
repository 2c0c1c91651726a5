/*
 * Builds a new OkHttpClient on each call: no proxy, TLS through NetUtil.create using a
 * SafeTrustManager, and hostname checks delegated to the platform's default HttpsURLConnection
 * verifier. The same trust manager is passed with the factory so OkHttp can use it. Connect and
 * read timeouts are TIMEOUT seconds.
 */
package com.solrato.base.net;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

/**
 * OkHttp配置
 */

public class OkHttpFactory {
    /**
     * Seconds; write timeout is left at OkHttp's default.
     */
    static final int TIMEOUT = 30;

    public static final OkHttpClient createClient () {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.proxy(Proxy.NO_PROXY);
        SafeTrustManager trustManager = new SafeTrustManager();
        SSLSocketFactory sslSocketFactory = NetUtil.create(trustManager);
        builder.sslSocketFactory(sslSocketFactory, trustManager);

        HostnameVerifier hostnameVerifier = new HostnameVerifier() {

            @Override
            public boolean verify (String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        };
        builder.hostnameVerifier(hostnameVerifier);
        builder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT, TimeUnit.SECONDS);

        return builder.build();
    }
}
