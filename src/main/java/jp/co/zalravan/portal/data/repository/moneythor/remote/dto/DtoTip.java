/*
 * Tip with a text field read from the string key and a nested campaign read from tip_campaign;
 * either is null when absent.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoTip {

    @SerializedName("string")
    private String string;
    @SerializedName("tip_campaign")
    private DtoTipCampaign tipCampaign;

    public String getString() {
        return string;
    }

    public DtoTipCampaign getTipCampaign() {
        return tipCampaign;
    }
}
