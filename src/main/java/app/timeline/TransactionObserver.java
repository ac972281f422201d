package app.timeline;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.service.DataCallback;
import repository.DataCallbackImpl;
import repository.TransactionCallback;

import date.YearMonth;

import okb.ralralia.account.Account;

public final class TransactionObserver implements Observer<YearMonth> {

    public final TimelineFragment fragment;

    public TransactionObserver(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(YearMonth yearMonth) {
        TimelineViewModel viewModel = fragment.viewModel;
        // The account is read when the month changes. Changing only the selected account does not
        // start a fetch here.
        Account account = fragment.sharedViewModel.selectedAccount.getValue();
        FragmentActivity activity = fragment.getActivity();

        DataCallback repository = viewModel.repository;
        DataCallback.Callback2 callback = new TimelineCallback(viewModel);
        // The repository must be a DataCallbackImpl. Any other DataCallback makes this cast throw
        // ClassCastException.
        DataCallbackImpl repositoryImpl = (DataCallbackImpl) repository;
        repositoryImpl.api.getTransaction(activity, account,
                new TransactionCallback(repositoryImpl, callback, yearMonth), yearMonth);
    }
}
