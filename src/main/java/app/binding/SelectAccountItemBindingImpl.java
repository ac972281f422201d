/*
 * Binds one DetailItem row in the account selection list. Four observable strings go to text views
 * and selectedForAccount to the radio button. A row tap makes this row the selected one, saves its
 * account through the gateway and closes the activity with result 1. Bits: title 0x1, orderValue
 * 0x2, selectedForAccount 0x4, subtitle 0x8, description 0x10, item replaced 0x20, full rebind
 * 0x40. Each observable's local field id is its bit position, 0 to 4. executeBindings takes and
 * clears the bits under the lock and touches only the views whose masks match.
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

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.gateway.AccountGateway;
import app.gateway.AccountGatewayImpl;
import okb.ralralia.account.Account;
import accountlist.AccountListListener;
import accountlist.DetailItem;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.select.account.SelectAccountActivity;

public final class SelectAccountItemBindingImpl extends ItemLabelBinding implements ClickHandler.ClickCallback {

    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // R.id.currency takes slot 6 of the seven slots mapBindings fills; no field keeps it.
        VIEW_IDS.put(R.id.currency, 6);
    }

    public final ConstraintLayout mRoot;

    public final ClickHandler mRootClickListener;

    public long mDirtyFlags = -1;

    public SelectAccountItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }
    private SelectAccountItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 3, 5 and 2 go to the base constructor as TextViews and slot 1 as the
        // RadioButton; slot 0 becomes mRoot below.
        super(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5]
            , (TextView) bindings[2], (RadioButton) bindings[1]);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.descriptionText.setTag(null);
        this.radioButton.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // This is the only source, so onClick ignores sourceId.
        this.mRootClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 64 is 0x40, which every mask in executeBindings includes, so the first pass sets all
            // texts, the check state and the row listener.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps a local id given to updateRegistration back to the handler that sets that
        // observable's bit.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailItemTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeDetailItemOrderValue((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeDetailItemSelectedForAccount((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeDetailItemSubtitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeDetailItemDescription((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailItemTitle(ObservableField<String> DetailItemTitle, int fieldId) {
        // Only fieldId 0 counts as a change; other ids return false with the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailItemOrderValue(ObservableField<String> DetailItemOrderValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailItemSelectedForAccount(ObservableBoolean DetailItemSelectedForAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailItemSubtitle(ObservableField<String> DetailItemSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailItemDescription(ObservableField<String> DetailItemDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change made while views are updated sets fresh bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        String detailItemTitleGet = null;
        String detailItemOrderValueGet = null;
        boolean detailItemSelectedForAccountGet = false;
        DetailItem detailItem = item;
        String detailItemSubtitleGet = null;
        String detailItemDescriptionGet = null;

        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is title, item replaced or full rebind. For example, setDetailItem leaves 0x20,
            // which hits all five masks 0x61, 0x62, 0x64, 0x68 and 0x70, so every field is re-read
            // and re-registered from the new item.
            if ((dirtyFlags & 0x61L) != 0) {
                    ObservableField<String> detailItemTitle = (detailItem != null) ? detailItem.title : null;
                    // Registration moves the change listener to the new item's field, or clears it
                    // when that field is null.
                    updateRegistration(0, detailItemTitle);
                    detailItemTitleGet = (detailItemTitle != null) ? detailItemTitle.get() : null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    ObservableField<String> detailItemOrderValue = (detailItem != null) ? detailItem.orderValue : null;
                    updateRegistration(1, detailItemOrderValue);
                    detailItemOrderValueGet = (detailItemOrderValue != null) ? detailItemOrderValue.get() : null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    ObservableBoolean detailItemSelectedForAccount = (detailItem != null) ? detailItem.selectedForAccount : null;
                    updateRegistration(2, detailItemSelectedForAccount);
                    // A null item or field leaves the radio unchecked.
                    detailItemSelectedForAccountGet = (detailItemSelectedForAccount != null) ? detailItemSelectedForAccount.get() : false;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    ObservableField<String> detailItemSubtitle = (detailItem != null) ? detailItem.subtitle : null;
                    updateRegistration(3, detailItemSubtitle);
                    detailItemSubtitleGet = (detailItemSubtitle != null) ? detailItemSubtitle.get() : null;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    ObservableField<String> detailItemDescription = (detailItem != null) ? detailItem.description : null;
                    updateRegistration(4, detailItemDescription);
                    detailItemDescriptionGet = (detailItemDescription != null) ? detailItemDescription.get() : null;
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, detailItemTitleGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, detailItemSubtitleGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // orderValue, bit 0x2, is shown in valueText.
            TextViewBindingAdapter.setText(this.valueText, detailItemOrderValueGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, detailItemDescriptionGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The adapter sets the state only when it differs from the current one, so an
            // unchanged value causes no extra change callback.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, detailItemSelectedForAccountGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener's target never changes, so it is attached only on a full rebind.
            this.mRoot.setOnClickListener(mRootClickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        DetailItem detailItem = item;
        // Nothing happens when the item or its listener is null.
        boolean detailItemNotNull = (detailItem != null);
        if (detailItemNotNull) {
            AccountListListener listener = detailItem.listener;

            if(listener!=null){
                // The listener is cast to SelectAccountActivity to reach its accounts list. Every
                // row there is cleared before this row is set, so this row ends up as the one
                // marked selected, and each bound radio updates through its observable.
                ArrayList<DetailItem> accounts = (ArrayList<DetailItem>) ((SelectAccountActivity) listener).accounts;
                for (DetailItem acc:accounts) {
                    acc.selectedForAccount.set(false);
                }
                detailItem.selectedForAccount.set(true);
                // The save is done through the gateway's client, which requires the gateway to be
                // an AccountGatewayImpl.
                AccountGateway accountGateway = detailItem.accountGateway;
                Account account = detailItem.account;
                ((AccountGatewayImpl) accountGateway).client.saveAsSelectedAccount(account);
                Activity activity = (SelectAccountActivity) detailItem.listener;
                // Result code 1 is set before finish so the calling activity receives it.
                activity.setResult(1);
                activity.finish();
            }
        }
    }
    // Listeners
    @Override
    public final void setDetailItem(DetailItem DetailItem) {
        this.item = DetailItem;
        synchronized(this) {
            // 0x20 lies in all five field masks, so the next pass re-reads every observable of the
            // new item.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id setDetailItem passes to notifyPropertyChanged.
        if (variableId == 7) {
            setDetailItem((DetailItem) variable);
            return true;
        }
        return false;
    }
}
