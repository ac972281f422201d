/*
 * Positive-button listener of WithdrawalConfirmDialog that tracks the tap, dismisses the dialog
 * and reports the choice to the dialog's target fragment.
 */
package obvovex;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import app.tracking.AnalyticsTracker;

/**
 * 「OK」ボタン押下時の処理を行うリスナ
 * <p>
 * ダイアログを閉じる。
 * </p>
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final WithdrawalConfirmDialog dialog;

    /**
     * コンストラクタ
     *
     * @param dialog ダイアログのコンテキスト
     */
    public ConfirmClickListener(WithdrawalConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Analytics送信
        new AnalyticsTracker().trackTap(this.dialog.getActivity(), 13, 51);

        // ダイアログを閉じる
        dialog.dismiss();

        // OKボタンが押されたことをターゲットフラグメントに通知する
        Intent intent = new Intent();
        // ObvoVexFragment sets itself as target with request code 100. The button id `which` is
        // passed as the result code; BUTTON_POSITIVE and RESULT_OK are both -1, so the fragment's
        // RESULT_OK check passes. With no target, nothing is reported.
        Fragment target = this.dialog.getTargetFragment();
        if (target != null) {
            target.onActivityResult(
                    this.dialog.getTargetRequestCode(),
                    which,
                    intent
            );
        }
    }
}
