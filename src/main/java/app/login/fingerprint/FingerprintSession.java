package app.login.fingerprint;

import app.fingerprint.FingerprintAvailability;

/**
 * One fingerprint scan of the login screen: what FingerprintAuthCallback reports to.
 */
public final class FingerprintSession extends FingerprintAvailability.Marker {
    public final FingerprintPresenter presenter;

    public FingerprintSession(FingerprintPresenter presenter) {
        this.presenter = presenter;
    }
}
