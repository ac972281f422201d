/*
 * Receives the monthly balance result requested by accountObserver. Success stores it in
 * monthlyBalances, which notifies that LiveData's observers, and hides progress. Failure hides
 * progress, logs the error, and, when a view is attached, shows the link error and calls
 * clearBadge.
 */
package app.account;

import android.util.Log;

import okb.ralralia.account.BalanceRange;
import app.service.DataCallback;

/**
 * 月ごとの預金残高情報の取得結果を受け取る。
 */
public final class MonthlyBalancesCallback implements DataCallback.Callback2 {
    /** 結果通知を受ける。 */
    public final AccountViewModel viewModel;

    /**
     * コンストラクタ
     * @param viewModel 結果通知を受ける
     */
    public MonthlyBalancesCallback(AccountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * 結果を通知する。
     * @param value 月ごとの預金残高情報
     */
    @Override
    public void onSuccess(Object value) {
        BalanceRange balanceRange = (BalanceRange) value;
        // setValue, unlike postValue, must run on the main thread.
        viewModel.monthlyBalances.setValue(balanceRange);
        if (viewModel.view == null) {
            return;
        }
        ((AccountFragment)viewModel.view).viewModel.progressVisible.set(false);
    }

    /**
     * エラーの発生を通知する。
     * @param e エラー
     */
    @Override
    public void onFailure(Throwable e) {
        // Progress is hidden before the detached check; hideProgress performs its own null check.
        AccountViewModel.hideProgress(viewModel);
        Log.e("AccountViewModel", "月ごとの預金残高情報の取得に失敗しました。", e);
        if (viewModel.view == null) {
            return;
        }
        ((AccountFragment)viewModel.view).showLinkError();

        AccountViewModel.clearBadge(viewModel);
    }
}
