package app.timeline2;

import android.content.Intent;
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
public class SpecialTimelineFragment extends androidx.fragment.app.m_2 {

    /**
     * Must equal the 11 that TimelineItemClickListener passes to j0; otherwise E drops the
     * dialog's result.
     */
    private static final int REQUEST_CODE = 11;

    public String searchText = "";

    public TimelineSearchBinding binding;
    public TimelineAdapter adapter;

    public SpecialTimelineViewModel viewModel;

    /**
     * 明細ダイアログ表示中の選択明細
     */
    public SearchItem selectedItem;

    public String pendingSearch = "";


    @Override
    public final void D() {
        Q = true;

        SpecialTimelineViewModel.ViewModelFactory factory = new SpecialTimelineViewModel.ViewModelFactory(
                ((MyApplication) Z().getApplication()).serviceBundle);
        viewModel = androidx.lifecycle.a0_2.a(this, factory).a(SpecialTimelineViewModel.class);

        viewModel.transactions.e(this, new SearchResultObserver(this, this));
        viewModel.loadingStates.e(this, new ProgressVisibilityObserver(this));
        viewModel.statusEvent.e(this, new SummaryObserver(this));

        binding.searchView.setIconifiedByDefault(false);
        binding.searchView.setQueryHint(y(R.string.special_timeline_search_hint));
        binding.searchView.setOnQueryTextListener(new SearchQueryListener(this));
        binding.searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this));

        // Each of these child views is looked up by id inside the SearchView and may be absent, so
        // each is null-checked before use.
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
            plate.setBackgroundColor(v().getColor(android.R.color.transparent));
        }

        binding.searchHintButton.setOnClickListener(new TimelineHelpClickListener(this));

        // スクロールイベントをActivityへ伝えるリスナーを設定
        binding.timelineList.h(new RecommendScrollListener(((MainActivity) i())));

        binding.u(this);
        binding.y();
    }


    @Override
    public final void E(int req, int res, Intent intent) {
        super.E(req, res, intent);

        // リクエストコード以外のactivityResultは受け付けない
        if (req != REQUEST_CODE) return;

        // ダイアログで更新された分類、メモの反映

        TimelineAdapter adapter = (TimelineAdapter) binding.timelineList.getAdapter();
        List<SearchItem> items = adapter.items;

        // selectedItem is set by TimelineItemClickListener before the dialog opens; without it
        // there is no row to update.
        if (selectedItem == null) {
            return;
        }

        // 対象アイテムを特定
        SearchItem siHit = null;
        // Matches by id because selectedItem is a copy, so it is never the same object as a row.
        // Only the first row with that id is updated.
        for (SearchItem i : items) {
            if (selectedItem.id.equals(i.id)) {
                siHit = i;
                break;
            }
        }

        // 対象アイテムの分類、メモを更新する
        if (siHit != null) {
            // Both fields are overwritten, and an extra missing from the intent becomes null.
            siHit.category = intent.getStringExtra("category");
            siHit.memo = intent.getStringExtra("memo");

            binding.timelineList.getAdapter().f();
        }
    }


    @Override
    public final View H(LayoutInflater inflater, ViewGroup container) {
        binding = (TimelineSearchBinding) androidx.databinding.g_2.c(inflater, R.layout.fragment_special_timeline,
                container, false, null);
        return binding.r;
    }


    @Override
    public final void k0(boolean hidden) {
        super.k0(hidden);
        // On hide the search text is cleared and the first page reloads unfiltered, so showing the
        // screen again starts from the full timeline.
        if (hidden) {
            searchText = "";
            viewModel.reload();
        }
        // binding is null until H has run.
        if (binding != null) {
            binding.searchView.u();
            binding.searchView.clearFocus();
        }
    }


}
