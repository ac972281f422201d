/*
 * Added to popinfoId in SettingsFragment.onActivityCreated and removed in onDestroyView, so toasts
 * show only while the view exists.
 */
package app.settings;

import android.widget.Toast;

import androidx.databinding.Observable;

/**
 * Shows a short toast whenever popinfoId changes, whatever property id fired.
 */
public final class ToastPropertyCallback extends Observable.OnPropertyChangedCallback {
    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        // The text is the current popinfoId read through the fragment, not a value taken from the
        // sender.
        Toast.makeText(fragment.getContext(), fragment.viewModel.popinfoId.get(), Toast.LENGTH_SHORT).show();
    }

    public final SettingsFragment fragment;

    public ToastPropertyCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
