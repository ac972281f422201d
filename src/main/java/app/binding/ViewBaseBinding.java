/*
 * Declares a base binding that keeps only the root view and registers no observables.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBaseBinding extends ViewDataBinding {
    public ViewBaseBinding(Object obj, View view) {
        super(obj, view, 0);
    }
}
