package config;

import app.store.PrefKey;
import app.store.PreferenceStore;
import jp.co.zalravan.portal.data.repository.config.ConfigRepository;

/**
 * Compares the terms version of the config server with the one the user last agreed to.
 */
public final class TermsAgreementHandler implements AgreementHandler {

    /** Result of the check; reAgreeRequired is null while the config has not been fetched. */
    public static final class Status {
        public final Boolean reAgreeRequired;

        Status(Boolean reAgreeRequired) {
            this.reAgreeRequired = reAgreeRequired;
        }
    }

    public final ConfigRepository repository;

    public final PreferenceStore preferenceStore;

    public TermsAgreementHandler(ConfigRepository repository, PreferenceStore preferenceStore) {
        this.repository = repository;
        this.preferenceStore = preferenceStore;
    }

    /**
     * A user who agreed to older terms than the config server's has to agree again.
     */
    public Status agreementStatus() {
        Integer termsVersion = repository.getCacheTermsVersion();
        if (termsVersion == null) {
            return new Status(null);
        }
        return new Status(preferenceStore.getFlag(PrefKey.OKB_AGREED_TERMS_OF_AGREEMENT)
                && preferenceStore.getInt(PrefKey.OKB_LAST_AGREED_VERSION_TERMS_OF_AGREEMENT, 0) < termsVersion);
    }
}
