/*
 * Holds a container FrameLayout and a RalraLiaSelectableViewModel variable for a concrete binding,
 * which passes the layout in and implements setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import jp.co.zalravan.portal.ui.ralraliaSelectable.RalraLiaSelectableViewModel;

public abstract class FrameBaseBinding extends ViewDataBinding {

    public final FrameLayout containerLayout;

    public RalraLiaSelectableViewModel viewModel;

    public abstract void setViewModel(RalraLiaSelectableViewModel viewModel);

    public FrameBaseBinding(Object bindingComponent, View root, FrameLayout containerLayoutParam) {

        // Sizes the binding's observable-listener array at zero.
        super(bindingComponent, root, 0);
        this.containerLayout = containerLayoutParam;
    }
}
