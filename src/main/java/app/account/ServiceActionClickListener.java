/*
 * Handles the service action button in a MonthYearPicker dialog. With no attached view it only
 * closes the dialog. Otherwise an authorized user is marked linked and logged in through
 * sharedViewModel with the application's current activity. An unauthorized user gets LoginActivity
 * with openRalralia set.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import app.account.AccountAuthorizer;
import account.AccountFragment;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.ui.login.LoginActivity;

public final class ServiceActionClickListener implements View.OnClickListener {
    /** 閉じる対象のダイアログを持つ */
    public final MonthYearPicker picker;

    /**
     * @param picker 閉じる対象のダイアログを持つ
     */
    public ServiceActionClickListener(MonthYearPicker picker) {
        this.picker = picker;
    }

    /**
     * イベントを受け付ける。
     * <p>認証済みなら連携処理を行い、未認証ならログイン画面に遷移する。</p>
     * @param view ボタン
     */
    @Override
    public void onClick(View view) {
        if (picker.viewModel.view == null) {
            picker.dialog.dismiss();
            return;
        }
        // The view must be an account.AccountFragment here, or the cast throws. The dialog is closed on
        // every path.
        AccountFragment fragment = (AccountFragment) picker.viewModel.view;
        // authManager must be an AccountAuthorizer, and getActivity must be non-null for the login
        // and intent calls.
        if (((AccountAuthorizer) fragment.authManager).isAuthorized()) {
            ((AccountAuthorizer) fragment.authManager).setLinked();
            fragment.sharedViewModel.login(((MyApplication) fragment.getActivity().getApplication()).currentActivity);
        } else {
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            intent.putExtra("openRalralia", true);
            fragment.startActivity(intent);
        }
        picker.dialog.dismiss();
    }
}
