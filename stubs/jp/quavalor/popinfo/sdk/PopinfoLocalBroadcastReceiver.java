/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk;

import android.content.BroadcastReceiver;

/**
 * Receiver of the SDK's in-process notices (Popinfo.registerReceiver). onReceive gets an intent
 * with action BroadcastRegistry.ACTION_MESSAGE_UPDATED whenever a message is stored, read or
 * hidden. It runs on the thread that changed the message.
 */
public abstract class PopinfoLocalBroadcastReceiver extends BroadcastReceiver {
}
