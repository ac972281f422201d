package app.store;

import android.content.Context;
import android.os.CancellationSignal;

import app.fingerprint.FingerprintAvailability;

/**
 * 指紋認証の状態. One instance for the process (LoginActivity creates it with the application context) and handed to
 * LoginViewModel; the fingerprint dialog keeps the signal of a running scan here so that closing the dialog cancels it.
 */
public final class DataStores {

    public static DataStores instance;

    /** 指紋センサーを問い合わせる Context */
    public final FingerprintAvailability availability;

    /** 実行中の指紋認証のキャンセル (なければnull) */
    public CancellationSignal settingsStore;

    public DataStores(Context context) {
        this.availability = new FingerprintAvailability(context);
    }
}
