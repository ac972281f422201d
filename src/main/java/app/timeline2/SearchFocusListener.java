/*
 * Hides the soft keyboard when the focused view loses focus; gaining focus does nothing here.
 */
package app.timeline2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the keyboard when the search field loses focus.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SpecialTimelineFragment fragment;

    public SearchFocusListener(SpecialTimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // getContext is checked first because it returns null once the fragment is detached. The
        // flag 0 adds no extra condition to the hide.
        if (!hasFocus && fragment.getContext() != null) {
            InputMethodManager imm =
                    (InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
