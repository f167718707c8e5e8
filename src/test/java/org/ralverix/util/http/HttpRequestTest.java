/*
 * Runs HttpRequest's get and post helpers, plain and JSON-parsing, against a local JDK HttpServer
 * that echoes each request's method and raw query string. The server is started once before all
 * tests and stopped after them. Every test builds its URLs from the shared base address.
 */
package org.ralverix.util.http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class HttpRequestTest {
    private static HttpServer server;
    private static String base;
    private static final Map<String, String> PARAMS = Collections.singletonMap("name", "a b");

    @BeforeClass
    public static void startServer() throws IOException {
        // Answers {"method":..,"query":..} with what it received, or a blank body under /blank.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One handler on the root context serves every path, including /echo and /blank.
        server.createContext("/", HttpRequestTest::answer);
        server.start();
        // Port 0 lets the system pick a free port, so the base URL is built from the port the
        // server actually bound.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        // The /blank path answers with a single space so the JSON helpers can be checked on a
        // blank body. Any other path echoes the method and query, and a request with no query is
        // written as an empty string.
        String body = exchange.getRequestURI().getPath().equals("/blank") ? " "
                : "{\"method\":\"" + exchange.getRequestMethod() + "\",\"query\":\""
                + (query == null ? "" : query) + "\"}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The exact byte count is sent as the response length, and closing the body stream ends
        // the exchange.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void getReturnsTheBodyWithParamsAsQuery() {
        assertEquals("{\"method\":\"GET\",\"query\":\"\"}", HttpRequest.get(base + "/echo"));
        // With the flag set, the space in "a b" reaches the server as a%20b, which shows because
        // the raw query is echoed back undecoded.
        assertEquals("{\"method\":\"GET\",\"query\":\"name=a%20b\"}", HttpRequest.get(base + "/echo", PARAMS, true));
    }

    @Test
    public void postReturnsTheBodyWithParamsAsQuery() {
        assertEquals("{\"method\":\"POST\",\"query\":\"\"}", HttpRequest.post(base + "/echo"));
        // POST requests carry the params in the query string too, as the echoed query shows.
        assertEquals("{\"method\":\"POST\",\"query\":\"name=a%20b\"}", HttpRequest.post(base + "/echo", PARAMS, true));
    }

    @Test
    public void jsonVariantsParseTheBodyAndGiveNullForABlankOne() {
        assertEquals("GET", HttpRequest.getWithJson(base + "/echo").getString("method"));
        assertEquals("name=a%20b", HttpRequest.getWithJson(base + "/echo", PARAMS, true).getString("query"));
        assertEquals("POST", HttpRequest.postWithJson(base + "/echo").getString("method"));
        assertEquals("name=a%20b", HttpRequest.postWithJson(base + "/echo", PARAMS, true).getString("query"));
        // A blank body gives null instead of a JSON object, both for a GET and for a POST with
        // params.
        assertNull(HttpRequest.getWithJson(base + "/blank"));
        assertNull(HttpRequest.postWithJson(base + "/blank", PARAMS, true));
    }
}
