/*
 * Sends Firebase Analytics events for taps, logins, service links and web view pages, plus one
 * Adjust event on first login. Each public track method first calls initTracker, which loads the
 * preference store and the Firebase instance into fields. When the context cannot be used,
 * initTracker returns true and the track method returns without sending. Events carry the user ID
 * that getUserId decrypts from preferences with the shared AesCipher. trackLogin also keeps the
 * last-login time, a login count and the app version code in preferences between calls.
 */
package app.tracking;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.Range;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.MalformedURLException;
import java.net.URL;

import app.store.AesCipher;
import app.store.PrefKey;
import app.store.PreferenceStore;

import base.Checks;

/*
*   Firebase Analytics / Adjust へのイベント送信
* */
public final class AnalyticsTracker {

    /**
     * Set by initTracker; it stays null until a track method has called initTracker.
     */
    public FirebaseAnalytics firebaseAnalytics;

    public AesCipher cipher;

    /**
     * Set by initTracker; getUserId reads it, so getUserId needs initTracker to have run first.
     */
    public PreferenceStore prefs;

    /**
     * 保存されている暗号化済みユーザーIDを復号して取得する
     *
     * @return 未保存の場合はnull、復号に失敗した場合は空文字
     */
    public final String getUserId() {
        // Creates the process-wide cipher lazily, the first time an ID is read.
        if (AesCipher.instance == null) {
            AesCipher.instance = new AesCipher();
        }
        cipher = AesCipher.instance;

        String encryptedXuid = prefs.getString(PrefKey.USER_ENCRYPTED_XUID);
        String xuid = null;

        if (encryptedXuid == null) {
            return null;
        } else {
            // 復号
            try {
                // The IV is read from its own key at decrypt time, so the ciphertext and the IV
                // have to be stored as a pair.
                xuid = cipher.decrypt(
                        encryptedXuid,
                        prefs.getString(
                                PrefKey.USER_ENCRYPTED_XUID_IV));
            } catch (Exception e) {
                xuid = "";
            }
        }

        return xuid;
    }

    /**
     * タップイベントを送信する
     *
     * @param context          コンテキスト
     * @param actionEventIndex タップイベントの番号
     * @param screenEventIndex 画面の番号
     */
    public final void trackTap(Context context,
                               int actionEventIndex,
                               int screenEventIndex) {

        // A true result means tracking is skipped, so the method returns before any event is
        // built.
        if (initTracker(context)) return;

        String userId = getUserId();

        Checks.check(1);

        // タップイベント名 (the index-to-name tables of these two numbers are not in the tree,
        // so each number stands for its name)
        String mainEventTitle = String.valueOf(actionEventIndex);

        // 画面名
        String pageTitle = String.valueOf(screenEventIndex);

        // For example, action 5 on screen 12 logs the event TAP_5_12.
        Bundle bundle = new Bundle();
        // The user ID goes into the bundle unchanged, even when it is null or empty.
        bundle.putString("userID", userId);

        // TAP_{タップイベント名}_{画面名}
        firebaseAnalytics.logEvent("TAP_" + mainEventTitle + "_" + pageTitle, bundle);
    }


