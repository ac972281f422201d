package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.timeline2.TimelineViewModel;

/**
 * Base for the memo dialog binding. It holds the views the subclass passes in from its mapped
 * array and the TimelineViewModel it binds.
 */
public abstract class MemoDialogBaseBinding extends ViewDataBinding {

    public final TextView amountText;
    public final TextView branchText;
    public final TextView categoryText;
    public final ImageButton closeButton;
    public final RelativeLayout contentLayout;
    public final TextView dateText;
    public final FrameLayout categoryLayout;
    public final EditText memoEditText;
    public final TextView remarkText;
    public final Button saveButton;
    public final TextView subjectNumberText;
    public final RelativeLayout textChangeLayout;

    public TimelineViewModel viewModel;

    public abstract void setViewModel(TimelineViewModel viewModel);

    public MemoDialogBaseBinding(Object bindingComponent, View root, TextView amountTextView, TextView branchTextView, TextView categoryTextView, ImageButton closeButton, RelativeLayout contentLayout, TextView dateTextView, FrameLayout categoryLayout,
                          EditText memoEditText, TextView remarkTextView, Button saveButton, TextView subjectNumberTextView, RelativeLayout changeTextLayout) {

        // Reserves one observable slot. MemoDialogBinding registers loading under local id 0.
        super(bindingComponent, root, 1);
        this.amountText = amountTextView;
        this.branchText = branchTextView;
        this.categoryText = categoryTextView;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.dateText = dateTextView;
        this.categoryLayout = categoryLayout;
        this.memoEditText = memoEditText;
        this.remarkText = remarkTextView;
        this.saveButton = saveButton;
        this.subjectNumberText = subjectNumberTextView;
        this.textChangeLayout = changeTextLayout;
    }
}
