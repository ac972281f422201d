/*
 * Carries the single agreement string, kept as given and sent under the key agreement.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

public class AgreementRequestData 
{
    private final String agreement;

    public AgreementRequestData(String agreement) {
        this.agreement = agreement;
    }

    public String getAgreement() {
        return agreement;
    }
}
