/*
 * Exposes a single AgreementStatus to the terms screen: whether it is already agreed, the title
 * from its web page, and its version, all copied once at construction. Factory takes the agreement
 * handler from the ServiceBundle and hands it to the constructor along with the preference store
 * and status.
 */
package jp.co.zalravan.portal.ui.common.terms.of.agreement;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import config.AgreementHandler;
import app.service.ServiceBundle;
import app.store.PreferenceStore;
import terms.AgreementStatus;
import terms.TermsOfAgreementCallback;

public final class TermsOfAgreementViewModel extends ViewModel {
    public final AgreementHandler repository;

    public AgreementStatus terms;
    public final ObservableBoolean agreementState = new ObservableBoolean();
    public final ObservableField<Integer> title = new ObservableField<>();
    public final int version;

    public TermsOfAgreementCallback listener;

    public TermsOfAgreementViewModel(PreferenceStore preferenceStore, AgreementStatus terms, AgreementHandler repository) {
        this.terms = terms;
        this.repository = repository;
        // Starts from the flag stored under the status's preferenceKey, so the state reflects what
        // was saved before.
        this.agreementState.set(preferenceStore.getFlag(this.terms.preferenceKey));
        this.title.set(this.terms.webPage.contentId);
        // Copied at construction; reassigning terms later does not change it.
        this.version = this.terms.version;
    }

    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        public final AgreementStatus status;
        public final AgreementHandler handler;
        public final PreferenceStore preferenceStore;

        public Factory(PreferenceStore preferenceStore, AgreementStatus status, ServiceBundle application) {
            this.preferenceStore = preferenceStore;
            this.status = status;
            // Only agreementHandler is kept from the bundle.
            this.handler = application.agreementHandler;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new TermsOfAgreementViewModel(
                    preferenceStore,
                    status,
                    handler
            );
        }
    }
}
