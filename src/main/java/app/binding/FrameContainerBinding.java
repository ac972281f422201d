/*
 * Declares the binding base for a layout with one FrameLayout, holding an AccountViewModel that
 * subclasses accept through setViewModel.
 */
package app.binding;

import android.view.View;

import app.account2.AccountViewModel;

public abstract class FrameContainerBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public final android.widget.FrameLayout frameLayout;
    public AccountViewModel mViewModel;

    public FrameContainerBinding(Object _bindingComponent, View _root,
        android.widget.FrameLayout frameLayout) {
        // The 1 is the number of observable fields subclasses may register.
        super(_bindingComponent, _root, 1);
        this.frameLayout = frameLayout;
    }

    public abstract void setViewModel(AccountViewModel viewModel);
}
