/*
 * Screen that lists the user's accounts. onCreate builds the AccountListViewModel through its
 * factory, registers itself as listener and runs AccountListRefreshTask at once. That early
 * refresh shows data that arrived before the listener was set, or that a retained view model
 * already holds. Later updates arrive through the listener, and onResume records the screen visit.
 */
package jp.co.zalravan.portal.ui.main.select.account;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.gateway.AccountGateway;
import accountlist.AccountListListener;
import accountlist.AccountListRefreshTask;
import accountlist.DetailItem;
import app.binding.AccountListBinding;
import app.binding.ItemLabelBinding;
import app.tracking.Screen;
import app.tracking.ScreenTracker;

import java.util.ArrayList;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;

public class SelectAccountActivity extends AppCompatActivity implements AccountListListener {

    public ArrayList<DetailItem> accounts = new ArrayList<>();
    /**
     * Each row binds the DetailItem at the same position in accounts; that list should change only
     * on the UI thread, followed by an adapter notification.
     */
    public RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemLabelBinding binding = (ItemLabelBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_select_account, parent, false, null);
            return new AccountViewHolder(binding);
        }

        @Override
        public int getItemCount() {
            return accounts.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AccountViewHolder h = (AccountViewHolder) holder;
            DetailItem me = accounts.get(position);

            h.binding.setDetailItem(me);
        }
    };

    public AccountListBinding binding;
    public AccountListViewModel viewModel;
    public AccountGateway component;
    public MyApplication app;
    public ScreenTracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_account);

        app = (MyApplication) this.getApplication();
        component = app.services.accountGateway;
        // After a configuration change ViewModelProviders returns the retained view model, so the
        // factory is skipped and no new request is made.
        viewModel = ViewModelProviders.of(this, new AccountListViewModel.AccountListViewModelFactory(component, this)).get(AccountListViewModel.class);
        // Set after get so that results from the view model's callbacks reach this instance,
        // replacing any listener left by an earlier one.
        viewModel.listener = this;
        runOnUiThread(new AccountListRefreshTask(this));
        binding.setAccountModel(viewModel);

    }

    @Override
    public void onResume() {
        // The tracker sees resumed as false while super.onResume runs and as true before the
        // screen is recorded.
        tracker = app.tracker;

        tracker.setResumed(false);
        super.onResume();
        tracker.setResumed(true);
        app.tracker.trackScreen(this, Screen.ACCOUNT_LIST);
    }

    public final class AccountViewHolder extends RecyclerView.ViewHolder {

        public final ItemLabelBinding binding;

        public AccountViewHolder(ItemLabelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
