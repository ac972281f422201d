/*
 * Click listener that dismisses whatever dialog the shared DialogHolder holds at click time, so
 * the holder can be filled after this listener is created.
 */
package app.account;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    /** 閉じる対象のダイアログを保持する */
    public final DialogHolder dialogHolder;

    /**
     * コンストラクタ
     * @param dialogHolder 閉じる対象のダイアログを保持する
     */
    public DismissClickListener(DialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    /**
     * イベントを受け付ける。
     * <p>ダイアログを閉じる。</p>
     *
     * @param v ボタン
     */
    @Override
    public void onClick(View v) {
        dialogHolder.dialog.dismiss();
    }
}
