package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import timeline.DateGroupViewModel;

/**
 * Base for a date group row: the title and day texts, the list of the day's rows, and the
 * connector views above and below, bound to a DateGroupViewModel.
 */
public abstract class RecyclerListBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final RecyclerView listView;
    public final View listFooter;
    public final View listHeader;
    public DateGroupViewModel viewModel;

    public RecyclerListBinding(Object bindingComponent, View root, TextView titleText, TextView subtitleText,
            RecyclerView listView, View listFooter, View listHeader) {
        // Four observable slots: balance, first, last and label in the subclass.
        super(bindingComponent, root, 4);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.listView = listView;
        this.listFooter = listFooter;
        this.listHeader = listHeader;
    }

    public abstract void setViewModel(DateGroupViewModel viewModel);
}
