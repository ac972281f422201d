/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk.baseui;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import jp.quavalor.popinfo.sdk.PopinfoLocalBroadcastReceiver;
import jp.quavalor.popinfo.sdk.broadcast.BroadcastRegistry;
import jp.quavalor.popinfo.sdk.data.MessageStore;

/**
 * Base of the message list screen. onInitialized is called from onCreate; onMessageUpdated on the
 * UI thread whenever a message is stored, read or hidden while the screen exists. There is no
 * server to refresh from, so onRefreshStarted / onRefreshFinished are not called.
 */
public abstract class PopinfoBaseList extends AppCompatActivity {

    private final PopinfoLocalBroadcastReceiver receiver = new PopinfoLocalBroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed()) {
                        onMessageUpdated();
                    }
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BroadcastRegistry.getInstance().register(this, receiver);
        boolean isDataPrepared;
        try {
            MessageStore.getInstance(this).getReadableDatabase();
            isDataPrepared = true;
        } catch (SQLiteException e) {
            isDataPrepared = false;
        }
        onInitialized(isDataPrepared);
    }

    @Override
    public void onDestroy() {
        BroadcastRegistry.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * @param isDataPrepared the message store could be opened
     */
    public abstract void onInitialized(boolean isDataPrepared);

    public abstract void onMessageUpdated();

    public void onRefreshStarted() {
    }

    public void onRefreshFinished() {
    }
}
