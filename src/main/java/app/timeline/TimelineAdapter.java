/*
 * Feeds the nested per-day list, where each TimelineItem's type picks one of two layouts.
 * getItemViewType returns the enum ordinal. onCreateViewHolder maps that ordinal back to a
 * ViewType and inflates item_account_balance_detail into a BalanceDetailViewHolder for
 * TRANSACTION, or item_account_popinfo into a PopInfoViewHolder for TIMELINE_MESSAGE.
 * onBindViewHolder then calls the holder's bind, which hands the whole item to the matching
 * binding setter.
 */
package app.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.co.zalravan.portal.R;

import app.binding.PriceTextBinding;
import app.binding.TextBinding;

public final class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.TimelineViewHolder> {

    public enum ViewType{
        TIMELINE_MESSAGE,
        TRANSACTION;

        /**
         * Holds values() once, so the lookup loop does not build a new array each call; the index
         * equals the ordinal, so TIMELINE_MESSAGE is 0 and TRANSACTION is 1.
         */
        public static ViewType[] ALL = values();
    }
    public List<TimelineItem> items;

    /**
     * 指定したリストアイテムのViewTypeを取得する。
     * @param position 位置
     * @return ViewType
     */
    @Override
    public int getItemViewType(int position){
        // The ordinal is used both here and in onCreateViewHolder, so reordering the constants
        // changes the numbers but keeps both sides consistent.
        return items.get(position).type.ordinal();
    }

    /**
     * ViewのViewHolderを生成する。
     * @param parent 親viewgroup
     * @param viewType  ViewType
     * @return  ViewHolder
     */
    @NonNull
    @Override
    public TimelineViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TimelineViewHolder viewHolder = null;
        // Finds the constant whose ordinal equals viewType; for viewType 1 the loop stops at
        // TRANSACTION and breaks after creating the holder.
        for(ViewType type : ViewType.ALL) {

            // TIMELINE_MESSAGE or TRANSACTION
            if (type.ordinal() == viewType){

                switch(type){
                    case TRANSACTION:
                        PriceTextBinding binding = DataBindingUtil.inflate(inflater,
                                R.layout.item_account_balance_detail, parent, false, null);
                        viewHolder = new TimelineViewHolder.BalanceDetailViewHolder(binding);
                        break;
                    case TIMELINE_MESSAGE:
                        TextBinding textBinding  = DataBindingUtil.inflate(inflater,
                                R.layout.item_account_popinfo, parent, false, null);
                        viewHolder = new TimelineViewHolder.PopInfoViewHolder(textBinding);
                        break;
                    // Only reachable if a constant is added to ViewType without a matching case
                    // here.
                    default:
                        throw new IllegalStateException(
                                "ViewTypeが正常ではありません。");

                }

                // 作成されたらループ終了
                break;
            }
        }

        // 該当するViewTypeが無い
        if(viewHolder == null) {
            // Reached when viewType matches no ordinal, for example 2 or -1, so the loop never
            // assigned a holder.
            throw new IllegalArgumentException(
                    "タイムラインお知らせに正常に変換出来ません");
        }

        return viewHolder;
    }

    /**
     * タイムラインのコンストラクタ
     * @param items リスト表示するアイテム
     */
    public TimelineAdapter(@NonNull List<TimelineItem> items) {
        super();
        this.items = items;
    }

    /**
     * 位置に応じたアイテムのBinding
     * @param holder ViewHolder
     * @param position 位置
     */
    @Override
    public void onBindViewHolder(
            @NonNull TimelineViewHolder holder, int position) {
        // The holder's subclass was chosen from the same item's type when it was created, so bind
        // reaches the binding that fits this item.
        holder.bind(items.get(position));
    }

    /**
     * アイテム数を返す。
     * @return アイテム数
     */
    @Override
    public int getItemCount() {
        // A null list counts as zero rows; the other methods read items without this check.
        return (items != null) ? items.size() : 0;
    }

    /**
     * BindingViewHolder
     * @see RecyclerView.ViewHolder
     */
    public static abstract class TimelineViewHolder extends RecyclerView.ViewHolder{

        /**
         * Subclasses pass in the root view of their binding.
         */
        public TimelineViewHolder(@NonNull View view){
            super(view);
        }
        /**
         * アイテムのBinding
         * @param item TimelineItem
         */
        public abstract void bind(TimelineItem item);

        /**
         * 支払い情報のViewHolder
         * @see TimelineViewHolder
         */
        public static final class BalanceDetailViewHolder extends TimelineViewHolder {

            /**
             * PriceText(支払い情報)のBinding
             * @see PriceTextBinding
             */
            public PriceTextBinding binding;

            /**
             * コンストラクタ
             * @param binding レイアウトのバインディング
             */
            public BalanceDetailViewHolder(@NonNull PriceTextBinding binding){
                // The binding's root becomes itemView, and the binding is kept for bind.
                super(binding.getRoot());
                this.binding = binding;
            }

            /**
             * TimelineItemのBinding
             * @param item TimelineItem
             */
            @Override
            public final void bind(TimelineItem item){
                // Holders of this type exist only for TRANSACTION items, which have title and
                // amount set while message and text stay empty.
                binding.setPriceModel(item);
            }
        }

        /**
         * PopInfoのViewHolder
         * @see TimelineViewHolder
         */
        public static final class PopInfoViewHolder extends TimelineViewHolder {

            /**
             * PopInfoのBinding
             * @see TextBinding
             */
            public TextBinding binding;

            public PopInfoViewHolder(@NonNull TextBinding binding){
                // The binding's root becomes itemView, and the binding is kept for bind.
                super(binding.getRoot());
                this.binding = binding;
            }

            /**
             * TimelineItemのBinding
             * @param item TimelineItem
             */
            @Override
            public final void bind(TimelineItem item){
                // Holders of this type exist only for TIMELINE_MESSAGE items, which carry message
                // and text but no title or amount.
                binding.setViewModel(item);
            }
        }
    }


}
