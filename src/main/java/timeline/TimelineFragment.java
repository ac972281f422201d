/*
 * Hosts the timeline list and wires its models together. onCreateView inflates the binding and
 * takes the auth service. onActivityCreated, which must run after onCreateView, creates the
 * fragment-scoped TimelineViewModel, registers this fragment as its view, fetches the account
 * model from the parent fragment and the event and navigation models from the activity, and
 * subscribes three observers to the view lifecycle. Month changes on the account model start
 * loads; the results arrive through TimelineViewModel's LiveData and are drawn by the groups
 * observer. onActivityResult handles the return from the authorization screen.
 */
package timeline;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import account.AccountViewModel;

import api.ApiService;

import app.binding.ItemsListBinding;

import app.ui.error.ErrorScreen;

import util.RequestCodes;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.MainViewModel;


import app.service.DataCallback;

import app.account.AccountAuthorizer;
import app.account.AccountRepository;

/**
 * 一覧表示ビュー
 */
public class TimelineFragment extends Fragment implements TimelineView {

    /**
     * Cast to AccountAuthorizer wherever the authorized flag is read or set, here and in
     * TimelineLoadCallback, so the auth service must implement it.
     */
    public AccountRepository sessionManager;

    /*
    全体のイベント伝搬担当
     */
    public app.account2.AccountViewModel eventViewModel;
    /**
     * Read from the parent fragment's store, so it is shared with that parent; it carries the
     * loading flag, the month event and the target of the forwarded summary list.
     */
    public AccountViewModel transactionViewModel;

    /*
    datacontrol
     */
    public TimelineViewModel timelineViewModel;
    /**
     * Its notice flag is raised by TimelineLoadCallback when authentication fails.
     */
    public MainViewModel navigationViewModel;

    /**
     * Set in onCreateView, so it is only valid after the view is inflated.
     */
    public ItemsListBinding binding;

    /*
    View-data
     */
    public DateGroupAdapter groupAdapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ItemsListBinding) DataBindingUtil.inflate(inflater, R.layout.timeline_fragment_no_link_mt, container,
                false, null);
        Application application = getActivity().getApplication();
        int state = MyApplication.state;
        sessionManager = ((MyApplication) application).services.authService;
        return binding.getRoot();
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // viewmodel取得
        Application application = getActivity().getApplication();
        int state = MyApplication.state;
        DataCallback repository = ((MyApplication) application).services.messageService;
        ApiService accountProvider = ((MyApplication) getActivity().getApplication()).services.transactionRepository;
        // The factory passes in the message service and the transaction repository; the store
        // belongs to this fragment, and view is pointed back at this fragment each time.
        timelineViewModel = ViewModelProviders.of(this, new TimelineViewModel.TimelineViewModelFactory(repository, accountProvider)).get(TimelineViewModel.class);
        timelineViewModel.view = this;

        // This needs a parent fragment, so this fragment only works when nested.
        transactionViewModel = ViewModelProviders.of(this.getParentFragment(), null).get(AccountViewModel.class);
        eventViewModel = ViewModelProviders.of(this.getActivity(), null).get(app.account2.AccountViewModel.class);
        navigationViewModel = ViewModelProviders.of(getActivity(), null).get(MainViewModel.class);

        // observer登録
        timelineViewModel.groupsLiveData.observe(getViewLifecycleOwner(), new TimelineGroupsObserver(this));
        timelineViewModel.messagesLiveData.observe(getViewLifecycleOwner(), new MessagesObserver(this));

        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setItemsModel(timelineViewModel);

        // Registered last, after every model that MonthChangeObserver reads has been assigned.
        transactionViewModel.messageEvent.observe(getViewLifecycleOwner(), new MonthChangeObserver(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCodeに対応する種別を探す。見つからない場合は0
        int found = 0;
        // Scans RequestCodes.values(1) for an entry whose ordinal equals requestCode; if none
        // matches, found stays 0.
        for (int t : RequestCodes.values(1)) {
            if (requestCode == RequestCodes.ordinal(t)) {
                found = t;
                break;
            }
        }
        // The login state is checked only when the resolved ordinal is 0. An authorized session
        // reloads the accounts; otherwise the activity-level error event asks for login again.
        if (RequestCodes.ordinal(found) == 0) {
            if (((AccountAuthorizer) sessionManager).isAuthorized()) {
                // 取引履歴取得に進む
                transactionViewModel.loadAccounts(false);
            } else {
                eventViewModel.errorEvent.postValue(ErrorScreen.require_mt_login);
            }
        }
    }

    //----------------------------------------

    public final void hideProgress() {
        // Clears the flag that MonthChangeObserver sets before each request.
        transactionViewModel.loading.set(false);
    }
}
