/*
 * Confirm click: dismisses the picker dialog and records the tap with a fixed tracking code.
 * selectedMonth is left unchanged; only row taps post it.
 */
package app.account;

import android.app.Activity;
import android.view.View;

import app.tracking.AnalyticsTracker;

public final class PickerConfirmListener implements View.OnClickListener {
    /** 年月選択ダイアログ */
    public final MonthYearPicker2 picker;
    /** Activity */
    public final Activity activity;

    /**
     * コンストラクタ
     * @param picker 年月選択ダイアログ
     * @param activity Activity
     */
    public PickerConfirmListener(MonthYearPicker2 picker, Activity activity) {
        this.picker = picker;
        this.activity = activity;
    }

    /**
     * タップイベントを通知する。
     * @param v ボタン
     */
    @Override
    public void onClick(View v) {
        picker.dialog.dismiss();
        picker.tracker = new AnalyticsTracker();
        picker.tracker.trackTap(activity, 6, 76);
    }
}
