/*
 * Opens the transaction detail dialog when a timeline row is clicked. It copies the row's item,
 * stores the copy as the fragment's selectedItem, and shows the dialog with the copy as its
 * argument and the timeline fragment as target. Edits then return through
 * SpecialTimelineFragment.onActivityResult.
 */
package app.timeline2;

import android.os.Bundle;
import android.view.View;

/**
 * タイムラインアイテムのクリックイベントリスナークラス
 */
public final class TimelineItemClickListener implements View.OnClickListener {

    public final SearchItem item;
    public final SpecialTimelineAdapter owner;


    public TimelineItemClickListener(SpecialTimelineAdapter owner, SearchItem item) {
        this.owner = owner;
        this.item = item;
    }


    @Override
    public final void onClick(View v) {
        SpecialTimelineAdapter.ItemListener listener = owner.itemListener;
        // If no listener is set, the click is ignored.
        if (listener != null) {
            // A copy lets the dialog edit freely; the list item changes only when the result is
            // applied. transactionType is not a constructor argument, so it is set afterwards.
            SearchItem siCopy = new SearchItem(item.type, item.id, item.amount, item.description,
                item.accountName, item.institutionName, item.category, item.date, item.memo,
                item.categoryId, item.accountType, item.balance, item.note);
            siCopy.transactionType = item.transactionType;

            // Assumes the listener is an ItemListenerAdapter; any other type throws
            // ClassCastException.
            SearchResultObserver observer = ((ItemListenerAdapter) listener).owner;
            observer.host.selectedItem = siCopy;

            // 明細ダイアログを表示
            TimelineDetailFragment dialog = new TimelineDetailFragment();
            dialog.setTargetFragment(observer.fragment, 11);
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", siCopy);
            dialog.setArguments(bundle);
            // Shown through the host fragment's parent fragment manager, under a fixed tag.
            dialog.show(observer.host.getParentFragmentManager(), "SpecialTimelineDialogFragment");
        }
    }

}
