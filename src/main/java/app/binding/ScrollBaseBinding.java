/*
 * Abstract base holding a root RelativeLayout, a NestedScrollView, a title TextView and a
 * SettingsViewModel variable. A concrete subclass supplies the views and implements setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.settings.SettingsViewModel;

public abstract class ScrollBaseBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final NestedScrollView scrollContent;
    public final TextView titleText;

    public SettingsViewModel viewModel;

    public abstract void setViewModel(SettingsViewModel viewModel);

    public ScrollBaseBinding(Object bindingComponent, View root, RelativeLayout rootLayoutParam, NestedScrollView scrollView, TextView title) {

        // Reserves five observable slots for the subclass's field listeners.
        super(bindingComponent, root, 5);
        this.rootLayout = rootLayoutParam;
        this.scrollContent = scrollView;
        this.titleText = title;
    }
}
