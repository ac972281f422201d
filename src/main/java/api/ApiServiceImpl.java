package api;

import jp.co.zalravan.portal.data.repository.moneythor.remote.MoneyThorRepository;

/**
 * Callers reach the MoneyThor repository through {@link #client}; the methods below are the
 * shortcuts the screens use.
 */
public class ApiServiceImpl implements ApiService {
    public final MoneyThorRepository client;

    public ApiServiceImpl(MoneyThorRepository client) {
        this.client = client;
    }

    /**
     * 規約同意状態を取得する。
     */
    public void fetchStatus(AgreementCheckCallback callback) {
        client.agreementCheck(callback);
    }

    /**
     * 期間内のTipsを取得する。excludeEvents に "activation" を渡すと既読のものを除く。
     * <p>
     * MoneyThorRepository.getTipsByPattern passes its arguments to TipsByPatternRequestData by
     * position, so the dates go in the min_date and max_date slots (3rd and 4th) and excludeEvents
     * in the exclude_events slot (6th).
     *
     * @param minDate       yyyy-MM-dd, or null
     * @param maxDate       yyyy-MM-dd, or null
     * @param excludeEvents event action to exclude, or null
     */
    public void fetchEntries(String minDate, String maxDate, String excludeEvents, ItemsListener callback) {
        client.getTipsByPattern(null, null, minDate, maxDate, null, excludeEvents,
                null, null, null, null, null, null, callback);
    }

    @Override
    public void postAgreement(String version, AgreementCallback callback) {
        client.agreement(version, callback);
    }

    /**
     * MoneyThorRepository.getTotalsByCategory passes its arguments to TotalsByCategoryRequestData by
     * position, so they are given here in the order of the request fields.
     */
    @Override
    public void getTotalsByCategory(String accountType, String accounts, String currency, String movement,
                                    String status, String minDate, String maxDate, String frequency,
                                    String category, Boolean includeSplits, String cacheKey,
                                    TotalsByCategoryCallback callback) {
        client.getTotalsByCategory(accountType, accounts, currency, movement, status, minDate, maxDate,
                frequency, category, includeSplits, cacheKey, callback);
    }

    /**
     * 円預金（"yen-ryudo"、"JPY"）の期間合計。the same account type and currency as the other
     * MoneyThor queries of the app. MoneyThorRepository.searchPeriodIcTotals passes its arguments to
     * SearchPeriodIcTotalsRequestData by position (account_type, accounts, status, query, currency,
     * currency_conversion, min_date, max_date, frequency, include_splits).
     */
    @Override
    public void getPeriodIcTotals(String query, String minDate, String maxDate, SearchPeriodIcTotalsCallback callback) {
        client.searchPeriodIcTotals("yen-ryudo", null, null, query, "JPY", null, minDate, maxDate,
                null, null, callback);
    }
}
