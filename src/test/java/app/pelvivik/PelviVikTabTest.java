/*
 * End-to-end tests that drive MainActivity's PelviVik tab in Robolectric against a stub server
 * running in the same JVM. Each test logs a seeded user in through the app's own repositories,
 * opens the tab and then pumps the main looper with waitFor until asynchronous answers land. The
 * server's answers arrive as main-looper messages, which run only while the test idles the looper.
 * Helpers find fragments by type, pick timeline rows by type number and lay out lists so every row
 * binds. Tests that join or withdraw restore the agreement in a finally block with a direct API
 * call, so the seeded state holds whatever order the tests run in.
 */
package app.pelvivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import api.ApiService;
import api.ApiServiceImpl;
import app.account.AccountAuthorizer;
import app.account.AccountRepository;
import app.recommend.RecommendListFragment;
import app.recommend2.RecommendRowView;
import app.timeline2.CategoryDialogFragment;
import app.timeline2.SearchItem;
import app.timeline2.SpecialTimelineAdapter;
import app.timeline2.SpecialTimelineFragment;
import app.timeline2.TimelineDetailFragment;
import intro.LiFitIntroFragment;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.data.repository.okb.user.remote.DtoOkbLoginResult;
import jp.co.zalravan.portal.data.repository.okb.user.remote.OkbLoginResultDetail;
import jp.co.zalravan.portal.ui.main.MainActivity;
import jp.co.zalravan.portal.ui.main.fragment.pelvivik.recommend.RecommendDetailActivity;
import jp.co.zalravan.portal.ui.pelvivikSetting.PelvivikSettingActivity;
import obvovex.CategoryRow;
import obvovex.ObvoVexFragment;
import obvovex.WithdrawalCompleteDialog;
import obvovex.WithdrawalConfirmDialog;
import okb.ralralia.account.EntryList;
import okb.ralralia.account.ErrorBody;
import okb.ralralia.account.Label;
import okb.ralralia.account.LoginResult;
import okb.ralralia.account.RecommendItem;
import retrofit2.Call;
import stubs.server.RunningStubServer;

/**
 * The PelviVik tab of MainActivity against the replacement MoneyThor server. hanako (seed) has not
 * agreed; goro (seed) has joined and has 18 "タクシー" debits; taro (seed) has joined. A test that
 * changes a user's agreement puts it back at the end; the category test keeps its edit of goro's
 * newest transaction, which no other test reads.
 */
@RunWith(RobolectricTestRunner.class)
public class PelviVikTabTest {

    /** One replacement server per JVM, started before MyApplication first builds ApiEndpoint. */
    @BeforeClass
    public static void startServer() throws IOException {
        // Called only to start the server; the instance it returns is not kept.
        RunningStubServer.get();
    }

