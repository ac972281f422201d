/*
 * Balance parameters: the mode as its string and the account to query.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

import com.google.gson.annotations.SerializedName;

public class BalanceRequestData 
{
    @SerializedName("autoManualMode")
    private final String autoManualMode;

    @SerializedName("accountId")
    private final String accountId;

    /**
     * The mode becomes "auto" or "manual" at construction, so a null mode throws; accountId is
     * kept as given, null included.
     */
    public BalanceRequestData(AutoManualMode autoManualMode, String accountId) {
        this.autoManualMode = autoManualMode.getModeType();
        this.accountId = accountId;
    }
}
