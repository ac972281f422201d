/*
 * Loads a page into the bound WebView from a WebViewModel's url and headers ObservableFields. In
 * dirtyFlags, 0x1 means url changed, 0x2 headers changed, 0x4 model replaced and 0x8 full rebind.
 * On any of the four, executeBindings() takes the bits under the lock, re-registers both slots,
 * reads both fields and calls loadUrl once. A change to only the headers therefore reloads the
 * page as well.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.Map;

import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.common.webview.WebViewModel;
import jp.co.zalravan.portal.view.webview.CustomWebView;

public final class WebPageBinding extends WebViewBindingBase {
  public long dirtyFlags = -1L;

  public WebPageBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots from binding tags: 0 root layout and 1 CustomWebView, which is passed up as the
    // base class's webView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (CustomWebView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.webView.setTag(null);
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
    WebViewModel vm = mViewModel;
    // 0xf covers all four bits, so url, headers, model and full-rebind changes share one path.
    long changedFlags = dirtyFlags & 0xfL;
    String vmUrlGet = null;
    Map<String, String> vmExtraHeaderGet;
    if (changedFlags != 0) {
        ObservableField vmUrl;
        ObservableField vmExtraHeader;
        if (vm != null) {
          vmUrl = vm.url;
          vmExtraHeader = vm.headers;
        } else {
          vmUrl = null;
          vmExtraHeader = null;
        }
        // Slots 0 and 1 must match the cases in onFieldChange(). Passing null drops the listener held for a
        // former model.
        updateRegistration(0, vmUrl);
        updateRegistration(1, vmExtraHeader);

        // Both fields are read on every pass, so the single loadUrl call below carries the latest
        // url and headers together.
        vmUrlGet = vmUrl != null ? (String) vmUrl.get() : null;
        vmExtraHeaderGet = vmExtraHeader != null ? (Map<String, String>) vmExtraHeader.get() : null;
    } else {
      vmExtraHeaderGet = null;
    }
    if (changedFlags != 0) {
      WebView view = this.webView;
      // Example: a url with null headers calls the one-argument loadUrl; once headers hold a map,
      // the next pass calls loadUrl(url, headers). A null model passes a null url.
      if (vmExtraHeaderGet == null) {
        view.loadUrl(vmUrlGet);
      } else {
        view.loadUrl(vmUrlGet, vmExtraHeaderGet);
      }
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
      // 8 equals 0x8, which falls in 0xf, so the first pass loads the page.
      dirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the url and slot 1 the headers, matching the updateRegistration order in
        // executeBindings().
        return onChangeViewModelUrl((ObservableField) object, fieldId);
      case 1 :
        return onChangeViewModelUrlHeaders((ObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelUrl(ObservableField ViewModelUrl, int fieldId) {
    // field id 0 stands for any change of the observable
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelUrlHeaders(ObservableField ViewModelUrlHeaders, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(WebViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 is in 0xf, so a new model moves both registrations and triggers a load.
      dirtyFlags |= 0x4L;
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
