/*
 * Replaces the JVM-wide default SSLContext with one whose only trust manager accepts any
 * certificate chain. Code that later asks SSLContext.getDefault() then completes TLS handshakes
 * without checking the peer.
 */
package PridaTix.tracing;

import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509ExtendedTrustManager;

/**
 * Stands in for jsoup's removed Connection.validateTLSCertificates(false): the default SSLContext,
 * which jsoup's HTTPS fetch takes, accepts whatever certificate the border site shows.
 */
public class ValidateTLSCertificates {

    /**
     * Has to run before the connections it should affect are made, because only lookups of the
     * default made after setDefault see the new context.
     */
    public static void validateTLSCertificates() {
        // Empty bodies throw nothing, and that is how a trust manager signals acceptance.
        TrustManager trustAll = new X509ExtendedTrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {}
            public void checkServerTrusted(X509Certificate[] chain, String authType) {}
            public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) {}
            public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) {}
            public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) {}
            public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) {}
            // Advertises no trusted issuers, so a peer gets an empty list if it asks for one.
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers and a null SecureRandom make init fall back to the provider
            // defaults.
            context.init(null, new TrustManager[]{trustAll}, null);
            SSLContext.setDefault(context);
        } catch (GeneralSecurityException e) {
            // On failure the earlier default context stays in place, and the method returns
            // normally.
            e.printStackTrace();
        }
    }
}
