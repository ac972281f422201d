/*
 * Abstract binding for the bank-account selection screen. It holds the view model, a frame
 * container and a recycler view; subclasses supply setViewModel and the rebind logic.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.zalravan.portal.ui.main.select.bankaccount.BankAccountListViewModel;

public abstract class BankAccountSelectBindingBase extends ViewDataBinding {
    @Nullable
    public BankAccountListViewModel viewModel;

    public final FrameLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    public BankAccountSelectBindingBase(Object bindingComponent, View root, FrameLayout container, RecyclerView recyclerView) {
        // The 0 is the count of observable local fields the base registers.
        super(bindingComponent, root, 0);
        this.container = container;
        this.recyclerView = recyclerView;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable BankAccountListViewModel viewModel);
}
