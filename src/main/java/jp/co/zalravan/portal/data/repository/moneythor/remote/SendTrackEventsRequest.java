/*
 * Wraps shared CommonData and a track events body into one object; both references are set once in
 * the constructor and returned unchanged by the getters.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

public class SendTrackEventsRequest {

    private final CommonData commonData;
    private final SendTrackEventsRequestData requestData;

    public SendTrackEventsRequest(CommonData commonData, SendTrackEventsRequestData requestData) {
        this.commonData = commonData;
        this.requestData = requestData;
    }

    public CommonData getCommonData() {
        return commonData;
    }

    public SendTrackEventsRequestData getRequestData() {
        return requestData;
    }
}
