/*
 * Reduces the view model's map of per-load flags to one visibility for the fragment's container
 * frame. The frame is VISIBLE when at least one value is true and GONE otherwise.
 */
package app.timeline2;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.Map;

/**
 * Shows the loading frame while any of the view model's loads is flagged.
 */
public final class ProgressVisibilityObserver implements Observer<Map<String, Boolean>> {
    public final SpecialTimelineFragment fragment;

    public ProgressVisibilityObserver(SpecialTimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Map<String, Boolean> states) {
        boolean loading = false;
        if (states != null) {
            for (Boolean state : states.values()) {
                // Null values count as not loading, and a null or empty map hides the frame.
                if (Boolean.TRUE.equals(state)) {
                    loading = true;
                }
            }
        }
        fragment.binding.container.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
