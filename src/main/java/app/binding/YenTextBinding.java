/*
 * Binds a TimelineItem's title and amount ObservableFields to two text views: amount to firstText
 * and title to secondText. In dirtyFlags, 0x1 means title changed, 0x2 amount changed, 0x4 model
 * replaced and 0x8 full rebind. executeBindings() reads the title for any bit in 0xd and the
 * amount for any bit in 0xe, re-registering each field in its own slot. A change to one field
 * rewrites only its own view, while a new model or a full rebind rewrites both.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.co.zalravan.portal.R;
import app.timeline.TimelineItem;

public final class YenTextBinding extends PriceTextBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long dirtyFlags = -1L;

  static {
    // txt_yen is found by id and lands in slot 3.
    sViewsWithIds.put(R.id.txt_yen, 3);
  }

  public YenTextBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 root layout, 1 and 2 text views from binding tags, 3 from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private YenTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 becomes firstText and slot 1 secondText, so slot 2 shows the amount and slot 1 the
    // title.
    super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
    TextView yenText = (TextView) bindings[3];
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    TimelineItem priceModel = this.priceModel;
    String priceModelAmountGet = null;
    String priceModelTitleGet;
    // 0xf is the union of all four bits; with none set, nothing is read or written.
    if ((dirtyFlags & 0xfL) != 0) {
        // 0xd is 0x1 | 0x4 | 0x8: a title change, a new model or a full rebind.
        if ((dirtyFlags & 0xdL) != 0) {
          ObservableField priceModelTitle;
          if (priceModel != null) {
            priceModelTitle = priceModel.title;
          } else {
            priceModelTitle = null;
          }
          // Slot 0 must match case 0 in onFieldChange(). A new model moves the listener off the old field.
          updateRegistration(0, priceModelTitle);

          if (priceModelTitle != null) {
            priceModelTitleGet = (String) priceModelTitle.get();
          } else {
            // A null model or field writes a null title.
            priceModelTitleGet = null;
          }
        } else {
          priceModelTitleGet = null;
        }
        // 0xe is 0x2 | 0x4 | 0x8: an amount change, a new model or a full rebind.
        if ((dirtyFlags & 0xeL) != 0) {
          ObservableField priceModelAmount;
          if (priceModel != null) {
            priceModelAmount = priceModel.amount;
          } else {
            priceModelAmount = null;
          }
          // Slot 1 must match case 1 in onFieldChange().
          updateRegistration(1, priceModelAmount);

          if (priceModelAmount != null) {
            priceModelAmountGet = (String) priceModelAmount.get();
          }
        }
    } else {
      priceModelTitleGet = null;
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // Example: the amount field changes and marks 0x2. 0x2 & 0xd is zero, so the title path and
      // its write are skipped, and only firstText gets the new amount.
      TextViewBindingAdapter.setText(this.firstText, priceModelAmountGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      TextViewBindingAdapter.setText(this.secondText, priceModelTitleGet);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false; 
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is in both masks, so the first pass registers both fields and writes both views.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePriceModelTitle((ObservableField) object, fieldId);
      case 1 :
        return onChangePriceModelAmount((ObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangePriceModelTitle(ObservableField PriceModelTitle, int fieldId) {
    // field id 0 stands for any change of the observable
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePriceModelAmount(ObservableField PriceModelAmount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setPriceModel(TimelineItem PriceModel) {
    this.priceModel = PriceModel;
    synchronized(this) {
      // 0x4 is in both masks, so a new model moves both registrations and refreshes both views.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // 7 is the id setPriceModel passes to notifyPropertyChanged.
    if (variableId == 7) {
      setPriceModel((TimelineItem) variable);
      return true;
    }
    return false;
  }
}
