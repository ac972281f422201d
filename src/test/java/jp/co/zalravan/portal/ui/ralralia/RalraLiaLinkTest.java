/*
 * Runs the account-aggregation link end to end under Robolectric, with the test acting as the
 * browser. A non-redirecting HTTP client fetches each page the link SDK hands to a Custom Tab, and
 * the page's Location goes back into LinkWebActivity as a new intent, as a deep link would. Every
 * LinkResult is added to the results list: EventResult entries are counted, and the first entry of
 * any other kind is the outcome. Before each test the process-wide LinkClient is rebuilt on this
 * test's application with its listeners emptied, and a Custom Tabs service is registered; after
 * each test the client is dropped again, so no test sees another test's client or callbacks.
 */
package jp.co.zalravan.portal.ui.ralralia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import com.gallerio.auth.model.OAuthCredential;
import com.gallerio.internal.LinkWebActivity;
import com.gallerio.internal.PublicApi;
import com.gallerio.internal.model.MagicLinkRequest;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.account.AccountAuthorizer;
import app.navigation.ErrorNavigator;
import app.service.DataCallback;
import app.state.AppState;
import app.store.PrefKey;
import app.store.PreferenceStore;
import auth.oauth.AuthSession;
import auth.oauth.TokenStore;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.login.LoginActivity;
import jp.co.zalravan.portal.ui.ralraliaSelectable.RalraLiaSelectableActivity;
import okb.ralralia.account.Code;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ralralia.link.ClientAccessToken;
import ralralia.link.LinkClient;
import ralralia.link.LinkConfiguration;
import ralralia.link.LinkEndpoint;
import ralralia.link.LinkErrorCode;
import ralralia.link.LinkEvent;
import ralralia.link.LinkResult;
import stubs.server.RunningStubServer;
import util.TutorialUtils;

/**
 * The account-aggregation link from the app's screens to the sign-in stand-in: the test plays the browser
 * (a fake Custom Tabs provider is installed; the test opens each page the SDK hands to it and brings its redirect
 * back to LinkWebActivity, as the system would).
 */
@RunWith(RobolectricTestRunner.class)
public class RalraLiaLinkTest {

    private static final String MAIL = "taro@example.com";

