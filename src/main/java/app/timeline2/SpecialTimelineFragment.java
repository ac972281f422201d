/*
 * Hosts the searchable timeline. onCreateView inflates the binding. onActivityCreated creates the
 * view model, attaches observers for the list, loading states and status messages, and styles the
 * search view. Becoming visible clears the search and reloads the first page.
 * TimelineItemClickListener sets selectedItem before the detail dialog opens, and the dialog's
 * result returns through onActivityResult.
 */
package app.timeline2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.binding.TimelineSearchBinding;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.MainActivity;
import app.recommend2.RecommendScrollListener;

/**
 * 特別タイムライン画面のフラグメント
 */
public class SpecialTimelineFragment extends androidx.fragment.app.Fragment {

    /**
     * Must equal the 11 that TimelineItemClickListener passes to setTargetFragment; otherwise
     * onActivityResult drops the dialog's result.
     */
    private static final int REQUEST_CODE = 11;

    public String searchText = "";

    public TimelineSearchBinding binding;
    public SpecialTimelineAdapter adapter;

    public SpecialTimelineViewModel viewModel;

    /**
     * 明細ダイアログ表示中の選択明細
     */
    public SearchItem selectedItem;

    public String pendingSearch = "";


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        SpecialTimelineViewModel.ViewModelFactory factory = new SpecialTimelineViewModel.ViewModelFactory(
                ((MyApplication) requireActivity().getApplication()).services);
        viewModel = androidx.lifecycle.ViewModelProviders.of(this, factory).get(SpecialTimelineViewModel.class);

        // The observers are bound to the view lifecycle, so they are removed with the view and are
        // not duplicated when onActivityCreated runs again for a new view.
        viewModel.transactions.observe(getViewLifecycleOwner(), new SearchResultObserver(this, this));
        viewModel.loadingStates.observe(getViewLifecycleOwner(), new ProgressVisibilityObserver(this));
        viewModel.statusEvent.observe(getViewLifecycleOwner(), new SummaryObserver(this));

        // Keeps the search field expanded instead of collapsing it to an icon.
        binding.searchView.setIconifiedByDefault(false);
        binding.searchView.setQueryHint(getString(R.string.special_timeline_search_hint));
        binding.searchView.setOnQueryTextListener(new SearchQueryListener(this));
        binding.searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this));

        // Each internal SearchView part is looked up by ID and skipped if absent.
        View closeButton = binding.searchView.findViewById(R.id.search_close_btn);
        if (closeButton != null) {
            closeButton.setOnClickListener(new ClearSearchClickListener(this));
        }

        TextView textView = (TextView) binding.searchView.findViewById(R.id.search_src_text);
        if (textView != null) {
            textView.setTextSize(14.f);
        }

        View plate = binding.searchView.findViewById(R.id.search_plate);
        if (plate != null) {
            plate.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }

        binding.searchHintButton.setOnClickListener(new TimelineHelpClickListener(this));

        // スクロールイベントをActivityへ伝えるリスナーを設定
        binding.timelineList.addOnScrollListener(new RecommendScrollListener(((MainActivity) getActivity())));

        binding.setLifecycleOwner(this);
        // Applies the pending bindings now rather than on the next frame.
        binding.executePendingBindings();
    }


    @Override
    public final void onActivityResult(int req, int res, Intent intent) {
        super.onActivityResult(req, res, intent);

        // リクエストコード以外のactivityResultは受け付けない
        if (req != REQUEST_CODE) return;

        // ダイアログで更新された分類、メモの反映

        SpecialTimelineAdapter adapter = (SpecialTimelineAdapter) binding.timelineList.getAdapter();
        // The adapter's own list is edited in place and then redrawn with notifyDataSetChanged.
        List<SearchItem> items = adapter.items;

        // Without a selected item there is nothing to match the result to.
        if (selectedItem == null) {
            return;
        }

        // 対象アイテムを特定
        SearchItem siHit = null;
        for (SearchItem i : items) {
            // Matching is by id rather than by reference, because selectedItem is a copy made on
            // click.
            if (selectedItem.id.equals(i.id)) {
                siHit = i;
                break;
            }
        }

        // 対象アイテムの分類、メモを更新する
        if (siHit != null) {
            // If an extra is absent, getStringExtra returns null and that field is cleared.
            siHit.category = intent.getStringExtra("category");
            siHit.memo = intent.getStringExtra("memo");

            binding.timelineList.getAdapter().notifyDataSetChanged();
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (TimelineSearchBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_special_timeline,
                container, false, null);
        return binding.getRoot();
    }


    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page is shown, the search text is cleared and the first page reloads
        // unfiltered, so the screen starts from the full timeline.
        if (isVisibleToUser) {
            searchText = "";
            // The view model is null if this runs before onActivityCreated, and then no reload
            // happens here.
            if (viewModel != null) viewModel.reload();
        }
        // binding is null until onCreateView has run.
        if (binding != null) {
            // Passing false for submit clears the text without firing a query submission.
            binding.searchView.setQuery("", false);
            binding.searchView.clearFocus();
        }
    }


}
