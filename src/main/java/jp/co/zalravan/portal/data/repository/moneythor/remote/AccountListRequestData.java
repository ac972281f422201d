/*
 * Holds the one account-list parameter, sent under the JSON key autoManualMode.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

import com.google.gson.annotations.SerializedName;

public class AccountListRequestData 
{
    @SerializedName("autoManualMode")
    private final String autoManualMode;


    /**
     * Stores the enum's string, "auto" or "manual"; a null mode throws NullPointerException here.
     */
    public AccountListRequestData(AutoManualMode autoManualMode) {
        this.autoManualMode = autoManualMode.getModeType();
    }
}
