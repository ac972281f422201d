/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's database on the device: received messages and recorded events.
 */
public final class MessageStore extends SQLiteOpenHelper {
    public static final String TABLE_MESSAGES = "messages";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_INFO_ID = "info_id";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_SENT_TIME = "sent_time";
    public static final String COLUMN_READ = "read";
    /** 0 once the user hid the message from the list. */
    public static final String COLUMN_VISIBLE = "visible";

    private static final String TABLE_EVENTS = "events";
    private static final String DATABASE_NAME = "popinfo_sdk.db";
    private static final int DATABASE_VERSION = 1;

    private static MessageStore instance;

    private final Context context;

    private MessageStore(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * One store per application context (a new Application, as each Robolectric test has, gets
     * its own).
     */
    public static synchronized MessageStore getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new MessageStore(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_MESSAGES + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_INFO_ID + " TEXT, "
                + COLUMN_CATEGORY + " TEXT, "
                + COLUMN_TITLE + " TEXT, "
                + COLUMN_CONTENT + " TEXT, "
                + COLUMN_URL + " TEXT, "
                + COLUMN_SENT_TIME + " INTEGER NOT NULL, "
                + COLUMN_READ + " INTEGER NOT NULL DEFAULT 0, "
                + COLUMN_VISIBLE + " INTEGER NOT NULL DEFAULT 1)");
        db.execSQL("CREATE TABLE " + TABLE_EVENTS + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "type TEXT NOT NULL, "
                + "items TEXT, "
                + "created_at INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 版は 1 のみ
    }

    /**
     * Stores a received message as unread and returns its id. A message whose infoId is already
     * stored (a redelivered push) is not stored again: -1.
     */
    public synchronized long insertMessage(PopinfoMessage message) {
        SQLiteDatabase db = getWritableDatabase();
        if (message.infoId != null) {
            try (Cursor cursor = db.query(TABLE_MESSAGES, new String[]{COLUMN_ID},
                    COLUMN_INFO_ID + " = ?", new String[]{message.infoId}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    return -1;
                }
            }
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_INFO_ID, message.infoId);
        values.put(COLUMN_CATEGORY, message.category);
        values.put(COLUMN_TITLE, message.title);
        values.put(COLUMN_CONTENT, message.content);
        values.put(COLUMN_URL, message.url);
        values.put(COLUMN_SENT_TIME, message.sentTime);
        values.put(COLUMN_READ, message.read ? 1 : 0);
        return db.insert(TABLE_MESSAGES, null, values);
    }

    /**
     * Messages newest first; only those not hidden when visibleOnly.
     */
    public Cursor queryMessages(boolean visibleOnly) {
        return getReadableDatabase().query(TABLE_MESSAGES, null,
                visibleOnly ? COLUMN_VISIBLE + " = ?" : null,
                visibleOnly ? new String[]{"1"} : null,
                null, null, COLUMN_SENT_TIME + " DESC, " + COLUMN_ID + " DESC");
    }

    /**
     * The message with this id, or null.
     */
    public PopinfoMessage getMessage(long id) {
        try (Cursor cursor = getReadableDatabase().query(TABLE_MESSAGES, null,
                COLUMN_ID + " = ?", new String[]{String.valueOf(id)}, null, null, null)) {
            return cursor.moveToFirst() ? new PopinfoMessage(cursor) : null;
        }
    }

    /**
     * Marks the message read. True when it was unread.
     */
    public synchronized boolean markRead(long id) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_READ, 1);
        return getWritableDatabase().update(TABLE_MESSAGES, values,
                COLUMN_ID + " = ? AND " + COLUMN_READ + " = ?",
                new String[]{String.valueOf(id), "0"}) > 0;
    }

    /**
     * Records an event; items is its JSON. Returns the row id, -1 on failure.
     */
    public synchronized long insertEvent(String type, String items) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("items", items);
        values.put("created_at", System.currentTimeMillis());
        return getWritableDatabase().insert(TABLE_EVENTS, null, values);
    }
}
