package jp.co.zalravan.portal.data.repository.okb.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;

import app.account.AccountAuthorizer;
import app.account.AccountRepository;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.data.repository.okb.user.remote.DtoOkbLoginResult;
import jp.co.zalravan.portal.data.repository.okb.user.remote.OkbLoginResultDetail;
import okb.ralralia.account.LoginResult;
import retrofit2.Call;
import stubs.server.RunningStubServer;

/** The bank's login through the app's repository, against the replacement OKB server. */
@RunWith(RobolectricTestRunner.class)
public class OkbUserRepositoryTest {

    @BeforeClass
    public static void startServer() throws Exception {
        RunningStubServer.baseUrl("okb");
    }

    /** The repository the login screen uses (MyApplication's graph). */
    private final OkbUserRepository users =
            ((AccountAuthorizer) ((MyApplication) RuntimeEnvironment.getApplication()).services.authService).userStore;

    /** "ok:" + the xuid the app decrypted, or "auth:" + the failure detail, or "error:" + the exception. */
    private String login(String mail, String password) throws Exception {
        CompletableFuture<String> result = new CompletableFuture<>();
        users.loginByPassword(mail, password, new AccountRepository.LoginCallback() {
            @Override public void onSuccess(Call<DtoOkbLoginResult> call, LoginResult r) { result.complete("ok:" + r.token); }
            @Override public void onAuthFailure(Call<DtoOkbLoginResult> call, OkbLoginResultDetail d) { result.complete("auth:" + d); }
            @Override public void onError(Call<DtoOkbLoginResult> call, Throwable t) { result.complete("error:" + t); }
        });
        long end = System.currentTimeMillis() + 20000;
        while (!result.isDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.getNow("timeout");
    }

    @Test
    public void theRightPasswordSignsInAndStoresTheXuidAWrongOneIsRefused() throws Exception {
        assertEquals("auth:" + OkbLoginResultDetail.PASSWORD_ILLEGAL, login("hanako@example.com", "wrong-password"));

        assertEquals("ok:XU00000002", login("hanako@example.com", "Hanako#2024"));
        assertEquals("XU00000002", users.decryptAndGetXuid());
        assertEquals("hanako@example.com", users.decryptAndGetEmail());

        assertEquals("auth:" + OkbLoginResultDetail.LOGIN_ID_SEARCH_ERROR, login("nobody@example.com", "Hanako#2024"));
    }
}
