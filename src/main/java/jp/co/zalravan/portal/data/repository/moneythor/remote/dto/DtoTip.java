package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import x8.b_2;

public class DtoTip {

    @b_2("string")
    private String string;
    /**
     * Null when absent; check it before use.
     */
    @b_2("tip_campaign")
    private DtoTipCampaign tipCampaign;

    public String getString() {
        return string;
    }

    public DtoTipCampaign getTipCampaign() {
        return tipCampaign;
    }
}
