/*
 * Handles the selected-account fetch. Success posts the Account into selectedAccount, which drives
 * accountObserver. Failure hides progress, then either raises the during-registering error screen
 * or logs the error and shows the link error.
 */
package app.account;

import android.util.Log;

import okb.ralralia.account.Account;
import app.service.DataCallback;
import app.ui.error.ErrorScreen;
import jp.co.zalravan.portal.data.repository.ralralia.RalraLiaRepository;

/**
 * 選択中の口座の取得結果を受け取る。
 */
public final class SelectedAccountCallback implements DataCallback.Callback2 {
    /** 結果通知を受ける。 */
    public final AccountViewModel viewModel;

    /**
     * コンストラクタ
     * @param viewModel 結果通知を受ける
     */
    public SelectedAccountCallback(AccountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * 結果を通知する。
     * @param value 選択中のアカウント
     */
    @Override
    public void onSuccess(Object value) {
        Account selectedAccount = (Account) value;
        // postValue lets the callback run off the main thread; if several posts happen before the
        // main thread runs, observers see only the latest one.
        viewModel.selectedAccount.postValue(selectedAccount);
    }

    /**
     * エラーの発生を通知する。
     * @param e エラー
     */
    @Override
    public void onFailure(Throwable e) {
        AccountViewModel.hideProgress(viewModel);
        // A registration in progress is reported through the error screen and is not logged.
        if (e instanceof RalraLiaRepository.WhileRegisteringException) {
            if (viewModel.view == null) {
                return;
            }
            ((AccountFragment)viewModel.view).sessionViewModel.errorEvent.setValue(ErrorScreen.during_registering_mt_account);
        } else {
            Log.e("AccountViewModel", "選択中のアカウントの情報取得に失敗しました。", e);
            if (viewModel.view == null) {
                return;
            }
            ((AccountFragment)viewModel.view).showLinkError();
        }
    }
}
