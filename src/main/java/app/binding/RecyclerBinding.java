package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a screen that shows one list. It has no variables and no observed fields.
 */
public abstract class RecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public RecyclerBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        // Zero observable slots, since nothing here is observed.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }
}
