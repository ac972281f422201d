/*
 * Loads the aggregated accounts through the app's account repository against the stub server's
 * link service, and checks paging and filtering. signInToTheLink() runs the authorization-code
 * flow with PKCE over plain HTTP. It stores the resulting tokens in TokenStore and on the
 * application, after which the repository reports itself logged in. The test then asks for the
 * accounts with a bare activity and polls the main looper until the callback answers. The expected
 * ids show that pages are read until an empty one and that only the home bank's yen accounts are
 * kept.
 */
package jp.co.zalravan.portal.data.repository.ralralia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.gateway.AccountGatewayImpl;
import app.service.DataCallback;
import auth.oauth.TokenStore;
import com.gallerio.auth.model.OAuthCredential;
import jp.co.zalravan.portal.MyApplication;
import okb.ralralia.account.Account;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ralralia.link.ClientAccessToken;
import stubs.server.RunningStubServer;

/** The aggregated accounts through the app's repository, against the replacement RalraLia server. */
@RunWith(RobolectricTestRunner.class)
public class RalraLiaRepositoryTest {

    private static final String CLIENT_ID = "portal-android";
    /**
     * The same redirect_uri goes into both the authorize and the token request. The code is only
     * read from the Location header; the redirect is never followed.
     */
    private static final String REDIRECT_URI = "jp.co.zalravan.portal.link://callback";

    private static String link;

    @BeforeClass
    public static void startServer() throws Exception {
        // Paths are appended to this without a separator, so the returned base URL must end with a
        // slash.
        link = RunningStubServer.baseUrl("link");
    }

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /**
     * Signs taro in at the sign-in stand-in as the link SDK does (PKCE authorization code, then the token exchange)
     * and leaves the tokens where the SDK leaves them: its token store and the application.
     */
    private void signInToTheLink() throws Exception {
        // Redirects are turned off so the authorize response itself is returned and its Location
        // header, which carries the code, can be read.
        OkHttpClient http = new OkHttpClient.Builder().followRedirects(false).build();
        String verifier = "verifier-0123456789-0123456789-0123456789-0123456789";
        // The S256 challenge is the SHA-256 of the ASCII verifier, in URL-safe Base64 without
        // padding or line breaks. The token exchange later sends the plain verifier so the server
        // can recompute and compare it.
        String challenge = Base64.encodeToString(MessageDigest.getInstance("SHA-256")
                .digest(verifier.getBytes(StandardCharsets.US_ASCII)), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        String location;
        try (Response authorize = http.newCall(new Request.Builder().url(okhttp3.HttpUrl.get(link + "oauth/authorize")
                .newBuilder().addQueryParameter("client_id", CLIENT_ID).addQueryParameter("redirect_uri", REDIRECT_URI)
                .addQueryParameter("state", "s1").addQueryParameter("code_challenge", challenge)
                .addQueryParameter("code_challenge_method", "S256").addQueryParameter("email", "taro@example.com")
                .build()).build()).execute()) {
            location = authorize.header("Location");
        }
        // String.valueOf turns a missing header into the text null. The match then fails with the
        // location as the assert message rather than a NullPointerException.
        Matcher code = Pattern.compile("[?&]code=([^&]+)").matcher(String.valueOf(location));
        assertTrue(location, code.find());

        // The exchange goes as a JSON body, repeating client_id and redirect_uri and carrying the
        // verifier that matches the challenge sent earlier.
        JsonObject exchange = new JsonObject();
        exchange.addProperty("grant_type", "authorization_code");
        exchange.addProperty("client_id", CLIENT_ID);
        exchange.addProperty("code", code.group(1));
        exchange.addProperty("redirect_uri", REDIRECT_URI);
        exchange.addProperty("code_verifier", verifier);
        JsonObject token;
        try (Response response = http.newCall(new Request.Builder().url(link + "oauth/token")
                .post(RequestBody.create(MediaType.get("application/json"), exchange.toString())).build()).execute()) {
            assertEquals(200, response.code());
            token = new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
        String access = token.get("access_token").getAsString();
        String refresh = token.get("refresh_token").getAsString();
        long createdAt = token.get("created_at").getAsLong();
        long expiresIn = token.get("expires_in").getAsLong();
        String resourceServer = token.get("resource_server").getAsString();
        OAuthCredential credential = new OAuthCredential(31, access, refresh, createdAt, expiresIn, resourceServer);
        // The same credential fills both the guest and the account slot, and its values are also
        // copied into a ClientAccessToken on the application, so isLoggedIn below sees a signed-in
        // user.
        TokenStore.shared.saveGuestCredential(credential);
        TokenStore.shared.saveAccountCredential(credential);
        app.clientAccessToken = new ClientAccessToken(access, refresh, createdAt, expiresIn, resourceServer);
    }

    @Test
    public void theHomeBankAccountsOfEveryPageComeWithTheSignInToken() throws Exception {
        signInToTheLink();
        // getAccounts takes an activity as its second argument, and a plain set-up Activity is
        // enough for it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RalraLiaRepository repository = ((AccountGatewayImpl) app.services.accountGateway).client;
        assertTrue(repository.isLoggedIn());

        CompletableFuture<Object> result = new CompletableFuture<>();
        repository.getAccounts(new DataCallback.Callback2<List<Account>>() {
            @Override public void onSuccess(List<Account> accounts) { result.complete(accounts); }
            @Override public void onFailure(Throwable th) { result.complete(th); }
        }, activity);
        // The callback arrives through the main looper, so the looper is idled in a loop. If
        // twenty seconds pass, getNow yields no answer and the assert prints that text.
        long end = System.currentTimeMillis() + 20000;
        while (!result.isDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Object accounts = result.getNow("no answer");
        assertTrue(String.valueOf(accounts), accounts instanceof List);

        Set<Long> ids = new HashSet<>();
        // A set makes the check independent of page order.
        for (Object account : (List<?>) accounts) ids.add(((Account) account).id);
        // pages of 3 (501-503, 504-505, then an empty one); only the home bank's yen accounts are kept: 504 is in
        // dollars, 505 another bank's
        assertEquals(new HashSet<>(Arrays.asList(501L, 502L, 503L)), ids);
    }
}
