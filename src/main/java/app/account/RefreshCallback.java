/*
 * Receives the outcome of the execRefresh started in refreshAccount. Every outcome calls
 * clearBadge and, when a view is attached, stops the fragment's refresh indicator. Completion also
 * sets refreshing to false and re-enables pelvivik start under MainActivity. It then fetches the
 * selected account again if refreshPending is still true. The other outcomes show an error screen,
 * a link error, or, under MainActivity, switch to the account screen and the SERVICE tab.
 */
package app.account;

import android.util.Log;

import app.gateway.AccountGatewayImpl;
import mainview.MainTab;
import app.ui.error.ErrorScreen;
import jp.co.zalravan.portal.data.repository.ralralia.RalraLiaRepository;
import jp.co.zalravan.portal.ui.main.MainActivity;
import ralralia.link.LinkClient;

/**
 * 口座情報の更新結果を受け取る。
 */
public final class RefreshCallback implements RalraLiaRepository.RefreshApiCallback {
    /** 結果通知を受ける。 */
    public final AccountViewModel viewModel;

    /**
     * コンストラクタ
     * @param viewModel 結果通知を受ける
     */
    public RefreshCallback(AccountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * 連携口座グループがないことを通知する。
     */
    @Override
    public void onNoOkbAccountGroup() {
        // With no linked account group, the session raises the require_okb_account_register error
        // screen.
        AccountViewModel.clearBadge(viewModel);
        if (viewModel.view == null) {
            return;
        }
        ((AccountFragment)viewModel.view).setRefreshing(false);
        ((AccountFragment)viewModel.view).sessionViewModel.errorEvent.setValue(ErrorScreen.require_okb_account_register);
    }

    /**
     * 更新の終了を通知する。
     */
    @Override
    public void onComplete() {
        if (viewModel.view != null) {
            ((AccountFragment) viewModel.view).setRefreshing(false);
        }

        AccountViewModel.clearBadge(viewModel);
        viewModel.refreshing.postValue(false);
        if (viewModel.activity instanceof MainActivity) {
            ((MainActivity)viewModel.activity).pelvivikStartEnabled = true;
        }

        // refreshAccount sets this flag to true; openAccountSelector clears it on the fragment's
        // view model.
        if (viewModel.refreshPending) {
            ((AccountGatewayImpl) viewModel.accountService).client.getSelectedAccount(new SelectedAccountCallback(viewModel), viewModel.activity);
        }
    }

    /**
     * エラーの発生を通知する。
     * @param error エラー
     */
    @Override
    public void onError(Throwable error) {
        AccountViewModel.clearBadge(viewModel);
        if (viewModel.view == null) {
            return;
        }
        ((AccountFragment)viewModel.view).setRefreshing(false);
        // The error is logged only when a view is attached, because the detached check returns
        // first.
        Log.e("AccountViewModel", "選択中のアカウントの情報取得に失敗しました。", error);
        ((AccountFragment)viewModel.view).showLinkError();
    }

    /**
     * 集計エラーの発生を通知する。
     */
    @Override
    public void onAggregationError() {
        AccountViewModel.clearBadge(viewModel);
        if (viewModel.view == null) {
            return;
        }
        ((AccountFragment)viewModel.view).setRefreshing(false);

        // Only under MainActivity: pelvivik start is disabled and the main tab switches to SERVICE.
        if (viewModel.activity instanceof MainActivity) {
            ((MainActivity) viewModel.activity).pelvivikStartEnabled = false;
            // The account screen is opened with the fragment's activity, not with
            // viewModel.activity.
            LinkClient.clientProvider.getInstance().openMyAccount(((AccountFragment) viewModel.view).getActivity());
            ((AccountFragment) viewModel.view).mainViewModel.uiState.setValue(MainTab.SERVICE);
        }
    }
}
