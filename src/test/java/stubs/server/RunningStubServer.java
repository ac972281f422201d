package stubs.server;

import android.net.Uri;

import com.gallerio.auth.model.OAuthCredential;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import app.store.ApiEndpoint;
import auth.oauth.TokenStore;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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

    /**
     * Signs {@code mail} in at the sign-in stand-in as the link flow ends (authorize page, then token exchange) and
     * stores the credentials where the link SDK keeps them.
     */
    public static OAuthCredential signIn(String mail) throws IOException {
        String link = baseUrl("link");
        String redirect = "jp.co.zalravan.portal.link://core/oauth";
        OkHttpClient http = new OkHttpClient.Builder().followRedirects(false).build();
        String code;
        try (Response authorize = http.newCall(new Request.Builder().url(link + "oauth/authorize?client_id=portal-android"
                + "&response_type=code&state=s&email=" + Uri.encode(mail) + "&redirect_uri=" + Uri.encode(redirect))
                .build()).execute()) {
            code = Uri.parse(authorize.header("Location")).getQueryParameter("code");
        }
        JsonObject body = new JsonObject();
        body.addProperty("grant_type", "authorization_code");
        body.addProperty("client_id", "portal-android");
        body.addProperty("code", code);
        body.addProperty("redirect_uri", redirect);
        JsonObject token;
        try (Response exchange = http.newCall(new Request.Builder().url(link + "oauth/token")
                .post(RequestBody.create(MediaType.get("application/json"), body.toString())).build()).execute()) {
            token = new JsonParser().parse(exchange.body().string()).getAsJsonObject();
        }
        OAuthCredential credential = new OAuthCredential(31, token.get("access_token").getAsString(),
                token.get("refresh_token").getAsString(), token.get("created_at").getAsLong(),
                token.get("expires_in").getAsLong(), token.get("resource_server").getAsString());
        TokenStore.shared.saveGuestCredential(credential);
        TokenStore.shared.saveAccountCredential(credential);
        return credential;
    }
}
