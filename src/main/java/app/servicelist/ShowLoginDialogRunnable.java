/*
 * Attaches an observer that ignores the first accountState value, then shows an alert with one
 * dismiss button whenever a new account list contains the login link step.
 */
package app.servicelist;

import android.annotation.SuppressLint;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import app.linking.LinkStep;
import okb.ralralia.account.AccountList;

import jp.co.zalravan.portal.R;

/**
 * Posted from onActivityCreated, so the observer attaches after onActivityCreated returns. Its lifecycle owner is pendingFragment,
 * which onActivityCreated sets first.
 */
public final class ShowLoginDialogRunnable implements Runnable {
    public final ServiceListFragment owner;

    public ShowLoginDialogRunnable(ServiceListFragment owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint("FragmentLiveDataObserve")
    public final void run() {
        // Bound to the fragment's lifecycle rather than its view's; LiveData delivers the current
        // value first once the owner is started, and that is the value skipped.
        owner.viewModel.accountState.observe(owner.pendingFragment, new Observer() {
            @Override
            public final void onChanged(Object value) {
                AccountList accounts = (AccountList) value;
                ServiceListViewModel vm = ShowLoginDialogRunnable.this.owner.viewModel;
                // skipNextLoad lives on the shared view model and is never set back here, so a
                // later fragment using the same view model does not skip its first value.
                if (vm.skipNextLoad) {
                    vm.skipNextLoad = false;
                } else if (accounts.contains(LinkStep.MONEY_TREE_USER_LOGIN)) {
                    var fr = ShowLoginDialogRunnable.this.owner;
                    var builder = new AlertDialog.Builder(fr.getActivity());
                    builder.setTitle(fr.getActivity().getString(R.string.dialog_title_okb));
                    builder.setMessage(fr.getActivity().getString(R.string.dialog_msg_not_relation_money_tree));
                    builder.setPositiveButton(fr.getActivity().getString(R.string.dialog_btn_positive), null);
                    builder.create().show();
                }
            }
        });
    }
}
