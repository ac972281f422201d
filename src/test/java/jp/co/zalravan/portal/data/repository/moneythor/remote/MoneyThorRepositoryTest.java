/*
 * Fetches a bank account's statement through the app's transactions repository against the stub
 * server and checks paging and memo width. The user first logs in by password through the account
 * authorizer's user store. The test then calls transactions() for page 0 with a
 * TransactionsLoadCallback built as the timeline builds it. That callback goes on to the following
 * pages and finally hands the grouped days to the test callback. await() idles the main looper
 * while waiting, since the answers are delivered there, and fails after twenty seconds.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import api.ApiServiceImpl;
import app.account.AccountAuthorizer;
import app.account.AccountRepository;
import app.service.DataCallback;
import app.service.TransactionsLoadCallback;
import app.service.UnreadMessageService;
import ib.YearMonth;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.data.repository.okb.user.remote.DtoOkbLoginResult;
import jp.co.zalravan.portal.data.repository.okb.user.remote.OkbLoginResultDetail;
import okb.ralralia.account.DatedItem;
import okb.ralralia.account.DayGroup;
import okb.ralralia.account.LoginResult;
import okb.ralralia.account.Transaction;
import retrofit2.Call;
import stubs.server.RunningStubServer;

/** A bank account's statement through the app's repository, against the replacement MoneyThor server. */
@RunWith(RobolectricTestRunner.class)
public class MoneyThorRepositoryTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the shared stub server if this JVM has none yet; the returned address of the
        // named service is not needed here.
        RunningStubServer.baseUrl("moneythor");
    }

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /**
     * Polls rather than blocking on get(), because callbacks posted to the main looper run only
     * when this thread idles it. On timeout the assert fails instead of the test hanging.
     */
    private static <T> T await(CompletableFuture<T> result) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!result.isDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer", result.isDone());
        return result.get();
    }

    /**
     * Today minus daysAgo as an eight-digit yyyyMMdd number, the form the transactions call takes
     * for its range.
     */
    private static int yyyyMMdd(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(calendar.getTime()));
    }

    /** MoneyThor knows the user by the xuid the bank's login stored (commonData.internalId). */
    private void signIn() throws Exception {
        CompletableFuture<Object> done = new CompletableFuture<>();
        ((AccountAuthorizer) app.services.authService).userStore.loginByPassword("taro@example.com", "Passw0rd1",
                new AccountRepository.LoginCallback() {
                    @Override public void onSuccess(Call<DtoOkbLoginResult> call, LoginResult r) { done.complete(r); }
                    @Override public void onAuthFailure(Call<DtoOkbLoginResult> call, OkbLoginResultDetail d) { done.complete(d); }
                    @Override public void onError(Call<DtoOkbLoginResult> call, Throwable t) { done.complete(t); }
                });
        // Every outcome completes the same future, so a refused or failed login fails this assert
        // at once instead of timing out.
        assertTrue(await(done) instanceof LoginResult);
    }

    @Test
    public void theStatementIsFetchedPageByPageUntilTheLastAndMemosComeInFullWidth() throws Exception {
        signIn();
        UnreadMessageService timeline = (UnreadMessageService) app.services.messageService;
        // The repository client behind the message service's transaction repository, the one the
        // timeline's requests go through.
        MoneyThorRepository moneyThor = ((ApiServiceImpl) timeline.transactionRepository).client;
        // A sixty-day window ending today, wide enough for all the seeded statements.
        int from = yyyyMMdd(60);
        int to = yyyyMMdd(0);

        CompletableFuture<Object> result = new CompletableFuture<>();
        DataCallback.Callback2 callback = new DataCallback.Callback2() {
            @Override public void onSuccess(Object days) { result.complete(days); }
            @Override public void onFailure(Throwable th) { result.complete(th); }
        };
        // as the timeline asks for the first page; each later page follows from the one before
        moneyThor.transactions(AutoManualMode.MANUAL, "A0001", from, to, 0, null, new TransactionsLoadCallback(
                timeline, AutoManualMode.MANUAL, "A0001", TransactionsRequestData.Order.ASC, from, to, callback,
                YearMonth.current()));
        Object days = await(result);

        List<String> memos = new ArrayList<>();
        // The result is a list of DayGroup, each iterable over dated items; only the Transaction
        // items carry memos.
        for (Object day : (List<?>) days) {
            for (DatedItem item : (DayGroup) day) {
                if (item instanceof Transaction) memos.add(((Transaction) item).description);
            }
        }
        // 14 statements in pages of 5
        assertEquals(14, memos.size());
        // Memos must arrive in full-width form, and the half-width form of the card memo must not
        // appear.
        assertTrue(memos.contains("カード"));
        assertTrue(memos.contains("毎月の積立"));
        assertTrue(memos.contains("フリコミ ヤマダ"));
        assertTrue(!memos.contains("ｶｰﾄﾞ"));
    }
}
