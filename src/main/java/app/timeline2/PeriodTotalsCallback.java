/*
 * Receives 12 months of totals for a keyword and turns them into the chart row at the head of the
 * timeline list. Every outcome first marks the period-totals load done. Success builds the credit
 * and debit monthly series plus month labels, then inserts a type-3 item at index 0 of the list
 * that TransactionsCallback already published, and republishes the list. Both error paths post a
 * status message instead.
 */
package app.timeline2;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import api.ApiService;
import okb.ralralia.account.ErrorBody;
import okb.ralralia.account.Ledger;
import okb.ralralia.account.Totals;
import app.pelvivik.StatusMessage;

public final class PeriodTotalsCallback implements ApiService.SearchPeriodIcTotalsCallback {

    public final SpecialTimelineViewModel viewModel;
    public final String label;

    public PeriodTotalsCallback(SpecialTimelineViewModel viewModel, String label) {
        this.viewModel = viewModel;
        this.label = label;
    }

    @Override
    public final void onError() {
        viewModel.markDone(SpecialTimelineViewModel.KEY_PERIOD_IC_TOTALS);
        // This error reports no code, so the fixed code 999 with an empty message is used.
        viewModel.statusEvent.setValue(new StatusMessage(999, ""));
    }


    @Override
    public final void onSuccess(Ledger ledger) {
        viewModel.markDone(SpecialTimelineViewModel.KEY_PERIOD_IC_TOTALS);

        Totals deposits = ledger.totals.get(Ledger.EntryType.CREDIT);
        List<Double> depositTotals = new ArrayList<>();

        // With no credit totals the series stays empty rather than twelve zeros, and
        // ChartPageClient then sums it to 0.
        if (deposits != null) {
            depositTotals = SpecialTimelineViewModel.buildMonthlyTotals(viewModel, deposits.scores,
                    Ledger.EntryType.CREDIT);
        }

        Totals withdrawals = ledger.totals.get(Ledger.EntryType.DEBIT);
        List<Double> withdrawalTotals = new ArrayList<>();
        if (withdrawals != null) {
            withdrawalTotals = SpecialTimelineViewModel.buildMonthlyTotals(viewModel, withdrawals.scores,
                    Ledger.EntryType.DEBIT);
        }


        // 現在の表示リストを取得
        List<SearchItem> adapterItems = viewModel.transactions.getValue();

        // チャートアイテムを追加
        SearchItem chartItem = new SearchItem(3);  // 3: チャート
        chartItem.creditTotals = depositTotals;
        chartItem.debitTotals = withdrawalTotals;

        // 直近12か月の月ラベル
        List<String> monthLabels = new ArrayList<>();
        // Labels are built oldest first with the same date arithmetic as buildMonthlyTotals, so
        // label i belongs to total i.
        for (int i = 11; i >= 0; i--) {
            Calendar cal = Calendar.getInstance();
            // Stepping back one day first makes the newest month the month of yesterday. On the
            // 1st of a month that is the previous month, matching getEndDate.
            cal.add(Calendar.DAY_OF_MONTH, -1);
            // Moving to day 1 before subtracting months keeps a day such as the 31st from spilling
            // into the next month.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.add(Calendar.MONTH, -i);
            // The "M" pattern gives the month without zero padding, e.g. 3 followed by 月.
            monthLabels.add(new SimpleDateFormat("M").format(cal.getTime()) + "月");
        }
        chartItem.monthLabels = monthLabels;
        // For a null or empty keyword the chart item keeps its default label.
        if (!TextUtils.isEmpty(label)) {
            chartItem.label = label;
        }

        if (adapterItems != null) {
            // If no list has been published yet, the chart row is dropped and null is published
            // again.
            adapterItems.add(0, chartItem);
        }


        // チャートを含むリストを反映
        viewModel.transactions.setValue(adapterItems);
    }


    /**
     * エラー発生時に呼び出されるコールバック
     *
     * @param statusCode ステータスコード
     * @param errorBody  エラー情報
     */
    @Override
    public final void onFailure(int statusCode, ErrorBody errorBody) {
        viewModel.markDone(SpecialTimelineViewModel.KEY_PERIOD_IC_TOTALS);
        viewModel.statusEvent.setValue(new StatusMessage(statusCode, null));
    }

}
