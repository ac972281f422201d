package jp.co.zalravan.portal.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gallerio.auth.model.OAuthCredential;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import accountlist.DetailItem;
import app.account.AccountAuthorizer;
import app.account.AccountRepository;
import app.ui.error.ErrorScreen;
import app.ui.error.ErrorScreenFragment;
import auth.oauth.TokenStore;
import bankaccountlist.BankAccountItem;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.data.repository.okb.user.remote.DtoOkbLoginResult;
import jp.co.zalravan.portal.data.repository.okb.user.remote.OkbLoginResultDetail;
import jp.co.zalravan.portal.data.repository.ralralia.remote.RemoteRalraLiaDataSource;
import jp.co.zalravan.portal.ui.main.select.account.SelectAccountActivity;
import jp.co.zalravan.portal.ui.main.select.bankaccount.SelectBankAccountActivity;
import okb.ralralia.account.InfoModel;
import okb.ralralia.account.LoginResult;
import ralralia.link.ClientAccessToken;
import retrofit2.Call;
import stubs.server.RunningStubServer;
import stubs.server.StubServer;

/**
 * The account tab of MainActivity against the replacement servers. taro (seed) is linked to the
 * aggregation service in the linked tests (his savings account 501 is the default one) and uses his
 * bank accounts in the others (普通預金 A0001 is the default one).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {

    /** taro's account 501: days ago of its transactions, and its balance (opening 182000 plus all). */
    private static final int[] ACCOUNT_501_DAYS = {55, 41, 28, 15, 4, 1, 0};
    private static final String ACCOUNT_501_BALANCE = "637,180";
    /** taro's 普通預金 A0001: days ago of its statements. */
    private static final int[] A0001_DAYS = {55, 52, 47, 41, 35, 28, 24, 20, 15, 11, 7, 4, 1, 0};

    /** One replacement server per JVM, started before MyApplication first builds ApiEndpoint. */
    @BeforeClass
    public static void startServer() throws IOException {
        RunningStubServer.get();
    }

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    @After
    public void restoreServer() {
        StubServer.running.setMoneyThorMaintenance(0);
        StubServer.running.setStatementPageSize(5);
    }

    /**
     * The linked tab's refresh polls the aggregation on threads of its own, handing on between them through the
     * servers' answers. They end before the next test (no such thread for a second), so that they can't use the
     * link's shared session while another test links.
     */
    @After
    public void awaitTheRefreshPolling() throws InterruptedException {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(30);
        for (long quietSince = System.currentTimeMillis(); System.currentTimeMillis() - quietSince < 1000; ) {
            assertTrue("the refresh's polling did not end", System.currentTimeMillis() < end);
            if (Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> Arrays.stream(thread.getStackTrace())
                    .anyMatch(frame -> frame.getClassName().startsWith(RemoteRalraLiaDataSource.class.getName())))) {
                quietSince = System.currentTimeMillis();
            }
            idle();
            Thread.sleep(10);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper (where the servers' answers arrive) until the condition holds. */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20);
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle();
            Thread.sleep(10);
        }
    }

    private AccountAuthorizer auth() {
        return (AccountAuthorizer) app.services.authService;
    }

    /** Logs in through the bank's login API, as the login screen does for a registered user. */
    private void login(String mail, String password) throws Exception {
        CompletableFuture<LoginResult> done = new CompletableFuture<>();
        auth().userStore.loginByPassword(mail, password, new AccountRepository.LoginCallback() {
            @Override public void onSuccess(Call<DtoOkbLoginResult> call, LoginResult result) { done.complete(result); }
            @Override public void onAuthFailure(Call<DtoOkbLoginResult> call, OkbLoginResultDetail detail) {
                done.completeExceptionally(new AssertionError("login refused"));
            }
            @Override public void onError(Call<DtoOkbLoginResult> call, Throwable t) { done.completeExceptionally(t); }
        });
        waitFor("the login", done::isDone);
        done.get();
        // as the login screen does after a login: links of an earlier session (another test's) are dropped
        TokenStore.shared.clearCredentials();
        auth().userStore.clearMtLinks();
        auth().userStore.saveAccountRegistered(true);
        auth().setAuthorized(true);
        assertTrue(auth().isLoggedIn());
    }

    /**
     * Links the user to the aggregation service as the link flow ends: the sign-in service's
     * authorize page and token exchange give the credentials the link SDK keeps.
     */
    private void linkRalraLia(String mail) throws Exception {
        OAuthCredential credential = RunningStubServer.signIn(mail);
        app.clientAccessToken = new ClientAccessToken(credential.accessToken, credential.refreshToken,
                credential.createdAt, credential.expiresIn, credential.resourceServer);
        auth().onRalraLiaLogin();
        auth().setLinked();
    }

    private static MainActivity openMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static Fragment top(MainActivity activity, String tag) {
        return activity.getCurrentPage() == null ? null
                : activity.getCurrentPage().getChildFragmentManager().findFragmentByTag(tag);
    }

    /** The linked account screen, once its account and that month's transactions have arrived. */
    private static app.account.AccountFragment linkedTop(MainActivity activity) throws InterruptedException {
        waitFor("the linked account screen", () -> top(activity, "TOP") instanceof app.account.AccountFragment
                && ((app.account.AccountFragment) top(activity, "TOP")).viewModel != null
                && ((app.account.AccountFragment) top(activity, "TOP")).viewModel.label.get() != null
                && ((app.account.AccountFragment) top(activity, "TOP")).viewModel.items.getValue() != null);
        return (app.account.AccountFragment) top(activity, "TOP");
    }

    /** The bank account screen, once its account and that month's statement have arrived. */
    private static account.AccountFragment bankTop(MainActivity activity) throws InterruptedException {
        waitFor("the bank account screen", () -> top(activity, "TOP_NO_MT_LINKED") instanceof account.AccountFragment
                && ((account.AccountFragment) top(activity, "TOP_NO_MT_LINKED")).viewModel != null
                && ((account.AccountFragment) top(activity, "TOP_NO_MT_LINKED")).viewModel.displayLabel.get() != null
                && ((account.AccountFragment) top(activity, "TOP_NO_MT_LINKED")).viewModel.accountList.getValue() != null);
        return (account.AccountFragment) top(activity, "TOP_NO_MT_LINKED");
    }

    private static int countIn(YearMonth month, int[] daysAgo) {
        int count = 0;
        for (int days : daysAgo) {
            if (YearMonth.from(LocalDate.now().minusDays(days)).equals(month)) {
                count++;
            }
        }
        return count;
    }

    private static ib.YearMonth appMonth(YearMonth month) {
        return new ib.YearMonth(month.getYear(), month.getMonth());
    }

    /** Lays the list out tall enough to bind every row, then taps the row at the position. */
    private static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, row);
        row.itemView.performClick();
        idle();
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Chooses the month in the month picker the screen just opened. */
    private static void pickMonth(List<ib.YearMonth> months, ib.YearMonth month) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        tapRow(findList(dialog.getWindow().getDecorView()), months.indexOf(month));
    }

    /** The picker the screen started, built from its intent; its chosen row's result goes back. */
    private static <T extends Activity> T startedPicker(MainActivity main, Class<T> type) {
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    private static void returnResult(MainActivity main, Activity picker) {
        Intent request = shadowOf(main).getNextStartedActivity();
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void theLinkedTabShowsTheAccountsBalanceAndItsMonthsTransactionsAndReloadsForAnotherMonth() throws Exception {
        login("taro@example.com", "Passw0rd1");
        linkRalraLia("taro@example.com");
        MainActivity activity = openMain();
        app.account.AccountFragment screen = linkedTop(activity);

        assertEquals(ACCOUNT_501_BALANCE, screen.viewModel.label.get());
        YearMonth now = YearMonth.now();
        waitFor("this month's transactions", () -> screen.viewModel.items.getValue().size() == countIn(now, ACCOUNT_501_DAYS));

        YearMonth before = now.minusMonths(1);
        screen.viewModel.showMonthYearPicker();
        pickMonth(screen.viewModel.months, appMonth(before));
        waitFor("last month's transactions", () -> appMonth(before).equals(screen.viewModel.selectedMonth.getValue())
                && screen.viewModel.items.getValue().size() == countIn(before, ACCOUNT_501_DAYS));
    }

    @Test
    public void theUnlinkedTabShowsTheBankAccountsStatementWithItsSecondPage() throws Exception {
        StubServer.running.setStatementPageSize(1);
        login("taro@example.com", "Passw0rd1");
        MainActivity activity = openMain();
        account.AccountFragment screen = bankTop(activity);

        // a month with at least two rows, so that one page of one row is not all of it
        YearMonth month = countIn(YearMonth.now(), A0001_DAYS) >= 2 ? YearMonth.now() : YearMonth.now().minusMonths(1);
        if (!month.equals(YearMonth.now())) {
            screen.viewModel.showMonthYearPicker();
            pickMonth(screen.viewModel.items, appMonth(month));
        }
        int rows = countIn(month, A0001_DAYS);
        waitFor("the month's whole statement", () -> appMonth(month).equals(screen.viewModel.messageEvent.getValue())
                && screen.viewModel.accountList.getValue().size() == rows);
        for (InfoModel row : screen.viewModel.accountList.getValue()) {
            assertNotNull(row.date);
        }
        // the balance's update time, as the server gave it
        assertTrue(screen.viewModel.updatedAt.get(), screen.viewModel.updatedAt.get().matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}"));
    }

    @Test
    public void choosingAnotherAccountInThePickerChangesTheLinkedTab() throws Exception {
        login("taro@example.com", "Passw0rd1");
        linkRalraLia("taro@example.com");
        MainActivity activity = openMain();
        app.account.AccountFragment screen = linkedTop(activity);

        screen.viewModel.openAccountSelector();
        SelectAccountActivity picker = startedPicker(activity, SelectAccountActivity.class);
        waitFor("the accounts", () -> !picker.accounts.isEmpty());
        int termDeposit = -1;
        for (int i = 0; i < picker.accounts.size(); i++) {
            DetailItem item = picker.accounts.get(i);
            if (item.account.id == 502) {
                termDeposit = i;
            }
        }
        assertTrue(termDeposit >= 0);
        tapRow(picker.binding.recyclerView, termDeposit);
        returnResult(activity, picker);

        waitFor("the term deposit", () -> "1,000,000".equals(screen.viewModel.label.get()));
    }

    @Test
    public void choosingAnotherBankAccountInThePickerChangesTheUnlinkedTab() throws Exception {
        login("taro@example.com", "Passw0rd1");
        MainActivity activity = openMain();
        account.AccountFragment screen = bankTop(activity);

        screen.viewModel.openAccountPicker();
        SelectBankAccountActivity picker = startedPicker(activity, SelectBankAccountActivity.class);
        waitFor("the bank accounts", () -> !picker.bankAccounts.isEmpty());
        int savings = -1;
        for (int i = 0; i < picker.bankAccounts.size(); i++) {
            BankAccountItem item = picker.bankAccounts.get(i);
            if ("貯蓄預金".equals(item.account.number)) {
                savings = i;
            }
        }
        assertTrue(savings >= 0);
        tapRow(picker.binding.recyclerView, savings);
        returnResult(activity, picker);

        // 貯蓄預金 A0002: 500000 and two transfers of 30000
        waitFor("the savings account", () -> "560,000".equals(screen.viewModel.displayLabel.get()));
    }

    @Test
    public void aServerInMaintenanceShowsTheMaintenanceScreen() throws Exception {
        login("taro@example.com", "Passw0rd1");
        StubServer.running.setMoneyThorMaintenance(950);
        MainActivity activity = openMain();

        waitFor("the maintenance screen", () -> top(activity, "ERROR") instanceof ErrorScreenFragment
                && ((ErrorScreenFragment) top(activity, "ERROR")).maintenanceBinding != null);
        ErrorScreenFragment error = (ErrorScreenFragment) top(activity, "ERROR");
        assertEquals(ErrorScreen.maintenance, error.getArguments().getSerializable("key_error_screen"));
        // opaque over the account screen
        assertNotNull(error.getView().getBackground());
        assertTrue(error.maintenanceBinding.requireLoginMessage.getText().toString().contains("こちら"));
    }
}
