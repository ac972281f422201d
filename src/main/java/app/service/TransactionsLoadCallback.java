/*
 * Loads transaction pages until the response reports no more, then passes the final transaction
 * list to a MessageGroupingCallback, which merges it with the current month's messages. Each
 * response that has more issues another request carrying its count and transactions, with a fresh
 * callback built from the same parameters. Only the last page's list reaches the grouping step;
 * earlier pages reach it only through the list and count passed back into each request.
 */
package app.service;

import java.util.List;

import jp.co.zalravan.portal.data.repository.moneythor.remote.AutoManualMode;
import jp.co.zalravan.portal.data.repository.moneythor.remote.TransactionsRequestData;

import api.ApiService;
import api.ApiServiceImpl;
import category.MessageCategory;
import okb.ralralia.account.Transaction;
import okb.ralralia.account.TransactionPage;
import ib.YearMonth;

public final class TransactionsLoadCallback implements ApiService.TransactionsCallback {
    public final String accountKey;
    public final DataCallback.Callback2 callback;
    public final YearMonth filter;
    public final AutoManualMode mode;
    /**
     * page and pageSize are passed unchanged to every follow-up request; progress is carried by
     * the count.
     */
    public final int page;
    public final int pageSize;
    public final UnreadMessageService service;
    public final TransactionsRequestData.Order order;

    public TransactionsLoadCallback(UnreadMessageService unreadMessageService, AutoManualMode autoManualMode, String accountKey, TransactionsRequestData.Order order, int page, int pageSize, DataCallback.Callback2 callback, YearMonth yearMonth) {
        this.service = unreadMessageService;
        this.mode = autoManualMode;
        this.accountKey = accountKey;
        this.order = order;
        this.page = page;
        this.pageSize = pageSize;
        this.callback = callback;
        this.filter = yearMonth;
    }

    public final void onTransactions(TransactionPage transactionPage) {
        if (transactionPage.hasMore) {
            // Fetch the next page and keep collecting
            int count = transactionPage.count;
            List<Transaction> transactions = transactionPage.transactions;
            UnreadMessageService unreadMessageService = this.service;
            ApiService apiService = unreadMessageService.transactionRepository;
            AutoManualMode autoManualMode = this.mode;
            String accountKey = this.accountKey;
            TransactionsRequestData.Order order = this.order;
            int page = this.page;
            int pageSize = this.pageSize;
            DataCallback.Callback2 callback = this.callback;
            YearMonth yearMonth = this.filter;
            ((ApiServiceImpl) apiService).client.transactions(autoManualMode, accountKey, page, pageSize, count, transactions, new TransactionsLoadCallback(unreadMessageService, autoManualMode, accountKey, order, page, pageSize, callback, yearMonth));
            return;
        }
        UnreadMessageService unreadMessageService = this.service;
        DataCallback.Callback2 callback = this.callback;
        YearMonth yearMonth = this.filter;
        List<Transaction> transactions = transactionPage.transactions;
        // Issues the same current-month notice request as MessageLoadCallback, with the
        // transactions as the earlier items.
        unreadMessageService.messageRepository.getMessages(new MessageGroupingCallback(yearMonth, callback, transactions), YearMonth.current(), MessageCategory.TIMELINE_IMPORTANT_NOTICE, MessageCategory.TIMELINE_NOTICE);
    }
}
