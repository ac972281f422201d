/*
 * Shows recommendation tips as a scrolling list, loaded page by page. Once the fragment is visible
 * it requests entries. TipRequestCallback stores them in recommendsLiveData, and
 * RecommendListObserver then clears the list and calls showPage for page 0. showPage fetches tips
 * one at a time through fetchTip, collecting them in pendingTipsLiveData until the page holds
 * itemsPerPage tips or no items remain. It then moves them into tipsLiveData, where
 * AppendItemsObserver adds the rows. tipIndex counts the pages moved so far, loadingFlag keeps
 * loadMoreIfNeeded from starting a page while a request is out, and loadMoreIfNeeded chains each
 * finished page to the next one.
 */
package app.recommend;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import api.ApiService;
import api.ApiServiceImpl;
import app.binding.BottomScrollBinding;
import app.pelvivik.PelviVikFragment;
import okb.ralralia.account.RecommendItem;
import app.recommend2.RecommendRowView;
import app.recommend2.ScrollToggleListener;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.ui.main.MainActivity;

public class RecommendListFragment extends Fragment implements RecommendRowView.ItemHost {
    public BottomScrollBinding binding;
    /**
     * Number of tips per page. With the default of 1, page n holds exactly item n.
     */
    public int itemsPerPage = 1;
    public TipsViewModel viewModel;

    public final void fetchTip(RecommendItem recommendItem) {
        TipsViewModel tipsViewModel = this.viewModel;
        // Set before the request goes out. loadMoreIfNeeded returns early while loadingFlag.get() is
        // true.
        tipsViewModel.loadingFlag.set(true);
        ApiService bridge = tipsViewModel.bridge;
        AdviceLoadCallback callback = new AdviceLoadCallback(tipsViewModel);
        ApiServiceImpl service = (ApiServiceImpl) bridge;
        // getTip is called while holding the monitor of the ApiServiceImpl instance, so it does
        // not overlap other code synchronized on that same service object.
        synchronized (service) {
            service.client.getTip(recommendItem, callback);
        }
    }

