/*
 * Abstract base of the binding for a layout with one icon image view. The layout is bound to an
 * app.image.ImageModel, which subclasses store through setViewModel, and it reserves one
 * observable registration slot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public app.image.ImageModel mViewModel;

    public final ImageView iconImage;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageBinding(Object bindingComponent, View root
            , ImageView iconImage
    ) {
        super(bindingComponent, root, 1);
        this.iconImage = iconImage;
    }

    public abstract void setViewModel(app.image.ImageModel viewModel);
}
