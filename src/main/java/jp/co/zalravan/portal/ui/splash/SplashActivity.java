/*
 * Runs the splash screen's launch checks and then opens the login screen. initViews requests a
 * config cache refresh. On success, that refresh compares the cached app version and may show a
 * version-up or re-agreement dialog; otherwise it sets launchChecked. initViews also scans known
 * root file paths and clears rootCheckPassed when one exists. onStart plays the logo animation,
 * whose end sets loginRequired. Whichever of the two paths finishes second starts LoginActivity,
 * and only while rootCheckPassed is still true.
 */
package jp.co.zalravan.portal.ui.splash;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import app.tracking.Screen;
import app.tracking.ScreenTracker;

import base.BaseSplashActivity;
import base.SplashAnimation;
import config.AgreementHandler;
import config.RefreshCallbackAdapter;
import config.TermsAgreementHandler;
import dialogs.DismissListener;
import dialogs.ReAgreeListener;
import dialogs.VersionUpListener;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.data.repository.config.ConfigRepository;
import jp.co.zalravan.portal.ui.login.LoginActivity;
import util.ErrorDialogs;
import util.RootPaths;
import okb.ralralia.account.AppVersion;

public class SplashActivity extends BaseSplashActivity
{
    /**
     * This tracker is assigned from the application in onResume, and the success handler's
     * trackScreen calls use it.
     */
    public ScreenTracker analytics;

    @Override
    public final void captureActivity() {
        // Stores this activity, which is passed to trackScreen when a dialog screen is tracked.
        currentActivity = this;
    }

    /** サービス利用規約同意可否判定ハンドラ */
    public AgreementHandler configRepository;
    public SplashActivity currentActivity;
    /**
     * 端末Rootフラグ
     * Root検出時の処理でfalseにセットされる.
     */
    public boolean rootCheckPassed = true;
    /**
     * バージョンチェック、利用規約同意チェックが完了したフラグ
     */
    public boolean launchChecked;
    /**
     * ログインが必要フラグ
     */
    public boolean loginRequired;
    /**
     * スプラッシュ画像
     */
    public ImageView logoView;
    /**
     * ロゴアニメーション
     */
    public SplashAnimation splashAnimation;

    @Override public final void onPrepare()
    {

    }

