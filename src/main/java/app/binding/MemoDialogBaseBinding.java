/*
 * Abstract base for the memo dialog binding. It holds twelve view references and a
 * TimelineViewModel variable. A concrete subclass looks up the views, passes them to this
 * constructor and implements setViewModel to trigger rebinding.
 */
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

public abstract class MemoDialogBaseBinding extends ViewDataBinding {

    public final TextView amountTextView;
    public final TextView institutionTextView;
    public final TextView categoryTextView;
    public final ImageButton closeButton;
    public final RelativeLayout containerLayout;
    public final TextView dateTextView;
    public final FrameLayout categoryLayout;
    public final EditText memoEditText;
    public final TextView descriptionTextView;
    public final Button saveButton;
    public final TextView accountTextView;
    public final RelativeLayout categoryButton;

    public TimelineViewModel viewModel;

    public abstract void setViewModel(TimelineViewModel viewModel);

    /**
     * Parameters map to fields by position, and several are stored under different names:
     * branchTextView becomes institutionTextView, contentLayout becomes containerLayout,
     * remarkTextView becomes descriptionTextView, subjectNumberTextView becomes accountTextView
     * and changeTextLayout becomes categoryButton, so callers must pass views in exactly this
     * order.
     */
    public MemoDialogBaseBinding(Object bindingComponent, View root, TextView amountTextView, TextView branchTextView, TextView categoryTextView, ImageButton closeButton, RelativeLayout contentLayout, TextView dateTextView, FrameLayout categoryLayout,
                          EditText memoEditText, TextView remarkTextView, Button saveButton, TextView subjectNumberTextView, RelativeLayout changeTextLayout) {

        // One observable slot, which the subclass uses for the view model's loading flag.
        super(bindingComponent, root, 1);
        this.amountTextView = amountTextView;
        this.institutionTextView = branchTextView;
        this.categoryTextView = categoryTextView;
        this.closeButton = closeButton;
        this.containerLayout = contentLayout;
        this.dateTextView = dateTextView;
        this.categoryLayout = categoryLayout;
        this.memoEditText = memoEditText;
        this.descriptionTextView = remarkTextView;
        this.saveButton = saveButton;
        this.accountTextView = subjectNumberTextView;
        this.categoryButton = changeTextLayout;
    }
}