    @BeforeClass
    public static void startServer() throws Exception {
        RunningStubServer.baseUrl("link");
    }

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    /**
     * Holds every LinkResult passed to results::add, in arrival order; ended, count and outcome
     * read it, and the tests clear it between phases so that each count covers only the current
     * session.
     */
    private final List<LinkResult> results = new ArrayList<>();
    /** the browser: no redirects followed (they go back to the app); myaccount.localhost is this machine */
    private final OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false)
            .dns(host -> Collections.singletonList(InetAddress.getByName("127.0.0.1"))).build();

    /** A link client of this test's application (the client is process-wide, the application is not). */
    @Before
    public void freshLinkClientAndABrowser() {
        // Reads the configuration from the existing instance before dropping it, so that the
        // client initialised for this test's application keeps the same settings.
        LinkConfiguration configuration = LinkClient.clientProvider.getInstance().configuration;
        LinkClient.instance = null;
        // Empties the listeners so that result callbacks registered by an earlier test do not
        // receive this test's results.
        LinkClient.resultDispatcher.listeners = Collections.emptyList();
        LinkClient.ClientProvider.initialize(app, configuration);

        // Registers a resolvable Custom Tabs service in the shadow package manager, so that the
        // SDK finds a Custom Tabs provider; tab() then picks out the VIEW intents aimed at that
        // package.
        ResolveInfo chrome = new ResolveInfo();
        chrome.serviceInfo = new ServiceInfo();
        chrome.serviceInfo.packageName = "com.android.chrome";
        chrome.serviceInfo.name = "org.chromium.chrome.browser.customtabs.CustomTabsConnectionService";
        chrome.filter = new IntentFilter("android.support.customtabs.action.CustomTabsService");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("android.support.customtabs.action.CustomTabsService"), chrome);
    }

    @After
    public void resetLinkClient() {
        LinkClient.instance = null;
        LinkClient.resultDispatcher.listeners = Collections.emptyList();
    }

    // ---- the browser and the system ----

    private static void idleUntil(String what, BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds of draining the main looper and sleeping 20 ms, about ten seconds,
        // and stops early once the condition holds; the final assert checks the condition again so
        // that a timeout fails with its description.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The next started activity that is wanted (others are passed over), waiting for it while the link runs. */
    private Intent next(String what, Predicate<Intent> wanted) throws InterruptedException {
        Intent[] found = new Intent[1];
        idleUntil(what, () -> {
            // Takes started intents in order until the first one that matches; intents that do not
            // match are used up here and cannot be found by later calls.
            for (Intent started; found[0] == null && (started = nextStarted()) != null; ) {
                if (wanted.test(started)) found[0] = started;
            }
            // Also stops waiting once the link has ended, so a link that fails early does not wait
            // the full timeout; the assert below then reports the results instead.
            return found[0] != null || ended();
        });
        assertNotNull(what + " (link results: " + results + ")", found[0]);
        return found[0];
    }

    /** LinkWebActivity as the SDK started it. */
    private ActivityController<LinkWebActivity> linkWebActivity() throws InterruptedException {
        Intent intent = next("LinkWebActivity", i -> i.getComponent() != null
                && LinkWebActivity.class.getName().equals(i.getComponent().getClassName()));
        // Builds the activity from the SDK's own intent and runs it through setup to the resumed
        // state.
        return Robolectric.buildActivity(LinkWebActivity.class, intent).setup();
    }

    /** The page the SDK handed to the Custom Tab. */
    private Uri tab() throws InterruptedException {
        return next("a Custom Tab", i -> Intent.ACTION_VIEW.equals(i.getAction())
                && "com.android.chrome".equals(i.getPackage())).getData();
    }

    /** Opens a page in the browser; its redirect (the Location), or null when the page stays. */
    private String open(Uri page) throws Exception {
        // Redirects are not followed, so the Location header comes back to the test to hand to the
        // app; try-with-resources closes the response.
        try (Response response = browser.newCall(new Request.Builder().url(page.toString()).build()).execute()) {
            return response.header("Location");
        }
    }

    /** Opens the page the SDK hands to the Custom Tab. */
    private String openTab() throws Exception {
        return open(tab());
    }

    /** The browser closes: LinkWebActivity comes back to the front, with the redirect when there is one. */
    private static void back(ActivityController<LinkWebActivity> web, String redirect) {
        // Pausing and stopping, then restarting and resuming, stands for the browser taking the
        // foreground and leaving it; the redirect arrives as a VIEW intent through onNewIntent
        // before the restart, and with null the activity comes back with no redirect, as when the
        // user simply closes the browser.
        web.pause().stop();
        if (redirect != null) {
            web.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect)));
        }
        web.restart().resume();
    }

    /**
     * Only a result other than EventResult, such as Success or FailureResult, ends the link;
     * events alone never end it.
     */
    private boolean ended() {
        for (LinkResult r : results) {
            if (!(r instanceof LinkResult.EventResult)) return true;
        }
        return false;
    }

    private int count(LinkEvent event) {
        int n = 0;
        for (LinkResult r : results) {
            if (r instanceof LinkResult.EventResult && ((LinkResult.EventResult) r).event == event) n++;
        }
        return n;
    }

    private LinkResult outcome() {
        for (LinkResult r : results) {
            if (!(r instanceof LinkResult.EventResult)) return r;
        }
        return null;
    }

    /** Both pages of a link in the browser (onboarding, then the account authorisation) to its outcome. */
    private void signInThroughTheBrowser(ActivityController<LinkWebActivity> web) throws Exception {
        // Makes two round trips: the page from the first tab is the onboarding page, and its
        // redirect makes LinkWebActivity hand out the account authorisation page, whose redirect
        // finishes the link.
        back(web, openTab());
        back(web, openTab());
        idleUntil("the link's outcome", this::ended);
    }

    private RalraLiaActivity screen() {
        return Robolectric.buildActivity(RalraLiaActivity.class).setup().get();
    }

    /** A link from launchLink (as LoginActivity starts it on the description screen's 1111) to its Success. */
    private RalraLiaActivity linked() throws Exception {
        RalraLiaActivity host = screen();
        // Starts the link with no mail address, with results::add receiving every result;
        // theMagicLinkSignsIn passes the address instead.
        ErrorNavigator.startLink(null, host, results::add);
        signInThroughTheBrowser(linkWebActivity());
        assertTrue(String.valueOf(outcome()), outcome() instanceof LinkResult.Success);
        // Clears the results after the Success, so that callers count only the events of their own
        // flow.
        results.clear();
        return host;
    }

    /** The RalraLia profile through the app's repository, with the token RalraLiaTokenFetcher gets. */
    private Object profile(Activity activity) throws Exception {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        // Success and failure complete the same future, so the caller receives either the code
        // string or the Throwable, and a failure shows up as an assertEquals mismatch rather than
        // a thrown exception.
        AppState.current.ralraLiaRepository.getProfile(new DataCallback.Callback2<Code>() {
            @Override public void onSuccess(Code result) { answer.complete(result.codeString); }
            @Override public void onFailure(Throwable th) { answer.complete(th); }
        }, activity);
        idleUntil("the profile", answer::isDone);
        return answer.get();
    }

    // ---- the jobs ----

    @Test
    public void theLinkScreensAnswerTheLoginScreen() {
        RalraLiaActivity description = screen();
        description.findViewById(R.id.btn_to_next).performClick();
        // The description screen's next button finishes with 1111, and the select screen's two
        // buttons finish with 2201 and 2202.
        assertEquals(1111, shadowOf(description).getResultCode());
        assertTrue(description.isFinishing());

        RalraLiaSelectableActivity link = Robolectric.buildActivity(RalraLiaSelectableActivity.class).setup().get();
        link.findViewById(R.id.button_mt_link).performClick();
        assertEquals(2201, shadowOf(link).getResultCode());
        RalraLiaSelectableActivity notLink = Robolectric.buildActivity(RalraLiaSelectableActivity.class).setup().get();
        notLink.findViewById(R.id.button_mt_not_link).performClick();
        assertEquals(2202, shadowOf(notLink).getResultCode());
        assertTrue(notLink.isFinishing());
    }

    @Test
    public void aFullPkceLinkGivesATokenTheAggregationApiAcceptsAndIsRecorded() throws Exception {
        AccountAuthorizer auth = (AccountAuthorizer) app.services.authService;
        // Resets the stored link and the authorisation first, so that the isLinked and
        // isAuthorized asserts at the end show that the link itself recorded them.
        auth.userStore.ralraLiaNotLink();
        auth.setAuthorized(false);
        // the login screen starts the link when the link's description screen answers 1111 (次へ)
        TutorialUtils.onLastPageShown(Robolectric.setupActivity(Activity.class));
        PreferenceStore.getInstance(app).putFlag(PrefKey.OKB_AGREED_TERMS_OF_AGREEMENT, true);
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ErrorNavigator.setResultListener(host, results::add);
        // Calls onActivityResult directly with request code 4 and result 1111, as if the
        // description screen had answered, which starts the link.
        host.onActivityResult(4, 1111, null);
        signInThroughTheBrowser(linkWebActivity());

        LinkResult.Success success = (LinkResult.Success) outcome();
        // The Success token is the one stored as the guest credential; after the profile call the
        // app's clientAccessToken must equal it too.
        assertEquals(success.token.accessToken, TokenStore.shared.getGuestCredential().accessToken);
        assertTrue(LinkClient.clientProvider.getInstance().isReady());
        assertTrue(AppState.current.ralraLiaRepository.isLoggedIn());
        // Exactly one LinkWebSessionFinished is expected for the two browser pages of one link
        // together.
        assertEquals(1, count(LinkEvent.LinkWebSessionFinished));
        // recorded as linked, so that the settings' link status check goes on to the link's settings
        assertTrue(auth.isLinked());
        assertTrue(auth.isAuthorized());

        assertEquals("rl-taro-0001", profile(host));
        assertEquals(success.token, app.clientAccessToken);
    }

    @Test
    public void theVaultAndTheAccountSettingsEndWithOneEventEach() throws Exception {
        RalraLiaActivity host = linked();
        LinkClient client = LinkClient.clientProvider.getInstance();

        // the vault, as the settings and service tabs open it after a link; its page closes it
        client.fetchTokens(host);
        ActivityController<LinkWebActivity> web = linkWebActivity();
        Uri vault = tab();
        // The vault page carries the stored account credential's access token in its access_token
        // query parameter.
        assertEquals(TokenStore.shared.getAccountCredential().accessToken, vault.getQueryParameter("access_token"));
        back(web, open(vault));
        idleUntil("the vault's end", () -> count(LinkEvent.LinkWebSessionFinished) > 0);
        assertEquals(1, count(LinkEvent.VaultOpened));
        assertEquals(1, count(LinkEvent.VaultClosed));
        assertEquals(1, count(LinkEvent.LinkWebSessionFinished));

        // the vault left for an outside page
        results.clear();
        client.fetchTokens(host);
        web = linkWebActivity();
        tab();
        // Instead of opening the vault page, returns an app-scheme redirect with action external
        // and a URL-safe, single-line Base64 goto target; the vault still ends with one
        // VaultClosed and one LinkWebSessionFinished.
        back(web, "jp.co.zalravan.portal.link://?action=external&goto="
                + Base64.encodeToString("https://bank.example/".getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
        idleUntil("the vault's end", () -> count(LinkEvent.LinkWebSessionFinished) > 0);
        assertEquals(1, count(LinkEvent.VaultClosed));
        assertEquals(1, count(LinkEvent.LinkWebSessionFinished));

        // the link's account settings
        results.clear();
        // The account settings open in the tab; their page's redirect is handed back, after which
        // the session finishes and LinkWebActivity is finishing.
        client.openMyAccount(host);
        web = linkWebActivity();
        back(web, openTab());
        idleUntil("the settings' end", () -> count(LinkEvent.LinkWebSessionFinished) > 0);
        assertEquals(1, count(LinkEvent.LinkWebSessionFinished));
        assertTrue(web.get().isFinishing());
    }

    @Test
    public void resumingWithAnExpiredTokenRefreshesIt() throws Exception {
        RalraLiaActivity host = linked();
        assertEquals("rl-taro-0001", profile(host));

        // two hours on: the stored token and the one the app keeps have expired
        OAuthCredential stored = TokenStore.shared.getGuestCredential();
        // Backdates the creation time by expiresIn plus one hour, so that creation plus expiresIn
        // lies an hour in the past; for example, with expiresIn 3600 at time T, the creation time
        // is T-7200 and the expiry T-3600.
        long expired = System.currentTimeMillis() / 1000 - stored.expiresIn - 3600;
        TokenStore.shared.saveGuestCredential(new OAuthCredential(31, stored.accessToken, stored.refreshToken, expired,
                stored.expiresIn, stored.resourceServer));
        // Ages the app's kept token the same way, so the profile call can succeed only after a
        // refresh replaces both copies.
        ClientAccessToken kept = app.clientAccessToken;
        app.clientAccessToken = new ClientAccessToken(kept.accessToken, kept.refreshToken, expired, kept.expiresIn,
                kept.resourceServer);

        assertEquals("rl-taro-0001", profile(host));
        String renewed = TokenStore.shared.getGuestCredential().accessToken;
        // The profile still answers, the guest access token is a new one, and the app's copy holds
        // the same new token.
        assertNotEquals(stored.accessToken, renewed);
        assertEquals(renewed, app.clientAccessToken.accessToken);
    }

    @Test
    public void logoutClearsTheToken() throws Exception {
        RalraLiaActivity host = linked();

        LinkClient.clientProvider.getInstance().logout(host);

        // Logout clears the local state before any browser page: the guest credential is null, the
        // repository is logged out, and runWithToken at once yields a FailureResult.
        assertNull(TokenStore.shared.getGuestCredential());
        assertFalse(AppState.current.ralraLiaRepository.isLoggedIn());
        List<LinkResult> fetched = new ArrayList<>();
        AppState.current.tokenFetcher.runWithToken(fetched::add, host);
        assertTrue(String.valueOf(fetched), fetched.get(0) instanceof LinkResult.FailureResult);

        // the sign-out page in the browser, then back
        ActivityController<LinkWebActivity> web = linkWebActivity();
        Uri signOut = tab();
        // After the local logout the SDK opens the sign-out page, whose path ends in
        // /guests/sign_out.
        assertTrue(signOut.toString(), signOut.getPath().endsWith("/guests/sign_out"));
        back(web, open(signOut));
        idleUntil("the end of the sign-out page", () -> count(LinkEvent.LinkWebSessionFinished) > 0);
        assertTrue(web.get().isFinishing());
    }

    @Test
    public void aRefusedCodeGivesTheFailureResult() throws Exception {
        RalraLiaActivity host = screen();
        ErrorNavigator.startLink(null, host, results::add);
        ActivityController<LinkWebActivity> web = linkWebActivity();

        String redirect = openTab();
        // Replaces the authorization code in the first redirect with "refused", which the server
        // rejects; the link ends with UNAUTHORIZED, the client is not ready, and LinkWebActivity
        // is finishing.
        back(web, redirect.replaceFirst("code=[^&]*", "code=refused"));
        idleUntil("the failure", this::ended);

        LinkResult.FailureResult failure = (LinkResult.FailureResult) outcome();
        assertEquals(LinkErrorCode.UNAUTHORIZED, failure.exception.error);
        assertFalse(LinkClient.clientProvider.getInstance().isReady());
        assertTrue(web.get().isFinishing());
    }

    @Test
    public void theMagicLinkSignsIn() throws Exception {
        RalraLiaActivity host = screen();
        ErrorNavigator.startLink(MAIL, host, results::add);
        ActivityController<LinkWebActivity> web = linkWebActivity();

        // the onboarding page: there the user asks for a sign-in link by mail and leaves the browser
        Uri onboarding = tab();
        // Opens the onboarding page, then asks for the mail through the SDK's own PublicApi, using
        // the client id from the session configuration and the state and configs taken from the
        // onboarding page's query.
        open(onboarding);
        AuthSession session = LinkClient.clientProvider.getInstance().linkController;
        PublicApi api = (PublicApi) session.retrofitFactory.publicApi.getValue();
        assertEquals(200, api.sendMagicLink(new MagicLinkRequest(31, session.configuration.clientId, MAIL,
                "https://portal.example/magic", onboarding.getQueryParameter("state"),
                onboarding.getQueryParameter("configs"))).execute().code());
        // Returning with no redirect abandons the onboarding: the session finishes without a
        // Success, and the client stays not ready.
        back(web, null);
        idleUntil("the abandoned onboarding", () -> count(LinkEvent.LinkWebSessionFinished) > 0);
        assertFalse(LinkClient.clientProvider.getInstance().isReady());
        results.clear();

        String mail;
        // Reads the mailbox for the address and takes the sign-in link from the JSON's link field.
        try (Response inbox = browser.newCall(new Request.Builder().url(LinkEndpoint.baseUrl + "mailbox?to=" + MAIL).build()).execute()) {
            mail = new JsonParser().parse(inbox.body().string()).getAsJsonObject().get("link").getAsString();
        }

        // the mail's link opens the app's login screen
        TutorialUtils.onLastPageShown(Robolectric.setupActivity(Activity.class));
        PreferenceStore.getInstance(app).putFlag(PrefKey.OKB_AGREED_TERMS_OF_AGREEMENT, true);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // Empties the queue of started activities, so that linkWebActivity later finds only what
        // the mail link starts.
        while (nextStarted() != null) {
            // only what the link starts counts
        }
        // Delivers the mail's link as a VIEW intent to the running login screen, which starts the
        // link again.
        login.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(mail)));

        signInThroughTheBrowser(linkWebActivity());
        assertTrue(String.valueOf(outcome()), outcome() instanceof LinkResult.Success);
        assertTrue(LinkClient.clientProvider.getInstance().isReady());
        assertEquals("rl-taro-0001", profile(host));

        // a cut-off link, whose url is not base64, ends as an invalid deep link
        results.clear();
        login.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/magic?url=A")));
        // The outcome is read without idling the looper, so the failure must already have been
        // delivered during newIntent.
        assertEquals(LinkErrorCode.INVALID_DEEP_LINK_URL, ((LinkResult.FailureResult) outcome()).exception.error);
    }
}