    /**
     * Cast to MyApplication so the tests can reach its services field.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    private ApiServiceImpl moneyThor() {
        // The transaction repository is cast to ApiServiceImpl to reach postAgreement and
        // fetchEntries; any other implementation fails here with a ClassCastException.
        return (ApiServiceImpl) app.services.transactionRepository;
    }

    private static void idle() {
        // Runs the main-looper tasks that fall due within the next 20 ms of Robolectric's clock;
        // calling it again and again lets posted callbacks and short delays fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper (where the server's answers arrive) until the condition holds. */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20);
        // The condition is checked before each idle, so one that already holds returns without
        // running the looper.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle();
            // The real sleep gives the server's threads time to answer, since idleFor only moves
            // Robolectric's clock.
            Thread.sleep(10);
        }
    }

    private static <T> T await(CompletableFuture<T> future) throws Exception {
        // Polling isDone first means get never blocks the thread that has to idle the looper; a
        // future completed exceptionally makes get throw ExecutionException, which fails the test.
        waitFor("the server", future::isDone);
        return future.get();
    }

    /** Logs in through the bank's login API, as the login screen does for a registered user. */
    private void login(String mail, String password) throws Exception {
        // Cast to reach userStore; any other implementation fails here.
        AccountAuthorizer auth = (AccountAuthorizer) app.services.authService;
        CompletableFuture<LoginResult> done = new CompletableFuture<>();
        // Each callback settles the one future: a refused password and a transport error both
        // complete it exceptionally, so await throws before any screen is opened.
        auth.userStore.loginByPassword(mail, password, new AccountRepository.LoginCallback() {
            @Override public void onSuccess(Call<DtoOkbLoginResult> call, LoginResult result) { done.complete(result); }
            @Override public void onAuthFailure(Call<DtoOkbLoginResult> call, OkbLoginResultDetail detail) {
                done.completeExceptionally(new AssertionError("login refused"));
            }
            @Override public void onError(Call<DtoOkbLoginResult> call, Throwable t) { done.completeExceptionally(t); }
        });
        await(done);
        // The registered flag is saved before isLoggedIn is asserted, so the assertion covers the
        // login and the flag together.
        auth.userStore.saveAccountRegistered(true);
        assertTrue(auth.isLoggedIn());
    }

    /** Sends agreement "1" (join) or "9" (withdraw) for the logged-in user. */
    private void agreement(String value) throws Exception {
        CompletableFuture<Label> done = new CompletableFuture<>();
        // Acts for whichever user logged in last; the label is awaited but not checked, while a
        // failure code or no response makes await throw.
        moneyThor().postAgreement(value, new ApiService.AgreementCallback() {
            @Override public void onSuccess(Label label) { done.complete(label); }
            @Override public void onFailure(int code, ErrorBody error) { done.completeExceptionally(new AssertionError(code)); }
            @Override public void onError() { done.completeExceptionally(new AssertionError("no response")); }
        });
        await(done);
    }

    /** MainActivity with the PELVIVIK tab tapped. */
    private MainActivity openPelviVik() throws InterruptedException {
        // setup takes the activity through create, start and resume; the idle after it lets
        // whatever those steps posted run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Tab index 2 is taken to be the PelviVik tab; right after the selection the current
        // service fragment can still be null or unbound, so both are polled.
        activity.binding.tabLayout.getTabAt(2).select();
        waitFor("the PelviVik page", () -> activity.getCurrentServiceFragment() != null
                && activity.getCurrentServiceFragment().binding != null);
        return activity;
    }

    /** The first activity started with an intent for the given class, or null. */
    private static Intent started(MainActivity activity, Class<?> type) {
        // getNextStartedActivity removes each recorded intent as it returns it, so intents before
        // the match are dropped and a second search for the same class finds nothing.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
             next = shadowOf(activity).getNextStartedActivity()) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static <T extends Fragment> T find(MainActivity activity, Class<T> type) {
        // Only the activity's own fragment manager is searched and the first fragment of the type
        // is returned; fragments held in a child manager are not found.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static void waitForJoined(PelviVikFragment tab) throws InterruptedException {
        // The joined state means the inner tab row is visible and the pager holds a
        // TabPagerAdapter; the intro state hides the row, as the first test checks.
        waitFor("the inner tabs", () -> tab.binding.tabLayout.getVisibility() == View.VISIBLE
                && tab.binding.viewPagerPelvivik.getAdapter() instanceof TabPagerAdapter);
    }

    /** Lays the list out tall enough to bind every row (the last row asks for the next page). */
    private static void layOut(RecyclerView list) {
        // Measuring and laying out directly forces a pass now instead of on a later frame; 1080 by
        // 100000 pixels exceeds any page of rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
    }

    /**
     * Filters the adapter's items by type number: the tests treat 2 as a transaction row and 3 as
     * the row that carries the search label, as the search test's assertions show.
     */
    private static List<SearchItem> rows(SpecialTimelineFragment timeline, int type) {
        List<SearchItem> rows = new ArrayList<>();
        for (SearchItem item : timeline.adapter.items) {
            if (item.type == type) {
                rows.add(item);
            }
        }
        return rows;
    }

    private SpecialTimelineFragment openTimeline(MainActivity activity) throws InterruptedException {
        PelviVikFragment tab = activity.getCurrentServiceFragment();
        waitForJoined(tab);
        // The fragment is looked up straight after select, so the pager has to attach it within
        // that call or the assertNotNull below fails.
        tab.binding.tabLayout.getTabAt(TabType.SPECIAL_TIMELINE.index).select();
        SpecialTimelineFragment timeline = find(activity, SpecialTimelineFragment.class);
        assertNotNull(timeline);
        // The first page counts as loaded once at least one transaction row exists and no flag in
        // the loading map is TRUE; a flag left TRUE keeps the wait going until the deadline.
        waitFor("the timeline's first page", () -> timeline.adapter != null && !rows(timeline, 2).isEmpty()
                && !timeline.viewModel.loadingStates.getValue().containsValue(Boolean.TRUE));
        return timeline;
    }

    @Test
    public void agreeingMovesTheTabFromTheIntroToTheInnerTabs() throws Exception {
        login("hanako@example.com", "Hanako#2024");
        MainActivity activity = openPelviVik();
        PelviVikFragment tab = activity.getCurrentServiceFragment();
        try {
            // The intro's view must exist before its button is clicked, so the wait checks getView
            // as well as the fragment.
            waitFor("the intro", () -> find(activity, LiFitIntroFragment.class) != null
                    && find(activity, LiFitIntroFragment.class).getView() != null);
            assertEquals(View.GONE, tab.binding.tabLayout.getVisibility());

            // The positive button is the join; the waits below let the agreement reach the server
            // and the tab switch to its three inner tabs.
            find(activity, LiFitIntroFragment.class).getView().findViewById(R.id.submit_positive_button).performClick();

            waitForJoined(tab);
            assertEquals(3, tab.binding.tabLayout.getTabCount());
            // The intro's removal is polled separately, since the inner tabs can show while it is
            // still attached.
            waitFor("the intro to go", () -> find(activity, LiFitIntroFragment.class) == null);
        } finally {
            // Withdraws hanako again so that the other tests see her not agreed; it runs even when
            // an assertion above fails.
            agreement("9");
        }
    }

    @Test
    public void theFamilyBudgetShowsTheServersTotalsByCategoryForTheMonth() throws Exception {
        login("taro@example.com", "Passw0rd1");
        MainActivity activity = openPelviVik();
        waitForJoined(activity.getCurrentServiceFragment());
        ObvoVexFragment budget = find(activity, ObvoVexFragment.class);
        assertNotNull(budget);
        // Both the adapter and the absence of any TRUE loading flag are required before the rows
        // are read.
        waitFor("the category rows", () -> budget.adapter != null
                && !budget.viewModel.loadingFlags.getValue().containsValue(Boolean.TRUE));

        // taro's seeded debits (days ago, yen, category; the page shows uncategorized as 未分類) of his yen accounts; 振替
        // is the excluded word, children count for their parent (外食 → 食費, 水道・光熱費 → 住まい).
        Object[][] debits = {
                {52, 8420, "住まい"}, {47, 6230, "食費"}, {41, 72000, "住まい"}, {35, 30000, "振替"},
                {24, 2980, "日用品"}, {20, 7310, "住まい"}, {15, 8840, "食費"}, {11, 4500, "食費"},
                {7, 20000, "未分類"}, {4, 5120, "食費"}, {1, 860, "未分類"}};
        // The month runs from the first day of yesterday's month to yesterday, so today's debits
        // never count, and on the 1st the whole previous month is expected. On the 10th, for
        // example, yesterday is the 9th and first is the 1st: the debits of 7, 4 and 1 days ago
        // fall inside, giving 未分類 20860 and 食費 5120, while the 11-day-old debit falls in the
        // previous month.
        LocalDate yesterday = LocalDate.now().minusDays(1);
        LocalDate first = yesterday.withDayOfMonth(1);
        Map<String, Integer> expected = new HashMap<>();
        for (Object[] debit : debits) {
            LocalDate date = LocalDate.now().minusDays((Integer) debit[0]);
            // 振替 debits are skipped; merge sums the amounts per category, so two 食費 debits in
            // range give one total.
            if (!date.isBefore(first) && !date.isAfter(yesterday) && !"振替".equals(debit[2])) {
                expected.merge((String) debit[2], (Integer) debit[1], Integer::sum);
            }
        }
        Map<String, Integer> shown = new HashMap<>();
        for (CategoryRow row : budget.adapter.items) {
            // put keeps the last row of a category that appears twice.
            shown.put(row.category, row.amount);
        }
        // Map equality means the page must show exactly the expected categories with matching
        // totals; any extra category fails.
        assertEquals(expected, shown);
    }

    @Test
    public void aSearchReturnsTheMatchingTransactionsAndTheNextPage() throws Exception {
        login("goro@example.com", "Goro12345");
        MainActivity activity = openPelviVik();
        SpecialTimelineFragment timeline = openTimeline(activity);

        // Submitting with true starts the search; loadCount is polled for 1 again after the
        // timeline's own first load, so a new search has to start the count over.
        timeline.binding.searchView.setQuery("タクシー", true);
        waitFor("the search's first page", () -> timeline.viewModel.loadCount == 1
                && !timeline.viewModel.loadingStates.getValue().containsValue(Boolean.TRUE));
        // Of goro's 18 matching debits, 15 arrive in the first page together with one type-3 row
        // labelled with the query; the remaining 3 come once layOut binds the last row.
        assertEquals(15, rows(timeline, 2).size());
        assertEquals(1, rows(timeline, 3).size());
        assertEquals("タクシー", rows(timeline, 3).get(0).label);

        layOut(timeline.binding.timelineList);
        waitFor("the next page", () -> rows(timeline, 2).size() == 18);
        for (SearchItem row : rows(timeline, 2)) {
            // Every row, the second page's included, must mention the query in its description.
            assertTrue(row.description, row.description.contains("タクシー"));
        }

        // A query that matches nothing must leave no transaction rows after its first load.
        timeline.binding.searchView.setQuery("コンビニ", true);
        waitFor("the empty search", () -> timeline.viewModel.loadCount == 1 && rows(timeline, 2).isEmpty());
    }

    @Test
    public void aSavedCategoryAndMemoAreReadBackFromTheServer() throws Exception {
        login("goro@example.com", "Goro12345");
        MainActivity activity = openPelviVik();
        SpecialTimelineFragment timeline = openTimeline(activity);
        // Laid out first so that findViewHolderForAdapterPosition returns a holder for the chosen
        // row instead of null.
        layOut(timeline.binding.timelineList);
        // The item list also holds rows that are not transactions, so the first transaction's
        // index in the full list is the adapter position to click.
        int position = timeline.adapter.items.indexOf(rows(timeline, 2).get(0));
        SearchItem row = timeline.adapter.items.get(position);
        // The id is kept to find the same transaction after the reload, which replaces the row
        // objects.
        String id = row.id;
        ((SpecialTimelineAdapter.TimelineViewHolder) timeline.binding.timelineList
                .findViewHolderForAdapterPosition(position)).timelineBodyLayout.performClick();
        waitFor("the detail dialog", () -> find(activity, TimelineDetailFragment.class) != null
                && find(activity, TimelineDetailFragment.class).viewModel != null);
        TimelineDetailFragment detail = find(activity, TimelineDetailFragment.class);
        // The seeded transaction starts uncategorized and is shown with a leading #.
        assertEquals("#未分類", detail.binding.categoryTextView.getText().toString());

        detail.binding.categoryButton.performClick();
        waitFor("the categories", () -> find(activity, CategoryDialogFragment.class) != null
                && find(activity, CategoryDialogFragment.class).categoryAdapter != null);
        CategoryDialogFragment picker = find(activity, CategoryDialogFragment.class);
        ExpandableListView list = picker.binding.expandableListView;
        int group = -1;
        // The loop keeps the last group named 日用品; the click passes that index as both position
        // and id, which selects the parent category itself.
        for (int i = 0; i < picker.categoryAdapter.getGroupCount(); i++) {
            if ("日用品".equals(picker.categoryAdapter.getGroup(i).name)) {
                group = i;
            }
        }
        list.performItemClick(null, group, group);
        idle();
        assertEquals("#日用品", detail.binding.categoryTextView.getText().toString());

        detail.binding.memoEditText.setText("会社の経費");
        detail.binding.saveButton.performClick();
        // The save is awaited through the adapter's row object, so that object has to change in
        // place.
        waitFor("the saved row", () -> "会社の経費".equals(row.memo));
        assertEquals("#日用品", row.category);

        List<SearchItem> before = timeline.viewModel.transactions.getValue();
        timeline.viewModel.reload();
        // A new list instance shows that the reload finished; reading the row back by id then
        // shows the category and memo came from the server and not from the edited object.
        waitFor("the reloaded list", () -> timeline.viewModel.transactions.getValue() != before
                && !rows(timeline, 2).isEmpty());
        SearchItem reread = null;
        for (SearchItem item : rows(timeline, 2)) {
            if (id.equals(item.id)) {
                reread = item;
            }
        }
        assertNotNull(reread);
        assertEquals("#日用品", reread.category);
        assertEquals("会社の経費", reread.memo);
    }

    @Test
    public void openingATipMarksItReadAndLowersTheBadge() throws Exception {
        login("goro@example.com", "Goro12345");
        MainActivity activity = openPelviVik();
        PelviVikFragment tab = activity.getCurrentServiceFragment();
        waitForJoined(tab);
        // tips 101 (2 days ago) and 102 (9 days ago) are unread and new
        waitFor("the badge", () -> "2".contentEquals(tab.binding.unreadCountText.getText()));

        // The tips tab's rows are real child views of the list, and the first child is taken as
        // the top tip.
        tab.binding.tabLayout.getTabAt(TabType.RECOMMEND_LIST.index).select();
        RecommendListFragment tips = find(activity, RecommendListFragment.class);
        assertNotNull(tips);
        waitFor("the first tip's row", () -> tips.binding.recommendList.getChildCount() > 0);
        RecommendRowView tip = (RecommendRowView) tips.binding.recommendList.getChildAt(0);
        String key = tip.item.advice.id;
        // The tip has to start unread, or the badge change checked below would show nothing.
        assertFalse(tip.item.advice.read);

        // The one click must start the detail screen, mark the tip read and lower the badge from 2
        // to 1 within the call; only the server's record of the read is waited for.
        tip.findViewById(R.id.view_click).performClick();

        Intent started = started(activity, RecommendDetailActivity.class);
        assertNotNull(started);
        assertTrue(started.getStringExtra("load_key").contains("info-wrapper-"));
        assertTrue(tip.item.advice.read);
        assertEquals("1", tab.binding.unreadCountText.getText().toString());

        // the server now counts it read: the unread tips of the last 14 days leave it out
        waitFor("the read event", () -> {
            // The lambda cannot throw checked exceptions, so a failed fetch is rethrown as
            // AssertionError, which ends the wait at once and not at the deadline.
            try {
                return !unreadTipKeys().contains(key);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private List<String> unreadTipKeys() throws Exception {
        CompletableFuture<EntryList> done = new CompletableFuture<>();
        // The dates go as yyyy-MM-dd strings from LocalDate.toString, covering the 14 days before
        // today and today itself; only the keys of the entries are kept.
        moneyThor().fetchEntries(LocalDate.now().minusDays(14).toString(), LocalDate.now().toString(), "activation",
                new ApiService.ItemsListener() {
                    @Override public void onSuccess(EntryList entries) { done.complete(entries); }
                    @Override public void onFailure(int code, ErrorBody error) { done.completeExceptionally(new AssertionError(code)); }
                    @Override public void onError() { done.completeExceptionally(new AssertionError("no response")); }
                });
        List<String> keys = new ArrayList<>();
        for (RecommendItem item : await(done).entries) {
            keys.add(item.id);
        }
        return keys;
    }

    @Test
    public void withdrawingReturnsTheTabToTheIntro() throws Exception {
        login("goro@example.com", "Goro12345");
        MainActivity activity = openPelviVik();
        PelviVikFragment tab = activity.getCurrentServiceFragment();
        waitForJoined(tab);
        ObvoVexFragment budget = find(activity, ObvoVexFragment.class);
        try {
            // The setting button starts PelvivikSettingActivity for a result; the loop drains the
            // recorded intents until it meets that class, dropping the ones before it.
            budget.getView().findViewById(R.id.pelvivik_setting_button).performClick();
            Intent settings = null;
            for (ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
                 next != null && settings == null; next = shadowOf(activity).getNextStartedActivityForResult()) {
                if (PelvivikSettingActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                    settings = next.intent;
                }
            }
            assertNotNull(settings);

            // the settings screen's withdrawal cell
            PelvivikSettingActivity setting = Robolectric.buildActivity(PelvivikSettingActivity.class, settings).setup().get();
            setting.findViewById(R.id.withdrawal_button).performClick();
            assertTrue(setting.isFinishing());
            // The result is handed back by hand: receiveResult delivers the settings screen's
            // result code and data to MainActivity, which is then expected to show the confirm
            // dialog.
            shadowOf(activity).receiveResult(settings, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
            idle();

            WithdrawalConfirmDialog confirm = find(activity, WithdrawalConfirmDialog.class);
            assertNotNull(confirm);
            ((android.app.AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor("the completion dialog", () -> find(activity, WithdrawalCompleteDialog.class) != null);
            ((android.app.AlertDialog) find(activity, WithdrawalCompleteDialog.class).getDialog())
                    .getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // The intro is shown again and the inner tab row is gone, the same state the join test
            // starts from.
            waitFor("the intro", () -> find(activity, LiFitIntroFragment.class) != null
                    && tab.binding.tabLayout.getVisibility() == View.GONE);
        } finally {
            // Rejoins goro so that the other goro tests still find him joined, whatever order the
            // tests run in.
            agreement("1");
        }
    }
}
