/*
 * Starts a transaction load each time the shared selected month changes. It reads the selected
 * account from the shared view model and asks ralraLiaRepository for that account and month. The
 * request's callback is a MessageLoadCallback wrapping a TimelineCallback, which writes the
 * results into the fragment's TimelineViewModel.
 */
package app.timeline;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.service.DataCallback;
import app.service.UnreadMessageService;
import app.service.MessageLoadCallback;

import ib.YearMonth;

import okb.ralralia.account.Account;

public final class TransactionObserver implements Observer<YearMonth> {

    public final TimelineFragment fragment;

    public TransactionObserver(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(YearMonth yearMonth) {
        TimelineViewModel viewModel = fragment.viewModel;
        // The account is read when the month changes; a change of account alone does not start a
        // load from this observer.
        Account account = fragment.sharedViewModel.selectedAccount.getValue();
        FragmentActivity activity = fragment.getActivity();

        DataCallback repository = viewModel.repository;
        DataCallback.Callback2 callback = new TimelineCallback(viewModel);
        // The repository must be an UnreadMessageService. Any other DataCallback makes this cast throw
        // ClassCastException.
        UnreadMessageService repositoryImpl = (UnreadMessageService) repository;
        repositoryImpl.ralraLiaRepository.getTransaction(activity, account,
                new MessageLoadCallback(repositoryImpl, callback, yearMonth), yearMonth);
    }
}
