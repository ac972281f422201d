package config;

import app.store.PreferenceStore;
import jp.co.zalravan.portal.data.repository.config.ConfigRepository;
import okb.ralralia.account.AgreementState;

/**
 * Compares the terms version of the config server with the one the user last agreed to.
 */
public final class TermsAgreementHandler implements AgreementHandler {

    public final ConfigRepository repository;

    public final PreferenceStore preferenceStore;

    public TermsAgreementHandler(ConfigRepository repository, PreferenceStore preferenceStore) {
        this.repository = repository;
        this.preferenceStore = preferenceStore;
    }

    /**
     * The agreement state for the config server's terms version; its flag stays null while the config has not been
     * fetched.
     */
    public AgreementState agreementStatus() {
        Integer termsVersion = repository.getCacheTermsVersion();
        if (termsVersion == null) {
            return new AgreementState(0);
        }
        AgreementState state = new AgreementState(termsVersion);
        state.updateTermsAgreed(preferenceStore);
        return state;
    }
}
