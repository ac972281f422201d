/*
 * Reads the messages the popinfo SDK stored on the device through its cursor and serves them
 * filtered by month and category. It also keeps three observables (unread count, any unread, any
 * unread important) in step with them. getMessages posts the load and filter to the main looper.
 * updateUnreadFlag recounts on the main thread and is triggered by the constructor and by every
 * SDK broadcast the receiver gets.
 */
package jp.co.zalravan.portal.data.repository.message;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.service.DataCallback;
import category.MessageCategory;
import ib.YearMonth;
import jp.quavalor.popinfo.sdk.Popinfo;
import jp.quavalor.popinfo.sdk.PopinfoLocalBroadcastReceiver;
import jp.quavalor.popinfo.sdk.PopinfoUtils;
import jp.quavalor.popinfo.sdk.data.PopinfoMessage;

/**
 * お知らせ（popinfo SDK が端末に保存したメッセージ）と未読状態。
 * Messages come newest first; the callbacks run later on the main thread, as a load from the SDK
 * does. The unread observables follow every change the SDK reports (a push stored, a message
 * read) and updateUnreadFlag().
 */
public final class MessageRepository {

    private static final List<MessageCategory> IMPORTANT =
            Arrays.asList(MessageCategory.IMPORTANT_NOTICE, MessageCategory.TIMELINE_IMPORTANT_NOTICE);

    private final Context context;
    /**
     * Bound to the main looper; both the message callbacks and the observable updates run through
     * it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ObservableBoolean unreadImportantMessagesExists = new ObservableBoolean();
    private final ObservableBoolean unreadMessagesExists = new ObservableBoolean();
    private final ObservableInt unreadMessagesCount = new ObservableInt();

    public MessageRepository(Context context) {
        // Keeps the application context, which is also the context used for the receiver and for
        // every cursor query.
        this.context = context.getApplicationContext();
        // Registered once per repository and never unregistered, so each SDK broadcast triggers a
        // full recount.
        Popinfo.registerReceiver(this.context, new PopinfoLocalBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateUnreadFlag();
            }
        });
        updateUnreadFlag();
    }

    /**
     * All messages.
     */
    public void getMessages(DataCallback.Callback2<List<PopinfoMessage>> callback) {
        getMessages(callback, null);
    }

    /**
     * Messages sent in the month (null: any month) of the categories (none given: any category).
     */
    public void getMessages(DataCallback.Callback2<List<PopinfoMessage>> callback, YearMonth yearMonth,
                            MessageCategory... categories) {
        // Posting means the callback runs on a later main-thread turn, even when getMessages
        // itself is called on the main thread.
        mainHandler.post(() -> deliver(callback, yearMonth, categories));
    }

    private void deliver(DataCallback.Callback2<List<PopinfoMessage>> callback, YearMonth yearMonth,
                         MessageCategory[] categories) {
        List<PopinfoMessage> messages;
        try {
            messages = load();
        } catch (SQLException e) {
            callback.onFailure(e);
            return;
        }
        // Empty varargs give an empty list, which turns the category filter off. For example,
        // getMessages(cb) passes null and no categories, so every loaded message is delivered.
        List<MessageCategory> wanted = Arrays.asList(categories);
        List<PopinfoMessage> result = new ArrayList<>();
        for (PopinfoMessage message : messages) {
            // sentTime is converted to a Date as epoch milliseconds, and only the year and month
            // are compared.
            if (yearMonth != null && !yearMonth.equals(YearMonth.from(new Date(message.sentTime)))) {
                continue;
            }
            if (!wanted.isEmpty() && !wanted.contains(MessageCategory.from(message.category))) {
                continue;
            }
            result.add(message);
        }
        callback.onSuccess(result);
    }

    /** 重要なお知らせ（IMPORTANT_NOTICE, TIMELINE_IMPORTANT_NOTICE）に未読があるか */
    public ObservableBoolean getUnreadImportantMessagesExistsObservable() {
        return unreadImportantMessagesExists;
    }

    /** 未読のお知らせがあるか */
    public ObservableBoolean getUnreadMessagesExistsObservable() {
        return unreadMessagesExists;
    }

    /** 未読のお知らせの数 */
    public ObservableInt getUnreadMessagesCountObservable() {
        return unreadMessagesCount;
    }

    /**
     * Recounts the unread messages into the observables (on the main thread).
     */
    public void updateUnreadFlag() {
        // Calls from other threads, such as a broadcast delivered off the main thread, are
        // re-posted so the observables are only set on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::updateUnreadFlag);
            return;
        }
        List<PopinfoMessage> messages;
        try {
            messages = load();
        } catch (SQLException e) {
            // On a query failure the observables keep their previous values.
            return;
        }
        int unread = 0;
        boolean unreadImportant = false;
        for (PopinfoMessage message : messages) {
            if (!message.read) {
                unread++;
                // The |= keeps the flag true once any unread message is important. For example, 3
                // unread messages with one IMPORTANT_NOTICE give a count of 3, unread true and
                // important true.
                unreadImportant |= IMPORTANT.contains(MessageCategory.from(message.category));
            }
        }
        unreadMessagesCount.set(unread);
        unreadMessagesExists.set(unread > 0);
        unreadImportantMessagesExists.set(unreadImportant);
    }

    /** The messages the list shows (not hidden), newest first. */
    private List<PopinfoMessage> load() {
        List<PopinfoMessage> messages = new ArrayList<>();
        // The try-with-resources closes the cursor after reading; the messages keep the order the
        // cursor returns.
        try (Cursor cursor = PopinfoUtils.getPopinfoMessageCursor(context, true)) {
            while (cursor.moveToNext()) {
                messages.add(new PopinfoMessage(cursor));
            }
        }
        return messages;
    }
}
