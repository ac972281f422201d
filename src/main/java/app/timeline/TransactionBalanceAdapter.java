/*
 * Shows one balance row per InfoModel in items; each row is inflated from item_transaction_balance
 * and bound through NineTextBinding. A null list counts as zero rows, and binding checks the
 * position against the current list size.
 */
package app.timeline;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.co.zalravan.portal.R;

import app.binding.NineTextBinding;
import okb.ralralia.account.InfoModel;

/**
 * 各口座の残高一覧を表示するためのアダプタ。
 */
public final class TransactionBalanceAdapter extends RecyclerView.Adapter {

    public static final class BalanceViewHolder extends RecyclerView.ViewHolder {

        public final NineTextBinding binding;

        public BalanceViewHolder(NineTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public List<InfoModel> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        NineTextBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_transaction_balance, parent, false, null);
        return new BalanceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BalanceViewHolder balanceViewHolder = (BalanceViewHolder) holder;
        // A position past the end of the list leaves the row's earlier binding in place instead of
        // throwing.
        if ((null != items) &&
                (items.size() > position)) {
            balanceViewHolder.binding.setInfoModel(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }

    public TransactionBalanceAdapter(List<InfoModel> infoModels) {
        // 口座一覧データ
        items = infoModels;
    }
}
