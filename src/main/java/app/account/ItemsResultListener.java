/*
 * Turns item-list results into the model's busy and error LiveData; every write uses postValue, so
 * any thread may deliver them.
 */
package app.account;

import api.ApiService;
import app.pelvivik.StatusMessage;
import okb.ralralia.account.EntryList;
import okb.ralralia.account.ErrorBody;

/**
 * 項目一覧の取得結果を受け取る。
 */
public final class ItemsResultListener implements ApiService.ItemsListener {
    /** 結果通知を受ける。 */
    public final AccountViewModel viewModel;

    /**
     * コンストラクタ
     * @param viewModel 結果通知を受ける
     */
    public ItemsResultListener(AccountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * 取得が終了したことを通知する。
     */
    @Override
    public void onSuccess(EntryList list) {
        // busy is true only for a non-null list with at least one entry, so an empty list posts
        // false.
        boolean agreed = list != null && list.entries.size() > 0;
        viewModel.busy.postValue(agreed);
    }

    /**
     * 通信に失敗したことを通知する。
     */
    @Override
    public void onError() {
        // A communication failure posts status 999 with empty text, whereas onFailure below passes
        // the HTTP status with null text.
        viewModel.busy.postValue(false);
        viewModel.error.postValue(new StatusMessage(999, ""));
    }

    /**
     * エラーの発生を通知する。
     *
     * @param code  HTTPステータスコード
     * @param error サーバーのエラー
     */
    @Override
    public void onFailure(int code, ErrorBody error) {
        viewModel.busy.postValue(false);
        viewModel.error.postValue(new StatusMessage(code, null));
    }
}
