/*
 * Runs the account tab's screen. onCreateView inflates the container layout and keeps its binding,
 * and onActivityCreated then builds an activity-scoped AccountViewModel from the application's
 * auth service, registers this fragment as its host, and starts a login. Three observers carry the
 * results: TopScreenObserver turns link results into the top fragment, ErrorScreenObserver turns
 * error events into an error screen or a refresh, and AccountTabObserver logs in again when the
 * account tab is picked. Android's lifecycle calls onCreateView before onActivityCreated, so the
 * binding exists by the time it is used.
 */
package app.account2;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.account.AccountRepository;
import app.binding.FrameContainerBinding;
import state.LoadState;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.MainViewModel;

public class AccountContainerFragment extends Fragment implements AccountHost {
    public FrameContainerBinding binding;
    public MainViewModel mainViewModel;
    public AccountViewModel viewModel;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Application application = getActivity().getApplication();
        int initState = MyApplication.initState;
        AccountRepository accountRepository = ((MyApplication) application).services.authService;
        AccountViewModel.AccountViewModelFactory accountViewModelFactory = new AccountViewModel.AccountViewModelFactory(accountRepository);
        // Scoping to the activity gives every fragment of that activity the same AccountViewModel
        // instance, and the factory is used only when none exists yet.
        AccountViewModel accountViewModel = ViewModelProviders.of(getActivity(), accountViewModelFactory).get(AccountViewModel.class);
        this.viewModel = accountViewModel;
        // The host has to be set before login, because the link callback reaches this fragment's
        // binding and mainViewModel through it.
        accountViewModel.host = this;
        accountViewModel.linkResult.observe(getViewLifecycleOwner(), new TopScreenObserver(this));
        this.viewModel.errorEvent.observe(getViewLifecycleOwner(), new ErrorScreenObserver(this));
        this.viewModel.loadState.setValue(LoadState.LOADING);
        // The first login uses the application's current activity, while later logins from
        // AccountTabObserver pass getActivity().
        this.viewModel.login(((MyApplication) getActivity().getApplication()).currentActivity);
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        this.binding.setViewModel(this.viewModel);
        // This is assigned after login has started; the link callback looks it up itself if it is
        // still null when it runs.
        this.mainViewModel = ViewModelProviders.of(getActivity(), null).get(MainViewModel.class);
        // Each uiState change goes to AccountTabObserver, which may start another login.
        this.mainViewModel.uiState.observe(getViewLifecycleOwner(), new AccountTabObserver(this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        int defaultFlag = FrameContainerBinding.DEFAULT_FLAG;
        // The binding is kept in a field because onActivityCreated and the login callback both use
        // it after inflation.
        FrameContainerBinding frameContainerBinding = (FrameContainerBinding) DataBindingUtil.inflate(layoutInflater, R.layout.account_countainer_fragment, viewGroup, false, null);
        this.binding = frameContainerBinding;
        return frameContainerBinding.getRoot();
    }
}
