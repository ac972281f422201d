/*
 * Runs the account page. onCreateView inflates the binding and takes the auth service from the
 * application. onActivityCreated then gets the view models, puts a TimelineFragment in
 * container_timeline, links the view model back to this fragment, attaches the observer classes
 * and starts the status fetch and the account load. Each observer holds this fragment and reads
 * its public fields, so binding, viewModel, mainViewModel and pelvivikFlags must be set before any
 * of them fires. onActivityResult turns a request code into a reload, an error screen or a link
 * flow, and onConfigurationChanged scrolls the page back to its start.
 */
package account;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiService;
import api.ApiServiceImpl;
import app.timeline.TransactionBalanceAdapter;
import app.binding.DetailContentBinding;
import app.navigation.ErrorNavigator;
import app.ui.error.ErrorScreen;
import app.recommend2.ScrollToggleListener;
import ralralia.link.LinkResult;
import ralralia.link.LinkResultListener;
import app.account.AccountAuthorizer;
import app.account.AccountRepository;
import util.RequestCodes;
import app.service.UnreadMessageService;
import app.store.PreferenceStore;
import mainview.MainTab;
import timeline.TimelineFragment;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.MainActivity;
import jp.co.zalravan.portal.ui.main.MainViewModel;
import jp.co.zalravan.portal.ui.main.fragment.pelvivik.start.PelviVikStartActivity;