    /**
     * Returns without action while loadingFlag is true. Example with itemsPerPage 1: after the
     * first page, events.size() is 1 and tipIndex is 1, so shown is 2. Since 2 >= 1, the next page
     * starts.
     */
    public static void loadMoreIfNeeded(RecommendListFragment recommendListFragment) {
        TipsViewModel tipsViewModel = recommendListFragment.viewModel;
        if (!tipsViewModel.loadingFlag.get()) {
            int shown = tipsViewModel.events.size() + 1;
            if (shown >= tipsViewModel.tipIndex * recommendListFragment.itemsPerPage) {
                // The page observer in showPage appends to whatever list tipsLiveData holds. An
                // empty list here means the next batch contains only the new page's tips.
                // AppendItemsObserver ignores the empty value itself.
                tipsViewModel.tipsLiveData.setValue(new ArrayList<>());
                recommendListFragment.showPage(recommendListFragment.viewModel.recommendsLiveData.getValue(),
                        recommendListFragment.viewModel.tipIndex);
            }
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Uses binding, so onCreateView must already have set it. viewModel is created before any observer
        // that reads it is registered.
        super.onActivityCreated(savedInstanceState);
        Application application = requireActivity().getApplication();
        MyApplication myApplication = (MyApplication) application;
        // The Factory passes the application's services into TipsViewModel. ViewModelProviders
        // keeps returning the same instance for this fragment while its scope lives.
        this.viewModel = ViewModelProviders.of(this, new TipsViewModel.Factory(myApplication.services)).get(TipsViewModel.class);
        this.viewModel.recommendsLiveData.observe(getViewLifecycleOwner(), new RecommendListObserver(this));
        this.viewModel.eventLiveData.observe(getViewLifecycleOwner(), new ResultObserver(this));
        this.binding.scrollView.setScrollToBottomListener(new ScrollToBottomListener(this));
        View view = this.binding.scrollView;
        MainActivity activity = (MainActivity) getActivity();
        // getActivity() is cast to MainActivity, so hosting this fragment in any other activity
        // throws ClassCastException here.
        view.setOnTouchListener(new ScrollToggleListener(activity));
        // With a lifecycle owner set, layout expressions bound to viewModel LiveData update while
        // the view lifecycle is active.
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        this.binding.setViewModel(this.viewModel);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToParent is false because the fragment system adds the returned root view to the
        // container itself.
        this.binding = (BottomScrollBinding) DataBindingUtil.inflate(layoutInflater, jp.co.zalravan.portal.R.layout.fragment_recommend_list, viewGroup, false, null);
        return this.binding.getRoot();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // viewModel is still null before onActivityCreated, so visibility hints that arrive
        // earlier are ignored.
        if (isVisibleToUser && this.viewModel != null) {
            this.binding.titleText.setVisibility(View.GONE);
            TipsViewModel tipsViewModel = this.viewModel;
            // visible allows one request: it is cleared below, so later setUserVisibleHint(true) calls skip the
            // fetch until visible is set true again.
            if (tipsViewModel.visible) {
                // TipRequestCallback calls resetFlags in each of its three outcomes.
                tipsViewModel.emptyFlag.set(true);
                tipsViewModel.loadingFlag.set(true);
                ApiService bridge = tipsViewModel.bridge;
                // Request recommendations from the last 18 months.
                Calendar calendar = Calendar.getInstance();
                // Example: on a 2024-09-15 device date, startDate is "2023-03-15".
                calendar.add(Calendar.MONTH, -18);
                Date startTime = calendar.getTime();
                // SimpleDateFormat uses the device's default locale and time zone.
                String startDate = new SimpleDateFormat("yyyy-MM-dd").format(startTime);
                // The entries come back through TipRequestCallback, which puts them into
                // recommendsLiveData or posts a status on error.
                TipRequestCallback callback = new TipRequestCallback(tipsViewModel);
                ((ApiServiceImpl) bridge).fetchEntries(startDate, null, null, callback);
                tipsViewModel.visible = false;
            }
        }
    }

    /**
     * Hands the full recommendation list to each PelviVikFragment currently held by the activity's
     * fragment manager, which uses it in updateUnreadBadge.
     */
    public final void propagateItems(List<RecommendItem> list) {
        // getActivity() is null when the fragment is not attached, and then no badge is updated.
        if (getActivity() != null) {
            for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PelviVikFragment) {
                    ((PelviVikFragment) fragment).updateUnreadBadge(list);
                }
            }
        }
    }

    /**
     * Loads page tipIndex of items. Nothing is fetched for a null or empty list, or when tipIndex
     * * itemsPerPage reaches the end. Example: with 5 items, itemsPerPage 2 and tipIndex 2, 5 > 4,
     * so item 4 is fetched first.
     */
    public final void showPage(List<RecommendItem> items, int tipIndex) {
        if (items != null) {
            if (items.size() > 0) {
                this.viewModel.tipIndex = tipIndex;
                if (items.size() > this.itemsPerPage * tipIndex) {
                    // A new observer is registered for each page, with the fragment as its owner.
                    // It removes itself once the page is complete.
                    this.viewModel.pendingTipsLiveData.observe(this, new Observer() {
                        @Override
                        public final void onChanged(Object o) {
                            RecommendListFragment fragment = RecommendListFragment.this;
                            // A null value is skipped, including the null left behind by the
                            // previous page, which may be delivered when the observer is
                            // registered.
                            if (fragment.viewModel.pendingTipsLiveData.getValue() != null) {
                                int size = fragment.viewModel.pendingTipsLiveData.getValue().size();
                                int perPage = fragment.itemsPerPage;
                                boolean fetching = false;
                                // Keep fetching tips until the current page is full.
                                if (size < perPage) {
                                    // index is the next item for this page. Example: with tipIndex
                                    // 2, itemsPerPage 3 and 1 tip already pending, item 7 is
                                    // fetched.
                                    int index = tipIndex * perPage + size;
                                    if (items.size() > index) {
                                        fragment.fetchTip(items.get(index));
                                        fetching = true;
                                    }
                                }
                                // The page ends when it is full or when index runs past the items.
                                // Example: with 5 items, itemsPerPage 2 and tipIndex 2, one
                                // pending tip gives index 5, which is past the end, so that single
                                // tip is moved out.
                                if (!fetching) {
                                    List<AdviceItem> pending = fragment.viewModel.pendingTipsLiveData.getValue();
                                    // tipsLiveData must hold a list here. RecommendListObserver
                                    // and loadMoreIfNeeded both set an empty one before showPage
                                    // runs, and a null value would throw NullPointerException on
                                    // addAll.
                                    List<AdviceItem> tips = fragment.viewModel.tipsLiveData.getValue();
                                    tips.addAll(pending);
                                    fragment.viewModel.tipsLiveData.setValue(tips);
                                    fragment.viewModel.pendingTipsLiveData.removeObserver(this);
                                    // The observer is removed before pending is set to null, so it
                                    // never sees the null. The next page's first addAdvice then
                                    // starts a fresh list.
                                    fragment.viewModel.pendingTipsLiveData.setValue(null);
                                    // tipIndex is advanced before loadMoreIfNeeded, which compares
                                    // it with events.size() to decide whether another page
                                    // follows.
                                    fragment.viewModel.tipIndex++;
                                    RecommendListFragment.loadMoreIfNeeded(fragment);
                                }
                            }
                        }
                    });
                    // Starts the page with its first item. Later fetches come from the observer
                    // above as each tip arrives. If a fetch fails, pendingTipsLiveData is not
                    // updated, so the observer stays registered and no further tip of the page is
                    // requested.
                    fetchTip(items.get(tipIndex * this.itemsPerPage));
                }
            }
        }
    }
}
