/*
 * Abstract base for a binding that shows a title and a value TextView for a
 * PopinfoDetailViewModel, holding both views and the view model in fields and reserving three
 * observable slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.popinfo.PopinfoDetailViewModel;

public abstract class TextPairBinding extends ViewDataBinding {

    public static final int NO_ID;
    public PopinfoDetailViewModel viewModel;
    public final TextView valueView;
    public final TextView titleView;

    static {
        NO_ID = 0;
    }

    public TextPairBinding(Object component, View view, TextView title, TextView value) {
        super(component, view, 3);
        this.titleView = title;
        this.valueView = value;
    }

    public abstract void setViewModel(PopinfoDetailViewModel viewModel);
}
