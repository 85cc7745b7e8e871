/*
 * Supplies TLS pieces for network calls: one shared hostname verifier, and an SSL socket factory
 * built from a BKS keystore bundled in the app's assets. The keystore asset name is the brand
 * prefix from GrsApp followed by grs_sp.bks.
 */
package com.huawei.hms.framework.network.grs.h.g;

import android.content.Context;
import android.content.res.AssetManager;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import sslsocket.BksSslSocketFactory;
import sslsocket.BksKeyStore;
import sslhost.GrsHostnameVerifier;

public class a_2 {
    /**
     * One verifier instance is created at class load and handed to every caller.
     */
    private static final HostnameVerifier a = new GrsHostnameVerifier();

    public static HostnameVerifier a() {
        return a;
    }

    public static SSLSocketFactory a(Context context) {
        try {
            AssetManager assets = context.getAssets();
            GrsApp grsApp = GrsApp.getInstance();
            // The asset name is whatever GrsApp.getBrand("/") returns with grs_sp.bks appended, so
            // each brand reads its own keystore file.
            InputStream stream = assets.open(grsApp.getBrand("/") + "grs_sp.bks");
            BksKeyStore bksKeyStore = new BksKeyStore(stream);
            BksSslSocketFactory bksSslSocketFactory = new BksSslSocketFactory(bksKeyStore);
            return bksSslSocketFactory;
        } catch (IOException | KeyManagementException | NoSuchAlgorithmException e) {
            // Any failure to open the asset or build the factory becomes an unchecked
            // AssertionError, so this method never returns null and callers see no checked
            // exception.
            throw new java.lang.AssertionError(e);
        }
    }
}
