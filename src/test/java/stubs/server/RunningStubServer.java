package stubs.server;

import java.io.IOException;

import app.store.ApiEndpoint;
import okhttp3.HttpUrl;

/**
 * The one replacement server of the test JVM, on the port that FreePortListener points the app's base URLs (portal.api.*) at;
 * the first test that needs it starts it.
 */
public final class RunningStubServer {

    private RunningStubServer() {
    }

    public static synchronized StubServer get() throws IOException {
        if (StubServer.running == null) {
            StubServer.start(HttpUrl.get(ApiEndpoint.OKB.baseUrl).port());
        }
        return StubServer.running;
    }

    /** The base URL of back end {@code name} (okb, moneythor, ralralia, config, link), serving. */
    public static String baseUrl(String name) throws IOException {
        return get().baseUrl(name);
    }
}
