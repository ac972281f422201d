/*
 * Records a cancel of the month/year dialog, which setCancelable(true) allows, through a new
 * tracker stored on the picker and the activity given at construction.
 */
package app.account;

import android.app.Activity;
import android.content.DialogInterface;

import app.tracking.AnalyticsTracker;

public final class PickerCancelListener implements DialogInterface.OnCancelListener {
    /** 年月選択ダイアログ */
    public final MonthYearPicker2 picker;
    /** Activity */
    public final Activity activity;

    /**
     * コンストラクタ
     * @param picker 年月選択ダイアログ
     * @param activity Activity
     */
    public PickerCancelListener(MonthYearPicker2 picker, Activity activity) {
        this.picker = picker;
        this.activity = activity;
    }

    /**
     * キャンセルを記録する。
     * @param dialog ダイアログ
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        picker.tracker = new AnalyticsTracker();
        picker.tracker.trackTap(activity, 6, 77);
    }
}
