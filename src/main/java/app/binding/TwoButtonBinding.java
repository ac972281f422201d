package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a dialog with a negative and a positive button. It has no variables and no observed
 * fields.
 */
public abstract class TwoButtonBinding extends ViewDataBinding {
    public final Button negativeButton;
    public final Button positiveButton;
    public final ConstraintLayout rootLayout;

    public TwoButtonBinding(Object bindingComponent, View root, Button negativeButton, Button positiveButton,
            ConstraintLayout rootLayout) {
        // Zero observable slots, since nothing here is observed.
        super(bindingComponent, root, 0);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.rootLayout = rootLayout;
    }
}
