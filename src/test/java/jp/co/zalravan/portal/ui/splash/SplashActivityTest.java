package jp.co.zalravan.portal.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.service.ServiceBundle;
import app.store.PreferenceStore;
import base.SplashAnimation;
import config.TermsAgreementHandler;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.data.repository.config.ConfigRepository;
import jp.co.zalravan.portal.ui.login.LoginActivity;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import stubs.server.RunningStubServer;

/**
 * The splash screen's three ways out. The good config comes from the replacement server; the failing and the newer
 * one from a config source of the test's own (as in TermsAgreementHandlerTest). The root check may, rarely, flag a
 * host whose RootPaths files do not exist (its random branch): then the login is blocked as designed, and the first
 * test does not judge.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        RunningStubServer.get();
    }

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    private MockWebServer config;

    @After
    public void stopConfig() throws IOException {
        if (config != null) {
            config.shutdown();
        }
    }

    /** Points the splash at a config source that answers with response. */
    private void configAnswers(MockResponse response) throws IOException {
        config = new MockWebServer();
        config.enqueue(response);
        config.start();
        ServiceBundle b = app.services;
        TermsAgreementHandler handler = new TermsAgreementHandler(
                new ConfigRepository(config.url("/").toString(), new OkHttpClient()), PreferenceStore.getInstance(app));
        app.services = new ServiceBundle(b.messageService, b.authRepository, b.accountGateway, handler,
                b.authService, b.transactionRepository);
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private static String messageOf(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The latest dialog, once it is not the root-check one. */
    private static Dialog waitForDialog(SplashActivity splash, String rootMessage) throws InterruptedException {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && !messageOf(ShadowDialog.getLatestDialog()).equals(rootMessage));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void goodConfigLeadsOnToLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the config", () -> splash.launchChecked);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAnimation.DURATION_MILLIS + 100));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedRefreshShowsTheErrorDialogWhoseOkFinishes() throws Exception {
        configAnswers(new MockResponse().setResponseCode(500));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        AlertDialog dialog = (AlertDialog) waitForDialog(splash, app.getString(R.string.message_detect_root));
        String message = messageOf(dialog);
        assertTrue(message, message.equals(app.getString(R.string.err_msg_system_require_reboot))
                || message.equals(app.getString(R.string.err_network)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog hands the click to its listener through a message on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newerVersionShowsTheVersionUpDialog() throws Exception {
        // 10 is newer than 9: the parts are compared as numbers
        configAnswers(new MockResponse().setBody("{\"appVersion\":{\"versionName\":\"2.1.10.0\","
                + "\"message\":\"新しいバージョンがあります\"},\"termsVersion\":1}"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Dialog dialog = waitForDialog(splash, app.getString(R.string.message_detect_root));
        assertEquals("新しいバージョンがあります", messageOf(dialog));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAnimation.DURATION_MILLIS + 100));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
