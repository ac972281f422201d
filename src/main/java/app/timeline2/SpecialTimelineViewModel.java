/*
 * Drives the timeline's data. reload and loadTransactions request transaction pages over a window
 * of 12 calendar months that ends yesterday. TransactionsCallback appends each page to
 * transactions and, after a first page, calls loadPeriodTotals, whose callback inserts the chart
 * row. loadingStates tracks the two requests by key, and statusEvent carries their errors.
 */
package app.timeline2;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiService;
import api.ApiServiceImpl;
import okb.ralralia.account.Ledger;
import app.service.ServiceBundle;
import app.pelvivik.StatusMessage;

public final class SpecialTimelineViewModel extends androidx.lifecycle.ViewModel {
    public final ApiService repository;

    /**
     * 表示用途の取引データ
     */
    public final androidx.lifecycle.MutableLiveData<List<SearchItem>> transactions = new androidx.lifecycle.MutableLiveData<>();
    /**
     * The page index sent to the API. TransactionsCallback raises it by one per page, and 0 tells
     * the callback to start a fresh list and request the chart.
     */
    public int loadCount;


    /**
     * Keys of loadingStates. The constructor seeds both as false, so observers see both keys from
     * the start.
     */
    static final String KEY_TRANSACTIONS = "key_transactions";
    static final String KEY_PERIOD_IC_TOTALS = "key_period_ic_totals";

    /**
     * ローディング中フラグ
     */
    public boolean loading = false;

    /**
     * The keyword of the current list (null for none); the chart row is loaded for it.
     */
    public String query;

    /**
     * APIごとのローディング状態マップ
     */
    public final androidx.lifecycle.MutableLiveData<Map<String, Boolean>> loadingStates = new androidx.lifecycle.MutableLiveData<>();

    /**
     * ステータスメッセージ
     */
    public final androidx.lifecycle.MutableLiveData<StatusMessage> statusEvent = new androidx.lifecycle.MutableLiveData<>();


    public SpecialTimelineViewModel(ApiService repository) {
        this.repository = repository;
        loadCount = 0;

        HashMap<String, Boolean> loadingHashMap = new HashMap<>();
        loadingHashMap.put(KEY_TRANSACTIONS, Boolean.FALSE);
        loadingHashMap.put(KEY_PERIOD_IC_TOTALS, Boolean.FALSE);
        loadingStates.setValue(loadingHashMap);
    }


    public final void reload() {
        loading = false;
        // Page 0 with a null keyword drops any search and rebuilds the list from scratch.
        loadTransactions(null, formatDate(getStartDate()), formatDate(getEndDate()), 0);
    }


    public final void loadTransactions(String query, String from, String to, int loadCount) {
        // Stored before the request so the callback reads the same page and keyword.
        this.loadCount = loadCount;
        this.query = query;

        markLoading(KEY_TRANSACTIONS);
        ((ApiServiceImpl) repository).client.searchTransactions(null, null, "yen-ryudo", null, null, null,
                query, "JPY", from, to, null, null, null, null,
                null, null, null, null, null, null, null, loadCount, null, 15, null, null,
                new TransactionsCallback(this));
    }


    /**
     * Requests the chart row: the monthly credit and debit totals of the transactions matching query,
     * over the same 12 months as the list. TransactionsCallback calls it after a first page, so the
     * row goes above that page.
     */
    public final void loadPeriodTotals(String query) {
        markLoading(KEY_PERIOD_IC_TOTALS);
        // A null keyword is sent as an empty string, but the callback still gets null and so sets
        // no label.
        repository.getPeriodIcTotals(query == null ? "" : query, formatDate(getStartDate()),
                formatDate(getEndDate()), new PeriodTotalsCallback(this, query));
    }


    /**
     * Changes the shared map in place and sets it again so observers are notified; both keys can
     * be true at once. Nothing happens while the value is null.
     */
    public final void markLoading(String loadingContent) {
        if (loadingStates.getValue() != null) {
            Map<String, Boolean> states = loadingStates.getValue();
            states.put(loadingContent, true);
            loadingStates.setValue(states);
        }
    }


    /**
     * The counterpart of markLoading, under the same rules; every callback path calls it for its
     * own key.
     */
    public final void markDone(String loadingContent) {
        if (loadingStates.getValue() != null) {
            Map<String, Boolean> states = loadingStates.getValue();
            states.put(loadingContent, false);
            loadingStates.setValue(states);
        }
    }


    /**
     * For each of the 12 months, oldest first, it sums the entries whose key equals that month's
     * first day as yyyy-MM-dd. A key for any other day counts toward no month. The whole map is
     * scanned once per month, and m is used only for formatDate. A debit month totalling 300 is
     * stored as -300.
     */
    public static List<Double> buildMonthlyTotals(SpecialTimelineViewModel m, Map<String, Double> totals,
                                                  Ledger.EntryType type) {
        List<Double> summedTotals = new ArrayList<>();
        for (int i = 11; i >= 0; i--) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, -1);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.add(Calendar.MONTH, -i);
            double totalPerMonth = 0.;    // 月毎の合計高
            String date = m.formatDate(cal.getTime());

            for (Map.Entry<String, Double> perDay : totals.entrySet()) {
                if (TextUtils.equals(date, perDay.getKey())) {
                    totalPerMonth += perDay.getValue();
                }
            }

            // 出金は負値に変換する
            if (type == Ledger.EntryType.DEBIT) {
                summedTotals.add(-totalPerMonth);
            } else {
                summedTotals.add(totalPerMonth);
            }
        }
        return summedTotals;
    }


    public final String formatDate(Date dt) {
        // Formats in the device's default time zone, dropping the time of day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(dt);
    }


    /**
     * Takes yesterday, goes back 11 months and moves to day 1. With yesterday in month M, the
     * window starts on the 1st of the month 11 before M, covering 12 calendar months with
     * getEndDate.
     */
    public final Date getStartDate() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -1);
        cal.add(Calendar.MONTH, -11);
        cal.set(Calendar.DAY_OF_MONTH, 1);   // 月初日

        return cal.getTime();
    }


    public final Date getEndDate() {
        Calendar cal = Calendar.getInstance();
        // Yesterday; its time of day is kept but dropped by formatDate.
        cal.add(Calendar.DAY_OF_MONTH, -1);

        return cal.getTime();
    }


    public static final class ViewModelFactory extends androidx.lifecycle.ViewModelProvider.NewInstanceFactory {
        public final ServiceBundle serviceBundle;

        public ViewModelFactory(ServiceBundle serviceBundle) {
            this.serviceBundle = serviceBundle;
        }

        @Override
        public final <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
            // modelClass is ignored, so this factory may only be asked for
            // SpecialTimelineViewModel.
            return (T) new SpecialTimelineViewModel(serviceBundle.transactionRepository);
        }
    }

}
