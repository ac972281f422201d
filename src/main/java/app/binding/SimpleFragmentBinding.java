/*
 * Abstract binding for an error layout that takes an ErrorViewModel and registers no observables.
 * inflate has DataBindingUtil build the concrete binding for fragment_some_error and returns it as
 * this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.error.ErrorViewModel;
import jp.co.zalravan.portal.R;

public abstract class SimpleFragmentBinding extends ViewDataBinding {

    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public SimpleFragmentBinding(Object component, View view) {
        super(component, view, 0);
    }

    public abstract void setViewModel(ErrorViewModel viewModel);

    /**
     * Inflates fragment_some_error and binds it.
     */
    public static SimpleFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The binding's own type is inferred from the return type, so the layout must map to a
        // binding of this class.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_some_error, parent, attachToParent);
    }
}
