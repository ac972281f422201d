/*
 * Chains a second load. When the first load succeeds, its list becomes the earlier items of a
 * MessageGroupingCallback, and the owner's message repository is asked for current-month messages
 * in the two timeline notice categories. A failure goes straight to the caller's callback.
 */
package app.service;

import java.util.List;

import category.MessageCategory;
import ib.YearMonth;

public final class MessageLoadCallback implements DataCallback.Callback2 {
    public final YearMonth filter;
    public final UnreadMessageService owner;
    public final DataCallback.Callback2 callback;

    @Override
    public final void onSuccess(Object obj) {
        // The request always asks for the current month; the filter only decides whether unread
        // messages are merged in.
        this.owner.messageRepository.getMessages(new MessageGroupingCallback(this.filter, this.callback, (List) obj), YearMonth.current(), MessageCategory.TIMELINE_IMPORTANT_NOTICE, MessageCategory.TIMELINE_NOTICE);
    }

    @Override
    public final void onFailure(Throwable th) {
        this.callback.onFailure(th);
    }

    public MessageLoadCallback(UnreadMessageService unreadMessageService, DataCallback.Callback2 callback, YearMonth yearMonth) {
        this.owner = unreadMessageService;
        this.callback = callback;
        this.filter = yearMonth;
    }
}
