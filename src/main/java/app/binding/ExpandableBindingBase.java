/*
 * Abstract base for the expandable-list binding that exposes the back and close buttons, the list
 * view, the header layout and the bound CategoryViewModel; ExpandableBinding fills it from mapped
 * slots.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import app.timeline2.CategoryViewModel;

public abstract class ExpandableBindingBase extends ViewDataBinding {

    public CategoryViewModel viewModel;

    public final Button backButton;

    public final ImageButton closeButton;

    public final ExpandableListView expandableListView;

    public final FrameLayout headerLayout;

    public ExpandableBindingBase(Object obj, View view, Button button, ImageButton imageButton, ExpandableListView expandableListView, FrameLayout frameLayout) {
        // One observable local field, the slot ExpandableBinding uses for loadingFlag.
        super(obj, view, 1);
        this.backButton = button;
        this.closeButton = imageButton;
        this.expandableListView = expandableListView;
        this.headerLayout = frameLayout;
    }

    public abstract void setViewModel(CategoryViewModel categoryViewModel);
}
