/*
 * Binds two text views to a row view model's observable title and amount. dirtyFlags bits: 1 the
 * title field changed, 2 the amount field changed, 4 a new model was set, 8 a full invalidate.
 * Mask 13 (1|4|8) refreshes the title text and mask 14 (2|4|8) the amount text. The fields are
 * re-registered on each pass that reads them, so a replaced model's fields stop reporting here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import timeline.RowViewModel;
import jp.co.zalravan.portal.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class YenAmountBinding extends TextPairBinding2 {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Both texts default to null, so a null model or a null field clears the text view.
        String amount = null;
        RowViewModel rowViewModel = this.priceModel;
        String title = null;
        if ((15 & dirtyFlags) != 0) {
            if ((dirtyFlags & 13) != 0) {
                ObservableField titleField = rowViewModel != null ? rowViewModel.title : null;
                // Local id 0 matches case 0 of onFieldChange, which sets bit 1.
                updateRegistration(0, titleField);
                if (titleField != null) {
                    title = (String) titleField.get();
                }
            }
            if ((14 & dirtyFlags) != 0) {
                ObservableField observableField = rowViewModel != null ? rowViewModel.amount : null;
                // Local id 1 matches case 1, which sets bit 2.
                updateRegistration(1, observableField);
                if (observableField != null) {
                    amount = (String) observableField.get();
                }
            }
        }
        if ((dirtyFlags & 14) != 0) {
            // Example: the amount field alone changes, giving bit 2; 2 & 14 is nonzero, so
            // firstText gets the new amount, and 2 & 13 is 0, so secondText is left as is.
            TextViewBindingAdapter.setText(this.firstText, amount);
        }
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.secondText, title);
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
            // Bit 8 lies in both masks, so the first bind fills both texts.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePriceModelTitle((ObservableField) object, fieldId);
            case 1:
                return onChangePriceModelAmount((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangePriceModelTitle(ObservableField obs, int fieldId) {
        // Only fieldId 0 counts as a change; other ids return false and request no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangePriceModelAmount(ObservableField obs, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the yen label needs an id lookup; slots 1 and 2 come from the layout's tags, and
        // slot 0 is the root constraint layout.
        sparseIntArray.put(R.id.txt_yen, 3);
    }

    public YenAmountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private YenAmountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives slot 2 first and slot 1 second.
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
        TextView yenText = (TextView) bindings[3];
        // Overwritten by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // app.binding.TextPairBinding2
    public final void setPriceModel(@Nullable RowViewModel priceModel) {
        this.priceModel = priceModel;
        synchronized (this) {
            // Bit 4 lies in both masks, so a new model rereads both title and amount.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 7 is the id setPriceModel passes to notifyPropertyChanged.
        if (variableId == 7) {
            setPriceModel((RowViewModel) variable);
            return true;
        }
        return false;
    }
}
