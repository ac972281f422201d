/*
 * Maps each of the two modes to the lowercase string the request bodies send, "auto" or "manual".
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

public enum AutoManualMode 
{
    AUTO("auto"),
    MANUAL("manual");

    private String modeType;

    AutoManualMode(String modeType) 
    {
        this.modeType = modeType;
    }

    public String getModeType() {
        return modeType;
    }
}
