/*
 * Caches transactions and per-account last-fetch times in a SQLite file through two inner DAOs
 * that share this helper's database handles. TransactionDao writes a batch in one database
 * transaction, replacing rows with the same id. It reads rows back per account, optionally per
 * month, ordered by date then id. LastUpdatedDao keeps one timestamp row per account id. Dates are
 * stored as epoch milliseconds and amounts as plain decimal text, so reads rebuild exact
 * BigDecimals.
 */
package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ib.YearMonth;
import okb.ralralia.account.DatedId;
import okb.ralralia.account.Transaction;

/**
 * 端末内のRalraLia取引キャッシュ（SQLite）。取引と口座ごとの最終取得時刻を持つ。
 * A transaction's account id is its sequence, as RalraLiaModelConverter fills it.
 */
public class LocalDatabase extends SQLiteOpenHelper {

    private static final String NAME = "ralralia_cache.db";
    /**
     * Raising this version makes onUpgrade drop and recreate both tables, losing every cached row.
     */
    private static final int VERSION = 1;

    private static final String TRANSACTIONS = "transactions";
    private static final String LAST_UPDATED = "last_updated";

    public LocalDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Amounts are TEXT rather than REAL, so BigDecimal values round-trip without
        // floating-point loss.
        db.execSQL("CREATE TABLE " + TRANSACTIONS + " (id INTEGER PRIMARY KEY, sequence INTEGER NOT NULL,"
                + " date INTEGER NOT NULL, month TEXT NOT NULL, description TEXT, amount TEXT NOT NULL, balance_after TEXT)");
        // Serves both getAll filters: account sequence alone, or sequence with month.
        db.execSQL("CREATE INDEX transactions_account_month ON " + TRANSACTIONS + " (sequence, month)");
        db.execSQL("CREATE TABLE " + LAST_UPDATED + " (id INTEGER PRIMARY KEY, date INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // キャッシュなので作り直す
        db.execSQL("DROP TABLE IF EXISTS " + TRANSACTIONS);
        db.execSQL("DROP TABLE IF EXISTS " + LAST_UPDATED);
        onCreate(db);
    }

    /**
     * 取引。update replaces a stored transaction with the same id.
     */
    public class TransactionDao {

        public void deleteAll() {
            getWritableDatabase().delete(TRANSACTIONS, null, null);
        }

        /** 口座の全取引（日付・id の昇順） */
        public List<Transaction> getAll(long accountId) {
            // An account with no rows gives an empty list, not null.
            return query("sequence = ?", new String[]{String.valueOf(accountId)});
        }

        /** 口座の指定月の取引（日付・id の昇順） */
        public List<Transaction> getAll(long accountId, YearMonth yearMonth) {
            // The month is matched as text, so it only finds rows whose month was stored by update
            // with the same String.valueOf form.
            return query("sequence = ? AND month = ?",
                    new String[]{String.valueOf(accountId), String.valueOf(yearMonth)});
        }

        public void update(Transaction... transactions) {
            SQLiteDatabase db = getWritableDatabase();
            // The whole batch shares one transaction. If the loop throws before
            // setTransactionSuccessful, endTransaction rolls back every row of the batch.
            db.beginTransaction();
            try {
                for (Transaction t : transactions) {
                    ContentValues values = new ContentValues();
                    values.put("id", t.id);
                    values.put("sequence", t.sequence);
                    values.put("date", t.date.getTime());
                    values.put("month", String.valueOf(t.month));
                    values.put("description", t.description);
                    values.put("amount", t.amount.toPlainString());
                    // A null balance is stored as SQL NULL, and query turns it back into null.
                    values.put("balance_after", t.balanceAfter == null ? null : t.balanceAfter.toPlainString());
                    // Replaces on the id primary key: writing id 5 twice leaves one row holding
                    // the second values.
                    db.insertWithOnConflict(TRANSACTIONS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        private List<Transaction> query(String selection, String[] args) {
            List<Transaction> result = new ArrayList<>();
            Cursor c = getReadableDatabase().query(TRANSACTIONS,
                    new String[]{"id", "sequence", "date", "description", "amount", "balance_after"},
                    selection, args, null, null, "date, id");
            try {
                while (c.moveToNext()) {
                    // Column indexes follow the projection above: 0 id, 1 sequence, 2 date, 3
                    // description, 4 amount, 5 balance_after; month is not read back.
                    result.add(new Transaction(c.getLong(0), c.getLong(1), new Date(c.getLong(2)),
                            c.isNull(3) ? null : c.getString(3),
                            new BigDecimal(c.getString(4)),
                            c.isNull(5) ? null : new BigDecimal(c.getString(5))));
                }
            } finally {
                c.close();
            }
            return result;
        }
    }

    /**
     * 口座ごとの最終取引取得時刻。DatedId.id is the account id.
     */
    public class LastUpdatedDao {

        public void deleteAll() {
            getWritableDatabase().delete(LAST_UPDATED, null, null);
        }

        /** 記録が無ければ null */
        public DatedId getById(long id) {
            Cursor c = getReadableDatabase().query(LAST_UPDATED, new String[]{"date"},
                    "id = ?", new String[]{String.valueOf(id)}, null, null, null);
            try {
                // When no row exists for this id, null is returned and the finally block still
                // closes the cursor.
                if (!c.moveToFirst()) {
                    return null;
                }
                DatedId datedId = new DatedId();
                datedId.id = id;
                datedId.date = new Date(c.getLong(0));
                return datedId;
            } finally {
                c.close();
            }
        }

        public void update(DatedId datedId) {
            ContentValues values = new ContentValues();
            values.put("id", datedId.id);
            values.put("date", datedId.date.getTime());
            // Replaces any earlier time for the same account, so each account keeps a single row.
            getWritableDatabase().insertWithOnConflict(LAST_UPDATED, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
