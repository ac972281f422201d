/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk.broadcast;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.quavalor.popinfo.sdk.PopinfoLocalBroadcastReceiver;

/**
 * The receivers registered through Popinfo.registerReceiver, each with its context.
 */
public final class BroadcastRegistry {
    public static final String ACTION_MESSAGE_UPDATED = "jp.quavalor.popinfo.sdk.MESSAGE_UPDATED";

    private static final BroadcastRegistry INSTANCE = new BroadcastRegistry();

    private final List<Context> contexts = new ArrayList<>();
    private final List<PopinfoLocalBroadcastReceiver> receivers = new ArrayList<>();

    private BroadcastRegistry() {
    }

    public static BroadcastRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Context context, PopinfoLocalBroadcastReceiver receiver) {
        contexts.add(context);
        receivers.add(receiver);
    }

    /**
     * Removes every receiver registered with this context.
     */
    public synchronized void unregister(Context context) {
        Iterator<Context> c = contexts.iterator();
        Iterator<PopinfoLocalBroadcastReceiver> r = receivers.iterator();
        while (c.hasNext()) {
            r.next();
            if (c.next() == context) {
                c.remove();
                r.remove();
            }
        }
    }

    /**
     * Tells every receiver that the stored messages changed.
     */
    public void sendMessageUpdated() {
        List<Context> targetContexts;
        List<PopinfoLocalBroadcastReceiver> targets;
        synchronized (this) {
            targetContexts = new ArrayList<>(contexts);
            targets = new ArrayList<>(receivers);
        }
        for (int i = 0; i < targets.size(); i++) {
            targets.get(i).onReceive(targetContexts.get(i), new Intent(ACTION_MESSAGE_UPDATED));
        }
    }
}
