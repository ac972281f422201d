/*
 * Feeds the outer RecyclerView of the timeline, with one row per AccountItem, which is one day
 * group, inflated from item_account. Binding a row sets the item as the row's view model and flags
 * the first and last positions. It then converts the day's DatedItem entries into TimelineItem
 * objects and gives the row its own nested TimelineAdapter. AccountsObserver creates this adapter
 * once and later replaces items before calling notifyDataSetChanged.
 */
package app.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jp.co.zalravan.portal.R;

import okb.ralralia.account.DatedItem;
import okb.ralralia.account.MessageEntry;
import okb.ralralia.account.Transaction;

import app.binding.TimelineDetailBaseBinding;

public final class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {

    /**
     * Public so AccountsObserver can swap in a new list; getItemCount treats null as empty, but
     * onBindViewHolder reads it without a null check.
     */
    public List<AccountItem> items;

    /**
     * コンストラクタ
     * @param items リスト表示するデーター
     */
    public AccountAdapter(
            @NonNull List<AccountItem> items
    ){
        super();
        this.items = items;
    }

    /**
     * Viewの作成
     * @param parent 親ビューグループ
     * @param viewType ビュータイプ
     * @return BindingViewHolder(AccountViewHolder)
     */
    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TimelineDetailBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(
                parent.getContext()), R.layout.item_account, parent, false, null);
        return new AccountViewHolder(binding);
    }

    /**
     * 指定した値とViewを紐づける
     * @param holder 該当のViewHolder
     * @param position 位置
     */
    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        AccountItem account = items.get(position);

        holder.binding.setViewModel(account);

        // The flags are only ever set to true here; AccountItem starts both at false.
        if(position == 0){
            account.first.set(true);
        }

        // With a single item, position 0 is both first and last, so both flags become true.
        if(position == items.size() - 1){
            account.last.set(true);
        }

        List<TimelineItem> timelines = new ArrayList<>();
        Context context = holder.binding.getRoot().getContext();
        // Only MessageEntry and Transaction are accepted; any other DatedItem subtype throws
        // IllegalStateException while the row is being bound.
        for(DatedItem dateItem : account.account.get()){
            TimelineItem item;
            if(dateItem instanceof MessageEntry){
                item = new TimelineItem((MessageEntry)dateItem,context);
            }else if(dateItem instanceof Transaction){
                item = new TimelineItem((Transaction)dateItem,context);
            }else{
                throw new IllegalStateException(
                        "不正なインスタンスが含まれています。");
            }
            timelines.add(item);
        }

        // A new nested adapter and layout manager are built on every bind, so a recycled row shows
        // only the entries of the day now bound to it.
        holder.binding.timelineList.setAdapter(
                new TimelineAdapter(timelines));
        holder.binding.timelineList.setLayoutManager(
                new LinearLayoutManager(holder.binding.getRoot().
                        getContext()));
    }

    /**
     * アイテム数の取得
     * @return アイテム数
     */
    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    /**
     * BindingViewHolder
     * @see RecyclerView.ViewHolder
     */
    public static final class AccountViewHolder extends RecyclerView.ViewHolder{

        public final TimelineDetailBaseBinding binding;
        /**
         * コンストラクタ
         * @param binding Fragment等の元となるLayoutのBinding
         */
        public AccountViewHolder(@NonNull TimelineDetailBaseBinding binding){
            // The binding's root becomes the holder's itemView, and the binding is kept so binding
            // can reach the nested timelineList.
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
