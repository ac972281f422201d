/*
 * Stands in for the sign-in service of the account-aggregation link (the web pages and PublicApi the LINK SDK calls).
 * It is not a rebuild of it (no log-in form): the authorize pages (onboard, oauth/authorize,
 * oauth/upgrade/authorize) sign in the seed user named by the email (a parameter of its own or inside configs, as
 * the SDK sends it) or by mt_token, else the first user with aggregation data, and redirect straight back to
 * redirect_uri with a code and the state.
 * Magic links: POST magic-link mails (into a mailbox read by GET mailbox?to=<email>) the link magic_link_to?url=
 * <base64url of the sign-in link>; that link, on a host named myaccount.localhost (the SDK accepts only myaccount
 * hosts; it reaches this server), signs its user in to the onboarding page that had the link's state, and
 * redirects to that page's redirect_uri with a code bound to its code_challenge.
 * POST oauth/token exchanges the code for tokens, checking client_id, redirect_uri and, when the page got a
 * code_challenge, that base64url(SHA-256(code_verifier)) equals it; grant_type refresh_token renews them.
 * guests/sign_out revokes the client's tokens. RalraLiaStub accepts the access tokens issued here.
 * The settings page (settings) and the vault pages (the base path, access_token of a live token) send the browser
 * back to the client's redirect scheme (from its last authorize page) with the web action close.
 * GET oauth/token/info.json answers the scopes the Bearer token was granted (the authorize page's scope); POST and
 * DELETE notifications/v1/subscriptions store and remove a device token for the Bearer token's user.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

import static stubs.server.StubServer.json;
import static stubs.server.StubServer.map;
import static stubs.server.StubServer.str;

final class LinkStub {

    /** an authorization code waiting for its exchange (valid for 10 minutes, once) */
    private static final class Grant {
        Seed.User user;
        String clientId;
        String redirectUri;
        String challenge;
        String scope;
        long expires;
    }

    private static final class Token {
        Seed.User user;
        String clientId;
        String scope;
        String access;
        String refresh;
        long expires;
    }

    /** a requested magic link: its user, valid for 10 minutes, once */
    private static final class Magic {
        Seed.User user;
        String state;
        long expires;
    }

    private final Map<String, Grant> codes = new HashMap<>();
    /** the last onboarding page opened with each state (the grant its sign-in would get, without a user) */
    private final Map<String, Grant> onboardings = new HashMap<>();
    private final Map<String, Magic> magicLinks = new HashMap<>();
    /** the last magic-link mail sent to each address */
    private final Map<String, String> mailbox = new HashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    /** each client's redirect_uri on its last authorize page */
    private final Map<String, String> redirectUris = new HashMap<>();
    /** the push device tokens registered, and their users */
    private final Map<String, Seed.User> deviceTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private final StubServer stub;

    LinkStub(StubServer stub) {
        this.stub = stub;
    }

    MockResponse handle(String method, String path, HttpUrl url, String body, String authorization) {
        switch (path) {
            case "":
                return userOf("Bearer " + url.queryParameter("access_token")) == null
                        ? json(401, map("error", "invalid_token", "error_description", "access_token"))
                        : backToApp(url.queryParameter("client_id"), "close");
            case "settings":
                return backToApp(url.queryParameter("client_id"), "close");
            case "oauth/token/info.json": {
                Token token = tokenOf(authorization);
                if (token == null) return json(401, map("error", "invalid_token", "error_description", "Bearer token"));
                return json(200, map("scopes", token.scope == null ? new String[0] : token.scope.trim().split("[\\s,]+")));
            }
            case "notifications/v1/subscriptions": {
                Seed.User user = userOf(authorization);
                String deviceToken = body.isEmpty() ? null : str(new JsonParser().parse(body).getAsJsonObject(), "device_token");
                if (user == null) return json(401, map("error", "invalid_token", "error_description", "Bearer token"));
                if (deviceToken == null) return json(422, map("error", "invalid_request", "error_description", "device_token"));
                if (method.equals("POST")) {
                    deviceTokens.put(deviceToken, user);
                } else if (!deviceTokens.remove(deviceToken, user)) {
                    return json(404, map("error", "not_found", "error_description", "device_token"));
                }
                return json(method.equals("POST") ? 201 : 200, map());
            }
            case "onboard":
            case "oauth/authorize":
            case "oauth/upgrade/authorize":
                return authorize(url);
            case "oauth/token":
                return token(new JsonParser().parse(body).getAsJsonObject());
            case "magic-link":
                return sendMagicLink(new JsonParser().parse(body).getAsJsonObject());
            case "magic":
                return magicLink(url);
            case "mailbox":
                return json(mailbox.containsKey(url.queryParameter("to")) ? 200 : 404,
                        map("link", mailbox.get(url.queryParameter("to"))));
            case "guests/sign_out":
                accessTokens.values().removeIf(t -> t.clientId.equals(url.queryParameter("client_id")));
                refreshTokens.values().removeIf(t -> t.clientId.equals(url.queryParameter("client_id")));
                return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                        .setBody("<!DOCTYPE html><html><body>サインアウトしました</body></html>");
            default:
                return json(404, map("error", "not_found", "error_description", path));
        }
    }

    /** The user of a live access token in an "Authorization: Bearer …" value, or null. */
    Seed.User userOf(String authorization) {
        Token token = tokenOf(authorization);
        return token == null ? null : token.user;
    }

    private Token tokenOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        Token token = accessTokens.get(authorization.substring(7));
        return token == null || token.expires < System.currentTimeMillis() ? null : token;
    }

    /** Back to the client's app (the scheme of its last authorize page's redirect_uri) with a web action. */
    private MockResponse backToApp(String clientId, String action) {
        String redirectUri = redirectUris.get(clientId);
        if (redirectUri == null) {
            return json(400, map("error", "invalid_request", "error_description", "unknown client_id " + clientId));
        }
        return redirect(redirectUri.substring(0, redirectUri.indexOf(':')) + "://", "action", action);
    }

    private MockResponse authorize(HttpUrl url) {
        String clientId = url.queryParameter("client_id");
        String redirectUri = url.queryParameter("redirect_uri");
        String state = url.queryParameter("state");
        if (clientId == null || redirectUri == null) {
            return json(400, map("error", "invalid_request", "error_description", "client_id and redirect_uri are required"));
        }
        String challenge = url.queryParameter("code_challenge");
        if (challenge != null && !"S256".equals(url.queryParameter("code_challenge_method"))) {
            return redirect(redirectUri, "error", "invalid_request", "state", state);
        }
        Grant grant = new Grant();
        grant.clientId = clientId;
        grant.redirectUri = redirectUri;
        grant.challenge = challenge;
        grant.scope = url.queryParameter("scope");
        redirectUris.put(clientId, redirectUri);
        if (state != null && url.encodedPath().endsWith("/onboard")) onboardings.put(state, grant);
        String email = url.queryParameter("email");
        if (email == null && url.queryParameter("configs") != null) {
            email = HttpUrl.get("http://configs/?" + url.queryParameter("configs")).queryParameter("email");
        }
        Seed.User user = signedIn(email, url.queryParameter("mt_token"));
        if (user == null) return redirect(redirectUri, "error", "access_denied", "state", state);
        return redirect(redirectUri, "code", issueCode(grant, user), "state", state);
    }

    private String issueCode(Grant template, Seed.User user) {
        Grant grant = new Grant();
        grant.user = user;
        grant.clientId = template.clientId;
        grant.redirectUri = template.redirectUri;
        grant.challenge = template.challenge;
        grant.scope = template.scope;
        grant.expires = System.currentTimeMillis() + 10 * 60 * 1000L;
        String code = newToken();
        codes.put(code, grant);
        return code;
    }

    private MockResponse sendMagicLink(JsonObject in) {
        String email = str(in, "email");
        String to = str(in, "magic_link_to");
        Seed.User user = null;
        for (Seed.User u : stub.seed.users) {
            if (u.ralralia != null && (u.mail.equals(email) || (email != null && email.equals(u.ralralia.email)))) user = u;
        }
        if (user == null || to == null || str(in, "state") == null || str(in, "client_id") == null) {
            return json(422, map("error", "invalid_request", "error_description", "unknown email or missing fields"));
        }
        Magic magic = new Magic();
        magic.user = user;
        magic.state = str(in, "state");
        magic.expires = System.currentTimeMillis() + 10 * 60 * 1000L;
        String token = newToken();
        magicLinks.put(token, magic);
        HttpUrl.Builder link = HttpUrl.get(stub.baseUrl("link")).newBuilder().host("myaccount.localhost")
                .addPathSegment("magic").addQueryParameter("token", token).addQueryParameter("state", magic.state);
        if (str(in, "configs") != null) link.addQueryParameter("configs", str(in, "configs"));
        String url = Base64.getUrlEncoder().withoutPadding().encodeToString(link.build().toString().getBytes(StandardCharsets.UTF_8));
        mailbox.put(email, to + (to.contains("?") ? "&" : "?") + "url=" + url);
        return json(200, map());
    }

    private MockResponse magicLink(HttpUrl url) {
        Magic magic = magicLinks.remove(String.valueOf(url.queryParameter("token")));
        Grant onboarding = magic == null ? null : onboardings.get(magic.state);
        if (magic == null || magic.expires < System.currentTimeMillis() || onboarding == null) {
            return new MockResponse().setResponseCode(410).setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<!DOCTYPE html><html><body>このリンクは無効です</body></html>");
        }
        return redirect(onboarding.redirectUri, "code", issueCode(onboarding, magic.user), "state", magic.state);
    }

    private Seed.User signedIn(String email, String mtToken) {
        if (mtToken != null) return userOf("Bearer " + mtToken.replaceFirst("^MTTOKEN", ""));
        Seed.User first = null;
        for (Seed.User u : stub.seed.users) {
            if (u.ralralia == null) continue;
            if (u.mail.equals(email) || (email != null && email.equals(u.ralralia.email))) return u;
            if (first == null) first = u;
        }
        // without an email the first linked user signs in; an unknown email signs in no one
        return email == null ? first : null;
    }

    private MockResponse token(JsonObject in) {
        String grantType = str(in, "grant_type");
        String clientId = str(in, "client_id");
        if ("authorization_code".equals(grantType)) {
            Grant grant = codes.remove(String.valueOf(str(in, "code")));
            if (grant == null || grant.expires < System.currentTimeMillis() || !grant.clientId.equals(clientId)
                    || !grant.redirectUri.equals(str(in, "redirect_uri"))) {
                return json(400, map("error", "invalid_grant", "error_description", "unknown code or other client"));
            }
            if (grant.challenge != null && !grant.challenge.equals(s256(str(in, "code_verifier")))) {
                return json(400, map("error", "invalid_grant", "error_description", "code_verifier does not match"));
            }
            return issue(grant.user, clientId, grant.scope);
        }
        if ("refresh_token".equals(grantType)) {
            Token old = refreshTokens.remove(String.valueOf(str(in, "refresh_token")));
            if (old == null || (clientId != null && !clientId.equals(old.clientId))) {
                return json(400, map("error", "invalid_grant", "error_description", "unknown refresh_token"));
            }
            accessTokens.remove(old.access);
            return issue(old.user, old.clientId, old.scope);
        }
        return json(400, map("error", "unsupported_grant_type", "error_description", grantType));
    }

    private MockResponse issue(Seed.User user, String clientId, String scope) {
        Token token = new Token();
        token.user = user;
        token.clientId = clientId;
        token.scope = scope;
        token.access = newToken();
        token.refresh = newToken();
        long now = System.currentTimeMillis();
        token.expires = now + stub.seed.tokenSeconds * 1000L;
        accessTokens.put(token.access, token);
        refreshTokens.put(token.refresh, token);
        return json(200, map("access_token", token.access, "refresh_token", token.refresh,
                "created_at", now / 1000, "expires_in", stub.seed.tokenSeconds,
                "resource_server", stub.baseUrl("ralralia")));
    }

    /** The app's redirect URI (a custom scheme) with the given query pairs; null values are left out. */
    private static MockResponse redirect(String uri, String... pairs) {
        StringBuilder location = new StringBuilder(uri);
        char separator = uri.contains("?") ? '&' : '?';
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] == null) continue;
            location.append(separator).append(pairs[i]).append('=')
                    .append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
            separator = '&';
        }
        return new MockResponse().setResponseCode(302).setHeader("Location", location.toString());
    }

    private static String s256(String verifier) {
        if (verifier == null) return null;
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String newToken() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
