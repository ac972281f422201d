/*
 * Completion dialog shown after the agreement request succeeds. Its only button, through
 * OkClickListener, refreshes the service screen and closes the dialog.
 */
package obvovex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.DialogFragment;

import jp.co.zalravan.portal.R;

/**
 * 手続き完了を通知するダイアログクラス
 */
public class WithdrawalCompleteDialog extends DialogFragment {
    public static final int defaultRequestCode = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation from saved state, the dialog closes instead of being shown again.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    /**
     * ダイアログを生成する。
     *
     * @return 生成したダイアログ
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // ビルダーを取得する
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        Resources resources = getResources();

        // メッセージを設定する
        builder.setMessage(resources.getString(R.string.dialog_withdrawal_complete));

        // 「OK」ボタンを設定する
        builder.setPositiveButton(
                resources.getString(R.string.dialog_btn_withdrawal_complete),
                new OkClickListener(this));

        // The positive button dismisses the dialog through its listener as well as by default.
        return builder.create();
    }

    /**
     * サービス画面の更新をメインスレッドへ投稿する
     */
    protected void refreshService() {
        // Handler() binds to the calling thread's looper; refreshService is called from a button
        // click, so the task runs on the main thread.
        new Handler().post(new RefreshAdapterTask(this));
    }
}
