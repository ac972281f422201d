package app.account2;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import auth.AccountRepository;
import app.binding.FrameContainerBinding;
import common.LoadState;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.MainViewModel;

/**
 * Hosts the account tab's screens in R.id.container. It connects the shared account view model to
 * the observers that swap those screens.
 */
public class AccountContainerFragment extends Fragment implements AccountHost {
    public FrameContainerBinding binding;
    public MainViewModel mainViewModel;
    public AccountViewModel viewModel;

    @Override
    public final void D() {
        this.Q = true;
        Application application = i().getApplication();
        int initState = MyApplication.initState;
        AccountRepository accountRepository = ((MyApplication) application).serviceBundle.authService;
        AccountViewModel.AccountViewModelFactory accountViewModelFactory = new AccountViewModel.AccountViewModelFactory(accountRepository);
        // The view model is scoped to the activity, so its state outlives this fragment. host is
        // set next so the login callback can reach the binding and notice.
        AccountViewModel accountViewModel = ViewModelProviders.of(i(), accountViewModelFactory).get(AccountViewModel.class);
        this.viewModel = accountViewModel;
        accountViewModel.host = this;
        accountViewModel.linkResult.observe(this, new TopScreenObserver(this));
        this.viewModel.errorEvent.observe(this, new ErrorScreenObserver(this));
        this.viewModel.loadState.j(LoadState.LOADING);
        // Login runs against the application's current activity, not this fragment's own activity.
        this.viewModel.login(((MyApplication) i().getApplication()).currentActivity);
        this.binding.u(this);
        this.binding.setViewModel(this.viewModel);
        // mainViewModel is assigned only after login has started. The login callback therefore
        // fetches it itself while the field is still null.
        this.mainViewModel = ViewModelProviders.of(i(), null).get(MainViewModel.class);
        this.mainViewModel.uiState.observe(this, new AccountTabObserver(this));
    }

    @Override
    public final View H(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        int defaultFlag = FrameContainerBinding.DEFAULT_FLAG;
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.a;
        // The binding is kept in a field because D and the login callback both use it after
        // inflation.
        FrameContainerBinding frameContainerBinding = (FrameContainerBinding) ViewDataBinding.k(layoutInflater, R.layout.account_countainer_fragment, viewGroup, false, null);
        this.binding = frameContainerBinding;
        return frameContainerBinding.r;
    }
}