    private static int compareVersion(String a, String b)
    {
        // split takes a regex, so the dot must be escaped. An empty string yields one empty
        // segment, which then compares as a string.
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            int c;
            if (p.matches("\\d+") && q.matches("\\d+")) {
                c = new java.math.BigInteger(p).compareTo(new java.math.BigInteger(q));
            } else {
                // Segments that are not all digits compare character by character, so "9a" is
                // greater than "10".
                c = p.compareTo(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    @Override public final View createContentView()
    {
        return View.inflate(this, R.layout.view_splash, null);
    }

    @Override public final SplashConfig createConfig()
    {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        return new SplashConfig();
    }

    @Override public final void initViews()
    {
        this.logoView = (ImageView) this.findViewById(R.id.splash_logo);

        // This handler must be a TermsAgreementHandler, since the callbacks and the refresh call
        // below cast it to one.
        this.configRepository =
            ((MyApplication) this.getApplication()).services.agreementHandler;

        // Both handlers post their work with runOnUiThread because they build dialogs and start
        // activities.
        ConfigRepository.RefreshCacheCallback callback = new ConfigRepository.RefreshCacheCallback()
        {
            @Override public final void onSuccess() {
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override public final void run() {
                        AppVersion cacheAppVersion = ((TermsAgreementHandler) configRepository).repository.getCacheAppVersion();
                        // 現在のアプリバージョンがリリースされたバージョンよりも古い場合にアラートを表示する
                        if (compareVersion(cacheAppVersion.versionName, "2.1.9.0") <= 0) {
                            // The re-agreement check runs only once the launcher-start flag has
                            // been stored. On a launch without the flag, the else branch records
                            // it instead and skips the check for this run.
                            if (SplashActivity.this.getApplicationContext().getSharedPreferences("android.support.AppLaunchChecker", Context.MODE_PRIVATE).getBoolean("startedFromLauncher", false)) {
                                Boolean needsReAgreement = ((TermsAgreementHandler) configRepository).agreementStatus().needsReAgreement;
                                if (needsReAgreement == null) {
                                    // needsReAgreement must be non-null here, or the splash flow
                                    // stops with an exception.
                                    throw new IllegalStateException();
                                }
                                // Showing the re-agreement dialog returns early, so launchChecked
                                // stays false and this path never opens login.
                                if (needsReAgreement) {
                                    analytics.trackScreen(SplashActivity.this.currentActivity, Screen.RE_TERMS);

                                    final DialogInterface.OnClickListener listener = new ReAgreeListener();

                                    final AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                                    builder.setMessage(R.string.splash_require_agree_to_policy_again);
                                    builder.setPositiveButton(R.string.yes, listener);
                                    builder.setCancelable(false);

                                    final Dialog dialog = builder.create();
                                    dialog.show();
                                    return;
                                }
                            } else {
                                // ランチャーからの起動であれば記録する
                                SharedPreferences sharedPreferences =
                                    SplashActivity.this.getSharedPreferences("android.support.AppLaunchChecker", Context.MODE_PRIVATE);
                                // The flag is written only for a MAIN intent with a launcher or
                                // leanback launcher category. Starts from any other intent leave
                                // it unset and keep skipping the re-agreement check.
                                if (!sharedPreferences.getBoolean("startedFromLauncher", false)) {
                                    Intent intent = SplashActivity.this.getIntent();
                                    if (intent != null && "android.intent.action.MAIN".equals(intent.getAction())
                                        && (intent.hasCategory("android.intent.category.LAUNCHER")
                                        || intent.hasCategory("android.intent.category.LEANBACK_LAUNCHER"))) {
                                        sharedPreferences.edit().putBoolean("startedFromLauncher", true).apply();
                                    }
                                }
                            }
                        } else {
                            analytics.trackScreen(SplashActivity.this.currentActivity, Screen.VERSION_UP);

                            // The version-up listener receives the cached version, which also
                            // supplies the dialog text. The dialog cannot be cancelled, so one of
                            // its two buttons must be pressed.
                            final DialogInterface.OnClickListener listener = new VersionUpListener(SplashActivity.this, cacheAppVersion);

                            final AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                            builder.setMessage(cacheAppVersion.message);
                            builder.setPositiveButton(R.string.yes, listener);
                            builder.setNegativeButton("いいえ", new DismissListener(SplashActivity.this));
                            builder.setCancelable(false);

                            final Dialog dialog = builder.create();
                            dialog.show();
                            return;
                        }
                        // Marks the checks done. Login starts here only if the animation has
                        // already ended (loginRequired) and no root file was found; otherwise
                        // onAnimationEnd starts it later.
                        SplashActivity.this.launchChecked = true;
                        if (loginRequired && rootCheckPassed) {
                            final Intent intent = new Intent();
                            intent.setClass(SplashActivity.this, LoginActivity.class);
                            SplashActivity.this.startActivity(intent);
                            SplashActivity.this.finish();
                        }
                    }
                });
            }

            // The error queue is not read, so every failure shows the same dialog, and its OK
            // button finishes the activity.
            @Override public final void onError(Queue<Throwable> queue) {
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override public final void run() {
                        final SplashActivity activity = SplashActivity.this;
                        try {
                            final String msgSystemRestricted = activity.getString(R.string.err_msg_system_require_reboot);

                            // キャッシュの更新に失敗したらエラーを通知して、OKを押下してアプリを終了する
                            final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override public final void onClick(DialogInterface dialog, int which) {
                                    SplashActivity.this.finish();
                                }
                            };

                            // Defaults to the reboot message and switches to the network error
                            // text when ErrorDialogs reports no connection.
                            String message = msgSystemRestricted;
                            if (!ErrorDialogs.isConnected(activity)) {
                                message = activity.getResources().getString(R.string.err_network);
                            }

                            // ダイアログを表示する
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setMessage(message);

                            // OK
                            builder.setPositiveButton(R.string.yes, listener);

                            // キャンセル可否
                            builder.setCancelable(false);
                            builder.create().show();
                        }
                        catch(Exception e){
                            Log.e("SplashActivity", e.getMessage());
                        }
                    }
                });
            }
        };

        // アプリバージョンの判定用情報を取得する
        TermsAgreementHandler handler = (TermsAgreementHandler) this.configRepository;
        // The refresh is started before the root scan below, and its result reaches the callback
        // above through the adapter.
        handler.repository.refreshCache(new RefreshCallbackAdapter(handler, callback));

        // Root判定
        boolean rootDetected = false;
        // A single existing regular file among the paths counts as root; directories at those
        // paths do not.
        for (String filePath : RootPaths.paths) {
            File file = new File(filePath);

            // ファイルが存在すればrootと判定
            if (file.exists() && file.isFile()) {
                rootDetected = true;
                break;
            }
        }
        if (rootDetected) {
            // Clearing this flag blocks both login paths, and the dialog's OK button finishes the
            // activity.
            rootCheckPassed = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.message_detect_root);

            // エラーメッセージを表示して、OKボタン押下なら落とす
            builder.setPositiveButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    @Override public final void onClick(DialogInterface dialog, int which) {
                        SplashActivity.this.finish();
                    }
                }
            );
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    @Override public final void onStart()
    {
        super.onStart();
        // A new animation is built on each start, and onStop removes its listener again.
        this.splashAnimation = new SplashAnimation(this);
        // When the animation ends a login is required; if the checks are already done, login opens now.
        this.splashAnimation.listener = new SplashAnimation.Listener() {
            @Override public void onAnimationEnd() {
                // This mirrors the success handler: login starts here only when launchChecked is
                // already true and no root file was found.
                loginRequired = true;
                if (launchChecked && rootCheckPassed) {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                }
            }
        };
        // Relies on logoView having been set by initViews; if it is unset, this call throws.
        this.logoView.setBackground(this.splashAnimation);
        this.splashAnimation.start();
    }

    @Override public final void onResume()
    {
        this.analytics = ((MyApplication) this.getApplication()).tracker;
        // The tracker is marked not resumed while super.onResume runs and resumed after it, and
        // only then is the splash screen view recorded.
        this.analytics.setResumed(false);

        super.onResume();

        this.analytics.setResumed(true);
        this.analytics.trackScreen(this, Screen.SPLASH);
    }

    @Override public final void onStop()
    {
        super.onStop();
        // Removing the listener keeps an animation that ends after the activity stops from opening
        // login.
        this.splashAnimation.listener = null;
    }
}
