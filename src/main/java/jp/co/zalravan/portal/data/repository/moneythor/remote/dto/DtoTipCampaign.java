/*
 * Holds the display fields of a tip campaign, each read from the JSON key named in its
 * @SerializedName annotation and exposed only through a getter.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoTipCampaign {

    @SerializedName("title")
    private String title;

    @SerializedName("body")
    private String body;

    /**
     * image is kept as a plain string, and nothing here loads or checks it.
     */
    @SerializedName("image")
    private String image;

    @SerializedName("channel")
    private String channel;

    @SerializedName("merchant")
    private String merchant;

    /**
     * Stays 0 when max_activations is absent, which reads the same as an explicit zero.
     */
    @SerializedName("max_activations")
    private int maxActivations;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getImage() {
        return image;
    }

    public String getChannel() {
        return channel;
    }

    public String getMerchant() {
        return merchant;
    }

    public int getMaxActivations() {
        return maxActivations;
    }
}
