/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk.data;

import android.database.Cursor;

/**
 * A message kept on the device (one row of the SDK's message table).
 */
public class PopinfoMessage {
    /** Local id (row id); the id the UI utilities and the notification use. */
    public long id;
    /** The sender's id of the message, if the push gave one. */
    public String infoId;
    /** Category name as sent (category.MessageCategory.from maps it). */
    public String category;
    public String title;
    /** Body: text or HTML. */
    public String content;
    /** Link of the message, or null. */
    public String url;
    /** Sent time, epoch milliseconds. */
    public long sentTime;
    public boolean read;

    public PopinfoMessage() {
    }

    /**
     * Reads the current row of a cursor from PopinfoUtils.getPopinfoMessageCursor.
     */
    public PopinfoMessage(Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndexOrThrow(MessageStore.COLUMN_ID));
        infoId = cursor.getString(cursor.getColumnIndexOrThrow(MessageStore.COLUMN_INFO_ID));
        category = cursor.getString(cursor.getColumnIndexOrThrow(MessageStore.COLUMN_CATEGORY));
        title = cursor.getString(cursor.getColumnIndexOrThrow(MessageStore.COLUMN_TITLE));
        content = cursor.getString(cursor.getColumnIndexOrThrow(MessageStore.COLUMN_CONTENT));
        url = cursor.getString(cursor.getColumnIndexOrThrow(MessageStore.COLUMN_URL));
        sentTime = cursor.getLong(cursor.getColumnIndexOrThrow(MessageStore.COLUMN_SENT_TIME));
        read = cursor.getInt(cursor.getColumnIndexOrThrow(MessageStore.COLUMN_READ)) != 0;
    }
}
