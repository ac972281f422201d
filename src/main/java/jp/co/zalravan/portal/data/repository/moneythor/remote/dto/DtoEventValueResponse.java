/*
 * Holds an event value with a comment, data, a reaction, a latency in days, a latency event and a
 * request_copy flag.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoEventValueResponse {

    @SerializedName("comment")
    private String comment;         // コメント
    /**
     * The data stays a single string, and this class does not parse its contents.
     */
    @SerializedName("data")
    private String data;            // データ
    /**
     * Maps to an int, so an absent key yields 0 and looks like no latency.
     */
    @SerializedName("latency_days")
    private int latencyDays;        // 待ち時間(日)
    @SerializedName("latency_event")
    private String latencyEvent;    // 待ち時間イベント
    @SerializedName("reaction")
    private String reaction;        // 反応
    @SerializedName("request_copy")
    private boolean requestCopy;    // リクエストコピー

    public String getComment() {
        return comment;
    }

    public String getData() {
        return data;
    }

    public int getLatencyDays() {
        return latencyDays;
    }

    public String getLatencyEvent() {
        return latencyEvent;
    }

    public String getReaction() {
        return reaction;
    }

    public boolean isRequestCopy() {
        return requestCopy;
    }
}
