/*
 * Declares a list-row binding with title, subtitle, value and description text views plus a radio
 * button, and leaves setDetailItem to the concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import accountlist.DetailItem;

public abstract class ItemLabelBinding extends ViewDataBinding {
    public static final int NO_STATE = 0;

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView descriptionText;
    public final RadioButton radioButton;

    public DetailItem item;

    public ItemLabelBinding(Object obj, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, RadioButton radioButton) {
        // 5 is the number of observable slots that a subclass may register through
        // updateRegistration.
        super(obj, view, 5);
        this.titleText = textView;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.descriptionText = textView4;
        this.radioButton = radioButton;
    }

    public abstract void setDetailItem(DetailItem detailItem);
}
