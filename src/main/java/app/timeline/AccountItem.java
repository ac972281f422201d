/*
 * Wraps one DayGroup as observable fields for data binding. label holds the day of the month from
 * the group's calendar, code holds its dayOfWeek value, and first and last start false until
 * AccountAdapter marks the row's position.
 */
package app.timeline;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import java.util.Calendar;

import okb.ralralia.account.DayGroup;

public final class AccountItem {

    public final ObservableField<DayGroup> account = new ObservableField<>();
    public final ObservableField<String> label = new ObservableField<>();

    public final ObservableField<Integer> code = new ObservableField<>();

    public final ObservableField<Boolean> first = new ObservableField<>();

    public final ObservableField<Boolean> last = new ObservableField<>();

    /**
     * コンストラクタ
     * @param account アカウント
     */
    public AccountItem(@NonNull DayGroup account){
        this.account.set(account);
        // Calendar.DATE is the day of the month, so a group dated the 5th gets the label "5".
        label.set(String.valueOf(account.calendar.get(Calendar.DATE)));
        code.set(account.dayOfWeek.value);
        first.set(false);
        last.set(false);
    }

}
