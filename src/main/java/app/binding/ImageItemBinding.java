/*
 * Drives the icon through a dirty-bit cycle. setViewModel() stores the model and marks 0x2, a
 * change of the registered observable marks 0x1 through onFieldChange(), and invalidateAll() marks
 * 0x4. executeBindings() takes these bits under the lock, re-registers slot 0 on the current
 * model's selected value, and writes the icon visibility. Bits 0x8 and 0x10 are added only to the
 * local copy and record which branch of selected was taken.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import jp.co.zalravan.portal.R;
import app.image.ImageModel;

/**
 * Binds an ImageModel. The icon is shown only while the model's selected value is true.
 */
public final class ImageItemBinding extends ImageBinding {
  /**
   * These views are found by id rather than by tag: container_text goes to slot 2 and the platform
   * text1 id to slot 3.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long dirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.container_text, 2);
    sViewsWithIds.put(android.R.id.text1, 3);
  }

  public ImageItemBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 root layout and 1 icon come from binding tags, 2 and 3 from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1]);
    FrameLayout containerText = (FrameLayout) bindings[2];
    TextView text1 = (TextView) bindings[3];
    this.iconImage.setTag(null);
    ((RelativeLayout) bindings[0]).setTag(null);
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
    ObservableBoolean vmSelected = null;
    ImageModel vm = mViewModel;
    // Any of the three bits means the model or its observable may have changed, so both the
    // registration and the value are redone.
    long changedFlags = dirtyFlags & 0x7L;
    int iconVisibility = View.VISIBLE;
    if (changedFlags != 0) {
        if (vm != null) {
          vmSelected = (ObservableBoolean) vm.selected;
        }
        // Re-registering on every pass moves the listener to the new model's observable when the
        // model changes, and drops it when the model is null.
        updateRegistration(0, vmSelected);

        boolean vmSelectedGet;
        if (vmSelected != null) {
          vmSelectedGet = vmSelected.get();
        } else {
          // A null model or null observable counts as not selected, so the icon goes GONE.
          vmSelectedGet = false;
        }
        if (changedFlags != 0) {
          // These bits live only in the local copy and are never written back to the field.
          dirtyFlags |= vmSelectedGet ? 0x10L : 0x8L;
        }
        // the icon is shown only while selected
        if (!vmSelectedGet) {
          iconVisibility = View.GONE;
        }
    }
    // Example: setViewModel() with selected true gives 0x2; the registration moves to that
    // observable, get() returns true, and VISIBLE is written here. A later set(false) notifies
    // with field id 0, marks 0x1, and the next pass writes GONE.
    if ((dirtyFlags & 0x7L) != 0) {
      this.iconImage.setVisibility(iconVisibility);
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
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSelected(ObservableBoolean ViewModelSelected, int fieldId) {
    // field id 0 stands for any change of the observable
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // 7 is the id the setter passes to notifyPropertyChanged.
    if (variableId == 7) {
      setViewModel((ImageModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(ImageModel ViewModel) {
    // The field is written outside the lock; only the flag update is synchronized.
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }
}
