/*
 * Apache SSLSocketFactory subclass that hands socket creation to its own TLS SSLContext instead of
 * the superclass.
 */
package com.solraren.babyplan.utils.widget;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.SSLSocketFactory;

// 自定义信任主机的socket工厂
class TrustAllSocketFactory extends SSLSocketFactory{
    /**
     * Field initializers run after super(truststore) and before the constructor body. getInstance
     * can throw NoSuchAlgorithmException, which is why the constructor declares it.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustAllSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);
        // Null key managers, trust managers and random source make the context use the platform
        // defaults. Sockets made here come from this context, not from the truststore given to
        // super.
        sslContext.init(null, null, null);
    }

    @Override
    public Socket createSocket() throws IOException{
        return sslContext.getSocketFactory().createSocket();
    }


    @Override
    public Socket createSocket( Socket socket, String s, int i, boolean b ) throws IOException{
        // Layers TLS over an already connected socket for host s and port i. b decides whether
        // closing the TLS socket also closes the underlying one.
        return sslContext.getSocketFactory().createSocket(socket, s, i, b);
    }

}
