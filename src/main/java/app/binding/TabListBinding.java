/*
 * Declares a tab screen binding that holds a container, a recycler view and a tab layout supplied
 * by a concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public abstract class TabListBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final RecyclerView recyclerView;
    public final TabLayout tabLayout;

    public TabListBinding(Object obj, View view, FrameLayout frameLayout, RecyclerView recyclerView, TabLayout tabLayout) {
        // 0 observable slots, so no fields are registered.
        super(obj, view, 0);
        this.container = frameLayout;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
    }
}
