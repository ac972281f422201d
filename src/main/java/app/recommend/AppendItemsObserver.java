/*
 * Observes tipsLiveData. For each non-empty batch of AdviceItems, it records the items in the view
 * model's events list, adds one RecommendRowView per item to the fragment's recommendList
 * container, and reports an "impression" for each advice id.
 */
package app.recommend;

import android.annotation.SuppressLint;

import androidx.lifecycle.Observer;

import java.util.List;

import app.recommend2.RecommendRowView;

public final class AppendItemsObserver implements Observer {
    public final RecommendListFragment fragment;

    public AppendItemsObserver(RecommendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onChanged(Object o) {
        List list = (List) o;
        if (list != null && !list.isEmpty()) {
            // events grows with every batch and is reset only by RecommendListObserver.
            // loadMoreIfNeeded reads its size to decide whether to start another page.
            this.fragment.viewModel.events.addAll(list);
            for (AdviceItem adviceItem : (List<AdviceItem>) list) {
                RecommendRowView recommendRowView = new RecommendRowView(this.fragment.getContext(), this.fragment, adviceItem);
                this.fragment.binding.recommendList.addView(recommendRowView);
                this.fragment.viewModel.trackTipEvent("impression", adviceItem.advice.id);
            }
        }
    }
}
