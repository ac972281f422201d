package jp.quavalor.popinfo.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import jp.quavalor.popinfo.sdk.broadcast.BroadcastRegistry;
import jp.quavalor.popinfo.sdk.common.DeviceIdentity;
import jp.quavalor.popinfo.sdk.data.PopinfoEventItem;
import jp.quavalor.popinfo.sdk.event.EventTracker;
import jp.quavalor.popinfo.sdk.fcm.FcmMessageHandler;
import jp.quavalor.popinfo.sdk.manager.PopinfoManager;
import jp.quavalor.popinfo.sdk.manager.SdkInitializer;

/**
 * Main Popinfo class.
 */
public final class Popinfo {
  /**
   * Static entry points only; instances cannot be created.
   */
  private Popinfo() {
  }

  /**
   * Initialization.
   *
   * @param application Application
   */
  public static void init(Application application) {
    // PopinfoManager is initialised before SdkInitializer.
    PopinfoManager.init(application);
    SdkInitializer.init(application);
  }

  /**
   * Startup process.
   *
   * @param context Context
   */
  public static void start(Context context) {
    // Same as start(context, false).
    PopinfoManager.start(context, false);
  }

  /**
   * Startup process.
   *
   * @param context Context
   * @param receiveOnly receive only mode
   */
  public static void start(Context context, boolean receiveOnly) {
    PopinfoManager.start(context, receiveOnly);
  }

  /**
   * FCM-messaging Popinfo message handling.
   *
   * @param context Context
   * @param remoteMessage RemoteMessage
   */
  public static void fcmMessageHandler(Context context, RemoteMessage remoteMessage) {
    FcmMessageHandler.handle(context, remoteMessage);
  }

  /**
   * Application token setting.
   *
   * @param context Context
   * @param token Application Specified Token
   */
  public static void setToken(Context context, String token) {
    PopinfoManager.setToken(context, token);
  }

  /**
   * Get application token.
   *
   * @param context Context
   * @return return token
   */
  public static String getToken(Context context) {
    // The token is read through DeviceIdentity, while setToken writes through PopinfoManager.
    return DeviceIdentity.getToken(context);
  }

  /**
   * Record an event.
   *
   * @param context Context
   * @param eventType Event type
   * @param itemList List of event data to record
   */
  public static boolean trackEvent(Context context, String eventType, List<PopinfoEventItem> itemList) {
    return EventTracker.trackEvent(context, eventType, itemList);
  }

  /**
   * Record an event without the usual checks.
   *
   * @param context Context
   * @param eventType Event type
   * @param itemList List of event data to record
   */
  public static boolean trackEventUnsafe(Context context, String eventType, List<PopinfoEventItem> itemList) {
    // Differs from trackEvent only by the extra true argument.
    return EventTracker.trackEvent(context, eventType, itemList, true);
  }

  /**
   * Consent confirmation screen: push permission acquisition screen.
   *
   * @param activity Activity
   */
  public static void startPushOptin(Activity activity) {
    PopinfoManager.startPushOptin(activity);
  }

  /**
   * Information usage consent confirmation screen: information usage acquisition screen.
   *
   * @param activity Activity
   */
  public static void startInformationOptin(Activity activity) {
    PopinfoManager.startInformationOptin(activity);
  }


  /**
   * Confirmation screen for consent confirmation: Location permission acquisition screen.
   *
   * @param activity Activity
   */
  public static void startLocationOptin(Activity activity) {
    PopinfoManager.startLocationOptin(activity);
  }

  /**
   * register broadcastReceiver
   *
   * @param context Context
   * @param broadcastReceiver Broadcast Receiver
   */
  public static void registerReceiver(Context context, PopinfoLocalBroadcastReceiver broadcastReceiver) {
    // Registration goes through the single BroadcastRegistry instance. unregisterReceiver takes
    // only the context, not the receiver.
    BroadcastRegistry.getInstance().register(context, broadcastReceiver);
  }

  /**
   * Remove broadcast receiver
   *
   * @param context Context
   */
  public static void unregisterReceiver(Context context) {
    BroadcastRegistry.getInstance().unregister(context);
  }

  /**
   * Get Popinfo ID
   *
   * @param context Context
   * @return Popinfo ID
   */
  public static String getPopinfoId(Context context) {
    return DeviceIdentity.getPopinfoId(context);
  }

  /**
   * Get User Id
   *
   * @param context Context
   * @return User Id
   */
  public static String getUserId(Context context) {
    return PopinfoManager.getUserId(context);
  }

  /**
   * Get SDK version name.
   *
   * @return version name
   */
  public static String getVersionName() {
    // The name and code are literals: 9.0.0 corresponds to 900, so change both together.
    return String.format("%d.%d.%d", 9, 0, 0);
  }

  /**
   * Get SDK version code.
   *
   * @return version code
   */
  public static int getVersionCode() {
    return 900;
  }

}
