/*
 * Holds one account's details in the balance response. Its fields match the list entry type
 * DtoAccountListResponseDataInfo, except that it adds withdrawableBalance and lacks
 * onlineAvailable, and its online getter is isOnline rather than getOnline. Code that copies
 * between the two types must map those members by hand. There are no setters, so values come only
 * from deserialization.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

public class DtoBalanceResponseData {

    /**
     * The annotation string, not the field name, fixes the JSON key, so renaming the field does
     * not change which key is read.
     */
    @SerializedName("accountId")           // 口座ID
    private String accountId;
    @SerializedName("accountNo")           // 口座番号
    private String accountNo;
    /**
     * Raw code string to match against AccountTypeCode codes; values outside that enum still load
     * here unchanged.
     */
    @SerializedName("accountTypeCode")     // 口座種別コード
    private String accountTypeCode;
    @SerializedName("accountTypeDetailName") // 口座種別詳細名
    private String accountTypeDetailName;
    @SerializedName("accountTypeName")     // 口座種別名
    private String accountTypeName;
    /**
     * Yen amounts are long with no fractional part; an absent key leaves 0.
     */
    @SerializedName("balance")             // 残高
    private long balance;
    @SerializedName("baseDate")            // 基準日
    private String baseDate;
    @SerializedName("baseTime")            // 基準時刻
    private String baseTime;
    @SerializedName("branchName")          // 支店名
    private String branchName;
    @SerializedName("branchNameAuxiliary") // 支店（補助）
    private String branchNameAuxiliary;
    @SerializedName("branchNo")            // 支店番号
    private String branchNo;
    @SerializedName("currencyCode")        // 通貨コード
    private String currencyCode;
    @SerializedName("equivalent")          // 換算額
    private long equivalent;
    /**
     * BigDecimal keeps the decimal places of the foreign balance exactly; it is null when absent.
     */
    @SerializedName("foreignCurrencyBalance") // 外貨残高
    private BigDecimal foreignCurrencyBalance;
    @SerializedName("online")              // オンラインフラグ
    private boolean online;
    /**
     * The rate is kept as text, so numeric parsing and its failure handling are left to the
     * caller.
     */
    @SerializedName("ttb")                 // TTBレート
    private String ttb;
    /**
     * Stored apart from balance; an absent key reads as 0, which looks the same as nothing
     * withdrawable.
     */
    @SerializedName("withdrawableBalance") // 出金可能金額
    private long withdrawableBalance;
    @SerializedName("yenEquivalent")       // 日本円換算額
    private long yenEquivalent;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountTypeCode() {
        return accountTypeCode;
    }

    public String getAccountTypeDetailName() {
        return accountTypeDetailName;
    }

    public String getAccountTypeName() {
        return accountTypeName;
    }

    public long getBalance() {
        return balance;
    }

    public String getBaseDate() {
        return baseDate;
    }

    public String getBaseTime() {
        return baseTime;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getBranchNameAuxiliary() {
        return branchNameAuxiliary;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getEquivalent() {
        return equivalent;
    }

    public BigDecimal getForeignCurrencyBalance() {
        return foreignCurrencyBalance;
    }

    public boolean isOnline() {
        return online;
    }

    public String getTtb() {
        return ttb;
    }

    public long getWithdrawableBalance() {
        return withdrawableBalance;
    }

    public long getYenEquivalent() {
        return yenEquivalent;
    }
}
