/*
 * Checks how the terms-agreement handler decides whether the user must agree again, from the
 * cached config and the stored last-agreed terms version. Each test starts its own MockWebServer
 * and points a config repository at its root. It builds a handler over that repository and the
 * application's preference store. refresh() loads the cache through RefreshCallbackAdapter and
 * blocks up to ten seconds for the outcome: null on success, or the queue of errors.
 */
package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.store.PrefKey;
import app.store.PreferenceStore;
import jp.co.zalravan.portal.data.repository.config.ConfigRepository;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class TermsAgreementHandlerTest {

    private final MockWebServer server = new MockWebServer();
    private PreferenceStore prefs;
    private TermsAgreementHandler handler;

    @Before
    public void setUp() throws Exception {
        server.start();
        prefs = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        handler = new TermsAgreementHandler(new ConfigRepository(server.url("/").toString(), new OkHttpClient()), prefs);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Queue<Throwable> refresh() throws Exception {
        CompletableFuture<Queue<Throwable>> done = new CompletableFuture<>();
        // The test callback is wrapped in RefreshCallbackAdapter together with the handler. The
        // future completes with null only on success, so the assertNull below means the load
        // succeeded.
        handler.repository.refreshCache(new RefreshCallbackAdapter(handler, new ConfigRepository.RefreshCacheCallback() {
            @Override public void onSuccess() { done.complete(null); }
            @Override public void onError(Queue<Throwable> errors) { done.complete(errors); }
        }));
        return done.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void newerTermsNeedAgreementAgainOnlyWhereAnOlderVersionWasAgreed() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"appVersion\":{\"versionName\":\"2.1.9.0\",\"message\":\"m\"},\"termsVersion\":3}"));
        assertNull(refresh());
        assertEquals("2.1.9.0", handler.repository.getCacheAppVersion().versionName);
        // Terms version 3 is served and no agreed version has been stored under this key, so no
        // re-agreement is asked.
        assertEquals(Boolean.FALSE, handler.agreementStatus().needsReAgreement);

        // Agreed version 2 is older than the served 3, so re-agreement is needed. Storing 3, equal
        // to the served version, clears it again.
        prefs.putInt(PrefKey.OKB_LAST_AGREED_VERSION_TERMS_OF_AGREEMENT, 2);
        assertEquals(Boolean.TRUE, handler.agreementStatus().needsReAgreement);
        prefs.putInt(PrefKey.OKB_LAST_AGREED_VERSION_TERMS_OF_AGREEMENT, 3);
        assertEquals(Boolean.FALSE, handler.agreementStatus().needsReAgreement);
    }
}
