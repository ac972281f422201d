package jp.co.zalravan.portal.ui.common.okb.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import app.auth.session.SessionAuthHelper;
import app.garsaza.RequestType;
import app.store.AesCipher;
import app.store.PrefKey;
import app.store.PreferenceStore;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.ui.login.LoginActivity;
import okbclient.OkbWebViewClient;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.server.RunningStubServer;
import util.TutorialUtils;

@RunWith(RobolectricTestRunner.class)
public class OkbWebViewActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        RunningStubServer.get();
    }

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /** The store the web view's URLs are built from and its callback is written to. */
    private final SessionAuthHelper helper = (SessionAuthHelper) app.services.dbService;

    private void put(PrefKey value, PrefKey iv, String text) throws AesCipher.CryptoException {
        AesCipher.EncryptedResult encrypted = helper.crypto.settings.encrypt(text);
        helper.crypto.secureStore.putString(value, encrypted.cipherText);
        helper.crypto.secureStore.putString(iv, encrypted.iv);
    }

    private String decrypted(PrefKey value, PrefKey iv) {
        PreferenceStore store = helper.crypto.secureStore;
        return helper.crypto.settings.decrypt(store.getString(value), store.getString(iv));
    }

    /** A device that has been started before and signed in with the password: the user is stored, not yet registered. */
    @Before
    public void signedInDevice() throws AesCipher.CryptoException {
        TutorialUtils.onLastPageShown(Robolectric.setupActivity(Activity.class));
        PreferenceStore.getInstance(app).putFlag(PrefKey.OKB_AGREED_TERMS_OF_AGREEMENT, true);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // forget the activity set up above
        }
        put(PrefKey.USER_ENCRYPTED_XUID, PrefKey.USER_ENCRYPTED_XUID_IV, "XU00000001");
        put(PrefKey.USER_ENCRYPTED_MAIL_ADDRESS, PrefKey.USER_ENCRYPTED_MAIL_ADDRESS_IV, "taro@example.com");
        put(PrefKey.USER_ENCRYPTED_SESSION_ID, PrefKey.USER_ENCRYPTED_SESSION_ID_IV, "a-session");
        helper.userRepository.saveAccountRegistered(false);
    }

    @Test
    public void registerAccountPageRedirectsBackWithTheUserData() throws Exception {
        // the login screen opens the bank's account registration (as LoginRetryCallback does)
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        OkbWebViewActivity.startForResult(login, RequestType.REGISTER_ACCOUNT, 2);
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        OkbWebViewActivity web = Robolectric.buildActivity(OkbWebViewActivity.class, intent).setup().get();
        String url = web.viewModel.url.get();
        assertTrue(url, url.startsWith(RunningStubServer.baseUrl("okbweb") + "cgi-bin/account/app_login_dummy.php?"));
        String storedXuid = helper.crypto.secureStore.getString(PrefKey.USER_ENCRYPTED_XUID);

        // the test is the browser: the page redirects, and the WebView hands the address to its client
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        String location;
        try (Response page = browser.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(302, page.code());
            location = page.header("Location");
        }
        assertTrue(location, location.startsWith(OkbWebViewClient.REDIRECT_URL));
        OkbWebViewClient client = (OkbWebViewClient) shadowOf(web.binding.webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web.binding.webView, location));

        assertTrue(web.isFinishing());
        assertEquals(0, shadowOf(web).getResultCode());
        // stored anew from the callback (a cipher text of its own), decrypting to the same user
        assertNotEquals(storedXuid, helper.crypto.secureStore.getString(PrefKey.USER_ENCRYPTED_XUID));
        assertEquals("XU00000001", decrypted(PrefKey.USER_ENCRYPTED_XUID, PrefKey.USER_ENCRYPTED_XUID_IV));
        assertEquals("taro@example.com",
                decrypted(PrefKey.USER_ENCRYPTED_MAIL_ADDRESS, PrefKey.USER_ENCRYPTED_MAIL_ADDRESS_IV));
        assertTrue(helper.userRepository.getAccountRegistered());
    }
}
