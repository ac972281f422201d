/*
 * Exercises in-app messages end to end. A push delivered to the messaging service is stored,
 * counted as unread and listed under its category. Opening it shows the detail screen, clears the
 * unread state and logs analytics events. A timeline notice also appears among a month's
 * transactions. receivePush builds the service, hands it a RemoteMessage carrying category, title
 * and body data, and idles the main looper. The list and detail screens run as real activities,
 * and row() lays out the recycler view at a fixed size so a holder exists for the asked position.
 */
package jp.co.zalravan.portal.popinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;

import com.google.firebase.analytics.FirebaseAnalytics;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import api.ApiServiceImpl;
import app.account.AccountRepository;
import app.binding.PopinfoMessageBindingImpl;
import app.service.DataCallback;
import app.service.TransactionsLoadCallback;
import app.service.UnreadMessageService;
import app.state.AppState;
import ib.YearMonth;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.data.repository.message.MessageRepository;
import jp.co.zalravan.portal.data.repository.moneythor.remote.AutoManualMode;
import jp.co.zalravan.portal.data.repository.moneythor.remote.TransactionsRequestData;
import jp.co.zalravan.portal.data.repository.okb.user.remote.DtoOkbLoginResult;
import jp.co.zalravan.portal.data.repository.okb.user.remote.OkbLoginResultDetail;
import jp.co.zalravan.portal.ui.popinfo.list.MyPopinfoList;
import jp.co.zalravan.portal.ui.popinfo.message.MyPopinfoMessageView;
import okb.ralralia.account.DatedItem;
import okb.ralralia.account.DayGroup;
import okb.ralralia.account.LoginResult;
import okb.ralralia.account.MessageEntry;
import okb.ralralia.account.Transaction;
import retrofit2.Call;
import stubs.server.RunningStubServer;

@RunWith(RobolectricTestRunner.class)
public class PopinfoMessagesTest {

    /** One replacement server per JVM, started before MyApplication first builds ApiEndpoint. */
    @BeforeClass
    public static void startServer() throws IOException {
        RunningStubServer.get();
    }

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    private final UnreadMessageService service = (UnreadMessageService) app.services.messageService;
    private final MessageRepository messages = service.messageRepository;

    /** A push as FCM delivers it to the app's messaging service. */
    private void receivePush(String id, String category, String title, String body) {
        // A fresh service per push, built through Robolectric so its onCreate has run before
        // onMessageReceived.
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Each push carries its own message id, and its category decides the list tab it lands
        // under: IMPORTANT_NOTICE on the first tab, NOTICE on the second.
        fcm.onMessageReceived(new RemoteMessage.Builder("portal@fcm.googleapis.com")
                .setMessageId(id)
                .addData("category", category)
                .addData("title", title)
                .addData("body", body)
                .build());
        // Work the service posts to the main looper is drained here, so callers can assert right
        // after the push.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Typeface.isBold() reads the field mStyle, which Robolectric's legacy Typeface never sets (it keeps the style in
     * its shadow and answers getStyle()), so isBold() is always false here.
     */
    private static boolean isBold(Typeface typeface) {
        // Reads the BOLD bit of getStyle(), which is also set for BOLD_ITALIC.
        return (typeface.getStyle() & Typeface.BOLD) != 0;
    }

