/*
 * Negative-button listener that dismisses the dialog and does nothing else.
 */
package obvovex;

import android.content.DialogInterface;

/**
 * 「否」ボタン押下時の処理を行うリスナ
 *
 * ダイアログを閉じる。
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
