/*
 * Turns the period totals reply into the two gauge values, and clears the period loading flag on
 * every path. onSuccess reads the DEBIT totals and sums up to six earlier months. It divides that
 * sum by a month count taken from the oldest month that has data, then reads the current month's
 * entry. Map keys are matched against dates built by ObvoVexViewModel.formatMonth. The two values
 * go to gaugeData for GaugeObserver, while errors and failures post a StatusMessage instead.
 */
package obvovex;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.pelvivik.StatusMessage;
import api.ApiService;
import okb.ralralia.account.ErrorBody;
import okb.ralralia.account.Ledger;
import okb.ralralia.account.Totals;

public final class AverageCallback implements ApiService.SearchPeriodIcTotalsCallback {
    private final ObvoVexViewModel viewModel;

    public AverageCallback(ObvoVexViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Ledger ledger) {
        // With no DEBIT totals, gaugeData is left as it was, but the loading flag below is still
        // cleared.
        Totals totals = ledger.totals.get(Ledger.EntryType.DEBIT);
        if (totals != null) {

            Map<String, Double> dailyReports = totals.scores;
            double totalAmount = 0.0;
            int days = 6;

            if (dailyReports.isEmpty()) {
                totalAmount = 0.0;
            } else {
                // Each pass builds the first day of the month i months before yesterday's month,
                // so i from 6 to 1 covers the six whole months before the current one. Every entry
                // whose key equals that formatted date is added to the sum.
                for (int i = days; i >= 1; i--) {
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DATE, -1);
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    cal.add(Calendar.MONTH, -i);
                    for (Map.Entry<String, Double> entry : dailyReports.entrySet()) {
                        if (TextUtils.equals(viewModel.formatMonth(cal.getTime()), entry.getKey())) {
                            Double value = entry.getValue();
                            totalAmount += value;
                        }
                    }
                }
            }

            if (!dailyReports.isEmpty()) {
                int months = 11;
                boolean dataFlag = false;
                // Scans from 11 months back toward now and stops at the first month that has an
                // entry. If that month is 6 or fewer months back, it becomes the divisor. Example:
                // oldest data 4 months back gives days = 4; oldest data 9 months back leaves days
                // at 6.
                for (int i = months; i >= 1; i--) {
                    if (!dataFlag) {
                        Calendar cal = Calendar.getInstance();
                        cal.add(Calendar.DATE, -1);
                        cal.set(Calendar.DAY_OF_MONTH, 1);
                        cal.add(Calendar.MONTH, -i);
                        for (Map.Entry<String, Double> entry : dailyReports.entrySet()) {
                            if (TextUtils.equals(viewModel.formatMonth(cal.getTime()), entry.getKey())) {
                                if (i <= 6) {
                                    days = i;
                                }
                                dataFlag = true;
                                break;
                            }
                        }
                    }
                }
            }

            // days is at least 1 here, and an empty map gives 0 / 6 = 0.
            double percentage = totalAmount / days;

            double thisMonthDebitAmount = 0.0;

            // The current month is yesterday's month, the same end point loadPeriodIcTotals asks
            // for; a null value leaves the amount at 0.
            for (Map.Entry<String, Double> entry : dailyReports.entrySet()) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -1);
                cal.set(Calendar.DAY_OF_MONTH, 1);
                if (TextUtils.equals(viewModel.formatMonth(cal.getTime()), entry.getKey())) {
                    Double value = entry.getValue();
                    if (value != null) {
                        thisMonthDebitAmount = value;
                    }
                }
            }

            Map<String, Double> gaugeData = new HashMap<>();
            gaugeData.put("pastAverage", percentage);
            gaugeData.put("thisMonthDebit", thisMonthDebitAmount);
            viewModel.gaugeData.setValue(gaugeData);
        }
        viewModel.clearLoading(viewModel.KEY_PERIOD_IC_TOTALS);
    }

    @Override
    public void onError() {
        // Transport errors carry code 999 and an empty message.
        viewModel.clearLoading(viewModel.KEY_PERIOD_IC_TOTALS);
        viewModel.status.setValue(new StatusMessage(999, ""));
    }

    @Override
    public void onFailure(int responseCode, ErrorBody errorBody) {
        // The flag is cleared before the null check, so loading still ends if errorBody is null
        // and the check throws.
        viewModel.clearLoading(viewModel.KEY_PERIOD_IC_TOTALS);
        Objects.requireNonNull(errorBody);
        viewModel.status.setValue(new StatusMessage(responseCode, null));
    }
}
