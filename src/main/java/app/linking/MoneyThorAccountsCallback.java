/*
 * Handles the result of an account-list request. Each of its three outcomes records whether the
 * bank link is complete, may append a follow-up step, and then passes the accumulated steps to the
 * LinkCallback as an AccountList; none of them calls onError.
 */
package app.linking;

import java.util.List;

import jp.co.zalravan.portal.data.repository.moneythor.remote.MoneyThorRepository;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoAccountList;

import okb.ralralia.account.Account;
import okb.ralralia.account.AccountList;
import okb.ralralia.account.ErrorBody;

import retrofit2.Call;

import api.ApiService;

public final class MoneyThorAccountsCallback implements ApiService.AccountListCallback {

    public final LinkContext controller;
    /**
     * Raw list shared with the other handlers in one flow; each outcome here may append to it
     * before reporting.
     */
    public final List steps;
    public final LinkCallback callback;

    public MoneyThorAccountsCallback(LinkContext controller, List steps, LinkCallback callback) {
        this.controller = controller;
        this.steps = steps;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Call<DtoAccountList> call, List<Account> accounts) {
        controller.userRepository.setIsBankLinkComp(true);
        if (accounts.isEmpty()) {
            steps.add(LinkStep.OKB_USE_ACCOUNT_REGISTER);
        }
        callback.onComplete(new AccountList(steps));
    }

    @Override
    public final void onError(Call<DtoAccountList> call, Throwable error) {
        controller.userRepository.setIsBankLinkComp(false);
        steps.add(LinkStep.API_USER_AUTH);
        callback.onComplete(new AccountList(steps));
    }

    @Override
    public final void onFailure(Call<DtoAccountList> call, int code, ErrorBody error) {
        // メンテナンス中のエラーでは連携状態を変更しない
        if (!(MoneyThorRepository.classifyError(code, error) instanceof MoneyThorRepository.WhileMaintenanceException)) {
            controller.userRepository.setIsBankLinkComp(false);
            steps.add(LinkStep.API_USER_AUTH);
        }
        // Reached on both branches, so a maintenance error completes with the steps unchanged.
        callback.onComplete(new AccountList(steps));
    }
}
