package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.error.ErrorViewModel;

/**
 * Base binding with no observable fields, typed to take an ErrorViewModel.
 */
public abstract class SimpleFragmentBinding extends ViewDataBinding {

    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public SimpleFragmentBinding(Object component, View view) {
        // Zero local field slots: subclasses cannot register observables.
        super(component, view, 0);
    }

    public abstract void setViewModel(ErrorViewModel viewModel);
}