    /**
     * ログイン時のトラッキング
     * <p>
     * 前回からのログイン間隔とログイン回数、バージョンコードを記録する
     *
     * @param context コンテキスト
     */
    public final void trackLogin(Context context) {
        if (initTracker(context)) return;

        // The default parameters go to this local instance, while LOGIN_INTERVAL below is sent
        // through the field set by initTracker; both come from FirebaseAnalytics.getInstance.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);

        // userID取得
        String userId = getUserId();

        // 前回の記録からの経過日数
        int intervalDays;
        // DATA_LONG holds the last recorded login time in milliseconds, and the default -1 means
        // none is stored; -111 then marks a first login for the label choice below.
        long savedTime = prefs.getLong(PrefKey.DATA_LONG, -1L);
        if (savedTime == -1L) {
            // 初回ログイン
            savedTime = System.currentTimeMillis();
            prefs.putLong(PrefKey.DATA_LONG, savedTime);
            intervalDays = -111;
        } else {
            long nowTime = System.currentTimeMillis();
            long lifeTime = nowTime - savedTime;
            // ミリ秒から日単位に
            intervalDays = (int) (lifeTime / 1000 / 60 / 60 / 24);
            if (1 <= intervalDays) {
                // 1日以上経過していれば記録時刻を更新
                savedTime = System.currentTimeMillis();
                prefs.putLong(PrefKey.DATA_LONG, savedTime);
            }
        }

        // ユーザーIDをパラメータとして計測クライアントに渡す
        Bundle defaultParams = new Bundle();
        // Clearing the defaults before setting them replaces any earlier defaults, so later events
        // carry this userID.
        analytics.setDefaultEventParameters(null);
        defaultParams.putString("userID", userId);
        analytics.setDefaultEventParameters(defaultParams);

        String labelString = null;

        String topUserLabel = "初回ログインユーザー";
        String loyalLabel = "ヘビーユーザー";
        String weeklyActiveLabel = "ウィークリーアクティブユーザー";
        String monthlyActiveLabel = "マンスリーアクティブユーザー";
        String shooterLabel = "短期復帰ユーザー";
        String digitalLabel = "長期復帰ユーザー";
        String innocentLabel = "null";

        // An interval of 0 days reaches the final else branch, and then no LOGIN_INTERVAL event is
        // sent.
        boolean isNeedTracking = true;
        // ログイン間隔ごとのラベル
        if (intervalDays == -111) {
            // 初回ユーザーのみAdjustにも送信
            String adjustEventToken = "YOUR_ADJUST_EVENT_TOKEN";
            // Only the first-login branch sends this Adjust event.
            AdjustEvent adjustEvent = new AdjustEvent(adjustEventToken);
            Adjust.trackEvent(adjustEvent);
            labelString = topUserLabel;
        } else if (1 <= intervalDays && intervalDays < 3) {
            // 1日以上3日未満
            labelString = loyalLabel;
        } else if (3 <= intervalDays && intervalDays < 7) {
            // 3日以上7日未満
            labelString = weeklyActiveLabel;
        } else if (7 <= intervalDays && intervalDays < 30) {
            // 7日以上30日未満
            labelString = monthlyActiveLabel;
        } else if (30 <= intervalDays && intervalDays < 90) {
            // 30日以上90日未満
            labelString = shooterLabel;
        } else if (90 <= intervalDays) {
            // 90日以上
            labelString = digitalLabel;
        } else {
            labelString = innocentLabel;
            isNeedTracking = false;
        }

        if (isNeedTracking) {
            // ログイン間隔を送信
            Bundle loginIntervalParams = new Bundle();
            loginIntervalParams.putString("ログイン間隔", labelString);

            firebaseAnalytics.logEvent("LOGIN_INTERVAL", loginIntervalParams);
        }

        // 保存されているバージョンコードが90以上の場合のみ保存済みのログイン回数を引き継ぐ
        int loginCount = 0;
        // The count carries over only when the stored version code is 90 or more. With nothing
        // stored, or with a stored -1, the count restarts at 1.
        if (90 <= prefs.getInt(PrefKey.VERSION_CODE, 0)) {
            loginCount = prefs.getInt(PrefKey.LOGIN_COUNT, 0);
        }

        // loginカウント保存
        loginCount++;
        prefs.putInt(PrefKey.LOGIN_COUNT, loginCount);

        // バージョンコードを保存
        int versionCode;
        try {
            String pName = context.getPackageName();
            PackageInfo packageInfo = context
                    .getPackageManager()
                    .getPackageInfo(
                            pName, PackageManager.GET_META_DATA
                    );
            // If the package lookup fails, -1 is stored instead, and the next login then restarts
            // the count at 1.
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = -1;
        }

        // The version code is saved after the count check, so that check always sees the value
        // stored by the previous login.
        prefs.putInt(PrefKey.VERSION_CODE, versionCode);
    }


