/*
 * Sync response for custom fields holding error and errorDescription, and response data that
 * exposes only a header. No payload is mapped, so callers have only the error strings and the
 * header.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

public class DtoSyncCustomFields {

    private String error;                           // エラー
    private String errorDescription;                // エラー内容
    private DtoSyncCustomFieldsResponseData responseData;   // レスポンスデータ

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public DtoSyncCustomFieldsResponseData getResponseData() {
        return responseData;
    }
}
