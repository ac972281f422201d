/*
 * Robolectric tests of the bank web view activity, driven against a shared stub server that is
 * started once per class. Each test begins from a device whose tutorial and terms are done and
 * whose user id, mail and session are stored encrypted, each under a value key and an IV key. The
 * test plays the browser: OkHttp fetches or posts to the page with redirects off, and the Location
 * it gets back is handed to the web view's client. The tests then check that the activity finished
 * and what the callback wrote to the encrypted store. The second test also changes private fields
 * of the user store by reflection before it logs in.
 */
package jp.co.zalravan.portal.ui.common.okb.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.CompletableFuture;

import app.account.AccountRepository;
import app.binding.LoginBindingImpl;

import app.auth.session.SessionAuthHelper;
import app.garsaza.RequestType;
import app.store.AesCipher;
import app.store.PrefKey;
import app.store.PreferenceStore;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.data.repository.okb.user.OkbUserRepository;
import jp.co.zalravan.portal.data.repository.okb.user.local.LocalUserDataSource;
import jp.co.zalravan.portal.data.repository.okb.user.remote.DtoOkbLoginResult;
import jp.co.zalravan.portal.data.repository.okb.user.remote.OkbLoginResultDetail;
import jp.co.zalravan.portal.ui.login.LoginActivity;
import okbclient.OkbWebViewClient;
import okb.ralralia.account.LoginResult;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import stubs.server.RunningStubServer;
import util.TutorialUtils;