    /**
     * サービスのタップイベントを送信する
     *
     * @param context          コンテキスト
     * @param domain           イベント名に付加する名前
     * @param url              サービスのURL
     * @param specialTrackType イベントの種類 (1始まり)
     */
    public final void trackService(Context context,
                                   String domain,
                                   String url,
                                   int specialTrackType) {

        if (initTracker(context)) return;

        // 引数チェック
        if (domain == null) return;

        if (url == null) return;

        String userId = getUserId();

        // User_Id、ドメイン、パス、クエリを送信する
        Bundle bundle = new Bundle();
        // User_Id is always put; when the URL does not parse, domain, path and query are left out
        // of the bundle.
        bundle.putString("User_Id", userId);


        try {
            URL urlVar = new URL(url);

            if (urlVar.getHost() != null) {
                Range<Integer> trackingDoMainRange;
                int start = urlVar.toString().indexOf(urlVar.getHost());

                int end = start + urlVar.getHost().length();
                trackingDoMainRange = new Range<>(start, end);
                String path = urlVar.toString().substring(trackingDoMainRange.getUpper());

                bundle.putString("domain", urlVar.getHost());
                bundle.putString("path", path);
                bundle.putString("query", urlVar.getQuery());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        String eventName;

        // 種類が未指定
        if (specialTrackType == 0) throw new NullPointerException();

        // 種類ごとのイベント名
        switch (specialTrackType - 1) {
            // The switch uses the type minus 1. Type 1 gives SERVICE_, 2 gives SERVICE_OK_, 4
            // gives SERVICE_FAVO_ and 5 gives SERVICE_OK_FAVO_ before the domain, while 3 or any
            // other nonzero type logs the domain alone. A type of 0 throws NullPointerException
            // just above.
            case 0:
                eventName = "SERVICE_" + domain;
                break;

            case 1:
                eventName = "SERVICE_OK_" + domain;
                break;

            case 3:
                eventName = "SERVICE_FAVO_" + domain;
                break;

            case 4:
                eventName = "SERVICE_OK_FAVO_" + domain;
                break;

            default:
                eventName = domain;
                break;
        }

        // The event is logged even when URL parsing failed, with only User_Id in the bundle.
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * ウェブビュー Tracking
     *
     * @param context コンテキスト
     * @param url     表示したURL
     */
    public final void trackWebView(Context context,
                                   String url) {

        if (initTracker(context)) return;

        URL urlVar;

        try {
            urlVar = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // An unparsable URL sends nothing here, whereas trackService still logs its event.
            return;
        }

        // User_Id、ドメイン、パス、クエリを送信する
        Bundle bundle = new Bundle();

        // Without a host nothing is sent, and getUserId is only called inside this branch.
        if (urlVar.getHost() != null) {
            Range<Integer> trackingDoMainRange;
            int start = urlVar.toString().indexOf(urlVar.getHost());

            int end = start + urlVar.getHost().length();

            trackingDoMainRange = new Range<>(
                    start,
                    end);

            String path = urlVar.toString().substring(trackingDoMainRange.getUpper());

            String userId = getUserId();

            // スクリーンネームは記号を"_"に置換して30文字以内にし、WV_{整形文字} にする
            String screenName = sanitizeName(path);
            // 30文字より多かった場合
            if (30 < screenName.length()) {
                // "?" の位置
                int sub1 = path.indexOf("?");
                Range<Integer> controlParam = new Range<>(
                        sub1,
                        sub1 + 1);

                // Removes the text after the first "?" in the path. For example,
                // "/a/b?x=1" becomes "/a/b?", which is then cleaned to "a_b".
                if (sub1 != -1) {
                    // クエリ部分を除いて整形
                    screenName = sanitizeName(
                            path.substring(0, controlParam.getUpper())
                    );
                }

                // 末尾の30文字を残す
                int subLength = screenName.length() - 30;
                // Keeps the last 30 characters: for a 35-character name subLength is 5, and
                // characters 5 through 34 remain. A name that is 30 or shorter after the query is
                // removed stays whole.
                if (subLength < 0) {
                    subLength = 0;
                }
                screenName = screenName.substring(
                        subLength,
                        screenName.length()
                );
            }

            if (screenName.length() < 2) {
                screenName = sanitizeName(urlVar.toString());
            }

            bundle.putString("User_Id", userId);
            bundle.putString("domain", urlVar.getHost());
            bundle.putString("path", path);
            bundle.putString("query", urlVar.getQuery());

            // 送信
            firebaseAnalytics.logEvent("WV_" + screenName, bundle);

        }
    }


    /**
     * トラッカーの初期化
     *
     * @param context コンテキスト
     * @return true:トラッキングしない false:トラッキングする
     */
    public final boolean initTracker(Context context) {
        // Returns true, meaning skip, for a null context or one with no application context.
        // Otherwise it reloads prefs and firebaseAnalytics on every call.
        if (context == null ||
                context.getApplicationContext() == null) {

            Log.e("FA", "中身エラー");
            return true;
        }

        prefs = PreferenceStore.getInstance(context);
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        return false;
    }


    /**
     * 記号を"_"に置換し、先頭と末尾の"_"を取り除く
     *
     * @param screenName 整形する文字列
     * @return 整形後の文字列
     */
    public final String sanitizeName(String screenName) {
        // 記号を置換
        screenName = screenName.replace("/", "_");
        // Only these seven symbols are replaced; other characters such as '=', '&' or spaces pass
        // through unchanged.
        screenName = screenName.replace(".", "_");
        screenName = screenName.replace("-", "_");
        screenName = screenName.replace("#", "_");
        screenName = screenName.replace("%", "_");
        screenName = screenName.replace(":", "_");
        screenName = screenName.replace("?", "_");

        // 先頭の"_"を削除
        while (1 < screenName.length() &&
                screenName.substring(0, 1).equals("_")
        ) {
            // Both loops stop at one character, so a string made only of underscores shrinks to a
            // single '_' instead of becoming empty.
            screenName = screenName.substring(1, screenName.length());
        }

        // 末尾の"_"を削除
        while (1 < screenName.length() &&
                screenName.substring(screenName.length() - 1, screenName.length()).equals("_")
        ) {
            screenName = screenName.substring(0, screenName.length() - 1);
        }
        return screenName;
    }
}
