package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import java.math.BigDecimal;

import x8.b_2;

/**
 * 口座情報
 */
public class DtoAccountListResponseDataInfo {

    @b_2("accountId")
    private String accountId;           // 口座ID
    @b_2("accountNo")
    private String accountNo;           // 口座番号
    @b_2("accountTypeCode")
    private String accountTypeCode;     // 口座種別コード
    @b_2("accountTypeDetailName")
    private String accountTypeDetailName;   // 口座種別詳細名
    @b_2("accountTypeName")
    private String accountTypeName;     // 口座種別名
    /**
     * A primitive long, so an absent balance reads as 0, the same as a real zero balance. It
     * cannot hold fractions.
     */
    @b_2("balance")
    private long balance;               // 残高
    @b_2("baseDate")
    private String baseDate;            // 基準日
    @b_2("baseTime")
    private String baseTime;            // 基準時刻
    @b_2("branchName")
    private String branchName;          // 支店名
    @b_2("branchNameAuxiliary")
    private String branchNameAuxiliary; // 支店名（補助）
    @b_2("branchNo")
    private String branchNo;            // 支店番号
    @b_2("currencyCode")
    private String currencyCode;        // 通貨コード
    @b_2("equivalent")
    private long equivalent;            // 換算額
    /**
     * BigDecimal keeps the fractional digits that the long yen fields cannot hold. It stays null
     * when not supplied, unlike the long fields, which fall back to 0.
     */
    @b_2("foreignCurrencyBalance")
    private BigDecimal foreignCurrencyBalance;  // 外貨残高
    /**
     * Primitive flags default to false when absent.
     */
    @b_2("online")
    private boolean online;             // オンラインフラグ
    @b_2("onlineAvailable")
    private boolean onlineAvailable;    // オンライン利用可否
    /**
     * The rate is kept as text; nothing here parses it.
     */
    @b_2("ttb")
    private String ttb;                 // TTBレート
    @b_2("yenEquivalent")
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

    /**
     * Date and time stay as strings; their format is not checked here.
     */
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

    /**
     * Named getOnline, while DtoBalanceResponseData exposes the same flag as isOnline.
     */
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
