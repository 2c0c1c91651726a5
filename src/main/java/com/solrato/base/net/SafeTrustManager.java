package com.solrato.base.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager for OkHttp that checks certificates as the platform does: every call goes to the
 * default trust manager of the default TrustManagerFactory, i.e. the system's trusted CAs.
 */
public class SafeTrustManager implements X509TrustManager {

    private final X509TrustManager delegate;

    /**
     * Throws IllegalStateException if the platform has no default X509 trust manager.
     */
    public SafeTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store means the system's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    delegate = (X509TrustManager) trustManager;
                    return;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("No default trust manager", e);
        }
        throw new IllegalStateException("No default X509 trust manager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
