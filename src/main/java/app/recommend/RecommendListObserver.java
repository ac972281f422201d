package app.recommend;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public final class RecommendListObserver implements Observer {
    public final RecommendListFragment fragment;

    public RecommendListObserver(RecommendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        List list = (List) o;
        if (list != null) {
            this.fragment.propagateItems(list);
        }
        RecommendListFragment fragment = this.fragment;
        fragment.viewModel.tipIndex = 0;
        if (fragment.binding.recommendList.getChildCount() > 0) {
            this.fragment.binding.recommendList.removeAllViews();
        }
        this.fragment.viewModel.events = new ArrayList<>();
        this.fragment.viewModel.tipsLiveData.setValue(new ArrayList<>());
        if (list == null || list.isEmpty()) {
            // A null or empty list shows the title text.
            this.fragment.binding.titleText.setVisibility(View.VISIBLE);
            this.fragment.viewModel.resetFlags();
        } else {
            RecommendListFragment owner = this.fragment;
            LiveData tips = owner.viewModel.tipsLiveData;
            // Drop the observers this fragment already attached before observing again.
            // Removes only observers bound to this fragment. Without this, each earlier
            // list would leave an AppendItemsObserver behind, and every row would be added
            // once per observer.
            tips.removeObservers(owner);
            owner.viewModel.tipsLiveData.observe(owner, new AppendItemsObserver(owner));
            // Starts at page 0, which matches the tipIndex reset above.
            owner.showPage(list, 0);
        }
    }
}
