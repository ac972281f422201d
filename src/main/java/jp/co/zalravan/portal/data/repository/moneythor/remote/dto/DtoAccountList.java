/*
 * Top-level account list response holding an array of entries, a row count, error and
 * errorDescription strings, and the user ID. There are no setters or constructor, so values can
 * only be set reflectively by deserialization.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

public class DtoAccountList {

    /**
     * Each entry wraps one account; nothing checks count against accounts.length, and the array is
     * null when the key is absent.
     */
    private DtoAccountListResponseData[] accounts;  // 口座明細リスト
    private int count;                              // 行数
    private String error;                           // エラー
    private String errorDescription;                // エラー内容
    private String userId;                          // ユーザID

    public DtoAccountListResponseData[] getAccounts() {
        return accounts;
    }

    public int getCount() {
        return count;
    }

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getUserId() {
        return userId;
    }
}
