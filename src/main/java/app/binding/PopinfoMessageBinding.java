/*
 * Binds a single-text row to a RowViewModel. The row shows the model's message field in titleText,
 * and a click on the whole container opens the message view for the row's entry. Bit 0x1 marks a
 * message change, 0x2 a new item model, and 0x4 a full rebind that also attaches the click
 * listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.tracking.AnalyticsTracker;
import callback.ClickHandler;
import jp.co.zalravan.portal.R;
import jp.quavalor.popinfo.sdk.PopinfoUiUtils;
import timeline.RowViewModel;

/**
 * Implements ClickCallback so that mCallback1 calls onClick when the container is clicked.
 */
public final class PopinfoMessageBinding extends SingleTextBinding implements ClickHandler.ClickCallback {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Finds imageView2 by id and puts it in slot 2, after the tagged root in slot 0 and titleText
    // in slot 1.
    sViewsWithIds.put(R.id.imageView2, 2);
  }

  // views
  @NonNull
  public final ConstraintLayout container;

  // listeners
  public final ClickHandler mCallback1;

  /**
   * mapBindings fills a 3-element array: slot 0 for the root container, slot 1 for the text view
   * and slot 2 from sViewsWithIds.
   */
  public PopinfoMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private PopinfoMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(
      bindingComponent,
      root,
      (TextView) bindings[1]
      );
     this.container = (ConstraintLayout) bindings[0];
    container.setTag(null);
     this.titleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 attaches the click listener. Because it is also part of the 0x7 mask, it
        // re-reads the message as well.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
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

  /**
   * Bit 0x2 makes the next pass move the message observer to the new model's field.
   */
  @Override
  public final void setTextItemModel(@Nullable RowViewModel TextItemModel) {
    this.itemModel = TextItemModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItemModelMessage((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  /**
   * Sets bit 0x1 only for fieldId 0, which is a change to the whole value; any other id returns
   * false.
   */
  private boolean onChangeItemModelMessage(ObservableField<String> ItemModelMessage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    java.lang.String itemModelMessageGet = null;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RowViewModel itemModel = this.itemModel;
    ObservableField<String> itemModelMessage = null;

    // Any of the three bits re-reads the message. With a null itemModel the observer is dropped
    // and titleText is cleared.
    if ((dirtyFlags & 0x7L) != 0) {
            if (itemModel != null) {
                // read itemModel.message
                itemModelMessage = itemModel.message;
            }

        // Slot 0 is the localFieldId that onFieldChange receives for later message changes.
        updateRegistration(0, itemModelMessage);

                if (itemModelMessage != null) {
                    // read itemModel.message's value
                    itemModelMessageGet = itemModelMessage.get();
                }
    }
    if ((dirtyFlags & 0x4L) != 0) {
        this.container.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemModelMessageGet);
    }
  }

  /**
   * There is only one handler, so sourceId is not checked. A null itemModel makes the click do
   * nothing.
   */
  @Override
  public final void onClick(int sourceId) {
    // itemModel != null
    boolean itemModelJavaLangObjectNull = false;
    // itemModel
    RowViewModel itemModel = this.itemModel;

    itemModelJavaLangObjectNull = (itemModel) != (null);
    if (itemModelJavaLangObjectNull) {
        // Reads itemModel.entry when the click happens and uses the id of the entry it holds then.
        PopinfoUiUtils.showMessageView(itemModel.context, itemModel.entry.get().id);
        new AnalyticsTracker().trackTap(itemModel.context, 6, 1);
    }
  }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): itemModel.message
      flag 1 (0x2L): itemModel
      flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // 7 is the id setTextItemModel passes to notifyPropertyChanged.
    if (variableId == 7) {
      // A value that is not a RowViewModel fails this cast with a ClassCastException.
      setTextItemModel((RowViewModel) variable);
      return true;
    }
    return false;
  }
}
