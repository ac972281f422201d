/*
 * Carries the shared CommonData together with the period-totals criteria for a
 * searchPeriodIcTotals call.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

public class SearchPeriodIcTotalsRequest {
	private final CommonData commonData;
	private final SearchPeriodIcTotalsRequestData requestData;

	/**
	 * Stores both arguments as given, with no null check.
	 */
	public SearchPeriodIcTotalsRequest(CommonData commonData, SearchPeriodIcTotalsRequestData requestData) {
		this.commonData = commonData;
		this.requestData = requestData;
	}

	public CommonData getCommonData() {
		return commonData;
	}

	public SearchPeriodIcTotalsRequestData getRequestData() {
		return requestData;
	}
}
