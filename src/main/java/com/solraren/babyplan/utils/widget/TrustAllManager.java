/*
 * Trust manager whose check methods return without throwing for any chain or auth type, so every
 * certificate passes. Its accepted-issuer array is null.
 */
package com.solraren.babyplan.utils.widget;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

// 自定义信任主机
class TrustAllManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s)  {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s)  {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
