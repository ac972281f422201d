/*
 * Builds the list for the month/year dialog: one MonthItem for each entry of the model's months,
 * flagged when it equals selectedMonth, plus that entry's index for the initial scroll. The
 * adapter binds each item and attaches a MonthItemClickListener. The dialog is set by
 * showMonthYearPicker after construction; the activity is set there too; the tracker is replaced
 * by the listeners on each tap or cancel. dpToPx is used by showMonthYearPicker to size the dialog
 * window and the list.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.binding.BankAccountListBinding;
import ib.YearMonth;
import app.tracking.AnalyticsTracker;
import jp.co.zalravan.portal.R;

/**
 * 年月を選択するリスト
 */
public final class MonthYearPicker2 {
    /** RecyclerView.Adapter */
    public RecyclerView.Adapter<MonthViewHolder> adapter = new RecyclerView.Adapter<MonthViewHolder>() {
        @NonNull
        @Override
        public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            BankAccountListBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_select_month_year, parent, false);
            return new MonthViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull MonthViewHolder holder, int position) {
            holder.binding.setViewModel(items.get(position));
            // A new listener is attached on every bind, so a recycled row always carries its
            // current position.
            holder.binding.rootLayout.setOnClickListener(new MonthItemClickListener(MonthYearPicker2.this, position));
        }

        /**
         * @return 項目数
         */
        @Override
        public int getItemCount() {
            // The count follows items, which the constructor fills once.
            return items.size();
        }
    };
    /** 月を選択するリストの各項目の集合 */
    public ArrayList<MonthItem> items = new ArrayList<>();
    /** 初期表示位置 */
    public int selectedIndex;
    /** アプリのViewModel */
    public AccountViewModel viewModel;
    /** ダイアログ */
    public AlertDialog dialog;
    /** タップを記録するクラス */
    public AnalyticsTracker tracker;
    /** Activity */
    public Activity activity;

    /**
     * コンストラクタ
     * @param viewModel アプリのViewModel
     */
    public MonthYearPicker2(AccountViewModel viewModel) {
        this.viewModel = viewModel;
        int defaultIndex = 0;
        // selectedMonth must be non-null here, or the equals call below throws
        // NullPointerException.
        YearMonth yearMonth = viewModel.selectedMonth.getValue(); // 現在選択中の月
        for (YearMonth month : viewModel.months) {
            boolean enabled = yearMonth.equals(month);
            items.add(new MonthItem(month, enabled));
            // When no entry matches, no item is flagged and the index stays 0; when several match,
            // the last one wins. For example, a match at the fifth entry gives selectedIndex 4.
            if (enabled) {
                defaultIndex = items.size() - 1;
            }
        }
        selectedIndex = defaultIndex;
    }

    /**
     * dpをpxに変換する。
     *
     * @param dp dp
     * @return px
     */
    public int dpToPx(int dp, Context context) {
        // applyDimension multiplies dp by the display density, and the int cast truncates; for
        // example, 280dp at density 2.625 gives 735px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
        return (int) px;
    }

    /**
     * ビューホルダー
     */
    public static final class MonthViewHolder extends RecyclerView.ViewHolder {
        /** データ結合オブジェクト */
        public final BankAccountListBinding binding;

        /**
         * コンストラクタ
         *
         * @param binding データ結合オブジェクト
         */
        public MonthViewHolder(BankAccountListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
