/*
 * Wraps one DayGroup in observable fields for the group row layout: the group itself, a label
 * holding its day of month, an int taken from the group's dayOfWeek.value, and first/last flags.
 * The flags start false and are set by DateGroupAdapter when the row is bound.
 */
package timeline;

import androidx.databinding.ObservableField;

import java.util.Calendar;

import okb.ralralia.account.DayGroup;

public final class DateGroupViewModel {

    public final androidx.databinding.ObservableField<DayGroup> group;

    public final androidx.databinding.ObservableField<String> label;

    public final androidx.databinding.ObservableField<Integer> balance;

    public final androidx.databinding.ObservableField<Boolean> first;
    public final androidx.databinding.ObservableField<Boolean> last;

    public DateGroupViewModel(DayGroup group) {

        this.group = new androidx.databinding.ObservableField<>();
        this.group.set(group);

        // For example, a group whose calendar falls on the 7th gets the label "7", with no zero
        // padding.
        String day = String.valueOf(group.calendar.get(Calendar.DAY_OF_MONTH));
        this.label = new androidx.databinding.ObservableField<>();
        this.label.set(day);

        this.balance = new androidx.databinding.ObservableField<>();
        this.balance.set(group.dayOfWeek.value);

        this.first = new androidx.databinding.ObservableField<>();
        this.first.set(false);
        this.last = new androidx.databinding.ObservableField<>();
        this.last.set(false);
    }
}
