package app.timeline2;

import androidx.appcompat.widget.SearchView;

/**
 * Searches the timeline for the entered keyword. TimelineSearchView calls submitQuery on the
 * keyboard's action key.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final SpecialTimelineFragment fragment;

    public SearchQueryListener(SpecialTimelineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Loads the first page of the transactions matching query over the 12-month window.
     */
    public void submitQuery(String query) {
        fragment.searchText = query;
        SpecialTimelineViewModel viewModel = fragment.viewModel;
        viewModel.loadTransactions(query, viewModel.formatDate(viewModel.getStartDate()),
                viewModel.formatDate(viewModel.getEndDate()), 0);
        if (fragment.binding != null) {
            fragment.binding.searchView.clearFocus();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        submitQuery(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