    private static MyPopinfoList.MessageViewHolder row(MyPopinfoList list, int position) {
        RecyclerView recyclerView = list.binding.recyclerView;
        // A RecyclerView creates holders only during layout, so it is measured and laid out at a
        // fixed 1080 by 1920 first. Without that, findViewHolderForAdapterPosition returns null
        // and the next line throws.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        MyPopinfoList.MessageViewHolder holder =
                (MyPopinfoList.MessageViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        // Flushes the row's binding so its text and typeface reflect the current message and read
        // state.
        holder.binding.executePendingBindings();
        return holder;
    }

    @Test
    public void aPushAppearsUnderItsCategoryAsUnreadAndRaisesTheBadges() {
        // Robolectric builds a new application for each test, so no unread messages remain from
        // another test.
        assertEquals(0, messages.getUnreadMessagesCountObservable().get());

        receivePush("m-important", "IMPORTANT_NOTICE", "システムメンテナンスのお知らせ", "明日2時から停止します。");

        // One important push raises the unread count to 1 and sets the important-unread flag.
        assertEquals(1, messages.getUnreadMessagesCountObservable().get());
        assertTrue(messages.getUnreadImportantMessagesExistsObservable().get());

        MyPopinfoList list = Robolectric.buildActivity(MyPopinfoList.class).setup().get();
        idle();
        // With an important message unread, the list opens on the first tab, which holds it. The
        // plain notice in the next test opens on the second tab instead.
        assertEquals(0, list.binding.tabLayout.getSelectedTabPosition());
        assertEquals(1, list.adapter.getItemCount());
        MyPopinfoList.MessageViewHolder holder = row(list, 0);
        assertEquals("システムメンテナンスのお知らせ", holder.binding.valueView.getText().toString());
        assertTrue(isBold(holder.binding.valueView.getTypeface()));
        // The tab headers have their own bindings, flushed here. The icon then shows on the tab
        // with the unread message and stays hidden on the empty one.
        list.firstTabBinding.executePendingBindings();
        list.secondTabBinding.executePendingBindings();
        assertEquals(View.VISIBLE, list.firstTabBinding.iconImage.getVisibility());
        assertEquals(View.GONE, list.secondTabBinding.iconImage.getVisibility());

        // Selecting the second tab refilters the adapter, and the important message is not listed
        // there.
        list.binding.tabLayout.getTabAt(1).select();
        idle();
        assertEquals(0, list.adapter.getItemCount());
    }

    @Test
    public void openingAMessageShowsItsBodyAndClearsItsUnreadMark() {
        receivePush("m-notice", "NOTICE", "キャンペーンのお知らせ", "今月末まで手数料が無料です。");
        MyPopinfoList list = Robolectric.buildActivity(MyPopinfoList.class).setup().get();
        idle();
        // A plain NOTICE with nothing important unread makes the list start on the second tab,
        // where it appears.
        assertEquals(1, list.binding.tabLayout.getSelectedTabPosition());

        // The row click only records the intent. It is replayed into a real MyPopinfoMessageView
        // so the detail screen's own work runs.
        row(list, 0).itemView.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertNotNull(opened);
        MyPopinfoMessageView view = Robolectric.buildActivity(MyPopinfoMessageView.class, opened).setup().get();
        idle();

        PopinfoMessageBindingImpl binding = (PopinfoMessageBindingImpl) view.binding;
        binding.executePendingBindings();
        assertEquals("キャンペーンのお知らせ", binding.messageText.getText().toString());
        assertEquals("今月末まで手数料が無料です。", binding.messageText2.getText().toString());
        // Showing the detail marks the message read. The count drops to 0, and the row, laid out
        // and bound again, is no longer bold.
        assertEquals(0, messages.getUnreadMessagesCountObservable().get());
        assertFalse(isBold(row(list, 0).binding.valueView.getTypeface()));
        // the detail screen is tracked with the message's id, the extra that screen declares
        FirebaseAnalytics.Event tracked = FirebaseAnalytics.getInstance(view).getLoggedEvents()
                .get(FirebaseAnalytics.getInstance(view).getLoggedEvents().size() - 1);
        assertEquals("SCREEN_NOTICE_DETAIL", tracked.name);
        assertEquals(String.valueOf(view.viewModel.message.get().id), tracked.params.getString("POPINFO_MESSAGE_ID"));
        // and its link's tap under one TAP_ prefix
        binding.submitButton.performClick();
        // Again the latest logged event, which is now the one the button click just logged.
        tracked = FirebaseAnalytics.getInstance(view).getLoggedEvents()
                .get(FirebaseAnalytics.getInstance(view).getLoggedEvents().size() - 1);
        assertEquals("TAP_NOTICE_DETAIL_SHOW_DETAIL", tracked.name);
    }

    @Test
    public void theTimelineShowsANoticeOfTheMonthAmongItsTransactions() throws Exception {
        CompletableFuture<LoginResult> login = new CompletableFuture<>();
        // A refusal or error completes the future exceptionally, so await rethrows it instead of
        // returning a result.
        AppState.current.userRepository.loginByPassword("taro@example.com", "Passw0rd1", new AccountRepository.LoginCallback() {
            @Override public void onSuccess(Call<DtoOkbLoginResult> call, LoginResult result) { login.complete(result); }
            @Override public void onAuthFailure(Call<DtoOkbLoginResult> call, OkbLoginResultDetail detail) {
                login.completeExceptionally(new AssertionError("login refused: " + detail));
            }
            @Override public void onError(Call<DtoOkbLoginResult> call, Throwable t) { login.completeExceptionally(t); }
        });
        await(login);

        // A TIMELINE_NOTICE push, which must turn up among the month's timeline items fetched
        // below.
        receivePush("m-timeline", "TIMELINE_NOTICE", "口座明細に関するお知らせ", "明細の表示を改善しました。");

        // The timeline's request for this month (timeline/MonthChangeObserver): the 1st to today.
        YearMonth month = YearMonth.current();
        // YearMonth prints as yyyyMM, so appending 01 gives the first of the month as an
        // eight-digit yyyyMMdd number.
        int from = Integer.parseInt(month + "01");
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The day is zero-padded by hand so single-digit days still give eight digits; day 5
        // becomes 05.
        int to = Integer.parseInt(month + (day < 10 ? "0" + day : String.valueOf(day)));
        CompletableFuture<List<DayGroup>> timeline = new CompletableFuture<>();
        DataCallback.Callback2 callback = new DataCallback.Callback2() {
            @Override public void onSuccess(Object result) { timeline.complete((List<DayGroup>) result); }
            @Override public void onFailure(Throwable th) { timeline.completeExceptionally(th); }
        };
        ((ApiServiceImpl) service.transactionRepository).client.transactions(AutoManualMode.MANUAL, "A0001", from, to, 0, null,
                new TransactionsLoadCallback(service, AutoManualMode.MANUAL, "A0001", TransactionsRequestData.Order.ASC,
                        from, to, callback, month));

        List<DatedItem> items = new ArrayList<>();
        for (DayGroup group : await(timeline)) {
            items.addAll(group.items);
        }
        boolean notice = false;
        boolean transaction = false;
        // Both kinds must appear: the notice, found by its title, and at least one transaction.
        for (DatedItem item : items) {
            notice |= item instanceof MessageEntry && "口座明細に関するお知らせ".equals(((MessageEntry) item).title);
            transaction |= item instanceof Transaction;
        }
        assertTrue(notice);
        assertTrue(transaction);
    }

    /** Waits for a result, running the main looper (where the message repository answers) meanwhile. */
    private static <T> T await(CompletableFuture<T> future) throws Exception {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20);
        while (!future.isDone() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        // If the twenty seconds ran out, get with its one-second limit throws TimeoutException. A
        // failed future is rethrown as ExecutionException.
        return future.get(1, TimeUnit.SECONDS);
    }
}
