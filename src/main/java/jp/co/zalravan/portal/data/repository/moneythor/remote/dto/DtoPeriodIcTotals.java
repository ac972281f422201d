/*
 * Periodic totals response holding error and errorDescription, plus response data with a header
 * and per-currency totals; responseData is null when absent.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

public class DtoPeriodIcTotals {

    private String error;
    private String errorDescription;
    private DtoPeriodIcTotalsResponseData responseData;

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public DtoPeriodIcTotalsResponseData getResponseData() {
        return responseData;
    }
}
