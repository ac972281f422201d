/*
 * Builds the month picker's rows from the view model's month list, marking the one equal to the
 * current messageEvent value and remembering its index. MonthAdapter binds each MonthItem into an
 * item layout. It also attaches a MonthClickListener that closes dialog and publishes the tapped
 * month, so dialog must be assigned before a row is tapped.
 */
package app.account;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import account.AccountViewModel;
import app.binding.BankAccountListBinding;
import ib.YearMonth;
import jp.co.zalravan.portal.R;

public final class MonthYearPicker {

    public AlertDialog dialog;

    public final AccountViewModel viewModel;
    public final ArrayList<MonthItem> items = new ArrayList<>();
    public int selectedIndex;
    public final MonthAdapter adapter;

    public MonthYearPicker(AccountViewModel viewModel) {
        // The adapter only keeps a reference here, and items is filled below before any bind can
        // read it.
        adapter = new MonthAdapter(this);
        this.viewModel = viewModel;

        // messageEvent must hold a value, since equals is called on it for every month.
        YearMonth ym = viewModel.messageEvent.getValue();
        for (YearMonth item : (ArrayList<YearMonth>) viewModel.items) {
            boolean selected = ym.equals(item);
            items.add(new MonthItem(item, selected));
            if (selected) {
                // If several months match, the last one wins. If none does, selectedIndex stays 0.
                selectedIndex = items.size() - 1;
            }
        }
    }

    /**
     * Converts dp to pixels with the display density and truncates the result. At density 2.0, 12
     * dp gives 24 px.
     */
    public int dpToPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static final class MonthViewHolder extends RecyclerView.ViewHolder {
        public final BankAccountListBinding binding;

        public MonthViewHolder(BankAccountListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final MonthYearPicker picker;

        MonthAdapter(MonthYearPicker picker) {
            this.picker = picker;
        }

        @Override public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            BankAccountListBinding binding = (BankAccountListBinding) DataBindingUtil.inflate(
                    inflater, R.layout.item_select_month_year, parent, false, null);
            return new MonthViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((MonthViewHolder) holder).binding.setViewModel(picker.items.get(position));
            ((MonthViewHolder) holder).binding.rootLayout.setOnClickListener(new MonthClickListener(this, position));
        }

        @Override public int getItemCount() {
            return picker.items.size();
        }
    }
}
