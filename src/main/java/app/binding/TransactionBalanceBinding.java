/*
 * Binds an AccountViewModel to an account-balance screen. Four string fields fill the title,
 * subtitle, message and footer texts, a loading LiveData shows a busy view, and an account-list
 * LiveData toggles a count view. The hasAccount flag combined with loading decides whether the
 * empty container is clickable. Each observed source owns one registration slot whose change sets
 * one bit in mDirtyFlags; setViewModel sets 128 and invalidateAll sets 256. executeBindings reads
 * and clears those bits, re-reads only the sources whose masks match and writes only the affected
 * views, while onClick routes the three ClickHandler ids to view-model actions.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import account.AccountViewModel;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import callback.ClickHandler;

import jp.co.zalravan.portal.R;

public final class TransactionBalanceBinding extends ListBindingBase  implements ClickHandler.ClickCallback {

    /**
     * Maps view ids to bindings-array indexes 10 to 20; indexes 0 to 9 are tagged views found by
     * tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_left, 10);
        sViewsWithIds.put(R.id.account_name_allow, 11);
        sViewsWithIds.put(R.id.transactionBalanceScroll, 12);
        sViewsWithIds.put(R.id.header_border, 13);
        sViewsWithIds.put(R.id.txt_trading_date, 14);
        sViewsWithIds.put(R.id.txt_payment_amount, 15);
        sViewsWithIds.put(R.id.txt_deposit_amount, 16);
        sViewsWithIds.put(R.id.txt_deduction_balance, 17);
        sViewsWithIds.put(R.id.txt_note, 18);
        sViewsWithIds.put(R.id.trading_balance_item_border, 19);
        sViewsWithIds.put(R.id.trading_balance_item, 20);
    }
    /**
     * Busy view at index 9, shown only while loading is true.
     */
    public final TextView mboundView9;

    /**
     * Click listeners created once in the constructor and attached during the first bind.
     */
    public final ClickHandler mcallback7;
    public final ClickHandler mcallback5;
    public final ClickHandler mcallback6;

    /**
     * Bit layout: 1 title, 2 accountNumber, 4 accountName, 8 updatedAt, 16 hasAccount, 32
     * loadingState and 64 accountList (slot k uses bit 1 << k), then 128 for a new view model and
     * 256 for full invalidation. Higher bits are scratch values set inside executeBindings.
     */
    public long mDirtyFlags;

    public TransactionBalanceBinding(DataBindingComponent bindingComponent, View root) {
        // 21 slots cover indexes 0 to 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private TransactionBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives nine views by position, including the RecyclerView at index 20.
        super(bindingComponent, root, (ConstraintLayout) bindings[3], (ImageButton) bindings[7], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[8], (RecyclerView) bindings[20], (LinearLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[4]);
        // All bits are set here; invalidateAll at the end replaces them with 256.
        this.mDirtyFlags = -1L;
        // These setTag(null) calls clear the binding tags left on the tagged views after mapping.
        this.rootLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.backButton.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.countView.setTag(null);
        this.emptyContainer.setTag(null);
        this.messageView.setTag(null);
        this.footerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // These ids are the callbackId values that handleCallback switches on: 3 is the back
        // button, 1 is emptyContainer, 2 is rootLayout.
        this.mcallback7 = new ClickHandler((ClickHandler.ClickCallback)this, 3);
        this.mcallback5 = new ClickHandler((ClickHandler.ClickCallback)this, 1);
        this.mcallback6 = new ClickHandler((ClickHandler.ClickCallback)this, 2);
        // Must follow the callback assignments, since the bind it schedules attaches those
        // listeners.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear under the lock so changes arriving mid-update schedule another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String title = null;
        String accountNumber = null;
        String accountName = null;
        String updatedAtFormatted = null;
        ObservableField titleField = null;
        ObservableField accountNumberField = null;
        ObservableField accountNameField = null;
        ObservableField updatedAtField = null;
        boolean accountExists = false;
        boolean accountExistsAndNotLoading = false;
        boolean loading = false;
        Boolean loadingValue = null;
        int isBusyVisible = 0;
        int accountListEmptyVisible = 0;
        List accountList = null;

        androidx.lifecycle.LiveData loadingLiveData = null;

        androidx.lifecycle.LiveData accountListLiveData = null;

        AccountViewModel localViewModel = this.viewModel;

        boolean dynamic = false;

        boolean accountListEmpty = false;
        // 511 covers bits 1 through 256, so any source change, a new view model or an invalidation
        // enters this block.
        if ((dirtyFlags & 511L) != 0L) {
            // 385 is 256 + 128 + 1, so title is re-read on invalidation, a new view model or a
            // title change. The masks below follow the same pattern with their own bit.
            if ((dirtyFlags & 385L) != 0L) {
                if (localViewModel != null) {
                    titleField = localViewModel.title;
                }
                // Points slot 0 at the current field; null when there is no view model, which
                // drops the old listener.
                this.updateRegistration(0, titleField);
                if (titleField != null) {
                    title = (String)titleField.get();
                }
            }

            if ((dirtyFlags & 386L) != 0L) {
                if (localViewModel != null) {
                    accountNumberField = localViewModel.accountNumber;
                }
                this.updateRegistration(1, accountNumberField);
                if (accountNumberField != null) {
                    accountNumber = (String)accountNumberField.get();
                }
            }

            if ((dirtyFlags & 388L) != 0L) {
                if (localViewModel != null) {
                    accountNameField = localViewModel.accountName;
                }
                this.updateRegistration(2, accountNameField);
                if (accountNameField != null) {
                    accountName = (String)accountNameField.get();
                }
            }

            if ((dirtyFlags & 392L) != 0L) {
                if (localViewModel != null) {
                    updatedAtField = localViewModel.updatedAt;
                }
                this.updateRegistration(3, updatedAtField);
                if (updatedAtField != null) {
                    updatedAtFormatted = (String)updatedAtField.get();
                }
            }

            // 432 includes both 16 and 32, so hasAccount is re-read when either it or loading
            // changes, keeping the clickable state in step with both.
            if ((dirtyFlags & 432L) != 0L) {
                ObservableBoolean hasAccountField = null;
                if (localViewModel != null) {
                    hasAccountField = localViewModel.hasAccount;
                }
                this.updateRegistration(4, hasAccountField);
                if (hasAccountField != null) {
                    accountExists = hasAccountField.get();
                }

                if ((dirtyFlags & 432L) != 0L) {
                    if (accountExists) {
                        // 1024 triggers the loading re-read further down; 512 is not read again.
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }
            }

            if ((dirtyFlags & 416L) != 0L) {
                if (localViewModel != null) {
                    loadingLiveData = localViewModel.loadingState;
                }
                this.updateLiveDataRegistration(5, loadingLiveData);
                if (loadingLiveData != null) {
                    loadingValue = (Boolean)loadingLiveData.getValue();
                }
                // safeUnbox turns a null value into false.
                loading = ViewDataBinding.safeUnbox(loadingValue);
                if ((dirtyFlags & 416L) != 0L) {
                    if (loading) {
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 8192L;
                    }
                }

                // 0 is View.VISIBLE and 8 is View.GONE.
                isBusyVisible = loading ? 0 : 8;
            }

            if ((dirtyFlags & 448L) != 0L) {
                if (localViewModel != null) {
                    accountListLiveData = localViewModel.accountList;
                }
                this.updateLiveDataRegistration(6, accountListLiveData);
                if (accountListLiveData != null) {
                    accountList = (List)accountListLiveData.getValue();
                }
                // A null list, or no view model, counts as empty.
                int size = accountList != null ? accountList.size() : 0;
                accountListEmpty = size == 0;
                if ((dirtyFlags & 448L) != 0L) {
                    if (accountListEmpty) {
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 2048L;
                    }
                }

                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the count view keeps its space
                // when hidden.
                accountListEmptyVisible = accountListEmpty ? 0 : 4;
            }
        }

        // Reached when the account exists. Loading is read again here because a hasAccount-only
        // change (bit 16) does not match mask 416, so the block above skipped it.
        if ((dirtyFlags & 1024L) != 0L) {
            if (localViewModel != null) {
                loadingLiveData = localViewModel.loadingState;
            }
            this.updateLiveDataRegistration(5, loadingLiveData);
            if (loadingLiveData != null) {
                loadingValue = (Boolean)loadingLiveData.getValue();
            }
            loading = ViewDataBinding.safeUnbox(loadingValue);
            if ((dirtyFlags & 416L) != 0L) {
                if (loading) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }

            // Example: hasAccount true and loading false give true, making the container
            // clickable; loading true gives false.
            accountExistsAndNotLoading = !loading;
        }

        if ((dirtyFlags & 432L) != 0L) {
            // False whenever no account exists, regardless of loading.
            dynamic = accountExists ? accountExistsAndNotLoading : false;
        } else {
            dynamic = false;
        }
        // Only a full invalidation attaches these listeners, since they do not depend on the view
        // model.
        if ((dirtyFlags & 256L) != 0L) {
            this.rootLayout.setOnClickListener(this.mcallback6);
            this.backButton.setOnClickListener(this.mcallback7);
        }
        if ((dirtyFlags & 416L) != 0L) {
            this.mboundView9.setVisibility(isBusyVisible);
        }
        if ((dirtyFlags & 385L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 392L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, updatedAtFormatted);
        }
        if ((dirtyFlags & 448L) != 0L) {
            this.countView.setVisibility(accountListEmptyVisible);
        }
        if ((dirtyFlags & 432L) != 0L) {
            // Attaches mcallback5 and sets the view's clickable flag to dynamic in one call.
            ViewBindingAdapter.setOnClick(this.emptyContainer, this.mcallback5, dynamic);
        }
        if ((dirtyFlags & 386L) != 0L) {
            TextViewBindingAdapter.setText(this.messageView, accountNumber);
        }
        if ((dirtyFlags & 388L) != 0L) {
            TextViewBindingAdapter.setText(this.footerView, accountName);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 256 alone matches each mask built on it in executeBindings.
            this.mDirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to its own bit (slot k to 1 << k), and fieldId 0 is a whole-value change.
        // Other field ids and slots return false, so no rebind happens.
        switch(localFieldId){
            case 1:
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 2L;
                        return true;
                    }
                }
                return false;
            case 5:
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 32L;
                        return true;
                    }
                }
                return false;
            case 2:
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 4L;
                        return true;
                    }
                }
                return false;
            case 4:
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 16L;
                        return true;
                    }
                }
                return false;
            case 6:
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 64L;
                        return true;
                    }
                }
                return false;
            case 3:
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 8L;
                        return true;
                    }
                }
                return false;
            case 0:
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 1L;
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(AccountViewModel AccountViewModel) {
        this.viewModel = AccountViewModel;
        synchronized (this) {
            // Bit 128 forces every source to be re-read from the new view model on the next pass.
            this.mDirtyFlags |= 128L;
        }
        // Notifies property id 7, matching setVariable, then schedules executeBindings.
        this.notifyPropertyChanged(7);
        this.requestRebind();
    }

    @Override
    public final void onClick(int callbackId) {
        // Id 1 opens the account picker, 2 the month-year picker, and 3 posts a back request and
        // resets loading to false. Nothing happens when there is no view model or the id is
        // unknown.
        AccountViewModel localAccountViewModel = null;
        if (callbackId != 1) {
            if (callbackId != 2) {
                if (callbackId == 3) {
                    localAccountViewModel = this.viewModel;
                    if ((localAccountViewModel != null)) {
                        // postValue hands the back request to the main thread for later delivery,
                        // while the setValue below applies the loading change at once.
                        localAccountViewModel.backRequested.postValue(java.lang.Boolean.TRUE);
                        localAccountViewModel.loadingState.setValue(java.lang.Boolean.FALSE);
                    }
                }
            } else {
                localAccountViewModel = this.viewModel;
                if ((localAccountViewModel != null)) {
                    localAccountViewModel.showMonthYearPicker();
                }
            }
        } else {
            localAccountViewModel = this.viewModel;
            if ((localAccountViewModel != null)) {
                localAccountViewModel.openAccountPicker();
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id setViewModel passes to notifyPropertyChanged.
        if (variableId == 7) {
            setViewModel((AccountViewModel) variable);
            return true;
        }
        return false;
    }
}
