/*
 * Binds one InfoModel to nine text views, trimming and splitting its strings for display.
 * setInfoModel stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings then
 * works out for each string whether it is empty, records the branch in higher dirty bits, and uses
 * those bits to decide which trimmed forms to compute. No model field is observed, so changes
 * inside a model already set appear only after setInfoModel or invalidateAll runs again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import okb.ralralia.account.InfoModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.zalravan.portal.R;

public final class PaymentFrameBinding extends NineTextBinding {

    /**
     * Views with ids but no expressions take slots 10 to 13, after the root and the nine bound
     * text views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.frame_date, 10);
        sViewsWithIds.put(R.id.frame_payment, 11);
        sViewsWithIds.put(R.id.frame_deposit, 12);
        sViewsWithIds.put(R.id.frame_deduction, 13);
    }

    public long mDirtyFlags = -1L;

    public PaymentFrameBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots: index 0 is the root, 1 to 9 the bound TextViews, 10 to 13 the id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private PaymentFrameBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The superclass takes the nine views in its own parameter order, so the slot numbers here
        // do not run in sequence.
        super(bindingComponent, root, (TextView) objects[7], (TextView) objects[8], (TextView) objects[5],
                (TextView) objects[6], (TextView) objects[9], (TextView) objects[3], (TextView) objects[4],
                (TextView) objects[1], (TextView) objects[2]);
        this.addressText.setTag(null);
        this.cityText.setTag(null);
        this.countryText.setTag(null);
        this.emailText.setTag(null);
        ((View) objects[0]).setTag(null);
        this.nameText.setTag(null);
        this.noteText.setTag(null);
        this.phoneText.setTag(null);
        this.stateText.setTag(null);
        this.zipText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        InfoModel infoModel = this.infoModel;
        // Bit 0x1 comes from setInfoModel and 0x2 from invalidateAll; either one triggers a full
        // recompute.
        long modelDirty = dirtyFlags & 3L;
        String date;
        String payment;
        String deduction;
        String deposit;
        String amount;
        boolean dateEmpty;
        boolean paymentEmpty;
        boolean deductionEmpty;
        boolean amountEmpty;
        int amountVisibility;
        int dateVisibility;
        int deductionVisibility;
        if (modelDirty != 0L) {
            // A null model leaves every string null, and null counts as non-empty below, so every
            // view is shown with null text.
            if (infoModel != null) {
                date = infoModel.date;
                payment = infoModel.payment;
                deduction = infoModel.deduction;
                deposit = infoModel.deposit;
                amount = infoModel.amount;
            } else {
                amount = null;
                payment = null;
                deduction = null;
                deposit = null;
                date = null;
            }
            // Null takes the non-empty branch, whose trimming step then yields null.
            if (date != null) {
                dateEmpty = date.isEmpty();
            } else {
                dateEmpty = false;
            }
            if (modelDirty != 0L) {
                if (dateEmpty) {
                    // Empty and non-empty each set a pair of branch bits. The non-empty bits 0x40,
                    // 0x4 with 0x1000, 0x400 and 0x4000 gate the substring work below.
                    dirtyFlags = dirtyFlags | 0x80L | 0x20000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x10000L;
                }
            }
            if (payment != null) {
                paymentEmpty = payment.isEmpty();
            } else {
                paymentEmpty = false;
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (paymentEmpty) {
                    dirtyFlags = dirtyFlags | 0x8L | 0x2000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4L | 0x1000L;
                }
            }
            if (deduction != null) {
                deductionEmpty = deduction.isEmpty();
            } else {
                deductionEmpty = false;
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (deductionEmpty) {
                    dirtyFlags = dirtyFlags | 0x200L | 0x800L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L;
                }
            }
            if (amount != null) {
                amountEmpty = amount.isEmpty();
            } else {
                amountEmpty = false;
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (amountEmpty) {
                    dirtyFlags = dirtyFlags | 0x20L | 0x8000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x4000L;
                }
            }
            // Only amount, date and deduction have a view that is hidden when empty.
            amountVisibility = !amountEmpty ? View.VISIBLE : View.GONE;
            dateVisibility = dateEmpty ? View.GONE : View.VISIBLE;
            deductionVisibility = deductionEmpty ? View.GONE : View.VISIBLE;
        } else {
            amount = null;
            payment = null;
            deduction = null;
            deposit = null;
            date = null;
            paymentEmpty = false;
            dateEmpty = false;
            deductionEmpty = false;
            amountEmpty = false;
            amountVisibility = 0;
            dateVisibility = 0;
            deductionVisibility = 0;
        }
        // Non-empty values are shown without their last character.
        String amountText;
        if ((dirtyFlags & 0x4000L) != 0L) {
            // For example, amount "12345" gives end 4 and amountText "1234".
            int end = (amount != null ? amount.length() : 0) - 1;
            if (amount != null) {
                amountText = amount.substring(0, end);
            } else {
                amountText = null;
            }
        } else {
            amountText = null;
        }
        String deductionText;
        if ((dirtyFlags & 0x400L) != 0L) {
            int length;
            if (deduction != null) {
                length = deduction.length();
            } else {
                length = 0;
            }
            length--;
            if (deduction != null) {
                deductionText = deduction.substring(0, length);
            } else {
                deductionText = null;
            }
        } else {
            deductionText = null;
        }
        // A non-empty payment is split before its last three characters.
        String paymentPrefix;
        String paymentSuffix;
        if ((0x1004L & dirtyFlags) != 0L) {
            int length;
            if (payment != null) {
                length = payment.length();
            } else {
                length = 0;
            }
            // For example, payment "123456" gives length 3, prefix "123" for stateText and suffix
            // "456" for zipText.
            length -= 3;
            // Each half is computed only when its own branch bit is set; a non-empty payment sets
            // both.
            paymentPrefix = (dirtyFlags & 4L) != 0L && payment != null ? payment.substring(0, length) : null;
            paymentSuffix = (dirtyFlags & 0x1000L) != 0L && payment != null ? payment.substring(length) : null;
        } else {
            paymentSuffix = null;
            paymentPrefix = null;
        }
        String dateText;
        if ((dirtyFlags & 0x40L) != 0L) {
            int length;
            if (date != null) {
                length = date.length();
            } else {
                length = 0;
            }
            length--;
            if (date != null) {
                dateText = date.substring(0, length);
            } else {
                dateText = null;
            }
        } else {
            dateText = null;
        }
        long bindDirty = dirtyFlags & 3L;
        String paymentHead;
        if (bindDirty != 0L) {
            // An empty value passes through unchanged and a non-empty one is replaced by its
            // trimmed form; an empty payment puts "" into both stateText and zipText.
            paymentHead = paymentEmpty ? payment : paymentPrefix;
            if (!dateEmpty) {
                date = dateText;
            }
            if (deductionEmpty) {
                deductionText = deduction;
            }
            if (!paymentEmpty) {
                payment = paymentSuffix;
            }
            if (!amountEmpty) {
                amount = amountText;
            }
        } else {
            amount = null;
            paymentHead = null;
            deductionText = null;
            payment = null;
            date = null;
        }
        if (bindDirty != 0L) {
            // Text goes to addressText, countryText, nameText, noteText, stateText and zipText,
            // while cityText, emailText and phoneText only get visibility.
            TextViewBindingAdapter.setText(this.addressText, date);
            this.cityText.setVisibility(dateVisibility);
            TextViewBindingAdapter.setText(this.countryText, amount);
            this.emailText.setVisibility(amountVisibility);
            // deposit is the only value shown exactly as stored.
            TextViewBindingAdapter.setText(this.nameText, deposit);
            TextViewBindingAdapter.setText(this.noteText, deductionText);
            this.phoneText.setVisibility(deductionVisibility);
            TextViewBindingAdapter.setText(this.stateText, paymentHead);
            TextViewBindingAdapter.setText(this.zipText, payment);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 lies in the 3L mask, so the first pass after construction binds even with no
            // model set.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable is ever registered.
        return false;
    }

    @Override
    public final void setInfoModel(InfoModel infoModel) {
        this.infoModel = infoModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // 3 must match the id setVariable checks.
        this.notifyPropertyChanged(3);
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 3 is the id setInfoModel passes to notifyPropertyChanged.
        if (variableId == 3) {
            setInfoModel((InfoModel) variable);
            return true;
        }
        return false;
    }
}
