/*
 * Screen that lists bank accounts. onCreate takes the services from the application and obtains a
 * BankAccountListViewModel through its factory, with transactionRepository as the ApiService. It
 * then sets itself as listener and runs BankAccountListRefreshTask immediately, so any list the
 * view model already holds is shown. onResume sets the tracker's resumed flag around
 * super.onResume and then records the visit.
 */
package jp.co.zalravan.portal.ui.main.select.bankaccount;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.gateway.AccountGateway;
import api.ApiService;
import bankaccountlist.BankAccountItem;
import bankaccountlist.BankAccountListListener;
import bankaccountlist.BankAccountListRefreshTask;
import app.binding.AccountSelectItemBinding;
import app.binding.BankAccountSelectBindingBase;
import app.service.ServiceBundle;
import app.tracking.Screen;
import app.tracking.ScreenTracker;

import java.util.ArrayList;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;

public class SelectBankAccountActivity extends AppCompatActivity implements BankAccountListListener {

    public ArrayList<BankAccountItem> bankAccounts = new ArrayList<>();
    /**
     * Rows bind the BankAccountItem at the same position in bankAccounts; that list should change
     * only on the UI thread, followed by an adapter notification.
     */
    public RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            AccountSelectItemBinding binding = (AccountSelectItemBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_select_bank_account, parent, false, null);
            return new BankAccountViewHolder(binding);
        }

        @Override
        public int getItemCount() {
            return bankAccounts.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BankAccountViewHolder h = (BankAccountViewHolder) holder;
            BankAccountItem me = bankAccounts.get(position);

            h.binding.setViewModel(me);
        }
    };

    public BankAccountSelectBindingBase binding;
    public BankAccountListViewModel viewModel;
    public ApiService repository;
    public MyApplication app;
    public ScreenTracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_bank_account);

        app = (MyApplication) this.getApplication();
        ServiceBundle serviceBundle = app.services;
        AccountGateway component = serviceBundle.accountGateway;
        // This repository is the ApiService the view model uses for its account request.
        repository = serviceBundle.transactionRepository;

        // On a configuration change the retained view model is returned, so the factory and its
        // request are skipped.
        viewModel = ViewModelProviders.of(this, new BankAccountListViewModel.BankAccountListViewModelFactory(component, repository)).get(BankAccountListViewModel.class);
        // Results that arrived before this line are covered by the refresh below; later ones reach
        // this instance through the listener.
        viewModel.listener = this;
        runOnUiThread(new BankAccountListRefreshTask(this));
        binding.setViewModel(viewModel);

    }

    @Override
    public void onResume() {
        tracker = app.tracker;

        // The tracker sees resumed as false during super.onResume and as true before the screen is
        // recorded.
        tracker.setResumed(false);
        super.onResume();
        tracker.setResumed(true);
        app.tracker.trackScreen(this, Screen.ACCOUNT_LIST);
    }

    public final class BankAccountViewHolder extends RecyclerView.ViewHolder {

        public final AccountSelectItemBinding binding;

        public BankAccountViewHolder(AccountSelectItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
