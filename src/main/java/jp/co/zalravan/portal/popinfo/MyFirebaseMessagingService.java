/*
 * Receives Firebase Cloud Messaging events. After the superclass has handled each one, it passes
 * every incoming message and every refreshed token to the Popinfo SDK.
 */
package jp.co.zalravan.portal.popinfo;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import jp.quavalor.popinfo.sdk.Popinfo;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Popinfo.fcmMessageHandler(this, message);
    }

    @Override
    public final void onNewToken(String token) {
        super.onNewToken(token);
        Popinfo.setToken(this, token);
    }
}
