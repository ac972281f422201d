/*
 * Holds a single title TextView for subclasses; with zero observable slots it tracks no observable
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base class for type-specific binding classes
 */
public abstract class TitleBaseBinding extends ViewDataBinding {

    public final TextView titleText;

    public TitleBaseBinding(Object bindingComponent, View root, TextView title) {
        super(bindingComponent, root, 0);
        this.titleText = title;
    }
}
