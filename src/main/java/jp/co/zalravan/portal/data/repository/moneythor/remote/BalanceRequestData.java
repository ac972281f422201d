package jp.co.zalravan.portal.data.repository.moneythor.remote;

import x8.b_2;

public class BalanceRequestData 
{
    @b_2("autoManualMode")
    private final String autoManualMode;

    @b_2("accountId")
    private final String accountId;

    /**
     * The mode is turned into its string here, so a null mode fails at construction.
     */
    public BalanceRequestData(AutoManualMode autoManualMode, String accountId) {
        this.autoManualMode = autoManualMode.getModeType();
        this.accountId = accountId;
    }
}
