/*
 * Copies the summary status into the model's dateIndex on success. Both error callbacks do
 * nothing, so dateIndex keeps its previous value, or null if it was never set.
 */
package app.account;

import api.ApiService;
import okb.ralralia.account.AccountSummary;
import okb.ralralia.account.ErrorBody;

/**
 * 取得結果を受け取り、対象期間を更新する。
 */
public final class SummaryListener implements ApiService.AgreementCheckCallback {
    /** 結果通知を受ける。 */
    public final AccountViewModel viewModel;

    /**
     * コンストラクタ
     * @param viewModel 結果通知を受ける
     */
    public SummaryListener(AccountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * 通信エラーの発生を通知する。
     */
    @Override
    public void onError() {
    }

    /**
     * 結果を通知する。
     */
    @Override
    public void onSuccess(AccountSummary summary) {
        // postValue lets this callback run on any thread.
        viewModel.dateIndex.postValue(summary.status);
    }

    /**
     * エラーの発生を通知する。
     * @param code レスポンスコード
     * @param error エラーの内容を保持するオブジェクト
     */
    @Override
    public void onFailure(int code, ErrorBody error) {
    }
}
