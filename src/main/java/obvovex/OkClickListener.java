/*
 * Positive-button listener of WithdrawalCompleteDialog that schedules the service refresh,
 * dismisses the dialog and records the tap.
 */
package obvovex;

import android.content.DialogInterface;

import app.tracking.AnalyticsTracker;

/**
 * 「OK」ボタン押下時の処理を行うリスナ
 * <p>
 * ダイアログを閉じる。
 * </p>
 */
public final class OkClickListener implements DialogInterface.OnClickListener {
    private final WithdrawalCompleteDialog dialog;

    /**
     * コンストラクタ
     *
     * @param dialog ダイアログのコンテキスト
     */
    public OkClickListener(WithdrawalCompleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // サービス画面を更新する
        this.dialog.refreshService();

        // ダイアログを閉じる
        dialog.dismiss();

        // Analytics送信
        new AnalyticsTracker().trackTap(
                this.dialog.getActivity(), 13, 52);
}
}
