/*
 * Shows the loading container while either total is still loading, and hides it once both flags
 * are cleared.
 */
package obvovex;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.Map;

public final class ChartVisibilityObserver implements Observer<Map<String, Boolean>> {
    private final ObvoVexFragment fragment;

    public ChartVisibilityObserver(ObvoVexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Map<String, Boolean> anObject) {
        // The map's contents are ignored; isLoading reads the same flags again.
        fragment.binding.container.setVisibility(fragment.viewModel.isLoading() ?
                View.VISIBLE : View.GONE);

    }
}
