/*
 * Holds the points text and account-related LiveData for the service list, and loads point
 * balances. The fragment gets it through ViewModelFactory, sets view and activity, and observes
 * accountState and both LiveEvents. loadPoints writes a formatted amount or "-" into pointsText;
 * the constructor calls it once, and the fragment calls it again after a successful link.
 */
package app.servicelist;

import android.app.Activity;
import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import config.AgreementHandler;
import base.BaseActivity;
import common.LiveEvent;
import app.gateway.AccountGateway;
import app.gateway.AccountGatewayImpl;
import app.gateway.PointAccountsCallback;
import okb.ralralia.account.AccountList;
import okb.ralralia.account.Money;
import app.service.DataCallback;
import app.service.ServiceBundle;
import app.account.AccountAuthorizer;
import app.account.AccountRepository;
import app.tracking.ScreenTracker;

import java.text.DecimalFormat;

import jp.co.zalravan.portal.MyApplication;

public final class ServiceListViewModel extends ViewModel {
    public final AccountRepository sessionManager;


    public final AgreementHandler serviceApi;
    public MenuFragmentHost view;
    public final ObservableField<String> pointsText = new ObservableField<>();
    /**
     * Cleared by the first accountState value delivered to ShowLoginDialogRunnable's observer,
     * which ignores that value.
     */
    public boolean skipNextLoad = true;
    public final MutableLiveData<AccountList> accountState = new MutableLiveData<>();
    public final LiveEvent<PointsLabel> pointAccountEvents;
    public final LiveEvent<String> messageEvents;
    public final AccountGateway ralraLiaRepository;

    public Activity activity;

    /**
     * Needs activity set, because it reads the application's sessionConfig, and ralraLiaRepository
     * must be an AccountGatewayImpl.
     */
    public final void loadPoints() {
        AccountGateway gateway = this.ralraLiaRepository;
        DataCallback.Callback2 callback = new DataCallback.Callback2() {
            @Override
            public final void onSuccess(Object o) {
                Money money = (Money) o;
                // Groups thousands with the default locale's separator, e.g. 1234567 becomes
                // 1,234,567 where that separator is a comma.
                pointsText.set(new DecimalFormat("#,###").format(money.amount));
            }

            @Override
            public final void onFailure(Throwable e) {
                pointsText.set("-");
            }
        };
        Application application = activity.getApplication();
        BaseActivity config = ((MyApplication) application).sessionConfig;
        AccountGatewayImpl gatewayImpl = (AccountGatewayImpl) gateway;
        // When the client is not logged in, the failure path runs at once and no request is made.
        if (!gatewayImpl.client.isLoggedIn()) {
            callback.onFailure(new Exception("Ralralia\u306b\u30ed\u30b0\u30a4\u30f3\u3057\u3066\u3044\u307e\u305b\u3093"));
        } else {
            gatewayImpl.client.getPointAccounts(new PointAccountsCallback(callback), config);
        }
    }

    public ServiceListViewModel(AccountGateway mtRepository, AccountRepository sessionManager, AgreementHandler agreementRepository, Activity activity) {
        new LiveEvent<>();
        this.pointAccountEvents = new LiveEvent<>();
        this.messageEvents = new LiveEvent<>();
        this.sessionManager = sessionManager;
        this.serviceApi = agreementRepository;
        this.ralraLiaRepository = mtRepository;
        this.activity = activity;

        ((AccountAuthorizer) this.sessionManager).getEmail();

        // activity is assigned above, which loadPoints needs.
        this.loadPoints();

        // Set after loadPoints returns; a result that arrives later from getPointAccounts replaces
        // this placeholder.
        pointsText.set("-");
    }

    public static final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public final ServiceBundle appComponent;
        public final ScreenTracker repository;
        public final Activity activity;

        public ViewModelFactory(ServiceBundle serviceFactory, ScreenTracker repository, Activity activity) {
            this.appComponent = serviceFactory;
            this.repository = repository;
            this.activity = activity;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            // Every request yields a new ServiceListViewModel built from the bundle's account
            // gateway, auth service and agreement handler plus the stored activity; the unchecked
            // cast assumes that class was requested.
            return (T) new ServiceListViewModel(appComponent.accountGateway, appComponent.authService, appComponent.agreementHandler, activity);
        }
    }

    public abstract class PointsLabel {
        public abstract String getLabel();
    }
}
