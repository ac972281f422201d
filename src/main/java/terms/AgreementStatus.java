package terms;

import app.store.PrefKey;
import jp.co.zalravan.portal.R;
import webpage.WebPage;

/**
 * The terms the user has to agree to before logging in, passed to TermsOfAgreementActivity as extra
 * "TERMS_OF_AGREEMENTS". preferenceKey holds the agreed flag, webPage is the page shown, version the string
 * resource of the summary under the check box.
 */
public enum AgreementStatus {
    NOT_AGREED(PrefKey.OKB_AGREED_TERMS_OF_AGREEMENT, WebPage.POLICY_OKB, R.string.terms_of_agreement_summary);

    public final PrefKey preferenceKey;
    public final WebPage webPage;
    public final int version;

    AgreementStatus(PrefKey preferenceKey, WebPage webPage, int version) {
        this.preferenceKey = preferenceKey;
        this.webPage = webPage;
        this.version = version;
    }
}
