package jp.co.zalravan.portal.data.repository.moneythor.remote;

import x8.b_2;

public class AccountListRequestData 
{
    @b_2("autoManualMode")
    private final String autoManualMode;


    /**
     * Stores the mode's wire string, so AUTO is sent as "auto".
     */
    public AccountListRequestData(AutoManualMode autoManualMode) {
        this.autoManualMode = autoManualMode.getModeType();
    }
}
