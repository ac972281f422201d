/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk.baseui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import jp.quavalor.popinfo.sdk.PopinfoUiUtils;
import jp.quavalor.popinfo.sdk.broadcast.BroadcastRegistry;
import jp.quavalor.popinfo.sdk.data.MessageStore;
import jp.quavalor.popinfo.sdk.data.PopinfoMessage;
import jp.quavalor.popinfo.sdk.manager.PopinfoManager;

/**
 * Base of the message view. onCreate reads the message named by the intent
 * (PopinfoUiUtils.EXTRA_MESSAGE_ID), marks it read, clears its notification and calls
 * onInitialized (null when there is no such message). Opened from a notification, the app's
 * callback decides first (onInfoTapAction; false closes this screen).
 */
public abstract class PopinfoBaseMessageView extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        long msgId = intent.getLongExtra(PopinfoUiUtils.EXTRA_MESSAGE_ID, -1);
        MessageStore store = MessageStore.getInstance(this);
        PopinfoMessage message = msgId == -1 ? null : store.getMessage(msgId);
        if (savedInstanceState == null && intent.getBooleanExtra(PopinfoUiUtils.EXTRA_FROM_NOTIFICATION, false)) {
            String infoId = message == null ? null : message.infoId;
            if (!PopinfoManager.getCallback(this).onInfoTapAction(this, msgId, infoId, intent)) {
                finish();
                return;
            }
        }
        if (message != null) {
            if (store.markRead(message.id)) {
                BroadcastRegistry.getInstance().sendMessageUpdated();
            }
            message.read = true;
            PopinfoUiUtils.clearNotification(this, message.id);
        }
        onInitialized(message);
    }

    public abstract void onInitialized(PopinfoMessage message);

    /**
     * Shows a message body (HTML or text) in the web view.
     */
    public void setPopinfoMessageWebViewSettings(WebView webView, String content) {
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
    }
}
