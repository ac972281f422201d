package app.pelvivik;

import android.app.Application;

import app.account.AccountAuthorizer;
import api.ApiService;
import api.ApiServiceImpl;
import jp.co.zalravan.portal.MyApplication;
import app.linking.LinkCallback;
import okb.ralralia.account.AccountList;

public final class BillingCallback implements LinkCallback {
    public final PelviVikViewModel.ActionListener listener;

    public BillingCallback(PelviVikViewModel.ActionListener actionListener) {
        this.listener = actionListener;
    }

    @Override
    public final void onError(Throwable th) {
        this.listener.openAccount();
    }

    @Override
    public final void onComplete(AccountList accounts) {
        AccountList list = accounts;
        if (list.isEmpty() == false) {
            this.listener.openAccount();
            return;
        }
        PelviVikFragment.AccountTabListener acon = (PelviVikFragment.AccountTabListener) listener;
        PelviVikFragment fragment = acon.fragment;
        Application application = fragment.getActivity().getApplication();
        MyApplication myApplication = (MyApplication) application;
        AccountAuthorizer authorizer = (AccountAuthorizer) myApplication.services.authService;
        if (!authorizer.isRegistered() && !authorizer.isPending())
        {
            acon.openAccount();
            return;
        }

        PelviVikViewModel viewModel = fragment.viewModel;
        viewModel.showLoading();
        ApiService repository = viewModel.repository;
        ListCallback agreementCheckCallback = new ListCallback(viewModel);
        ((ApiServiceImpl) repository).fetchStatus(agreementCheckCallback);
    }
}
