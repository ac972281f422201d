/*
 * Robolectric tests of the login screen against a shared stub server: password login, a wrong
 * password, a dropped connection, the login button's length check, fingerprint login, analytics
 * tracking and the first-start tutorial and terms. Because the user store outlives each test's
 * application, every test first clears the stored user, fingerprint flag, link states and login
 * state. Most tests then mark the device as a returning one, type credentials, click login and
 * poll the main looper until the asynchronous result shows up as a started activity, toast, dialog
 * or stored value.
 */
package jp.co.zalravan.portal.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import com.adjust.sdk.Adjust;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.account.AccountAuthorizer;
import app.binding.LoginBindingImpl;
import app.binding.TermsOfAgreementBaseBinding;
import app.store.PrefKey;
import app.store.PreferenceStore;
import app.tracking.AnalyticsTracker;
import app.tutorial.TutorialConfig;
import jp.co.component_tutorial.TutorialActivity;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.data.repository.okb.user.OkbUserRepository;
import jp.co.zalravan.portal.data.repository.okb.user.local.LocalUserDataSource;
import jp.co.zalravan.portal.ui.common.terms.of.agreement.TermsOfAgreementActivity;
import jp.co.zalravan.portal.ui.main.MainActivity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import stubs.server.RunningStubServer;
import stubs.server.StubServer;
import terms.AgreementStatus;
import util.TutorialUtils;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Static and shared by all tests; the network test swaps its server's dispatcher and restores
     * it afterwards.
     */
    private static StubServer stub;

    @BeforeClass
    public static void startServer() throws IOException {
        stub = RunningStubServer.get();
    }

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    private OkbUserRepository user() {
        // The user store is reached through the AccountAuthorizer behind the app's auth service.
        return ((AccountAuthorizer) app.services.authService).userStore;
    }

    /** No user stored yet (the app's user store outlives a test). */
    @Before
    public void noUserStored() {
        user().clearSavedXuid();
        user().saveFlgUseFingerPrint(false);
        user().ralraLiaNotLink();
        user().setIsBankLinkComp(false);
        user().logoutApp();
    }

    /** A device that has been started before: tutorial seen, terms agreed. */
    private void returningDevice() {
        TutorialUtils.onLastPageShown(Robolectric.setupActivity(Activity.class));
        PreferenceStore.getInstance(app).putFlag(PrefKey.OKB_AGREED_TERMS_OF_AGREEMENT, true);
        // Drains the intents queued by the setup activity, so waitForStartedActivity sees only
        // what the login screen starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // forget the activity set up above
        }
    }

    /**
     * Runs up to 500 rounds of idling the main looper, checking, then sleeping 20 ms, about ten
     * seconds in all, and then fails with the awaited thing named.
     */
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

    private Intent waitForStartedActivity() throws InterruptedException {
        // peek waits without consuming; the get then removes the intent, so a later call sees the
        // next one.
        waitFor("a started activity", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static void enter(LoginActivity activity, String mail, String password) {
        // the mail field shows the stored mail masked; focusing it lets the typed text through to the view model
        activity.binding.passwordInput.requestFocus();
        activity.binding.passwordInput.setText(mail);
        activity.binding.emailInput.requestFocus();
        activity.binding.emailInput.setText(password);
        assertEquals(mail, activity.viewModel.email.get());
    }

    private static String messageOf(Dialog dialog) {
        // android.R.id.message is the view that holds the alert dialog's message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void passwordLoginStoresTheUserAndOpensTheMainScreen() throws Exception {
        returningDevice();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        enter(activity, "taro@example.com", "Passw0rd1");
        assertTrue(activity.binding.loginButton.isEnabled());

        activity.binding.loginButton.performClick();

        Intent next = waitForStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stub's login result is stored encrypted; the decrypting getters must return the
        // stub's user id and the typed mail.
        assertEquals("XU00000001", user().decryptAndGetXuid());
        assertEquals("taro@example.com", user().decryptAndGetEmail());
        assertTrue(user().isLoginPassed());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheMessageOfItsResultCode() throws Exception {
        returningDevice();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The stub answers this mail and password with a failing result code, whose message is
        // shown as a toast.
        enter(activity, "hanako@example.com", "Wrong#2024");

        activity.binding.loginButton.performClick();

        waitFor("the error toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.msg_error_login), ShadowToast.getTextOfLatestToast());
        assertFalse(user().isLoginPassed());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void networkErrorShowsTheApiGatewayDialog() throws Exception {
        returningDevice();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        enter(activity, "taro@example.com", "Passw0rd1");
        // Every request is dropped at the start of the connection, so the login call fails with a
        // network error instead of a result code.
        stub.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
            }
        });
        try {
            activity.binding.loginButton.performClick();
            waitFor("the error dialog", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // In finally, so later tests get the stub's normal responses even if the wait times
            // out.
            stub.server.setDispatcher(stub);
        }
        assertEquals(app.getString(R.string.err_api_gw), messageOf(ShadowDialog.getLatestDialog()));
        assertFalse(user().isLoginPassed());
    }

    @Test
    public void loginButtonWaitsForAPasswordOfEightToTwelveCharacters() {
        returningDevice();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Worked lengths: empty at start and at the end, 7 and 13 characters keep the button
        // disabled, and 9 characters enable it.
        assertFalse(activity.binding.loginButton.isEnabled());
        activity.binding.emailInput.setText("Pass123");
        assertFalse(activity.binding.loginButton.isEnabled());
        activity.binding.emailInput.setText("Passw0rd1");
        assertTrue(activity.binding.loginButton.isEnabled());
        activity.binding.emailInput.setText("Passw0rd12345");
        assertFalse(activity.binding.loginButton.isEnabled());
        activity.binding.emailInput.setText("");
        assertFalse(activity.binding.loginButton.isEnabled());
    }

    @Test
    public void fingerprintLoginAfterAPasswordLoginWithFingerprintOn() throws Exception {
        returningDevice();
        // The device reports a fingerprint feature, detected hardware and one enrolled print, so
        // the login screen offers fingerprint login.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);

        // first the password, with fingerprint login switched on
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        enter(first, "taro@example.com", "Passw0rd1");
        ((LoginBindingImpl) first.binding).fingerprintSwitch.performClick();
        assertTrue(first.viewModel.fingerPrintEnabled.get());
        first.binding.loginButton.performClick();
        // Consumes the main screen's start, so it does not count as a later started activity.
        waitForStartedActivity();
        assertTrue(user().getFlgUseFingerPrint());

        // next start: the fingerprint dialog listens, and a recognised finger logs in
        user().logoutApp();
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(second.fingerprintDialog);
        assertTrue(second.fingerprintDialog.isAdded());
        // The shadow reports a recognised finger to the listening dialog, which then logs in with
        // the stored user.
        sensor.authenticationSucceeds();

        waitFor("the fingerprint login", () -> user().isLoginPassed());
        waitFor("the dialog to close", () -> !second.fingerprintDialog.isAdded());
        assertEquals("XU00000001", user().decryptAndGetXuid());
    }


    /** The events with this name logged since the first `from` events. */
    private FirebaseAnalytics.Event lastEvent(String name, int from) {
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        for (int i = events.size() - 1; i >= from; i--) {
            if (events.get(i).name.equals(name)) {
                return events.get(i);
            }
        }
        throw new AssertionError("no " + name + " in " + events.subList(from, events.size()));
    }

    @Test
    public void loginsAreTrackedWithTheDecryptedUserIdAndCounted() throws Exception {
        returningDevice();
        PreferenceStore prefs = PreferenceStore.getInstance(app);
        // the user store outlives a test's application; the tracker reads this application's prefs
        Field prefsClient = LocalUserDataSource.class.getDeclaredField("prefsClient");
        prefsClient.setAccessible(true);
        // Points the private prefsClient field at this application's PreferenceStore so the
        // tracker reads the values set below.
        prefsClient.set(LocalUserDataSource.getInstance(null, null), prefs);
        // With DATA_LONG at -1, the first login is tracked with the first-login interval asserted
        // below.
        prefs.putLong(PrefKey.DATA_LONG, -1L);
        prefs.putInt(PrefKey.VERSION_CODE, 0);
        // Counting the events already logged lets lastEvent search only those logged by this
        // login.
        int from = FirebaseAnalytics.getInstance(app).getLoggedEvents().size();

        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        enter(first, "taro@example.com", "Passw0rd1");
        first.binding.loginButton.performClick();
        waitForStartedActivity();

        assertEquals("XU00000001", lastEvent("TAP_3_15", from).params.getString("userID"));
        FirebaseAnalytics.Event interval = lastEvent("LOGIN_INTERVAL", from);
        assertEquals("初回ログインユーザー", interval.params.getString("ログイン間隔"));
        assertEquals("XU00000001", interval.params.getString("userID"));
        // The last token tracked through Adjust is the one sent for this login.
        assertEquals("YOUR_ADJUST_EVENT_TOKEN", Adjust.getTrackedTokens().get(Adjust.getTrackedTokens().size() - 1));
        assertEquals(1, prefs.getInt(PrefKey.LOGIN_COUNT, 0));

        // three days later
        long threeDaysAgo = System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000;
        prefs.putLong(PrefKey.DATA_LONG, threeDaysAgo);
        user().logoutApp();
        from = FirebaseAnalytics.getInstance(app).getLoggedEvents().size();
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        enter(second, "taro@example.com", "Passw0rd1");
        second.binding.loginButton.performClick();
        waitForStartedActivity();

        assertEquals("ウィークリーアクティブユーザー", lastEvent("LOGIN_INTERVAL", from).params.getString("ログイン間隔"));
        // The login overwrote DATA_LONG with its own time, later than the value planted above.
        assertTrue(prefs.getLong(PrefKey.DATA_LONG, -1L) > threeDaysAgo);
        // LOGIN_COUNT counts up by one for each login: 1 after the first, 2 after this one.
        assertEquals(2, prefs.getInt(PrefKey.LOGIN_COUNT, 0));

        // a stored id that can't be decrypted is sent empty
        prefs.putString(PrefKey.USER_ENCRYPTED_XUID, "not-encrypted");
        // trackTap with 3 and 79 logs an event named TAP_3_79, which the assertion finds, with
        // userID left empty; the stored id is cleared first.
        new AnalyticsTracker().trackTap(app, 3, 79);
        user().clearSavedXuid();
        assertEquals("", lastEvent("TAP_3_79", from).params.getString("userID"));
    }
    @Test
    public void firstStartShowsTheTutorialThenTheTerms() throws Exception {
        // a new device: nothing seen or agreed yet
        assertFalse(TutorialUtils.isTutorialShown(app));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity loginShadow = shadowOf(login);

        ShadowActivity.IntentForResult tutorial = loginShadow.getNextStartedActivityForResult();
        assertEquals(TutorialActivity.class.getName(), tutorial.intent.getComponent().getClassName());
        assertEquals(0, tutorial.requestCode);
        // Request code 0 is the tutorial, configured with two pages.
        assertEquals(2, ((TutorialConfig) tutorial.intent.getSerializableExtra(TutorialActivity.EXTRA_CONFIGURATION))
                .getPageCount());

        TutorialActivity pages = Robolectric.buildActivity(TutorialActivity.class, tutorial.intent).setup().get();
        // Page 1 is the last of the two pages; idling lets its page-shown handling mark the
        // tutorial as seen.
        pages.pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TutorialUtils.isTutorialShown(app));
        pages.startButton.performClick();
        assertTrue(pages.isFinishing());
        // The tutorial's result is handed back by hand, since Robolectric does not return it; the
        // login screen then asks for the terms.
        loginShadow.receiveResult(tutorial.intent, shadowOf(pages).getResultCode(), null);

        ShadowActivity.IntentForResult terms = loginShadow.getNextStartedActivityForResult();
        assertEquals(TermsOfAgreementActivity.class.getName(), terms.intent.getComponent().getClassName());
        // Request code 1 is the terms, opened with the NOT_AGREED status.
        assertEquals(1, terms.requestCode);
        assertEquals(AgreementStatus.NOT_AGREED, terms.intent.getSerializableExtra("TERMS_OF_AGREEMENTS"));

        TermsOfAgreementActivity agreement = Robolectric.buildActivity(TermsOfAgreementActivity.class, terms.intent)
                .setup().get();
        // The screen's binding is recovered from the first child of the content view.
        TermsOfAgreementBaseBinding binding = DataBindingUtil.getBinding(
                ((android.view.ViewGroup) agreement.findViewById(android.R.id.content)).getChildAt(0));
        // Ticking the box enables the agree button once the looper has run.
        binding.agreeCheckBox.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.agreeButton.isEnabled());
        binding.agreeButton.performClick();
        assertTrue(agreement.isFinishing());
        assertTrue(PreferenceStore.getInstance(app).getFlag(PrefKey.OKB_AGREED_TERMS_OF_AGREEMENT));
        // With the agreement stored, returning the result leaves the login screen nothing left to
        // start.
        loginShadow.receiveResult(terms.intent, shadowOf(agreement).getResultCode(), null);

        // both done: the login screen stays and opens nothing more
        assertEquals(null, loginShadow.getNextStartedActivityForResult());
        assertFalse(login.isFinishing());
    }
}
