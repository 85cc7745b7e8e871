/*
 * Runs a local HTTP server and checks AppUtils.fetchJson, and the method of the same name in
 * another class, against a valid JSON body, a 404, a body that is not JSON, and a malformed
 * address.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The content lists are fetched as JSON; every kind of failure reads as null. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only /list.json gets valid JSON. /missing.json answers 404, and any other path
            // answers 200, both with a body that is not JSON.
            byte[] body = (path.equals("/list.json") ? "{\"Applications\":[1,2]}" : "not json")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.equals("/missing.json") ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void fetchJsonReadsAnObjectAndGivesNullOnFailure() throws Exception {
        JSONObject json = AppUtils.fetchJson(base + "/list.json");
        assertEquals(2, json.getJSONArray("Applications").length());

        assertNull(AppUtils.fetchJson(base + "/missing.json"));
        assertNull(AppUtils.fetchJson(base + "/page.html"));
        // A string that is not a URL must also read as null.
        assertNull(com.onesignal.EditorUtils.fetchJson("not a url"));
    }
}
