/*
 * Declares the button, checkbox and ObservableBoolean variable that a concrete binding fills in.
 * Subclasses supply the views and implement setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxBaseBinding extends ViewDataBinding {

    public final Button confirmButton;
    public final CheckBox agreeCheckBox;

    public ObservableBoolean viewModel;

    public abstract void setViewModel(ObservableBoolean viewModel);

    public CheckBoxBaseBinding(Object bindingComponent, View root, Button confirmButtonParam, CheckBox agreeCheckBoxParam) {

        // Reserves one observable slot, the count ViewDataBinding uses to size its field-listener
        // array.
        super(bindingComponent, root, 1);
        this.confirmButton = confirmButtonParam;
        this.agreeCheckBox = agreeCheckBoxParam;
    }
}
