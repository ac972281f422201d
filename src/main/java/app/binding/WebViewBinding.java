/*
 * Binds a toolbar where a WebViewModel's contentId sets the title text, its showBackButton flag
 * shows or hides an ImageView, and the back button calls onClose on the model's host. The
 * constructor passes the back button FrameLayout and Toolbar to WebViewToolbarBinding, keeps the
 * icon and title views, and creates a ClickHandler with this binding as its callback. Observable
 * slots 0 and 1 mark bits 1 and 2 through onFieldChange, setViewModel marks bit 4 and
 * invalidateAll sets bit 8, and executeBindings applies only the views whose bits are set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.common.webview.WebViewModel;
import util.NotificationHelper;
import webpage.WebViewHost;

public final class WebViewBinding extends WebViewToolbarBinding implements ClickHandler.ClickCallback {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  /**
   * ImageView in slot 2, shown or hidden by showBackButton.
   */
  public final ImageView mboundView2;

  /**
   * TextView in slot 3 whose text comes from contentId.
   */
  public final TextView mboundView3;

  /**
   * Click listener for the back button, created with this binding as callback and the id 1.
   */
  public final ClickHandler mCallback2;

  static {
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.frame_webview_txt_title, 5);
    sViewsWithIds.put(R.id.content_webview, 6);
  }

  public WebViewBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
  }

  // The mapped views are handed over so that the superclass can be built from them.
  private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] arrayOfObject) {
    super(bindingComponent, root, (FrameLayout)arrayOfObject[1], (Toolbar)arrayOfObject[4]);
    FrameLayout frameLayout1 = (FrameLayout)arrayOfObject[6];
    FrameLayout frameLayout2 = (FrameLayout)arrayOfObject[5];
    this.backButton.setTag(null);
    LinearLayout linearLayout = (LinearLayout)arrayOfObject[0];
    linearLayout.setTag(null);
    this.mboundView2 = (ImageView)arrayOfObject[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView)arrayOfObject[3];
    this.mboundView3.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Assigned before invalidateAll so the first binding pass, which installs it on the back
    // button, finds it set.
    this.mCallback2 = new ClickHandler(this, 1);
    invalidateAll();
  }

  // Dirty bits: 1 = title field, 2 = icon field, 4 = view model, 8 = initial binding.
  @Override
  public final void executeBindings() {
    long l;
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    WebViewModel webViewModel = this.viewModel;
    int visibility = 0;
    int titleRes;
    if ((l & 0xFL) != 0L) {
      // 0xD (bits 1, 4, 8) gates the title and 0xE (bits 2, 4, 8) the icon, so each field is
      // reread only when it or the whole model changed.
      if ((l & 0xDL) != 0L) {
        ObservableField<Integer> titleField;
        if (webViewModel != null) {
          titleField = webViewModel.contentId;
        } else {
          titleField = null;
        }
        updateRegistration(0, titleField);
        // safeUnbox gives 0 for a missing model, field or value; that 0 is still passed to
        // setTextResource.
        titleRes = ViewDataBinding.safeUnbox(titleField != null ? titleField.get() : null);
      } else {
        titleRes = 0;
      }
      long iconDirty = l & 0xEL;
      if (iconDirty != 0L) {
        ObservableField<Boolean> iconField;
        if (webViewModel != null) {
          iconField = webViewModel.showBackButton;
        } else {
          iconField = null;
        }
        updateRegistration(1, iconField);
        boolean showIcon = ViewDataBinding.safeUnbox(iconField != null ? iconField.get() : null);
        if (iconDirty != 0L) {
          l |= showIcon ? 32L : 16L;
        }
        // A true flag keeps 0 (visible); false or null hides the icon with GONE. Example:
        // showBackButton holds false, so mboundView2 is hidden.
        if (!showIcon) {
          // View.GONE
          visibility = 8;
        }
      }
    } else {
      titleRes = 0;
    }
    // Only bit 8, set by invalidateAll, installs the listener, so a new view model reuses the one
    // already attached.
    if ((l & 8L) != 0L) {
      this.backButton.setOnClickListener(this.mCallback2);
    }
    if ((l & 0xEL) != 0L) {
      this.mboundView2.setVisibility(visibility);
    }
    if ((l & 0xDL) != 0L) {
      NotificationHelper.setTextResource(this.mboundView3, titleRes);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 8L;
    } 
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean handled = false;
    // Slot 1 (showBackButton) marks bit 2 and slot 0 (contentId) marks bit 1; any other slot is
    // not handled.
    if (localFieldId != 0) {
      if (localFieldId != 1)
        return false; 
      ObservableField<?> field = (ObservableField<?>)object;
      if (fieldId == 0) {
        synchronized (this) {
          this.mDirtyFlags |= 0x2L;
          handled = true;
        }
      }
      return handled;
    } 
    ObservableField<?> field = (ObservableField<?>)object;
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        handled = true;
      }
    }
    return handled;
  }

  @Override
  public final void onClick(int paramInt) {
    // The click calls onClose on the view model's host when both are non-null; with either null it
    // does nothing.
    paramInt = 0;
    WebViewModel webViewModel = this.viewModel;
    if (webViewModel != null)
      paramInt = 1; 
    if (paramInt != 0) {
      WebViewHost webViewHost = webViewModel.host;
      if (webViewHost != null)
        webViewHost.onClose(); 
    } 
  }

  @Override
  public final void setViewModel(WebViewModel paramWebViewModel) {
    this.viewModel = paramWebViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // 7 is the id setViewModel passes to notifyPropertyChanged.
    if (variableId == 7) {
      setViewModel((WebViewModel) variable);
      return true;
    }
    return false;
  }
}