@RunWith(RobolectricTestRunner.class)
public class OkbWebViewActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // Obtains the shared stub server before any activity builds a URL from its base address.
        RunningStubServer.get();
    }

    /**
     * Cast to MyApplication to reach its services, where the auth repository used below lives.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /** The store the web view's URLs are built from and its callback is written to. */
    private final SessionAuthHelper helper = (SessionAuthHelper) app.services.authRepository;

    /**
     * Encrypts text with the settings cipher and stores the cipher text and its IV under separate
     * keys; decrypted needs both halves of the pair.
     */
    private void put(PrefKey value, PrefKey iv, String text) throws AesCipher.CryptoException {
        AesCipher.EncryptedResult encrypted = helper.crypto.settings.encrypt(text);
        helper.crypto.secureStore.putString(value, encrypted.cipherText);
        helper.crypto.secureStore.putString(iv, encrypted.iv);
    }

    private String decrypted(PrefKey value, PrefKey iv) {
        PreferenceStore store = helper.crypto.secureStore;
        // Reads the pair written by put, or by the activity, back into plain text.
        return helper.crypto.settings.decrypt(store.getString(value), store.getString(iv));
    }

    /** A device that has been started before and signed in with the password: the user is stored, not yet registered. */
    @Before
    public void signedInDevice() throws AesCipher.CryptoException {
        // A throwaway activity lets the tutorial be marked as seen; the next line marks the terms
        // as agreed, the two first-start steps.
        TutorialUtils.onLastPageShown(Robolectric.setupActivity(Activity.class));
        PreferenceStore.getInstance(app).putFlag(PrefKey.OKB_AGREED_TERMS_OF_AGREEMENT, true);
        // Drains every started intent that the setup queued, so later checks of started activities
        // see only those the test causes.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // forget the activity set up above
        }
        put(PrefKey.USER_ENCRYPTED_XUID, PrefKey.USER_ENCRYPTED_XUID_IV, "XU00000001");
        put(PrefKey.USER_ENCRYPTED_MAIL_ADDRESS, PrefKey.USER_ENCRYPTED_MAIL_ADDRESS_IV, "taro@example.com");
        put(PrefKey.USER_ENCRYPTED_SESSION_ID, PrefKey.USER_ENCRYPTED_SESSION_ID_IV, "a-session");
        // Starts as not registered, so the final assertion can show that the callback set it to
        // true.
        helper.userRepository.saveAccountRegistered(false);
    }

    @Test
    public void registerAccountPageRedirectsBackWithTheUserData() throws Exception {
        // the login screen opens the bank's account registration (as LoginRetryCallback does)
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Request code 2 is the account registration, the same code the sign-up test waits for
        // after its login.
        OkbWebViewActivity.startForResult(login, RequestType.REGISTER_ACCOUNT, 2);
        // Robolectric does not launch the started activity, so its intent is taken from the shadow
        // and built by hand.
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        OkbWebViewActivity web = Robolectric.buildActivity(OkbWebViewActivity.class, intent).setup().get();
        String url = web.viewModel.url.get();
        // The page address is the stub's okbweb base plus the dummy login path, followed by a
        // query.
        assertTrue(url, url.startsWith(RunningStubServer.baseUrl("okbweb") + "cgi-bin/account/app_login_dummy.php?"));
        String storedXuid = helper.crypto.secureStore.getString(PrefKey.USER_ENCRYPTED_XUID);

        // the test is the browser: the page redirects, and the WebView hands the address to its client
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        String location;
        // The response is closed by try-with-resources; only its status and Location header are
        // needed.
        try (Response page = browser.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(302, page.code());
            location = page.header("Location");
        }
        // The page must send the browser to the client's redirect address, which is the one it
        // intercepts.
        assertTrue(location, location.startsWith(OkbWebViewClient.REDIRECT_URL));
        OkbWebViewClient client = (OkbWebViewClient) shadowOf(web.binding.webView).getWebViewClient();
        // True means the client took the address itself instead of loading it; handling it stores
        // the callback data and finishes the activity.
        assertTrue(client.shouldOverrideUrlLoading(web.binding.webView, location));

        assertTrue(web.isFinishing());
        // 0 is Android's RESULT_CANCELED, the result code this flow finishes with.
        assertEquals(0, shadowOf(web).getResultCode());
        // stored anew from the callback (a cipher text of its own), decrypting to the same user
        assertNotEquals(storedXuid, helper.crypto.secureStore.getString(PrefKey.USER_ENCRYPTED_XUID));
        assertEquals("XU00000001", decrypted(PrefKey.USER_ENCRYPTED_XUID, PrefKey.USER_ENCRYPTED_XUID_IV));
        assertEquals("taro@example.com",
                decrypted(PrefKey.USER_ENCRYPTED_MAIL_ADDRESS, PrefKey.USER_ENCRYPTED_MAIL_ADDRESS_IV));
        assertTrue(helper.userRepository.getAccountRegistered());
    }

    /** The form the page at url shows (200), posted with mail and password: where it sends the browser. */
    private static String fillIn(String url, String mail, String password) throws IOException {
        // Redirects stay off so that the 302 and its Location reach the test instead of being
        // followed.
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        try (Response form = browser.newCall(new Request.Builder().url(url).build()).execute()) {
            // A plain GET first, to check that the page shows its form.
            assertEquals(200, form.code());
        }
        FormBody body = new FormBody.Builder().add("mail", mail).add("password", password).build();
        try (Response posted = browser.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            // Posting the form redirects; the Location is what the web view client would see next.
            assertEquals(302, posted.code());
            return posted.header("Location");
        }
    }

    /** The web view's client is handed the address the page sent the browser to. */
    private static void redirect(OkbWebViewActivity web, String location) {
        OkbWebViewClient client = (OkbWebViewClient) shadowOf(web.binding.webView).getWebViewClient();
        // Same interception as in the first test, asserted here for both pages of the second test.
        assertTrue(client.shouldOverrideUrlLoading(web.binding.webView, location));
        assertTrue(web.isFinishing());
    }

    private boolean logsIn(String mail, String password) throws Exception {
        // loginByPassword calls back asynchronously; the future turns success into true, an auth
        // failure into false and an error into an exception from get.
        CompletableFuture<Boolean> done = new CompletableFuture<>();
        helper.userRepository.loginByPassword(mail, password, new AccountRepository.LoginCallback() {
            @Override public void onSuccess(Call<DtoOkbLoginResult> call, LoginResult result) { done.complete(true); }
            @Override public void onAuthFailure(Call<DtoOkbLoginResult> call, OkbLoginResultDetail detail) {
                done.complete(false);
            }
            @Override public void onError(Call<DtoOkbLoginResult> call, Throwable t) { done.completeExceptionally(t); }
        });
        // Polls up to 500 times, idling the main looper so posted callbacks run and sleeping 20 ms
        // between rounds, until the callback completes the future.
        for (int i = 0; i < 500 && !done.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return done.get();
    }

    @Test
    public void signUpAndPasswordReissueTakeWhatTheCustomerEntersOnTheirPages() throws Exception {
        // the user store outlives a test's application; the login reads this application's prefs and popinfo id
        Field prefsClient = LocalUserDataSource.class.getDeclaredField("prefsClient");
        // The field is private, so reflection opens it before it is replaced with this
        // application's PreferenceStore.
        prefsClient.setAccessible(true);
        prefsClient.set(LocalUserDataSource.getInstance(null, null), PreferenceStore.getInstance(app));
        Field popinfo = OkbUserRepository.class.getDeclaredField("popinfo");
        popinfo.setAccessible(true);
        // The repository's private popinfo field is pointed at the helper's popinfo client for the
        // same reason.
        popinfo.set(helper.userRepository, helper.crypto.popinfoClient);

        // 新規登録 on a device no one has signed in on: the new customer signs up on the bank's page
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((LoginBindingImpl) login.binding).signUpButton.performClick();
        ShadowActivity.IntentForResult signUp = shadowOf(login).getNextStartedActivityForResult();
        // Request code 3 is the sign-up page.
        assertEquals(3, signUp.requestCode);
        OkbWebViewActivity web = Robolectric.buildActivity(OkbWebViewActivity.class, signUp.intent).setup().get();
        // The new customer's mail and password go through the stub's form, and its redirect is
        // handed to the web view's client.
        redirect(web, fillIn(web.viewModel.url.get(), "rokuro@example.com", "Rokuro123"));
        assertEquals("rokuro@example.com",
                decrypted(PrefKey.USER_ENCRYPTED_MAIL_ADDRESS, PrefKey.USER_ENCRYPTED_MAIL_ADDRESS_IV));

        // back on the login screen, this device signs the new customer in and opens the account registration
        shadowOf(login).receiveResult(signUp.intent, shadowOf(web).getResultCode(), null);
        // peek leaves the intent queued while polling, so the get below can read and consume it.
        for (int i = 0; i < 500 && shadowOf(login).peekNextStartedActivityForResult() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, shadowOf(login).getNextStartedActivityForResult().requestCode);
        // The stub now accepts the mail and password entered on the sign-up page.
        assertTrue(logsIn("rokuro@example.com", "Rokuro123"));

        // パスワードをお忘れの方: a new password on the bank's page, and the login takes it
        ((LoginBindingImpl) login.binding).forgotPasswordText.performClick();
        // The intent the forgot-password click started is built into a second web view activity.
        OkbWebViewActivity reissue = Robolectric.buildActivity(OkbWebViewActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        redirect(reissue, fillIn(reissue.viewModel.url.get(), "rokuro@example.com", "Rokuro456"));
        // Once the new password has been set on the reissue page, the old one gets an auth failure
        // and logsIn returns false.
        assertFalse(logsIn("rokuro@example.com", "Rokuro123"));
        assertTrue(logsIn("rokuro@example.com", "Rokuro456"));
    }
}
