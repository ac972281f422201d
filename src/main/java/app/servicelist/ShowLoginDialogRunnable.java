package app.servicelist;

import android.annotation.SuppressLint;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import app.linking.LinkStep;
import okb.ralralia.account.AccountList;

import jp.co.zalravan.portal.R;

/**
 * Posted from D, so the observer attaches after D returns. Its lifecycle owner is pendingFragment,
 * which D sets first.
 */
public final class ShowLoginDialogRunnable implements Runnable {
    public final ServiceListFragment owner;

    public ShowLoginDialogRunnable(ServiceListFragment owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint("FragmentLiveDataObserve")
    public final void run() {
        owner.viewModel.accountState.observe(owner.pendingFragment, new Observer() {
            @Override
            public final void onChanged(Object value) {
                AccountList accounts = (AccountList) value;
                ServiceListViewModel vm = ShowLoginDialogRunnable.this.owner.viewModel;
                // The first change after the view model is created is ignored, including the
                // current value delivered on observe.
                if (vm.skipNextLoad) {
                    vm.skipNextLoad = false;
                } else if (accounts.contains(LinkStep.MONEY_TREE_USER_LOGIN)) {
                    var fr = ShowLoginDialogRunnable.this.owner;
                    var builder = new AlertDialog.Builder(fr.i());
                    builder.a.d = fr.i().getString(R.string.dialog_title_okb);
                    builder.a.f = fr.i().getString(R.string.dialog_msg_not_relation_money_tree);
                    builder.a.g = fr.i().getString(R.string.dialog_btn_positive);
                    AlertController.AlertParams param = builder.a;
                    param.h = null;
                    builder.a().show();
                }
            }
        });
    }
}
