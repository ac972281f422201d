/*
 * Declares the binding base for a timeline detail layout: title and day TextViews, a RecyclerView
 * list and two panels, detail and note, plus an AccountItem that the subclass's setViewModel
 * stores.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.timeline.AccountItem;

public abstract class TimelineDetailBaseBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView dayText;
    public final View detailPanel;
    public final View notePanel;
    public final android.widget.TextView titleText;
    public final RecyclerView timelineList;
    public AccountItem mViewModel;

    public TimelineDetailBaseBinding(Object _bindingComponent, View _root,
        android.widget.TextView titleText, android.widget.TextView dayText,
        RecyclerView timelineList, View detailPanel, View notePanel) {
        // 4 observable fields; the subclass registers code, first, last and label in slots 0 to 3.
        super(_bindingComponent, _root, 4);
        this.titleText = titleText;
        this.dayText = dayText;
        this.timelineList = timelineList;
        this.detailPanel = detailPanel;
        this.notePanel = notePanel;
    }

    public abstract void setViewModel(AccountItem viewModel);
}
