/*
 * Minimal response body carrying only error and errorDescription, each null when the payload omits
 * it.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

public class DtoCommonData {
    private String error;                           // エラー
    private String errorDescription;                // エラー内容

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
