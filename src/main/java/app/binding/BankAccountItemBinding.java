/*
 * Binds one bank-account row to a bankaccountlist.BankAccountItem: the row's name, balance,
 * currency and type texts and its radio button follow the item's observable fields, and a tap on
 * the row container makes the item the chosen account. Setters and field-change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits and
 * rewrites only the views whose bits are set. The click path walks every item held by the hosting
 * SelectBankAccountActivity, so the item's selector must be that activity.
 */
package app.binding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.select.bankaccount.SelectBankAccountActivity;

public final class BankAccountItemBinding extends AccountSelectItemBinding implements callback.ClickHandler.ClickCallback {

    /**
     * Maps the view with id currency to slot 6 of the seven-slot array that mapBindings fills, so
     * that view is found by its id rather than by a binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.currency, 6);
    }

    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout mContainer;
    // listeners
    public final callback.ClickHandler mCallback1;

    public BankAccountItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the root and its bound views into a seven-element array, which the
        // private constructor then reads by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private BankAccountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the container; the base class receives slots 1 to 5 as the five bound views.
        super(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5],
                (TextView) bindings[2], (RadioButton) bindings[1]);
        // Clears the tags that mapBindings used to locate each bound view.
        this.nameText.setTag(null);
        this.balanceText.setTag(null);
        this.currencyText.setTag(null);
        this.typeText.setTag(null);
        this.selectedRadio.setTag(null);
        this.mContainer = (ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 alone is enough: every mask tested in executeBindings includes it, so a
            // full pass rewrites all views and sets the click listener.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings first clears the bits, and
            // again after any later change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id the setter passes to notifyPropertyChanged.
        if (variableId == 7) {
            setViewModel((bankaccountlist.BankAccountItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(bankaccountlist.BankAccountItem ViewModel) {
        // Bit 0x20 forces all five fields to be reread, which also moves the observable
        // registrations from the old item's fields to the new item's.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 name, 1
        // currency, 2 selected, 3 balance, 4 type.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelCurrency((ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelBalance((ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelType((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelName(ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // fieldId 0 is the whole-value change that set on the observable reports. Any other id
        // leaves the bits untouched and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCurrency(ObservableField<java.lang.String> ViewModelCurrency, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelected(ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBalance(ObservableField<java.lang.String> ViewModelBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelType(ObservableField<java.lang.String> ViewModelType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change that arrives while views
            // are being written sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        bankaccountlist.BankAccountItem viewModel = mViewModel;
        java.lang.String viewModelCurrency = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelBalance = null;
        boolean viewModelSelected = false;
        java.lang.String viewModelType = null;
        ObservableField<java.lang.String> viewModelCurrencyViewModel = null;
        ObservableBoolean viewModelSelectedViewModel = null;
        ObservableField<java.lang.String> viewModelBalanceViewModel = null;
        ObservableField<java.lang.String> viewModelNameViewModel = null;
        ObservableField<java.lang.String> viewModelTypeViewModel = null;

        // 0x7f covers bits 0 to 6, so when nothing is dirty no field is read or re-registered.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 means a name change, a new view model or a full refresh. Example: name.set sets
            // only 0x1, so this block and the nameText update run while the other four fields are
            // skipped.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelNameViewModel = viewModel.name;
                }
                // This runs even when the item is null: registering null drops the listener on the
                // previous item's field.
                updateRegistration(0, viewModelNameViewModel);

                if (viewModelNameViewModel != null) {
                    // read viewModel.name.get()
                    viewModelName = viewModelNameViewModel.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.currency
                    viewModelCurrencyViewModel = viewModel.currency;
                }
                updateRegistration(1, viewModelCurrencyViewModel);

                if (viewModelCurrencyViewModel != null) {
                    // read viewModel.currency.get()
                    viewModelCurrency = viewModelCurrencyViewModel.get();
                }
            }
            // A selection change sets bit 0x4, which reaches this block. So when onClick unticks
            // the other rows, each row's radio is updated through its own binding.
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelectedViewModel = viewModel.selected;
                }
                updateRegistration(2, viewModelSelectedViewModel);

                if (viewModelSelectedViewModel != null) {
                    // read viewModel.selected.get()
                    viewModelSelected = viewModelSelectedViewModel.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.balance
                    viewModelBalanceViewModel = viewModel.balance;
                }
                updateRegistration(3, viewModelBalanceViewModel);

                if (viewModelBalanceViewModel != null) {
                    // read viewModel.balance.get()
                    viewModelBalance = viewModelBalanceViewModel.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.type
                    viewModelTypeViewModel = viewModel.type;
                }
                updateRegistration(4, viewModelTypeViewModel);

                if (viewModelTypeViewModel != null) {
                    // read viewModel.type.get()
                    viewModelType = viewModelTypeViewModel.get();
                }
            }
        }
        // With a null item every value stays at its default, so the texts are set to null and the
        // radio is unchecked.
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, viewModelBalance);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currencyText, viewModelCurrency);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, viewModelType);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectedRadio, viewModelSelected);
        }
        // Only a full refresh attaches the listener, and the listener never changes afterward.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mContainer.setOnClickListener(mCallback1);
        }
    }

    // callback1: marks this account as the only selected one, stores it and closes the screen
    @Override
    public final void onClick(int sourceId) {
        // sourceId is not read, because this binding creates only one callback.
        bankaccountlist.BankAccountItem viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no item bound, the tap does nothing.
        if (viewModelJavaLangObjectNull) {
            bankaccountlist.BankAccountListListener selector = viewModel.selector;
            if (selector != null) {
                // The selector is cast to SelectBankAccountActivity and its bankAccounts to an
                // ArrayList of items. Any other selector type throws ClassCastException before any
                // selection changes.
                for (bankaccountlist.BankAccountItem item : (ArrayList<bankaccountlist.BankAccountItem>) ((SelectBankAccountActivity) selector).bankAccounts) {
                    item.selected.set(false);
                }
                // All rows are cleared first and then this one is set, so no other item in the
                // list stays selected, even when the tapped item was already selected.
                viewModel.selected.set(true);
                // The repository is cast to api.ApiServiceImpl, and its client stores the item's
                // account as the selected one before the screen closes.
                api.ApiService repository = viewModel.repository;
                okb.ralralia.account.Account account = viewModel.account;
                ((api.ApiServiceImpl) repository).client.saveAsSelectedAccount(account);
                Activity activity = (SelectBankAccountActivity) viewModel.selector;
                // Result code 1 is returned to the launching screen, and then finish closes this
                // one.
                activity.setResult(1);
                activity.finish();
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.currency
        flag 2 (0x4L): viewModel.selected
        flag 3 (0x8L): viewModel.balance
        flag 4 (0x10L): viewModel.type
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
