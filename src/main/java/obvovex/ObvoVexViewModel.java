/*
 * Holds the LiveData that ObvoVexFragment and its observers watch, and starts the repository
 * requests that fill them. Each load sets its key in loadingFlags before the request, and its
 * callback clears the key, which is how isLoading and ChartVisibilityObserver follow progress.
 * Date ranges are built from yesterday and formatted by formatMonth, and AverageCallback matches
 * its result keys with the same format.
 */
package obvovex;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.pelvivik.StatusMessage;
import app.service.ServiceBundle;
import api.ApiService;
import okb.ralralia.account.AmountSummary;

public final class ObvoVexViewModel extends ViewModel {


    /**
     * Observed by CategoryTotalsObserver.
     */
    public MutableLiveData<AmountSummary> reports = new MutableLiveData<>();
    public final ApiService repository;
    /**
     * Set by AverageCallback with keys pastAverage and thisMonthDebit, which GaugeObserver reads.
     */
    public MutableLiveData<Map<String, Double>> gaugeData = new MutableLiveData<>();
    /**
     * Set by StatusCallback on a successful agreement reply.
     */
    public MutableLiveData<String> message = new MutableLiveData<>();
    /**
     * One map, changed in place and set again so observers are notified.
     */
    public final MutableLiveData<Map<String, Boolean>> loadingFlags = new MutableLiveData<>();
    public final String KEY_TOTALS_BY_CATEGORY = "key_totals_by_category";
    public final String KEY_PERIOD_IC_TOTALS = "key_period_ic_totals";
    public final MutableLiveData<StatusMessage> status = new MutableLiveData<>();
    public ObvoVexViewModel(ApiService repository) {
        this.repository = repository;

        Map<String, Boolean> initialFlags = new HashMap<>();
        initialFlags.put(KEY_TOTALS_BY_CATEGORY, false);
        // Both keys start false, so isLoading always finds a value to unbox.
        initialFlags.put(KEY_PERIOD_IC_TOTALS, false);
        loadingFlags.setValue(initialFlags);
    }

    public String formatMonth(Date date) {
        // Formats a full yyyy-MM-dd date; callers pass first-of-month dates, so keys compare as
        // exact date strings.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }




    /**
     * ローディング処理中であることを示すフラグをセットする
     *
     * @param key キー
     */
    public void markLoading(String key) {
        // A null map is ignored; setValue must run on the main thread.
        Map<String, Boolean> flags = loadingFlags.getValue();
        if (flags != null) {
            flags.put(key, true);
            loadingFlags.setValue(flags);
        }
    }

    /**
     * ローディング処理中でないことを示すフラグをセットする
     *
     * @param key キー
     */
    public void clearLoading(String key) {
        Map<String, Boolean> flags = loadingFlags.getValue();
        if (flags != null) {
            flags.put(key, false);
            loadingFlags.setValue(flags);
        }
    }
    public static final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final ServiceBundle dependencies;

        public ViewModelFactory(ServiceBundle dependencies) {
            this.dependencies = dependencies;
        }

        /**
         * modelClass is ignored, so the unchecked cast holds only when ObvoVexViewModel is
         * requested.
         */
        @Override public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new ObvoVexViewModel(dependencies.transactionRepository);
        }
    }
    /**
     * Requests debit totals from the first day of yesterday's month to yesterday. Example: on the
     * 1st, yesterday is in the previous month, so the whole previous month is asked for.
     */
    void loadTotalsByCategory(String searchTerm) {
        markLoading(KEY_TOTALS_BY_CATEGORY);
        String niche = "yen-ryudo";
        String currency = "JPY";
        String type = "debit";
        String dateRangeFrom = null;
        Calendar nowCal = Calendar.getInstance();
        nowCal.add(Calendar.DATE, -1);
        nowCal.set(Calendar.DAY_OF_MONTH, 1);
        String from = formatMonth(nowCal.getTime());

        Calendar nowCal2 = Calendar.getInstance();
        nowCal2.add(Calendar.DATE, -1);
        String to = formatMonth(nowCal2.getTime());

        String dateRangeTo = null;
        String categorySearchPhrase = null;
        Boolean sort = null;


        TotalsCallback callback = new TotalsCallback(this);
        // searchTerm is the fragment's exclusion word; TotalsCallback handles the reply.
        repository.getTotalsByCategory(niche, null, currency, type, dateRangeFrom,
                from, to, dateRangeTo, categorySearchPhrase, sort, searchTerm, callback);
    }

    void requestAgreement(String service) {
        // The reply goes to StatusCallback, which fills message or status.
        repository.postAgreement(service, new StatusCallback(this));
    }

    void loadPeriodIcTotals(String pelvivikNotRegisteredMessage, Context context) {
        StringBuilder searchFilter = new StringBuilder();
        // The filter wraps the message as NOT(#message) only when a context is passed, and stays
        // empty otherwise.
        if (context != null) {
            searchFilter.append("NOT(#");
            searchFilter.append(pelvivikNotRegisteredMessage);
            searchFilter.append(")");
        }
        String descriptionSearchFilter = searchFilter.toString();
        markLoading(KEY_PERIOD_IC_TOTALS);
        Calendar nowCal = Calendar.getInstance();
        String from = null;
        // Steps back a day, then 11 months, then to the 1st: the start of the month 11 months
        // before yesterday's month. This matches AverageCallback's 11-month scan.
        nowCal.add(Calendar.DATE, -1);
        nowCal.add(Calendar.MONTH, -11);
        nowCal.set(Calendar.DAY_OF_MONTH, 1);
        from = formatMonth(nowCal.getTime());

        Calendar nowCal2 = Calendar.getInstance();
        nowCal2.add(Calendar.DATE, -1);
        String to = formatMonth(nowCal2.getTime());
        String search = descriptionSearchFilter;
        AverageCallback callback = new AverageCallback(this);
        repository.getPeriodIcTotals(search, from, to, callback);
    }

    boolean isLoading() {
        // True while either request is running.
        return (loadingFlags.getValue() != null && loadingFlags.getValue().get(KEY_TOTALS_BY_CATEGORY))
                || (loadingFlags.getValue() != null && loadingFlags.getValue().get(KEY_PERIOD_IC_TOTALS));
    }
}
