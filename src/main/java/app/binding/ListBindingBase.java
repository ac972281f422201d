/*
 * Abstract base for a list screen binding. It keeps the bound AccountViewModel and final
 * references to the root layout, back button, title, subtitle and count texts, the RecyclerView,
 * the empty-state container, and the message and footer texts. A subclass maps these views from
 * the layout and hands them in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import account.AccountViewModel;

public abstract class ListBindingBase extends ViewDataBinding {

    public AccountViewModel viewModel;

    public final ConstraintLayout rootLayout;

    public final ImageButton backButton;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView countView;

    public final RecyclerView itemList;

    public final LinearLayout emptyContainer;

    public final TextView messageView;

    public final TextView footerView;

    public ListBindingBase(Object obj, View view, ConstraintLayout constraintLayout, ImageButton imageButton, TextView textView, TextView textView2, TextView textView3, RecyclerView recyclerView, LinearLayout linearLayout, TextView textView4, TextView textView5) {
        // Reserves 7 observable local fields for a subclass to register through
        // updateRegistration.
        super(obj, view, 7);
        // Views are stored strictly in the constructor's parameter order, so callers must pass
        // them in that order.
        this.rootLayout = constraintLayout;
        this.backButton = imageButton;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.countView = textView3;
        this.itemList = recyclerView;
        this.emptyContainer = linearLayout;
        this.messageView = textView4;
        this.footerView = textView5;
    }

    public abstract void setViewModel(AccountViewModel accountViewModel);
}
