/*
 * Holds one account's details inside the account list response: identifiers, type code and names,
 * branch data, yen balance and converted amounts, foreign-currency balance and rate, and two
 * online flags. The class has only getters, so every field keeps the value deserialization gave
 * it.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

/**
 * 口座情報
 */
public class DtoAccountListResponseDataInfo {

    /**
     * Each annotation pins the JSON key, so renaming the Java field does not change which key is
     * read, while editing the annotation string does.
     */
    @SerializedName("accountId")
    private String accountId;           // 口座ID
    @SerializedName("accountNo")
    private String accountNo;           // 口座番号
    /**
     * Kept as the raw code string; AccountTypeCode.fromParam turns it into a constant and maps
     * unknown codes to SAVINGS.
     */
    @SerializedName("accountTypeCode")
    private String accountTypeCode;     // 口座種別コード
    @SerializedName("accountTypeDetailName")
    private String accountTypeDetailName;   // 口座種別詳細名
    @SerializedName("accountTypeName")
    private String accountTypeName;     // 口座種別名
    /**
     * Whole amounts are held as long with no fractional part, and a missing key leaves 0, which
     * cannot be told apart from a real zero.
     */
    @SerializedName("balance")
    private long balance;               // 残高
    /**
     * Date and time remain strings in whatever format the payload carries; nothing here parses
     * them.
     */
    @SerializedName("baseDate")
    private String baseDate;            // 基準日
    @SerializedName("baseTime")
    private String baseTime;            // 基準時刻
    @SerializedName("branchName")
    private String branchName;          // 支店名
    @SerializedName("branchNameAuxiliary")
    private String branchNameAuxiliary; // 支店名（補助）
    @SerializedName("branchNo")
    private String branchNo;            // 支店番号
    @SerializedName("currencyCode")
    private String currencyCode;        // 通貨コード
    @SerializedName("equivalent")
    private long equivalent;            // 換算額
    /**
     * BigDecimal keeps the decimal places of a foreign balance exactly, unlike the long yen
     * fields, and stays null when absent, so check it before arithmetic.
     */
    @SerializedName("foreignCurrencyBalance")
    private BigDecimal foreignCurrencyBalance;  // 外貨残高
    /**
     * Both primitive flags default to false when their keys are missing.
     */
    @SerializedName("online")
    private boolean online;             // オンラインフラグ
    @SerializedName("onlineAvailable")
    private boolean onlineAvailable;    // オンライン利用可否
    /**
     * The rate is kept as text, so any conversion to a number, and its failure handling, belong to
     * the caller.
     */
    @SerializedName("ttb")
    private String ttb;                 // TTBレート
    @SerializedName("yenEquivalent")
    private long yenEquivalent;         // 円換算額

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

    public boolean getOnline() {
        return online;
    }

    public boolean getOnlineAvailable() {
        return onlineAvailable;
    }

    public String getTtb() {
        return ttb;
    }

    public long getYenEquivalent() {
        return yenEquivalent;
    }
}
