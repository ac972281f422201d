/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk.event;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import jp.quavalor.popinfo.sdk.common.PLog;
import jp.quavalor.popinfo.sdk.data.MessageStore;
import jp.quavalor.popinfo.sdk.data.PopinfoEventItem;
import jp.quavalor.popinfo.sdk.manager.PopinfoManager;

/**
 * Records events (Popinfo.trackEvent) in the SDK database, with the items the app's callback adds
 * (onPrepareSendingEvents).
 */
public final class EventTracker {
    private static final Pattern EVENT_TYPE = Pattern.compile("[A-Za-z0-9_]{1,64}");

    private EventTracker() {
    }

    /**
     * Records the event unless its type is not 1-64 letters, digits or '_' or the SDK runs in
     * receive-only mode. True when recorded.
     */
    public static boolean trackEvent(Context context, String eventType, List<PopinfoEventItem> itemList) {
        return trackEvent(context, eventType, itemList, false);
    }

    /**
     * unsafe skips the checks of trackEvent (a type is still needed).
     */
    public static boolean trackEvent(Context context, String eventType, List<PopinfoEventItem> itemList, boolean unsafe) {
        if (eventType == null || eventType.isEmpty()) {
            return false;
        }
        if (!unsafe && (!EVENT_TYPE.matcher(eventType).matches() || PopinfoManager.isReceiveOnly(context))) {
            PLog.d("[EventTracker] not recorded: " + eventType);
            return false;
        }
        List<PopinfoEventItem> items = new ArrayList<>();
        if (itemList != null) {
            items.addAll(itemList);
        }
        List<PopinfoEventItem> extra = PopinfoManager.getCallback(context).onPrepareSendingEvents(context);
        if (extra != null) {
            items.addAll(extra);
        }
        JSONArray json = new JSONArray();
        try {
            for (PopinfoEventItem item : items) {
                json.put(new JSONObject().put("name", item.name).put("value", item.value));
            }
        } catch (JSONException e) {
            return false;
        }
        return MessageStore.getInstance(context).insertEvent(eventType, json.toString()) != -1;
    }
}
