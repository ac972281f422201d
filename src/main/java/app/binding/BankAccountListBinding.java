/*
 * Abstract base of the binding for a row with a title text, a radio button and a root layout. The
 * row is bound to an app.account.MonthItem, which subclasses store through setViewModel. The three
 * views are final and fixed at construction.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BankAccountListBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public app.account.MonthItem mViewModel;

    public final TextView titleText;

    public final RadioButton radioButton;

    public final ConstraintLayout rootLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public BankAccountListBinding(Object bindingComponent, View root
            , TextView titleText
            , RadioButton radioButton
            , ConstraintLayout rootLayout
    ) {
        // The 1 is the number of observable slots that subclasses can register through
        // updateRegistration.
        super(bindingComponent, root, 1);
        this.titleText = titleText;
        this.radioButton = radioButton;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(app.account.MonthItem viewModel);
}
