/*
 * Runs a settings screen. The back cell closes it, the meter and timeline cells show explanation
 * dialogs, and the withdrawal cell returns RESULT_OK with the extra PelviVikWithdrawal =
 * "openDialog" to its caller and closes. onActivityResult reacts only to request code 100 with
 * RESULT_OK: it gets an ObvoVexViewModel, observes its message to show a withdrawal-complete
 * dialog, and posts the agreement call with a StatusCallback bound to that view model. onResume
 * refreshes the tracker and records the screen.
 */
package jp.co.zalravan.portal.ui.pelvivikSetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.tracking.AnalyticsTracker;
import app.tracking.Screen;
import app.tracking.ScreenTracker;

import api.ApiServiceImpl;

import dialog.ImageDialog;

import obvovex.ObvoVexViewModel;
import obvovex.StatusCallback;
import obvovex.WithdrawalCompleteDialog;

import imagepager.ImagePagerDialog;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.view.NormalSettingsItem;

public class PelvivikSettingActivity extends AppCompatActivity {
    public PelvivikSettingActivity activity;
    /**
     * Kept in a field so that the OK runnable can dismiss the dialog it belongs to; each tap on
     * the meter cell replaces it with a new dialog.
     */
    public ImageDialog descriptionDialog;
    public ScreenTracker tracker;
    /**
     * Stays null until a request-code-100 result arrives with RESULT_OK.
     */
    public ObvoVexViewModel viewModel;
    public MyApplication app;

    // アクティビティ生成時に呼ばれる
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelvivik_setting);
        activity = this;

        // トラッカーを取得
        app = (MyApplication)getApplication();
        tracker = app.tracker;

        // 各パーツを取得
        FrameLayout back_button = findViewById(R.id.container_left); // 戻るボタン
        NormalSettingsItem meter_cell = findViewById(R.id.meter_cell); // 家計簿メーターセル
        NormalSettingsItem timeline_cell = findViewById(R.id.timeline_cell); // タイムライン機能セル
        NormalSettingsItem withdrawal_button =findViewById(R.id.withdrawal_button); // ライフィット退会ボタン

        // 戻るボタン押下時の処理
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 前の画面に戻る
                activity.finish();
            }
        });

        // 家計簿メーターセル押下時の処理
        meter_cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 家計簿メーター説明画像ダイアログを表示
                FragmentManager fm = getSupportFragmentManager();
                // A single image with an OK button that only dismisses; no close callback and no
                // tag are set.
                descriptionDialog = new ImageDialog();
                descriptionDialog.image = ContextCompat.getDrawable(activity, R.drawable.dialog_meter_description);
                descriptionDialog.buttonText = "OK";
                descriptionDialog.onButtonClick = new Runnable() {
                    @Override
                    public void run() {
                        // OK押下時にダイアログを閉じるのみにする
                        descriptionDialog.dismiss();
                    }
                };
                descriptionDialog.onClose = null;
                descriptionDialog.show(fm, null);

                // Analytics：✌家計簿メーター概要ダイアログへの遷移
                new AnalyticsTracker().trackTap(activity, 13, 70);
            }
        });

        // タイムライン機能セル押下時の処理
        timeline_cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // タイムライン機能説明画像ダイアログを表示
                FragmentManager fm = getSupportFragmentManager();
                // The pager is shown first and then receives the four timeline images in order.
                ImagePagerDialog dlg = new ImagePagerDialog();
                dlg.show(fm, null);
                dlg.addImage(R.drawable.timeline_dialog_1);
                dlg.addImage(R.drawable.timeline_dialog_2);
                dlg.addImage(R.drawable.timeline_dialog_3);
                dlg.addImage(R.drawable.timeline_dialog_4);

                // Analytics：✌ タイムライン機能概要ダイアログへの遷移
                new AnalyticsTracker().trackTap(activity, 13, 53);
            }
        });

        // ライフィット退会ボタン押下時の処理
        withdrawal_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 確認ダイアログ表示の指示を行う

                // 呼び出し元に結果を返して画面を閉じる
                Intent intent = new Intent();
                // The caller reads this extra from the returned intent; this screen shows no
                // confirmation of its own.
                intent.putExtra("PelviVikWithdrawal", "openDialog");
                setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    // アクティビティ再開時に呼ばれる
    @Override
    public final void onResume() {
        // トラッカーを更新してから、親クラスメソッドを呼ぶ
        app = (MyApplication)getApplication();
        // Re-read on every resume so the tracker always comes from the current application object.
        tracker = app.tracker;
        // setResumed(false) and setResumed(true) bracket super.onResume(), so keep the super call between them.
        tracker.setResumed(false);
        super.onResume();
        tracker.setResumed(true);

        // 画面遷移通知
        tracker.trackScreen(this, Screen.PELVIVIK_SETTING);
    }

    // 別アクティビティからの戻り値を受け取る
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, and code 100 with a result other than RESULT_OK,
        // are ignored.
        if (requestCode == 100) {
            // 正常に処理が正常に終了した場合に処理を行う
            if (resultCode == Activity.RESULT_OK) {
                // ViewModel、ViewModelFactoryの準備
                // ViewModelを生成
                ObvoVexViewModel.ViewModelFactory factory = new ObvoVexViewModel.ViewModelFactory(app.services);
                // ViewModelProviders returns the same ObvoVexViewModel if this activity already
                // created one, so a repeated result reuses that model.
                viewModel = ViewModelProviders.of(this, factory).get(ObvoVexViewModel.class);
                // メッセージが通知されるオブザーバーを登録
                Observer message_observer = new Observer() {
                    // Each registration handles only its first message: it shows the dialog and
                    // then removes itself as an observer.
                    @Override
                    public final void onChanged(Object value) {
                        // 退会完了ダイアログを表示
                        DialogFragment dialog = new WithdrawalCompleteDialog();
                        // The fragment is added under the tag
                        // "ObvoVexWithdrawalCompleteDialogFragment".
                        dialog.show(PelvivikSettingActivity.this.getSupportFragmentManager(), "ObvoVexWithdrawalCompleteDialogFragment");
                        // 処理完了後は登録を解除
                        viewModel.message.removeObserver(this);
                    }
                };
                // 登録
                viewModel.message.observe(this, message_observer);

                // ライフィット解約処理を実行
                ((ApiServiceImpl) viewModel.repository).postAgreement("9", new StatusCallback(viewModel));
            }
        }
    }
}