public class AccountFragment extends Fragment implements ServiceView {
    /**
     * Fragment-scoped page view model, assigned in onActivityCreated and read by every observer
     * and by onResume.
     */
    public AccountViewModel viewModel;
    /**
     * Assigned in onCreateView; every use in onActivityResult casts it to AccountAuthorizer.
     */
    public AccountRepository authManager;
    /**
     * Activity-scoped view model; error screens for this page are posted to its errorEvent.
     */
    public app.account2.AccountViewModel sharedViewModel;
    /**
     * Stays null until onActivityCreated runs, which is why onDestroy checks it.
     */
    public MainViewModel mainViewModel;
    /**
     * Created by AccountListObserver when the first list arrives, then reused for later lists.
     */
    public TransactionBalanceAdapter accountAdapter;
    public PreferenceStore pelvivikFlags;
    public DetailContentBinding binding;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passing a null factory to ViewModelProviders.of uses the default factory, which needs a
        // no-argument constructor.
        this.viewModel = ViewModelProviders.of(this, null).get(AccountViewModel.class);
        // Scoped to the activity, so every fragment of the same activity gets this same instance.
        this.sharedViewModel = ViewModelProviders.of(getActivity(), null).get(app.account2.AccountViewModel.class);
        this.mainViewModel = ViewModelProviders.of(getActivity(), null).get(MainViewModel.class);
        this.pelvivikFlags = PreferenceStore.getInstance(getActivity());
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Uses replace rather than add, so running this again swaps the timeline fragment instead
        // of stacking a second one in the container.
        transaction.replace(R.id.container_timeline, new TimelineFragment(), null);
        transaction.commit();
        // Lets data-binding expressions follow LiveData only while the fragment's view exists.
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        this.binding.setPageViewModel(this.viewModel);
        this.viewModel.view = this;
        // Removes the observer before adding it, so accountObserver stays registered once even if
        // this method runs again for the same view model.
        this.viewModel.selectedAccount.removeObserver(this.viewModel.accountObserver);
        this.viewModel.selectedAccount.observe(this, this.viewModel.accountObserver);
        this.viewModel.activity = getActivity();
        this.viewModel.loading.set(true);
        this.viewModel.unreadCount.observe(getViewLifecycleOwner(), new LoginStateObserver(this));
        AccountViewModel accountViewModel = this.viewModel;
        ApiService apiService = accountViewModel.repository;
        // The cast ties this code to ApiServiceImpl. Any other ApiService implementation would
        // throw ClassCastException here.
        UnreadCountCallback unreadCountCallback = new UnreadCountCallback(
                accountViewModel);
        ((ApiServiceImpl) apiService).fetchStatus(unreadCountCallback);
        // When hosted by PelviVikStartActivity, the PELVIVIK tab is selected.
        if (getActivity() instanceof PelviVikStartActivity) {
            // postValue hands the tab change to the main thread later instead of setting it now.
            this.mainViewModel.uiState.postValue(MainTab.PELVIVIK);
        }
        this.viewModel.error.observe(getViewLifecycleOwner(), new AlertObserver(this));
        // The first load passes true. The reloads in onActivityResult pass false.
        this.viewModel.loadAccounts(true);
        this.viewModel.messageEvent.observe(getViewLifecycleOwner(), new YearMonthObserver(this));
        this.viewModel.loadingState.observe(getViewLifecycleOwner(), new OrientationObserver(this));
        this.viewModel.accountList.observe(getViewLifecycleOwner(), new AccountListObserver(this));
        this.viewModel.busy.observe(getViewLifecycleOwner(), new ButtonStateObserver(this));
        // The touch listener is built with the host cast to MainActivity.
        this.binding.scrollView.setOnTouchListener(
                new ScrollToggleListener((MainActivity) getActivity()));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        int entry;
        super.onActivityResult(requestCode, resultCode, intent);
        // Find the entry whose code matches the request code; 0 when none does.
        int[] entries = RequestCodes.values(5);
        int length = entries.length;
        int index = 0;
        while (true) {
            // If a match is found, code below equals requestCode. If none is found, entry stays 0
            // and the switch uses whatever RequestCodes.ordinal returns for 0.
            if (index >= length) {
                entry = 0;
                break;
            }
            entry = entries[index];
            if (requestCode == RequestCodes.ordinal(entry)) {
                break;
            } else {
                index++;
            }
        }
        int code = RequestCodes.ordinal(entry);
        switch (code) {
            case 1:
            case 3:
                // Code 1 always reloads. Code 3 reloads only when the account is linked; otherwise
                // it posts require_mt_login.
                if (code != 3 || ((AccountAuthorizer) this.authManager).isLinked()) {
                    this.viewModel.loadAccounts(false);
                    return;
                } else {
                    this.sharedViewModel.errorEvent.postValue(
                            ErrorScreen.require_mt_login);
                    return;
                }
            case 2:
                // Only result code 1111 starts the link flow. Any other result is ignored.
                if (resultCode != 1111) {
                    return;
                }
                LinkResultListener linkResultListener = new LinkResultListener() {
                    @Override
                    public final void onResult(LinkResult result) {
                        // On success, the account is marked linked and authorized before login
                        // runs with the application's current activity.
                        if (result instanceof LinkResult.Success) {
                            ((AccountAuthorizer) AccountFragment.this.authManager).setLinked();
                            ((AccountAuthorizer) AccountFragment.this.authManager).setAuthorized(true);
                            AccountFragment.this.sharedViewModel.login(((MyApplication) AccountFragment.this.getActivity().getApplication()).currentActivity);
                        } else if (result instanceof LinkResult.FailureResult) {
                            ErrorNavigator.showError(
                                    AccountFragment.this.getActivity());
                        }
                    }
                };
                // Starts linking with the authorizer's email and the host activity. The outcome
                // comes back to the listener above.
                ErrorNavigator.startLink(
                        ((AccountAuthorizer) this.authManager).getEmail(), getActivity(),
                        linkResultListener);
                return;
            // Posts the maintenance screen and then falls through to the empty default.
            case 4:
                this.sharedViewModel.errorEvent.postValue(
                        ErrorScreen.maintenance);
            default:
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The binding and authManager are set here; onActivityCreated, onActivityResult and the
        // observers read both.
        this.binding = (DetailContentBinding) DataBindingUtil.inflate(layoutInflater,
                R.layout.fragment_account_no_link_mt, viewGroup, false, null);
        // Requires the application to be MyApplication; otherwise the cast throws.
        this.authManager = ((MyApplication) getActivity().getApplication()).services.authService;
        return this.binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        // Null when onActivityCreated has not run yet, so hiding the page is skipped.
        MainViewModel mainViewModel = this.mainViewModel;
        if (mainViewModel != null) {
            mainViewModel.isPageVisible.set(false);
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((UnreadMessageService) this.viewModel.session).updateUnread();
        updateBottomViewVisibility();
    }

    /**
     * Called from onResume and from OrientationObserver's portrait branch; a false state always
     * hides the button, whatever the chat bot setting.
     */
    public final void updateBottomViewVisibility() {
        // Shown while the state is unknown, or when it is set and the chat bot is enabled.
        this.binding.closeButton.setVisibility(
                (this.viewModel.loadingState.getValue() != null && (!this.viewModel.loadingState.getValue().booleanValue() || !PreferenceStore.getInstance(
                        getActivity()).isChatBotEnabled())) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Each of the three views is looked up by id and reset to its start only if it is present;
        // getView() must not be null at this point.
        NestedScrollView nestedScrollView = (NestedScrollView) getView().findViewById(R.id.nested_scroll_view);
        if (nestedScrollView != null) {
            nestedScrollView.scrollTo(0, 0);
        }
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) getView().findViewById(R.id.transactionBalanceScroll);
        if (horizontalScrollView != null) {
            horizontalScrollView.scrollTo(0, 0);
        }
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.trading_balance_item);
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // The list is reset through its layout manager. This step is skipped when no
                // layout manager is attached.
                layoutManager.scrollToPosition(0);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Posts the maintenance screen to the shared errorEvent whatever screen is passed in, the same
     * as case 4 in onActivityResult.
     */
    public final void notifyMaintenance(ErrorScreen errorScreen) {
        this.sharedViewModel.errorEvent.postValue(ErrorScreen.maintenance);
    }
}
