package app.timeline2;

import android.view.View;

/**
 * The search field's clear button: empties the keyword and reloads the whole timeline.
 */
public final class ClearSearchClickListener implements View.OnClickListener {
    public final SpecialTimelineFragment fragment;

    public ClearSearchClickListener(SpecialTimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.binding.searchView.setQuery("", false);
        fragment.binding.searchView.clearFocus();
        fragment.searchText = "";
        fragment.viewModel.reload();
    }
}
