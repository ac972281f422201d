/*
 * Handles a tap on one month row: it closes the picker, posts that row's month as selectedMonth,
 * and records the tap through a new tracker using the picker's activity.
 */
package app.account;

import android.view.View;

import app.tracking.AnalyticsTracker;

public final class MonthItemClickListener implements View.OnClickListener {
    /** 年月選択ダイアログ */
    public final MonthYearPicker2 picker;
    /** アイテムの位置 */
    public final int position;

    /**
     * コンストラクタ
     */
    public MonthItemClickListener(MonthYearPicker2 picker, int position) {
        this.picker = picker;
        this.position = position;
    }

    /**
     * 項目を押した時のイベントを通知する。
     * @param v ボタン
     */
    @Override
    public void onClick(View v) {
        picker.dialog.dismiss();
        // position was captured when the row was bound, so it indexes items as they were at that
        // time.
        picker.viewModel.selectedMonth.postValue(picker.items.get(position).month);
        picker.tracker = new AnalyticsTracker();
        picker.tracker.trackTap(picker.activity, 6, 75);
    }
}
