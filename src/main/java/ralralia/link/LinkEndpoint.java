package ralralia.link;

/**
 * Where the link SDK's servers are: the public API (oauth/token, magic-link), the resource API
 * (notifications/v1/subscriptions), the sign-in and settings pages and the vault pages all sit
 * under one base URL.
 * <p>
 * The base URL is a setting: the Java system property {@code portal.api.link}, read once when this
 * class is first used; without it {@code http://127.0.0.1:8080/link/} on this machine. It must end
 * with "/". The resource API's "/oauth/token/info.json" starts with "/" and so resolves from the
 * host root.
 */
public final class LinkEndpoint {

    public static final String baseUrl = System.getProperty("portal.api.link", "http://127.0.0.1:8080/link/");

    private LinkEndpoint() {
    }
}
