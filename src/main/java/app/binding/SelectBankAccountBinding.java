/*
 * Binds the bank-account selection screen. The frame container gets a back-click handler that
 * closes the activity with a result. The handler is built once in the constructor with this
 * binding as its callback. invalidateAll sets flag 2, the only bit executeBindings checks, so the
 * listener is attached on the first bind. onClick reads the view model at click time, so setting a
 * model only marks bit 1 and changes no view.
 */
package app.binding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.select.bankaccount.BankAccountListViewModel;
import jp.co.zalravan.portal.ui.main.select.bankaccount.SelectBankAccountActivity;
import callback.ClickHandler;
import bankaccountlist.BankAccountListListener;

public final class SelectBankAccountBinding extends BankAccountSelectBindingBase implements ClickHandler.ClickCallback {
    @Nullable
    public final ClickHandler backClickListener;
    public long dirtyFlags;
    public static final SparseIntArray sViewsWithIds;

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((2 & dirtyFlags) != 0) {
            // Runs only when bit 2 is set, which only invalidateAll does.
            this.container.setOnClickListener(this.backClickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // app.binding.BankAccountSelectBindingBase
    public final void setViewModel(@Nullable BankAccountListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 triggers no view update here; the model is read when the click happens.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Id-to-slot table: toolbar 2, middle container 3, account list 4. Slot 0 is the root
        // linear layout and slot 1 the frame container.
        sparseIntArray.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.container_mid, 3);
        sViewsWithIds.put(R.id.list_account, 4);
    }

    public SelectBankAccountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SelectBankAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the clickable container and slot 4 the recycler view.
        super(bindingComponent, root, (FrameLayout) bindings[1], (RecyclerView) bindings[4]);
        FrameLayout containerMid = (FrameLayout) bindings[3];
        RelativeLayout toolbar = (RelativeLayout) bindings[2];
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Built before invalidateAll so executeBindings never attaches a null listener on the
        // first pass.
        this.backClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override // q9.ClickHandler.ClickCallback
    public final void onClick(int sourceId) {
        // sourceId is not consulted, since one handler is wired up. With no model or no listener
        // the click does nothing.
        BankAccountListViewModel bankAccountListViewModel = this.viewModel;
        boolean hasViewModel = bankAccountListViewModel != null;
        if (hasViewModel) {
            BankAccountListListener bankAccountListListener = bankAccountListViewModel.listener;
            if (bankAccountListListener != null) {
                // Closes the screen with result code 1
                Activity activity = (SelectBankAccountActivity) bankAccountListListener;
                activity.setResult(1);
                activity.finish();
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to notifyPropertyChanged.
        if (variableId == 7) {
            setViewModel((BankAccountListViewModel) variable);
            return true;
        }
        return false;
    }
}
