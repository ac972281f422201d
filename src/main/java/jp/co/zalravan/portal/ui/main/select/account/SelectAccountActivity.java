package jp.co.zalravan.portal.ui.main.select.account;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.g_2;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.q_2;
import androidx.recyclerview.widget.RecyclerView;

import account.AccountGateway;
import accountlist.AccountListListener;
import accountlist.AccountListRefreshTask;
import accountlist.DetailItem;
import app.binding.AccountListBinding;
import app.binding.ItemLabelBinding;
import app.tracking.Screen;

import java.util.ArrayList;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;

/**
 * Lists the user's accounts. The view model loads them and calls back through this listener.
 */
public class SelectAccountActivity extends g.e_2 implements AccountListListener {

    public ArrayList<DetailItem> accounts = new ArrayList<>();
    public RecyclerView.d_2 adapter = new RecyclerView.d_2() {
        @Override
        public RecyclerView.a0_2 i(ViewGroup parent, int viewType) {
            ItemLabelBinding binding = (ItemLabelBinding) ViewDataBinding.k(getLayoutInflater(), R.layout.item_select_account, parent, false, null);
            return new AccountViewHolder(binding);
        }

        @Override
        public int c() {
            return accounts.size();
        }

        @Override
        public void h(RecyclerView.a0_2 holder, int position) {
            AccountViewHolder h = (AccountViewHolder) holder;
            DetailItem me = accounts.get(position);

            h.binding.setDetailItem(me);
        }
    };

    public AccountListBinding binding;
    public AccountListViewModel viewModel;
    public AccountGateway component;
    public MyApplication app;
    public q_2 tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = g_2.d(this, R.layout.activity_select_account);

        app = (MyApplication) this.getApplication();
        component = app.services.cacheService;
        viewModel = a0_2.b(this, new AccountListViewModel.AccountListViewModelFactory(component, this)).a(AccountListViewModel.class);
        // Until this is set, the model's change and failure callbacks do nothing.
        viewModel.listener = this;
        // Called on the UI thread, so runOnUiThread runs the task at once, before the model is
        // bound. It is the same task the model posts on each change, so a change seen while the
        // listener was still null is not lost.
        runOnUiThread(new AccountListRefreshTask(this));
        binding.setAccountModel(viewModel);

    }

    @Override
    public void onResume() {
        tracker = app.screenTracker;

        // The tracker is switched off around super.onResume and back on before this screen is
        // reported. Keep that order.
        tracker.c(false);
        super.onResume();
        tracker.c(true);
        app.screenTracker.d(this, Screen.ACCOUNT_LIST);
    }

    public final class AccountViewHolder extends RecyclerView.a0_2 {

        public final ItemLabelBinding binding;

        public AccountViewHolder(ItemLabelBinding binding) {
            super(binding.r);
            this.binding = binding;
        }
    }
}
