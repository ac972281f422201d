/*
 * Combines a remote source and a local source for accounts, point accounts, transactions, monthly
 * balances and the profile, and gives every result back through callbacks rather than return
 * values. Paged lists are fetched by mutual recursion: a refresh method asks the remote source for
 * one page, the matching callback factory appends that page's items and calls the refresh method
 * again with the next page number, and the first empty page ends the chain. Fetched accounts and
 * transactions are written to the local source and then read back from it, while point accounts
 * are kept in a synchronized map. Work is handed to new threads or to AsyncTask's thread pool.
 */
package jp.co.zalravan.portal.data.repository.ralralia;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import app.service.DataCallback;
import app.service.DataCallback.Callback2;

import ib.YearMonth;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.co.zalravan.portal.data.repository.ralralia.local.LocalRalraLiaDataSource;
import jp.co.zalravan.portal.data.repository.ralralia.remote.RemoteRalraLiaDataSource;

import util.AccountList;

import ralralia.link.LinkClient;

import ralralia.link.LinkClient.ClientProvider;

import okb.ralralia.account.Account;
import okb.ralralia.account.Balance;
import okb.ralralia.account.BalanceRange;
import okb.ralralia.account.Code;
import okb.ralralia.account.Transaction;
import okb.ralralia.account.TransactionComparator;

/**
 * Holds the Ralralia accounts and transactions. Remote pages are fetched one after another
 * through callbacks. Accounts and transactions are persisted to the local source; point accounts
 * stay only in memory. Most callbacks fire on background threads.
 */
public class RalraLiaRepository {

    /**
     * Created by the first getInstance call and returned by every later one.
     */
    private static RalraLiaRepository INSTANCE;

    private final RemoteRalraLiaDataSource remote;

    private final LocalRalraLiaDataSource local;

    private final ClientProvider client;

    public interface RefreshCacheCallback {
        void onComplete();

        void onError(Throwable e);
    }

    public interface RefreshApiCallback {
        void onComplete();

        void onError(Throwable e);

        void onNoOkbAccountGroup();

        void onAggregationError();
    }

    /**
     * execRefresh adds one marker each time a remote refresh completes, and getAccounts removes
     * one after it has delivered accounts.
     */
    private Queue<Boolean> requireAccountRemoteFetch = new ConcurrentLinkedQueue<>();

    /**
     * Point accounts keyed by account id, holding only domestic JPY accounts; it is emptied when a
     * refresh starts at page 1 and by clearCache, which can run on other threads.
     */
    private final Map<Long, Account> cachePointAccount = Collections.synchronizedMap(new HashMap<>());

    /**
     * refreshPointAccounts compares against the literal 1, not this constant, so both must stay
     * equal or the point-account map is never emptied before a refresh.
     */
    public static final int PAGE_START = 1;

    public RalraLiaRepository(RemoteRalraLiaDataSource remoteDataSource,
                               LocalRalraLiaDataSource localDataSource,
                               ClientProvider client) {
        this.remote = remoteDataSource;
        this.local = localDataSource;
        this.client = client;
    }

    /**
     * Once an instance exists, later arguments are ignored and the first instance is returned.
     */
    public static RalraLiaRepository getInstance(RemoteRalraLiaDataSource remoteDataSource,
                                                  LocalRalraLiaDataSource localDataSource,
                                                  ClientProvider client) {
        if (INSTANCE == null) {
            INSTANCE = new RalraLiaRepository(remoteDataSource, localDataSource, client);
        }
        return INSTANCE;
    }

