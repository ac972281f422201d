package terms;

/**
 * The terms-of-agreement screen as its view model sees it (TermsOfAgreementViewModel.listener). TermsOfAgreementActivity
 * implements it, and the binding casts back to it.
 */
public interface TermsOfAgreementCallback {
}
