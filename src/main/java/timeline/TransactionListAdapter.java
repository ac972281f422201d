/*
 * Shows the nested rows of one day group and picks a layout for each row from its RowType.
 * getItemViewType returns the type's ordinal, and onCreateViewHolder maps that ordinal back to a
 * RowType to inflate the message layout or the transaction layout. onBindViewHolder then hands the
 * RowViewModel to the holder's bind method, which sets it on the matching binding.
 */
package timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.co.zalravan.portal.R;

import app.binding.SingleTextBinding;
import app.binding.TextPairBinding2;

public final class TransactionListAdapter extends RecyclerView.Adapter {

    public enum RowType {
        TIMELINE_MESSAGE,
        TRANSACTION;
        /**
         * A cached copy of values(), so onCreateViewHolder does not build a new array on each
         * call.
         */
        public static RowType[] values = RowType.values();
    }

    public static abstract class RowViewHolder extends RecyclerView.ViewHolder {

        public RowViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Each subclass sets the row model on its own binding's variable.
         */
        public abstract void bind(RowViewModel data);

        // タイムラインの単独お知らせメッセージ

        public static final class PopInfoViewHolder extends TransactionListAdapter.RowViewHolder {

            public SingleTextBinding binding;

            public PopInfoViewHolder(SingleTextBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            @Override
            public void bind(RowViewModel data) {
                // Message rows expose the model as the single-text layout's item model.
                binding.setTextItemModel(data);
            }
        }

        public static final class BalanceViewHolder extends RowViewHolder {

            public TextPairBinding2 binding;

            public BalanceViewHolder(TextPairBinding2 binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            @Override
            public void bind(RowViewModel data) {
                // Transaction rows expose the model as the two-text layout's price model.
                binding.setPriceModel(data);
            }
        }
    }

    //----------------------------------------

    public List<RowViewModel> rows;

    public TransactionListAdapter(List<RowViewModel> rows) {
        this.rows = rows;
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty one.
        return this.rows != null ? this.rows.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        RowViewModel row = this.rows.get(position);
        // The view type is the ordinal, and the reverse lookup also uses ordinal, so reordering
        // the constants keeps each type matched to its layout.
        return row.type.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // TIMELINE_MESSAGE gets the pop-info layout and TRANSACTION the balance-detail layout.
        for (RowType rt : RowType.values) {
            if (rt.ordinal() == viewType) {
                switch (rt) {
                    case TIMELINE_MESSAGE:
                        SingleTextBinding b1 = (SingleTextBinding) DataBindingUtil.inflate(inflater,
                                R.layout.item_account_popinfo_no_link_mt, parent, false, null);
                        return new RowViewHolder.PopInfoViewHolder(b1);
                    case TRANSACTION:
                        TextPairBinding2 b2 = (TextPairBinding2) DataBindingUtil.inflate(inflater,
                                R.layout.item_account_balance_detail_no_link_mt, parent, false, null);
                        return new RowViewHolder.BalanceViewHolder(b2);
                    default:
                        throw new IllegalStateException("ViewTypeが正常ではありません。");
                }
            }
        }
        // Reached only for a viewType that matches no RowType ordinal.
        throw new IllegalArgumentException("タイムラインお知らせに正常に変換出来ません");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder was created for this position's type, so the cast to RowViewHolder holds and
        // bind receives the model its layout expects.
        RowViewModel info = this.rows.get(position);
        ((RowViewHolder) holder).bind(info);
    }
}
