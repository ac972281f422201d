/*
 * Stands in for every back end the app talks to, on this machine, in one okhttp3 MockWebServer that routes by path:
 *   /okb/…                       the bank's login API (OkbStub)
 *   /moneythor/…, /v1/…, /v2/…   the account service MoneyThor (MoneyThorStub; its paths start with "/", so the app
 *                                sends them to the host root)
 *   /ralralia/…                  the account aggregation API (RalraLiaStub)
 *   /config/config.json          the app config source: app version, terms version, service list, and its
 *                                service icons /config/icons/<name>.png (here)
 *   /link/…                      the sign-in service of the aggregation link (LinkStub), with its
 *                                /oauth/token/info.json at the host root, as the link SDK asks for it
 *   /okbweb/…                    the bank's web portal: pages that send the browser back to the app (OkbStub.page)
 * Everything is worked out from seed.json (Seed) and from what earlier requests changed; nothing is canned.
 *
 * Start: StubServer.start(port) (0 for a free port) sets the system properties portal.api.<okb|moneythor|
 * ralralia|config|link|okbweb> that app.store.ApiEndpoint reads (so call it before the app first uses ApiEndpoint);
 * main([port]) serves on 127.0.0.1:8080 (ApiEndpoint's default) or the given port until the process is stopped.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.InetAddress;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class StubServer extends Dispatcher {

    static final String[] NAMES = {"okb", "moneythor", "ralralia", "config", "link", "okbweb"};

    static final Gson GSON = new Gson();

    /** yyyy-MM-dd'T'HH:mm:ssZ (e.g. +0900), as the aggregation API writes its times */
    static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    public final MockWebServer server = new MockWebServer();

    /** The data; tests may change it (e.g. seed.moneyThorMaintenance) between requests. */
    final Seed seed;

    private final OkbStub okb = new OkbStub(this);
    private final MoneyThorStub moneyThor = new MoneyThorStub(this);
    final LinkStub link = new LinkStub(this);
    private final RalraLiaStub ralraLia = new RalraLiaStub(this);

    private StubServer(Seed seed) {
        this.seed = seed;
    }

    /** The server started last in this JVM (tests that change its data reach it here). */
    public static volatile StubServer running;

    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(Seed.load());
        running = stub;
        stub.server.setDispatcher(stub);
        stub.server.start(InetAddress.getByName("127.0.0.1"), port);
        for (String name : NAMES) {
            System.setProperty("portal.api." + name, stub.baseUrl(name));
        }
        return stub;
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        for (String name : NAMES) {
            System.out.println("-Dportal.api." + name + "=" + stub.baseUrl(name));
        }
    }

    public String baseUrl(String name) {
        return "http://127.0.0.1:" + server.getPort() + "/" + name + "/";
    }

    public void setMoneyThorMaintenance(int httpStatus) {
        synchronized (this) {
            seed.moneyThorMaintenance = httpStatus;
        }
    }

    /** Rows per page of /v2/accounts/transactions. */
    public void setStatementPageSize(int rows) {
        synchronized (this) {
            seed.statementPageSize = rows;
        }
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        String body = request.getBody().readUtf8();
        try {
            if (path.startsWith("/okb/")) return okb.handle(path.substring(5), body);
            if (path.startsWith("/moneythor/")) return moneyThor.handle(path.substring(11), body);
            if (path.startsWith("/v1/") || path.startsWith("/v2/")) return moneyThor.handle(path.substring(1), body);
            if (path.startsWith("/ralralia/")) {
                return ralraLia.handle(request.getMethod(), path.substring(10), url, request.getHeader("Authorization"));
            }
            if (path.startsWith("/link/") || path.equals("/oauth/token/info.json")) {
                return link.handle(request.getMethod(), path.substring(path.startsWith("/link/") ? 6 : 1), url, body,
                        request.getHeader("Authorization"));
            }
            if (path.startsWith("/okbweb/")) return okb.page(request.getMethod(), path.substring(8), url, body);
            if (path.equals("/config/config.json") && request.getMethod().equals("GET")) return config();
            if (path.startsWith("/config/icons/") && path.endsWith(".png")) return icon(path);
        } catch (RuntimeException e) {
            // a body or parameter the back end could not read
            return json(400, map("error", "bad_request", "errorDescription", String.valueOf(e)));
        }
        return json(404, map("error", "not_found", "errorDescription", request.getMethod() + " " + path));
    }

    private MockResponse config() {
        JsonObject config = new JsonObject();
        config.add("appVersion", seed.appVersion);
        config.addProperty("termsVersion", seed.termsVersion);
        JsonElement categories = seed.serviceListCategories.deepCopy();
        // icon URLs in the seed may be relative to the config base
        categories.getAsJsonArray().forEach(c -> c.getAsJsonObject().getAsJsonArray("services").forEach(s -> {
            JsonObject service = s.getAsJsonObject();
            String icon = service.has("iconUrl") ? service.get("iconUrl").getAsString() : null;
            if (icon != null && !icon.contains("://")) service.addProperty("iconUrl", baseUrl("config") + icon);
        }));
        config.add("serviceListCategories", categories);
        return json(200, config);
    }

    /** A service icon: a square in a colour of its own name. */
    private static MockResponse icon(String path) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(path.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        Buffer png = new Buffer();
        try {
            ImageIO.write(image, "png", png.outputStream());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(png);
    }

    static MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
    }

    /** An ordered JSON object from key, value pairs; null values are left out when written. */
    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** A string member, or null when absent or JSON null. */
    static String str(JsonObject object, String key) {
        JsonElement e = object == null ? null : object.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String timestamp(LocalDate date) {
        return ZonedDateTime.of(date, LocalTime.of(9, 0), ZoneId.systemDefault()).format(TIMESTAMP);
    }

    static String now() {
        return ZonedDateTime.now().format(TIMESTAMP);
    }
}