    /**
     * Runs on the thread pool and deletes local transactions, then local accounts, then empties
     * the point-account map. onComplete is called from onPostExecute, and a cancelled task reports
     * an Exception without a message.
     */
    public void clearCache(RefreshCacheCallback callback) {
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... objects) {
                local.deleteAllTransactions();
                local.deleteAllAccounts();
                cachePointAccount.clear();
                return null;
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                callback.onError(new Exception());
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                callback.onComplete();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Passes remote refresh results on to the caller. A completed refresh also adds a marker to
     * requireAccountRemoteFetch, while a refresh whose request was not sent completes without one.
     */
    public void execRefresh(RefreshApiCallback callback, Activity mtActivity) {

        remote.execRefresh(new RemoteRalraLiaDataSource.RefreshCacheCallback() {
            @Override
            public void onComplete() {
                requireAccountRemoteFetch.add(true);
                callback.onComplete();
            }

            @Override
            public void onRefreshRequestNotSent() {
                // リフレッシュ要求が送られなかった場合も完了として扱う
                callback.onComplete();
            }

            @Override
            public void onNoOkbAccountGroup() {
                callback.onNoOkbAccountGroup();
            }

            @Override
            public void onAggregationError() {
                callback.onAggregationError();
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }
        }, mtActivity);
    }

    /**
     * Loads the whole account list through getAccounts, which includes a remote refresh, and scans
     * it for a matching id. An empty list is a failure, but a missing id gives onSuccess(null),
     * which getSelectedAccount treats as the signal to fall back to the default account.
     */
    public void getAccount(long id, Callback2<Account> callback, Activity mtActivity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                getAccounts(new Callback2<List<Account>>() {
                    @Override
                    public void onSuccess(List<Account> result) {
                        if (result.isEmpty()) {
                            callback.onFailure(new Exception("口座が一つも存在しません。"));
                            return;
                        }

                        for (Account account : result) {
                            if (account.id == id) {
                                callback.onSuccess(account);
                                return;
                            }
                        }

                        callback.onSuccess(null);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onFailure(e);
                    }
                }, mtActivity);
            }
        }).start();
    }

    /**
     * Passed to onFailure when no primary account can be chosen from the loaded list.
     */
    public class WhileRegisteringException extends Exception {
    }

    /**
     * アカウントを取得する
     */
    public void getAccounts(Callback2<List<Account>> callback, Activity mtActivity) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Shared by every page callback of this refresh chain; it fills in page order.
                List<Account> accounts = new ArrayList<>();

                refreshAccounts(PAGE_START, new RefreshCacheCallback() {

                    @Override
                    public void onComplete() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The local source gets the pages only after the chain has reached
                                // an empty page, so a failure on any page stores nothing. The
                                // callback then receives the list read from the local source, not
                                // the raw pages.
                                local.insertAccount(accounts.toArray(new Account[0]));
                                List<Account> acs = local.getAccounts();
                                callback.onSuccess(acs);
                                // Takes one marker off the queue; on an empty queue poll just
                                // returns null.
                                requireAccountRemoteFetch.poll();
                            }
                        }).start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure(e);
                    }

                }, accounts, mtActivity);
            }
        }).start();
    }

    /**
     * Wraps a single-account callback. The wrapper picks Account.primaryAccount from the list,
     * saves its id as the selected one and passes it on. A null choice goes to onFailure as
     * WhileRegisteringException.
     */
    public Callback2<List<Account>> getChooseDefaultAccountCallback(Callback2<Account> callback) {
        return new Callback2<List<Account>>() {
            @Override
            public void onSuccess(List<Account> result) {
                // デフォルトの口座を選ぶ
                Account account = Account.primaryAccount(new AccountList(result));
                if (account == null) {
                    onFailure(new WhileRegisteringException());
                    return;
                }

                local.saveSelectedAccountId(account.id);

                callback.onSuccess(account);
            }

            @Override
            public void onFailure(Throwable e) {
                callback.onFailure(e);
            }
        };
    }


    /**
     * Refreshes the transaction cache through getTransaction and waits on a latch. It then groups
     * the local transactions by the month of their date and takes, for each month, the
     * balanceAfter of the transaction that sorts last under TransactionComparator. Example: a
     * month whose transactions sort with balances 100, 80, 120 gives 120.
     */
    public void getMonthlyAccountBalances(Account account, Callback2<BalanceRange> callback, Activity activity) {
        new AsyncTask<Object, Object, BalanceRange>() {
            @Override
            protected BalanceRange doInBackground(Object... objects) {
                CountDownLatch countDownLatch = new CountDownLatch(1);
                // A one-element array lets the anonymous callback set a flag that this method
                // reads after the latch.
                final boolean[] failed = new boolean[1];
                getTransaction(activity, account, new Callback2<List<Transaction>>() {
                    @Override
                    public void onSuccess(List<Transaction> result) {
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        failed[0] = true;
                        // The failure is reported here, so returning null below makes
                        // onPostExecute skip the success call and the caller hears only once.
                        callback.onFailure(e);
                        countDownLatch.countDown();
                    }
                });

                try {
                    // A timeout is only logged, and the method goes on to build balances from
                    // whatever the local source holds.
                    boolean isFinished = countDownLatch.await(60L, TimeUnit.SECONDS);
                    if (!isFinished) {
                        Log.e("TAG", "getTransaction TIME OUT");
                    }
                } catch (InterruptedException e) {
                    callback.onFailure(e);
                    return null;
                }

                if (failed[0]) {
                    return null;
                }

                List<Transaction> transactions = local.getTransactions(account);

                Map<YearMonth, List<Transaction>> map = new HashMap<>();

                // Each month's list is created on its first transaction, so no list in the map is
                // ever empty.
                for (Transaction transaction : transactions) {
                    YearMonth key = YearMonth.from(transaction.date);

                    List<Transaction> list = map.get(key);
                    if (list == null) {
                        list = new ArrayList<>();
                        map.put(key, list);
                    }

                    list.add(transaction);
                }

                List<Balance> balances = new ArrayList<>();

                for (Map.Entry<YearMonth, List<Transaction>> entry : map.entrySet()) {
                    YearMonth entryKey = entry.getKey();
                    List<Transaction> entryValue = entry.getValue();

                    List<Transaction> listToSort = new ArrayList<>(entryValue);
                    Collections.sort(listToSort, new TransactionComparator());

                    // The last element after sorting gives the month's closing balance. A null
                    // balanceAfter is recorded as zero through Balance.of.
                    BigDecimal lastBalance = listToSort.get(listToSort.size() - 1).balanceAfter;
                    if (lastBalance == null) {
                        balances.add(Balance.of(entryKey, BigDecimal.ZERO));
                    } else {
                        balances.add(new Balance(entryKey, lastBalance));
                    }
                }

                // Balances come in HashMap iteration order, not calendar order.
                return new BalanceRange(balances, YearMonth.months(true));
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                callback.onFailure(new Exception());
            }

            @Override
            protected void onPostExecute(BalanceRange balanceRanges) {
                super.onPostExecute(balanceRanges);
                // Null means the failure or interruption has already been reported to the
                // callback.
                if (balanceRanges == null) {
                    return;
                }
                callback.onSuccess(balanceRanges);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * After the page chain finishes, the caller gets a new list holding the map's values, so a
     * later clear of the map does not empty the list it was given.
     */
    public void getPointAccounts(Callback2<List<Account>> callback, Activity mtActivity) {
        refreshPointAccounts(PAGE_START, new RefreshCacheCallback() {
            @Override
            public void onComplete() {
                callback.onSuccess(new ArrayList<>(cachePointAccount.values()));
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailure(e);
            }
        }, mtActivity);
    }

    /**
     * Only an IOException or ParseException thrown while the request is issued is caught here; any
     * other failure reaches the callback through remote.getProfile.
     */
    public void getProfile(Callback2<Code> callback, Activity mtActivity) {
        try {
            remote.getProfile(callback, mtActivity);
        } catch (IOException | ParseException e) {
            callback.onFailure(e);
        }
    }

    /**
     * 口座を取得する
     */
    public void getSelectedAccount(Callback2<Account> callback, Activity mtActivity) {
        // 口座が未選択の場合はデフォルトの口座を選択する
        Long selectedAccountId = local.getSelectedAccountId();
        // With no stored id, the default account is chosen and saved. Otherwise getAccount looks
        // the id up, and if it is no longer in the list, the default account is chosen and its id
        // overwrites the stored one.
        if (selectedAccountId == null) {
            getAccounts(getChooseDefaultAccountCallback(callback), mtActivity);
        } else {
            getAccount(selectedAccountId, new Callback2<Account>() {
                @Override
                public void onSuccess(Account result) {
                    if (result == null) {
                        // 選択された口座が存在しないため、デフォルトの口座を選択する
                        getAccounts(getChooseDefaultAccountCallback(callback), mtActivity);
                    } else {
                        callback.onSuccess(result);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    callback.onFailure(e);
                }
            }, mtActivity);
        }
    }

    public void saveAsSelectedAccount(Account account) {
        // Stores only the id; the account is not checked against the account list.
        local.saveSelectedAccountId(account.id);
    }


    /**
     * 利用履歴を取得する。取得後、キャッシュされる
     */
    public void getTransaction(Activity mtActivity, Account account, Callback2<List<Transaction>> callback, YearMonth... yearMonths) {

        // On a new thread, every transaction page is fetched from page 1. TransactionAsyncTask
        // then stores them and returns either all of the account's local transactions, when no
        // months are given, or those of the given months.
        new Thread(new Runnable() {
            @Override
            public void run() {

                List<Transaction> transactions = new ArrayList<>();

                // The date argument is null here and is passed unchanged to every page request of
                // the chain.
                refreshTransactionCache(account, PAGE_START, null, new RefreshCacheCallback() {
                    @Override
                    public void onComplete() {
                        TransactionAsyncTask task = new TransactionAsyncTask(callback, account, transactions);
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, yearMonths);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure(e);
                    }

                }, transactions, mtActivity);

            }
        }).start();

    }


    /**
     * 利用履歴をページごとに取得し、リストに追加するコールバックを返却する。
     */
    public Callback2<List<Transaction>> getTransactionRefreshCallback(Account account, int page, Date t, RefreshCacheCallback callback, List<Transaction> transactions, Activity mtActivity) {
        // One callback is built per page. A non-empty page is appended to the shared list and the
        // next page is requested, while an empty page ends the chain. Example: two pages of data
        // lead to requests for pages 1, 2 and 3, and the empty page 3 calls onComplete.
        return new Callback2<List<Transaction>>() {
            @Override
            public void onSuccess(List<Transaction> result) {
                if (result.isEmpty()) {
                    callback.onComplete();
                    return;
                }

                transactions.addAll(result);

                refreshTransactionCache(account, page + 1, t, callback, transactions, mtActivity);
            }

            @Override
            public void onFailure(Throwable e) {
                callback.onError(e);
            }
        };
    }


    public boolean isLoggedIn() {
        // Throws NullPointerException when the repository was built without a client provider;
        // otherwise it asks the current client whether it is ready.
        Objects.requireNonNull(client);
        return client.getInstance().isReady();
    }

    public boolean isSelectedAccount(long id) {
        return local.isSelectedAccountId(id);
    }


    /**
     * 利用履歴をキャッシュする
     */
    public void refreshTransactionCache(Account account, int page, Date t, RefreshCacheCallback callback, List<Transaction> transactions, Activity mtActivity) {
        // Only exceptions thrown while the request is issued are caught here; failures that come
        // later arrive through the page callback's onFailure.
        try {
            remote.getTransaction(account, t, page, getTransactionRefreshCallback(account, page, t, callback, transactions, mtActivity), mtActivity);

        } catch (IOException | ParseException e) {
            callback.onError(e);
        }
    }

    /**
     * アカウントをキャッシュする
     */
    public void refreshAccounts(int page, RefreshCacheCallback callback, List<Account> accounts, Activity mtActivity) {
        try {
            remote.getAccounts(page, getAccountRefreshCallback(page, callback, accounts, mtActivity), mtActivity);

        } catch (IOException | ParseException e) {
            callback.onError(e);
        }
    }

    /**
     * Same page chain as for transactions: each non-empty page is added to the shared list and the
     * next page is requested, and an empty page completes the chain.
     */
    public DataCallback.Callback2<List<Account>> getAccountRefreshCallback(int page, RefreshCacheCallback callback, List<Account> accounts, Activity mtActivity) {
        return new DataCallback.Callback2<List<Account>>() {
            @Override
            public void onSuccess(List<Account> result) {
                if (result.isEmpty()) {
                    callback.onComplete();
                    return;
                }

                accounts.addAll(result);

                refreshAccounts(page + 1, callback, accounts, mtActivity);
            }

            @Override
            public void onFailure(Throwable e) {
                callback.onError(e);
            }
        };
    }


    /**
     * ポイント口座アカウントをキャッシュする
     */
    public void refreshPointAccounts(int page, RefreshCacheCallback callback, Activity mtActivity) {
        try {
            // Clearing only on the first page gives each new refresh an empty map, while later
            // pages of the same chain add to it.
            if (page == 1) {
                cachePointAccount.clear();
            }

            remote.getPointAccounts(page, getPointAccountRefreshCallback(page, callback, cachePointAccount, mtActivity), mtActivity);

        } catch (IOException | ParseException e) {
            callback.onError(e);
        }

    }


    /**
     * ポイント口座を取得してマップに格納するコールバック
     *
     * @param cache    口座データのキャッシュ
     */
    public DataCallback.Callback2<List<Account>> getPointAccountRefreshCallback(int page, RefreshCacheCallback callback, Map<Long, Account> cache, Activity mtActivity) {
        // Only accounts for which isDomesticJpy is true are kept; other accounts are skipped, but
        // the chain still goes on to the next page. A repeated id replaces the earlier entry.
        return new DataCallback.Callback2<List<Account>>() {
            @Override
            public void onSuccess(List<Account> result) {
                if (result.isEmpty()) {
                    callback.onComplete();
                    return;
                }

                for (Account account : result) {
                    if (!account.isDomesticJpy()) {
                        continue;
                    }
                    cache.put(account.id, account);
                }

                // 再帰的に次のページを取得
                refreshPointAccounts(page + 1, callback, mtActivity);
            }

            @Override
            public void onFailure(Throwable e) {
                callback.onError(e);
            }
        };
    }


    /**
     * 利用履歴を保存し、指定された月の利用履歴を返却する
     */
    public class TransactionAsyncTask extends AsyncTask<YearMonth, List<Transaction>, List<Transaction>> {

        private final Callback2<List<Transaction>> callback;

        private final Account account;

        private final List<Transaction> transactions;

        /**
         * The transactions list is the one filled by the page chain in getTransaction.
         */
        public TransactionAsyncTask(Callback2<List<Transaction>> callback, Account account, List<Transaction> transactions) {
            this.callback = callback;
            this.account = account;
            this.transactions = transactions;
        }

        @Override
        protected List<Transaction> doInBackground(YearMonth... yearMonths) {
            // The collected transactions are stored and the fetch time is updated before any read,
            // so the reads below include this refresh.
            local.insertTransactions(transactions);
            local.updateLastTransactionFetchTime(account);
            if (yearMonths.length < 1) {
                return local.getTransactions(account);
            }

            // This local list shadows the field: the field holds the fetched pages, while this
            // list holds the result for the requested months.
            List<Transaction> transactions = new ArrayList<>();
            // Each month is read separately and the results are appended in argument order; a
            // month given twice is read twice and appended twice.
            for (YearMonth yearMonth : yearMonths) {
                List<Transaction> ts1 = local.getTransactions(account, yearMonth);

                transactions.addAll(ts1);
            }

            return transactions;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Cancellation is reported as an IllegalStateException without a message.
            callback.onFailure(new IllegalStateException());
        }

        @Override
        protected void onPostExecute(List<Transaction> transactions) {
            super.onPostExecute(transactions);
            // AsyncTask runs this on the main thread, so success for getTransaction is delivered
            // there.
            callback.onSuccess(transactions);
        }
    }


}
