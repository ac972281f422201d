package app.store;

import android.content.Context;
import android.os.CancellationSignal;

/**
 * 指紋認証の状態. One instance for the process (LoginActivity creates it with the application context) and handed to
 * LoginViewModel; the fingerprint dialog keeps the signal of a running scan here so that closing the dialog cancels it.
 */
public final class DataStores {

    public static DataStores instance;

    /** 実行中の指紋認証のキャンセル (なければnull) */
    public CancellationSignal settingsStore;

    /** context: the caller's (LoginActivity passes the application's); nothing is kept of it */
    public DataStores(Context context) {
    }
}
