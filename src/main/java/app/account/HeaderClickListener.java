/*
 * Handles a header tap. When authorized, it marks the account as linked, reloads the top fragment,
 * records the tap, starts link auth, and may lock the screen to portrait. Otherwise it opens
 * LoginActivity with openRalralia set. The held dialog is dismissed on both paths.
 */
package app.account;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import app.account.AccountAuthorizer;
import app.tracking.TapEvent;
import jp.co.zalravan.portal.ui.login.LoginActivity;
import jp.co.zalravan.portal.ui.main.MainActivity;

public final class HeaderClickListener implements View.OnClickListener {
    /** 閉じる対象のダイアログを保持する */
    public final DialogHolder dialogHolder;
    /** このアプリのMainActivity */
    public final MainActivity activity;

    /**
     * コンストラクタ
     * @param dialogHolder 閉じる対象のダイアログを保持する
     * @param activity このアプリのMainActivity
     */
    public HeaderClickListener(DialogHolder dialogHolder, MainActivity activity) {
        this.dialogHolder = dialogHolder;
        this.activity = activity;
    }

    /**
     * イベントを受け付ける。
     * <p>認証済みなら連携処理を開始し、未認証ならログイン画面に遷移する。</p>
     */
    @Override
    public void onClick(View view) {
        // authManager must be an AccountAuthorizer or the cast throws.
        if (((AccountAuthorizer) activity.authManager).isAuthorized()) {
            ((AccountAuthorizer) activity.authManager).setLinked();
            activity.loadTopFragment();
            activity.analyticsTracker.trackEvent(TapEvent.HEADER_TAP_MT_ISSHOTSUCHO);
            activity.startLinkAuth();
            AccountViewModel accountViewModel = activity.getTopViewModel();
            // 初回読み込みが終わっていれば画面を縦向きに固定する
            if (accountViewModel != null && !accountViewModel.initialLoading.getValue()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                activity.mainViewModel.isRequesting = true;
            }
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("openRalralia", true);
            activity.startActivity(intent);
        }
        dialogHolder.dialog.dismiss();
    }
}
