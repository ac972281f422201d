/*
 * Holds the ImageView and FingerprintPresenter that AccountCurrencyBindingImpl fills in. The 2
 * passed to super is the count of observable fields watched there: local ids 0 for colour and 1
 * for image.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.login.fingerprint.FingerprintPresenter;

/**
 * Base for a layout with one ImageView bound to a FingerprintPresenter.
 */
public abstract class ImageViewBinding extends ViewDataBinding {
  public static final int NONE;

  @Nullable
  public FingerprintPresenter mViewModel;

  @NonNull
  public final ImageView imageView;

  static {
    NONE = 0;
  }

  public ImageViewBinding(Object _bindingComponent, View _root, ImageView imageView) {
    super(_bindingComponent, _root, 2);
    this.imageView = imageView;
  }

  public abstract void setViewModel(@Nullable FingerprintPresenter viewModel);
}
