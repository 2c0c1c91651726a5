package crm.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** The stand-in backend's plain GETs: files that the app downloads and the pages it shows. */
final class WebApi {
    private WebApi() {
    }

    static void register(StubServer server) {
    }

    static void file(StubServer server, HttpExchange exchange, String path) throws IOException {
        StubServer.send(exchange, 404, "text/plain", ("no file " + path).getBytes(StandardCharsets.UTF_8));
    }
}
