/*
 * Abstract data-binding base that holds a FrameLayout container and the bound ContainerViewModel;
 * subclasses supply setViewModel and the binding passes.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import container.ContainerViewModel;

public abstract class ContainerBindingBase extends ViewDataBinding {

    public ContainerViewModel viewModel;

    public final FrameLayout container;

    public ContainerBindingBase(Object obj, View view, FrameLayout container) {
        // Passes 2 as the number of observable local fields a subclass may register.
        super(obj, view, 2);
        this.container = container;
    }

    public abstract void setViewModel(ContainerViewModel containerViewModel);
}
