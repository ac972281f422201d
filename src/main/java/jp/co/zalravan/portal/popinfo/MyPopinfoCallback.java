/*
 * Hooks the app into Popinfo SDK events, and every override is final. Most overrides either call
 * the base implementation unchanged or do nothing. The app's own behaviour lies in two places.
 * Tapping a notification without detail content reopens the app at SplashActivity instead of the
 * SDK's handling. The end of opt-in records an analytics tap whose last argument separates success
 * from failure.
 */
package jp.co.zalravan.portal.popinfo;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;

import app.tracking.AnalyticsTracker;

import java.util.List;

import jp.co.zalravan.portal.ui.splash.SplashActivity;
import jp.quavalor.popinfo.sdk.PopinfoUiUtils;
import jp.quavalor.popinfo.sdk.callback.PopinfoBaseCallback;
import jp.quavalor.popinfo.sdk.data.PopinfoEventItem;

public class MyPopinfoCallback extends PopinfoBaseCallback {
    @Override
    public final Class<?> updateMessageActivity(Context context) {
        return super.updateMessageActivity(context);
    }

    @Override
    public final void onUpdateLocation(Context context, Location location) {

    }

    @Override
    public final List<PopinfoEventItem> onPrepareSendingEvents(Context context) {
        return super.onPrepareSendingEvents(context);
    }

    @Override
    public final void onReceivedPushMessage(Context context, Intent intent) {

    }

    @Override
    public final Class<?> updatePopupActivity(Context context) {
        return super.updatePopupActivity(context);
    }

    @Override
    public final boolean onPopupViewAppeared(Context context, String infoId) {
        return super.onPopupViewAppeared(context, infoId);
    }

    @Override
    public final Notification onNotificaitonAppeared(Context context
            , String title, String message
            , Bitmap mediaImage, PendingIntent pendingIntent) {
        return super.onNotificaitonAppeared(context, title, message, mediaImage, pendingIntent);
    }

    @Override
    public final boolean onInfoTapAction(Context context, long msgId, String infoId, Intent extras) {
        // Boolean.valueOf(String) gives true only for "true" in any letter case. A missing extra
        // (null) or any other text, such as "1", counts as no detail.
        boolean hasDetail = Boolean.valueOf(extras.getStringExtra("has_detail"));

        extras.getStringExtra("link_url");

        // With detail content the base class handles the tap and its return value is passed on.
        if (hasDetail) {
            return super.onInfoTapAction(context, msgId, infoId, extras);
        }
        else {
            // Otherwise the notification is removed first, then a launcher-style intent restarts
            // the app at SplashActivity.
            PopinfoUiUtils.clearNotification(context, msgId);

            Intent newIntent = new Intent(Intent.ACTION_MAIN);
            newIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            String packageName = context.getApplicationContext().getPackageName();
            newIntent.setClassName(packageName, SplashActivity.class.getName());
            // NEW_TASK is needed to start an activity from a context that may not be an Activity.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            context.startActivity(newIntent);
            return false;
        }
    }

    @Override
    public final void onFindIBeaconDeviceIn(Context context, String regionId
            , int proximity, int major, int minor) {

    }

    @Override
    public final void onOptInStarted(Context context) {
    }

    @Override
    public final void onTokenRegistered(Context context, String token) {
    }

    @Override
    public final void onOptInEnded(Context context, boolean successful,
                             boolean reset) {
        // The reset flag is not consulted. Only successful chooses between the two tracking calls,
        // which differ in their last argument.
        if (successful) {
            new AnalyticsTracker().trackTap(context
                    , 2
                    , 2);
        }
        else {
            new AnalyticsTracker().trackTap(context
                    , 2
                    , 3);
        }
    }

    @Override
    public final void onGotPopinfoId(Context context, String id) {
    }
}
