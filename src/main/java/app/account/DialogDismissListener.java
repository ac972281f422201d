/*
 * Click listener that dismisses the dialog held by a MonthYearPicker; that picker's dialog must be
 * assigned before any click arrives.
 */
package app.account;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    /** 閉じる対象のダイアログを持つ */
    public final MonthYearPicker picker;

    /**
     * @param picker 閉じる対象のダイアログを持つ
     */
    public DialogDismissListener(MonthYearPicker picker) {
        this.picker = picker;
    }

    /**
     * イベントを受け付ける。
     * <p>ダイアログを閉じる処理を行う。</p>
     * @param view ボタン
     */
    @Override
    public void onClick(View view) {
        picker.dialog.dismiss();
    }
}
