/*
 * Holds one tip entry from a pattern-based tip list. Each field is filled from the JSON key named
 * in its @SerializedName annotation. Entries are reached through the payload array of
 * DtoTipsByPatternResponseData. There are only getters and no setters, so values are set only
 * during deserialization. Nested objects (target, cashback, merchant, events) are further DTOs in
 * this package.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoTipByPattern {

    @SerializedName("tip_key")
    private String tipKey;

    @SerializedName("creation")
    private String creation;

    @SerializedName("family")
    private String family;

    @SerializedName("hashtag")
    private String hashtag;

    @SerializedName("origin")
    private String origin;

    @SerializedName("title")
    private String title;

    /**
     * data is kept as a raw string; its contents are not parsed here.
     */
    @SerializedName("data")
    private String data;

    /**
     * Unlike DtoTransactionTip, this type carries a target and types its merchant as
     * DtoMerchantInfo.
     */
    @SerializedName("target")
    private DtoTipTarget target;

    @SerializedName("latency_mode")
    private String latencyMode;

    /**
     * latencyDays, priority and height are primitive ints, so each stays 0 when its key is missing
     * and cannot be told apart from an explicit zero.
     */
    @SerializedName("latency_days")
    private int latencyDays;

    @SerializedName("latency_event")
    private String latencyEvent;

    /**
     * running_from and running_to, like creation, stay unparsed strings, and any date handling is
     * left to callers.
     */
    @SerializedName("running_from")
    private String runningFrom;

    @SerializedName("running_to")
    private String runningTo;

    @SerializedName("priority")
    private int priority;

    @SerializedName("status")
    private String status;

    @SerializedName("height")
    private int height;

    @SerializedName("cashback")
    private DtoCashbackInfo cashback;

    @SerializedName("merchant")
    private DtoMerchantInfo merchant;

    @SerializedName("events")
    private DtoTipEvent[] events;

    public String getTipKey() {
        return tipKey;
    }

    public String getCreation() {
        return creation;
    }

    public String getFamily() {
        return family;
    }

    public String getHashtag() {
        return hashtag;
    }

    public String getOrigin() {
        return origin;
    }

    public String getTitle() {
        return title;
    }

    public String getData() {
        return data;
    }

    public DtoTipTarget getTarget() {
        return target;
    }

    public String getLatencyMode() {
        return latencyMode;
    }

    public int getLatencyDays() {
        return latencyDays;
    }

    public String getLatencyEvent() {
        return latencyEvent;
    }

    public String getRunningFrom() {
        return runningFrom;
    }

    public String getRunningTo() {
        return runningTo;
    }

    public int getPriority() {
        return priority;
    }

    public String getStatus() {
        return status;
    }

    public int getHeight() {
        return height;
    }

    public DtoCashbackInfo getCashback() {
        return cashback;
    }

    public DtoMerchantInfo getMerchant() {
        return merchant;
    }

    /**
     * Returns the stored array itself rather than a copy, or null when events is absent from the
     * JSON.
     */
    public DtoTipEvent[] getEvents() {
        return events;
    }
}
