package ib;

import jp.co.zalravan.portal.R;

/**
 * 曜日。value is the string resource of its one-character label, which the timeline day rows
 * show through a text-resource binding.
 */
public enum Weekday {
    MONDAY(R.string.week_monday),
    TUESDAY(R.string.week_tuesday),
    WEDNESDAY(R.string.week_wednesday),
    THURSDAY(R.string.week_thursday),
    FRIDAY(R.string.week_friday),
    SATURDAY(R.string.week_saturday),
    SUNDAY(R.string.week_sunday);

    public final int value;

    Weekday(int value) {
        this.value = value;
    }
}
