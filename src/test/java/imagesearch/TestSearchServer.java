/*
 * Starts the image-search server for one test class and points this whole JVM's HTTPS traffic at
 * it. The default proxy selector routes requests through the server, the default socket factory
 * trusts its certificate, and one warm-up search must answer 200 before start returns. Every
 * connection in the JVM shares these defaults, so call start before the code under test makes
 * requests, and call stop after it.
 */
package imagesearch;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.ProxySelector;
import java.net.URL;
import java.security.Security;

import javax.net.ssl.HttpsURLConnection;

/** Runs the image-search stand-in as meltadex.com on this machine for a test class. */
public final class TestSearchServer {
    private TestSearchServer() {
    }

    /** Serves images; requests for the API's host go through the stand-in's proxy port and trust its certificate. */
    public static ImageSearchServer start(File images) throws Exception {
        // Another test class's sandbox may have left Conscrypt first in this JVM's providers; the
        // stand-in server and the client use the JDK's TLS.
        Security.removeProvider("Conscrypt");
        ImageSearchServer server = ImageSearchServer.start(images, "meltadex.com", "127.0.0.1", 0);
        ProxySelector.setDefault(server.proxySelector());
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().getSocketFactory());
        // One search first, so that the app's requests (Volley gives up after 2.5 s) do not pay
        // for the JVM's first TLS handshake.
        HttpsURLConnection warm = (HttpsURLConnection) new URL("https://meltadex.com/api/?q=").openConnection();
        assertEquals(200, warm.getResponseCode());
        warm.disconnect();
        return server;
    }

    public static void stop(ImageSearchServer server) {
        // Null unsets the system-wide selector, so later requests no longer go to the server's
        // proxy port.
        ProxySelector.setDefault(null);
        server.stop();
    }
}
