/*
 * Converts remote DTO responses into the app's view models: account lists, balances, bank
 * transaction pages, categories, category totals, periodic totals, tips and transactions. Each
 * public factory method returns a ConvertExecutor that only forwards its input to a private
 * converter of the same name, so callers can hand conversion around as an object. Extra arguments,
 * such as a transaction list, a tip item or a category to exclude, are captured when the executor
 * is created. The class holds no instance fields, so converters share only constants and the date
 * helpers, which parse the yyyy-MM-dd response date and reformat it for display. Most list results
 * are sorted before they are returned.
 */
package jp.co.zalravan.portal.data.repository.moneythor;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import jp.co.zalravan.portal.data.repository.moneythor.remote.constants.AccountTypeCode;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoAccountList;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoAccountListResponseData;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoAccountListResponseDataInfo;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoAgreement;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoAgreementCheck;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoAgreementCheckResponseData;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoBalance;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoBalanceResponseData;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoBankTransactionData;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoBankTransactionDataInfo;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoBankTransactions;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoBankTransactionsInfo;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoCategories;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoCategoryInfo;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoCategoryLocales;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoCustomField;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoPeriodIcTotals;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoPeriodicTotalsByCurrency;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoSyncCustomFields;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoTipByPattern;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoTipEvent;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoTipsByPattern;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoTotalCategories;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoTotalCategory;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoTotalsByCategory;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoTrackEvents;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoTransaction;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoTransactions;
import jp.co.zalravan.portal.data.repository.ralralia.remote.constants.AccountSubType;
import jp.co.zalravan.portal.data.repository.ralralia.remote.constants.AggregationState;

import lombok.SneakyThrows;

import okb.ralralia.account.Account;
import okb.ralralia.account.AccountPair;
import okb.ralralia.account.AccountSummary;
import okb.ralralia.account.Amount;
import okb.ralralia.account.AmountSummary;
import model.CategoryItem;
import okb.ralralia.account.EntryList;
import okb.ralralia.account.ItemWrapper;
import okb.ralralia.account.KeyedValue;
import okb.ralralia.account.Label;
import okb.ralralia.account.Ledger;
import okb.ralralia.account.RecommendItem;
import okb.ralralia.account.Text;
import okb.ralralia.account.Totals;
import model.TrackEvents;
import okb.ralralia.account.Transaction;
import model.TransactionItem;
import okb.ralralia.account.TransactionPage;

import okhttp3.ResponseBody;

public class MoneyThorModelConverter {

    /**
     * Default memo that toTransactions gives an item whose custom fields carry no non-empty
     * custom_description.
     */
    public static final String TRANSACTION_UNCATEGORIZED = "#未分類";
    public static final String FORMAT_DATETIME = "yyyy年M月d日";
    /**
     * Display pattern for tips and transactions; dateConvert formats it with Locale.JAPAN, so the
     * (E) part becomes a Japanese weekday abbreviation.
     */
    private static final String FORMAT_PELVIVIK_VIEW_DATE = "yyyy.M.d (E)";
    private static final String FORMAT_MONTH_TIME = "yyyy年M月";
    /**
     * Date shape the remote side sends, parsed by dateCollectConvert, dateConvert and
     * toBankTransactions.
     */
    private static final String FORMAT_RESPONSE_DATE = "yyyy-MM-dd";
    /**
     * Event action that marks a tip as read in toTipsByPattern.
     */
    private static final String ACTIVATION = "activation";
    /**
     * Category key that toTotalsByCategory moves to the end of its list and relabels with
     * UNCATEGORIZED_JPY.
     */
    private static final String UNCATEGORIZED = "Uncategorized";
    private static final String UNCATEGORIZED_JPY = "未分類";

    /**
     * Maps the names of transaction custom fields to the slots toTransactions fills; NONE catches
     * every unknown name.
     */
    public enum CustomFields {
        NONE("none"),
        CUSTOM_DESCRIPTION("custom_description"),
        NOTES("notes"),
        TENMEI("tenmei"),
        KAMOKU("kamoku"),
        KOZABANGO("kozabango"),;

        CustomFields(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        /**
         * Scans every constant without stopping, so a later match would win; a null or unknown key
         * matches no constant and yields NONE.
         */
        public static CustomFields getCustomFields(String key) {
            CustomFields stateType = NONE;
            for (CustomFields state : values()) {
                if (TextUtils.equals(state.getKey(), key)) {
                    stateType = state;
                }
            }
            return stateType;
        }

        private String key;
    }

    /**
     * Single-method converter type that every factory below returns, taking a response model of
     * type T and producing a view model of type E.
     */
    public interface ConvertExecutor<T, E> {
        E convert(T model);
    }

    public ConvertExecutor<DtoAccountList, List<Account>> toAccountList() {
        return new ConvertExecutor<DtoAccountList, List<Account>>() {
            @Override
            public List<Account> convert(DtoAccountList model) {
                return toAccountList(model);
            }
        };
    }

    public ConvertExecutor<DtoAgreement, Label> toAgreement() {
        return new ConvertExecutor<DtoAgreement, Label>() {
            @Override
            public Label convert(DtoAgreement model) {
                return toAgreement(model);
            }
        };
    }

    public ConvertExecutor<DtoAgreementCheck, AccountSummary> toAgreementCheck() {
        return new ConvertExecutor<DtoAgreementCheck, AccountSummary>() {
            @Override
            public AccountSummary convert(DtoAgreementCheck model) {
                return toAgreementCheck(model);
            }
        };
    }

    public ConvertExecutor<DtoBalance, Account> toBalance() {
        return new ConvertExecutor<DtoBalance, Account>() {
            @Override
            public Account convert(DtoBalance model) {
                return toBalance(model);
            }
        };
    }

    /**
     * The given list is captured in the executor and grows with each convert call, because
     * toBankTransactions appends to it instead of copying it.
     */
    public ConvertExecutor<DtoBankTransactions, TransactionPage> toBankTransactions(
            List<Transaction> transactions) {
        return new ConvertExecutor<DtoBankTransactions, TransactionPage>() {
            @Override
            public TransactionPage convert(DtoBankTransactions model) {
                return toBankTransactions(model, transactions);
            }
        };
    }

    public ConvertExecutor<DtoCategories, AccountPair> toCategories() {
        return new ConvertExecutor<DtoCategories, AccountPair>() {
            @Override
            public AccountPair convert(DtoCategories model) {
                return toCategories(model);
            }
        };
    }

    public ConvertExecutor<DtoPeriodIcTotals, Ledger> toPeriodIcTotals() {
        return new ConvertExecutor<DtoPeriodIcTotals, Ledger>() {
            @Override
            public Ledger convert(DtoPeriodIcTotals model) {
                return toPeriodIcTotals(model);
            }
        };
    }

    public ConvertExecutor<DtoSyncCustomFields, Text> toSyncCustomFields() {
        return new ConvertExecutor<DtoSyncCustomFields, Text>() {
            @Override
            public Text convert(DtoSyncCustomFields model) {
                return toSyncCustomFields(model);
            }
        };
    }

    /**
     * Binds the tip item at creation time so the converted body text comes back paired with it.
     */
    public ConvertExecutor<ResponseBody, KeyedValue> toTip(RecommendItem tipPayload) {
        return new ConvertExecutor<ResponseBody, KeyedValue>() {
            @Override
            public KeyedValue convert(ResponseBody model) {
                return toTip(model, tipPayload);
            }
        };
    }

    public ConvertExecutor<DtoTipsByPattern, EntryList> toTipsByPattern() {
        return new ConvertExecutor<DtoTipsByPattern, EntryList>() {
            @Override
            public EntryList convert(DtoTipsByPattern model) {
                return toTipsByPattern(model);
            }
        };
    }

    /**
     * The excluded category key is fixed here and used for every response this executor converts.
     */
    public ConvertExecutor<DtoTotalsByCategory, AmountSummary> toTotalsByCategory(
            String exclusionWord) {
        return new ConvertExecutor<DtoTotalsByCategory, AmountSummary>() {
            @Override
            public AmountSummary convert(DtoTotalsByCategory model) {
                return toTotalsByCategory(model, exclusionWord);
            }
        };
    }

    /**
     * Ignores the response and always returns an empty TrackEvents.
     */
    public ConvertExecutor<DtoTrackEvents, TrackEvents> toTrackEvents() {
        return new ConvertExecutor<DtoTrackEvents, TrackEvents>() {
            @Override
            public TrackEvents convert(DtoTrackEvents model) {
                return new TrackEvents();
            }
        };
    }

    public ConvertExecutor<DtoTransactions, ItemWrapper> toTransactions() {
        return new ConvertExecutor<DtoTransactions, ItemWrapper>() {
            @Override
            public ItemWrapper convert(DtoTransactions model) {
                return toTransactions(model);
            }
        };
    }

    /**
     * 日本語ラベルの親カテゴリを重み順に並べ、子カテゴリを親ごとに件数順でまとめる。
     */
    private AccountPair toCategories(
            DtoCategories dtoCategories) {
        // Parent entries are those with an empty parent key; the rest are children, and a category
        // with no Japanese locale is dropped entirely.
        ArrayList<CategoryItem> parentList = new ArrayList<CategoryItem>();
        ArrayList<CategoryItem> childList = new ArrayList<CategoryItem>();

        // With no response data both lists stay empty, so the result is a pair of empty lists.
        if (dtoCategories.getResponseData() != null) {
            for (DtoCategoryInfo categoryInfo : dtoCategories.getResponseData().getPayload()) {
                if (categoryInfo.getLocales() != null) {
                    for (DtoCategoryLocales locales : categoryInfo.getLocales()) {
                        // Only the Japanese locale supplies the label, so each category takes its
                        // label from its ja locale entry.
                        if (TextUtils.equals("ja", locales.getLanguage())) {
                            if (TextUtils.isEmpty(categoryInfo.getParent())) {
                                parentList.add(new CategoryItem(
                                        categoryInfo.getCategory(),
                                        locales.getLabel(),
                                        categoryInfo.getParent(),
                                        categoryInfo.getCount(),
                                        true));
                            } else {
                                childList.add(new CategoryItem(
                                        categoryInfo.getCategory(),
                                        locales.getLabel(),
                                        categoryInfo.getParent(),
                                        categoryInfo.getCount(),
                                        false));
                            }
                        }
                    }
                }
            }
        }
        //display、parentの並び替え用のtotal（重み）を設定
        for (CategoryItem display : parentList) {
            // A parent's weight is its own count plus the counts of its direct children; a parent
            // with count 5 and children with counts 3 and 2 gets total 10.
            int total = display.count;
            for (CategoryItem parent : childList) {
                if (TextUtils.equals(display.category, parent.parent)) {
                    total += parent.count;
                }
            }
            display.total = total;
        }

        //numの降順→アルファベット昇順に並び替え
        Collections.sort(parentList, new Comparator<CategoryItem>() {
            @Override
            public int compare(CategoryItem o1, CategoryItem o2) {
                // Ties on weight fall back to label order, so two parents of weight 10 are ordered
                // by label.
                if (o1.total > o2.total) {
                    return -1;
                } else if (o1.total < o2.total) {
                    return 1;
                } else {
                    return o1.label.compareTo(o2.label);
                }
            }
        });

        //parentListとchildListのマージ
        ArrayList<CategoryItem> mergeParentList = new ArrayList<CategoryItem>();
        // Walking parents in their sorted order groups the children under their parent's position;
        // a child whose parent key matches no Japanese parent never enters the merged list.
        for (CategoryItem _display : parentList) {
            ArrayList<CategoryItem> _childList = new ArrayList<CategoryItem>();
            for (CategoryItem _parent : childList) {
                if (TextUtils.equals(_parent.parent, _display.category)) {
                    _childList.add(_parent);
                }
            }
            Collections.sort(_childList, new Comparator<CategoryItem>() {
                @Override
                public int compare(CategoryItem o1, CategoryItem o2) {
                    // Children inside one parent group go by their own count, highest first, then
                    // by label.
                    if (o1.count > o2.count) {
                        return -1;
                    } else if (o1.count < o2.count) {
                        return 1;
                    } else {
                        return o1.label.compareTo(o2.label);
                    }
                }
            });
            mergeParentList.addAll(_childList);
        }

        // The first list holds the sorted parents; the second holds the children grouped in parent
        // order.
        return new AccountPair(parentList, mergeParentList);
    }

    /**
     * Builds per-category amounts and a total from the category totals response, leaving the
     * excluded category out of both.
     */
    private AmountSummary toTotalsByCategory(
            DtoTotalsByCategory dtoTotals,
            String exclusionCct) {
        ArrayList<Amount> amounts = new ArrayList<Amount>();
        double total = 0;
        if (dtoTotals.getResponseData() != null &&
                dtoTotals.getResponseData().getPayload() != null) {
            DtoTotalCategories categories = dtoTotals.getResponseData().getPayload();
            // The total starts at the server's grand total and is only reduced afterwards, never
            // rebuilt from the entries.
            total = categories.getGrandTotal();

            if (categories.getCategories() != null) {
                for (DtoTotalCategory category : categories.getCategories()) {
                    // The excluded category is subtracted from the total and not listed: with
                    // grand total 1000 and an excluded category of 200, the total becomes 800.
                    if (TextUtils.equals(exclusionCct, category.getCategory())) {
                        total = total - category.getAmount();
                    } else {
                        //親カテゴリがある場合はそのカテゴリに合計
                        String currency;
                        if (TextUtils.isEmpty(category.getParent())) {
                            currency = category.getCategory();
                        } else {
                            currency = category.getParent();
                        }

                        // Sub-categories are added into their parent's entry, so a category of 300
                        // and a child of it worth 100 end up as one entry of 400 under the parent
                        // key.
                        boolean isNew = true;
                        for (Amount amount : amounts) {
                            if (TextUtils.equals(amount.currency, currency)) {
                                amount.amount += category.getAmount();
                                isNew = false;
                            }
                        }
                        if (isNew) {
                            amounts.add(new Amount(category.getAmount(), currency));
                        }
                    }
                }
            }
        }
        // The summary is created before sorting and before the uncategorized entry is moved, so
        // those steps act on the lists passed in here.
        AmountSummary amountSummary = new AmountSummary(amounts, total);

        //金額多い順で並び替え
        Collections.sort(amounts, new Comparator<Amount>() {
            @Override
            public int compare(Amount o1, Amount o2) {
                // Collections.sort is stable, so entries with equal amounts keep their insertion
                // order.
                if (o1.amount > o2.amount) {
                    return -1;
                } else if (o1.amount < o2.amount) {
                    return 1;
                }
                return 0;
            }
        });
        //theredataは最後尾に移す
        Amount theredata = null;

        // Removing through the iterator avoids a ConcurrentModificationException while scanning
        // the list.
        Iterator<Amount> itr = amounts.iterator();
        while (itr.hasNext()) {
            Amount item = itr.next();
            if (TextUtils.equals(UNCATEGORIZED, item.currency)) {
                itr.remove();
                theredata = item;
            }
        }
        // The uncategorized entry is appended after all others, whatever its amount, so it always
        // shows last.
        if (theredata != null) {
            //未分類
            theredata.currency = UNCATEGORIZED_JPY;
            amountSummary.amounts.add(theredata);
        }
        return amountSummary;
    }

    /**
     * Parses a yyyy-MM-dd string using the default locale; if parsing fails the result stays the
     * current time set on the line below.
     */
    private Date dateCollectConvert(String dateTime) {
        DateFormat collectDateFormat = new SimpleDateFormat(FORMAT_RESPONSE_DATE);
        Date date = new Date();
        try {
            date = collectDateFormat.parse(dateTime);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        return date;
    }

    /**
     * Reformats a yyyy-MM-dd string into the given pattern; if parsing fails the input string is
     * returned unchanged.
     */
    private String dateConvert(String dateTime, String formatType) {
        String date = dateTime;
        String collectFormatType = FORMAT_RESPONSE_DATE;
        DateFormat collectDateFormat = new SimpleDateFormat(collectFormatType, Locale.JAPAN);
        DateFormat dateFormat = new SimpleDateFormat(formatType, Locale.JAPAN);
        Date datetime;
        try {
            datetime = collectDateFormat.parse(dateTime);
            if (datetime != null) {
                date = dateFormat.format(datetime);
            }
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        return date;
    }

    /**
     * Keeps only the text before the first T, turning a timestamp such as one with a T time part
     * into its yyyy-MM-dd date; empty or null input is returned as it is.
     */
    private String getTipsResponseDateConvert(String dateTime) {
        String date = dateTime;
        if (!TextUtils.isEmpty(dateTime)) {
            date = dateTime.substring(0, dateTime.indexOf("T"));
        }

        return date;
    }

    /**
     * Converts the account list response, skipping entries with no account info and account types
     * listed as not to load.
     */
    private List<Account> toAccountList(DtoAccountList response) {
        List<Account> accountList = new ArrayList<>();
        // Both lists are read once per call and looked up for each account by its type code.
        List<String> unLoadAccountList = AccountTypeCode.getUnLoadAccountList();
        List<String> minusBalance = AccountTypeCode.getMinusBalance();
        DtoAccountListResponseData[] accounts = response.getAccounts();
        // A missing accounts array yields an empty list instead of an error.
        if (accounts == null) {
            return accountList;
        }
        for (DtoAccountListResponseData model : accounts) {
            DtoAccountListResponseDataInfo account = model.getAccount();
            if (account == null) {
                continue;
            }
            String typeId = account.getAccountTypeCode();
            // 読み込み対象外の口座種別は除く
            if (unLoadAccountList.contains(typeId)) {
                continue;
            }

            //口座ID
            String id = account.getAccountId();
            //支店名
            String subName = account.getBranchName();
            //支店コード
            String memberId = account.getBranchNo();
            //口座種別名
            String name = account.getAccountTypeName();
            // A deed loan account takes the fixed loan label in place of the server's type name.
            if (typeId.equals(
                    AccountTypeCode.DEED_LOAN.getCode())) {
                name = "ローン";
            }
            //口座番号左ゼロ除去
            String accountNo = Integer.valueOf(Integer.parseInt(account.getAccountNo()))
                    .toString();
            //残高 マイナスフラグの場合マイナス値にする。
            BigDecimal balance = BigDecimal.valueOf(account.getBalance());
            // Type codes in the minus-balance list are shown as negative, so a balance of 5000
            // becomes -5000.
            boolean isMinus = minusBalance.contains(typeId);
            if (isMinus) {
                //マイナスにする
                balance = balance.negate();
            }
            AccountSubType subType = AccountSubType.UNDEFINED;
            // Only type codes 01 and 07 get a specific sub-type; every other code stays UNDEFINED.
            if (typeId.equals("01")) {
                subType = AccountSubType.SAVINGS;
            } else if (typeId.equals("07")) {
                subType = AccountSubType.TERM_DEPOSIT;
            }

            // The base date and time are joined with one space into a single string for the
            // account.
            Account finAccount = new Account(
                    0,
                    subName,
                    name,
                    accountNo,
                    balance,
                    AggregationState.success,
                    "ogaki_kyoritsu_bank",
                    2,
                    account.getCurrencyCode(),
                    subType,
                    String.join(" ", account.getBaseDate(), account.getBaseTime()),
                    id,
                    typeId,
                    account.getOnlineAvailable());
            accountList.add(finAccount);
        }
        return accountList;
    }

    /**
     * Wraps only the error field of the agreement response in a Label.
     */
    private Label toAgreement(
            DtoAgreement response) {
        Label label = new Label();
        label.label = response.getError();
        return label;
    }

    private AccountSummary toAgreementCheck(
            DtoAgreementCheck dtoAgreementCheck) {
        DtoAgreementCheckResponseData responseData = dtoAgreementCheck.getResponseData();

        // The status stays -1 when it is missing or not an integer, since Integer.parseInt throws
        // NumberFormatException for both.
        int status = -1;
        try {
            status = Integer.parseInt(responseData.getStatus());
        } catch (NumberFormatException e) {
            //statusが取得できなかった場合
            Log.e("MoneyThorModelConverter", e.getMessage());
        }
        return new AccountSummary(status);
    }

    /**
     * Converts a single balance response with the same rules as toAccountList, but always passes
     * false as the last Account argument.
     */
    private Account toBalance(DtoBalance response) {

        List<String> minusBalance = AccountTypeCode.getMinusBalance();

        // With no account info these defaults are used, so the result has empty strings, a null
        // balance and an UNDEFINED sub-type.
        String typeId = "";
        String id = "";
        String subName = "";
        String memberId = "";
        String name = "";
        String accountNo = "";
        BigDecimal balance = null;
        AggregationState state =
                AggregationState.success;
        String baseDateTime = "";
        AccountSubType subType = AccountSubType.UNDEFINED;
        String currencyCode = "";

        DtoBalanceResponseData account = response.getAccount();
        if (account != null) {
            typeId = account.getAccountTypeCode();

            //口座ID
            id = account.getAccountId();
            //支店名
            subName = account.getBranchName();
            //支店コード
            memberId = account.getBranchNo();
            //口座種別名
            name = account.getAccountTypeName();
            if (typeId.equals(
                    AccountTypeCode.DEED_LOAN.getCode())) {
                name = "ローン";
            }
            //口座番号左ゼロ除去
            accountNo = Integer.valueOf(Integer.parseInt(account.getAccountNo()))
                    .toString();
            currencyCode = account.getCurrencyCode();

            baseDateTime = String.join(" ", account.getBaseDate(),
                    account.getBaseTime());

            //残高 マイナスフラグの場合マイナス値にする。
            balance = BigDecimal.valueOf(account.getBalance());

            boolean isMinus = minusBalance.contains(typeId);
            if (isMinus) {
                //マイナスにする
                balance = balance.negate();
            }

            if (typeId.equals("01")) {
                subType = AccountSubType.SAVINGS;
            } else if (typeId.equals("07")) {
                subType = AccountSubType.TERM_DEPOSIT;
            }
        }

        return new Account(0,
                subName,
                name,
                accountNo,
                balance, state,
                "ogaki_kyoritsu_bank", 2, currencyCode, subType,
                baseDateTime, id, typeId, false);
    }

    /**
     * SneakyThrows lets a ParseException from a transaction date escape without being declared, so
     * one bad date stops the whole page.
     */
    @SneakyThrows
    private TransactionPage toBankTransactions(DtoBankTransactions response, List<Transaction> transactions) {
        int nextId = 0;
        boolean hasNext = false;

        // With no transaction info nothing is added, and the page reports no next page and id 0.
        DtoBankTransactionsInfo transactionsInfo = response.getTransactionInfo();
        if (transactionsInfo != null) {
            String accountId = transactionsInfo.getAccountId();
            String currencyCode = transactionsInfo.getCurrencyCode();
            String baseDate = transactionsInfo.getBaseDate();
            String baseTime = transactionsInfo.getBaseTime();
            String transactionDateFrom = transactionsInfo.getTransactionDateFrom();
            String transactionDateTo = transactionsInfo.getTransactionDateTo();
            int count = transactionsInfo.getCount();


            hasNext = transactionsInfo.isNextFlag();
            for (DtoBankTransactionData data : transactionsInfo.getTransactions()) {
                DtoBankTransactionDataInfo dataInfo = data.getTransaction();
                //入出金日付
                String collectFormatType = FORMAT_RESPONSE_DATE;
                String dateString = dataInfo.getTransactionDate();
                SimpleDateFormat collectDateFormat = new SimpleDateFormat(collectFormatType);
                // A new formatter is made for each row, using the default locale.
                Date datetime = collectDateFormat.parse(dateString);
                dataInfo.getValueDate();
                //入出金種別
                String debitCreditType = dataInfo.getDebitCreditType();
                //今回は使わない
                String transactionName = dataInfo.getTransactionName();
                //取引金額
                BigDecimal amount = BigDecimal.valueOf(dataInfo.getAmount());
                //取引金額が出金の場合のみマイナスにする
                if (debitCreditType.equals("out")) {
                    amount = amount.negate();
                }
                //残高
                BigDecimal balance = BigDecimal.valueOf(dataInfo.getBalance());

                // A missing memo falls back to the remarks, and only a non-empty result is passed
                // to the string converter.
                String memo = dataInfo.getMemo();
                if (memo == null) {
                    memo = dataInfo.getRemarks();
                }
                if (memo != null && !memo.isEmpty()) {
                    memo = text.StringConverter.convert(memo);
                }

                //明細番号
                nextId = dataInfo.getTransactionNo();
                Long transNo = (long) nextId;

                // Rows are appended to the caller's list, so it keeps the transactions of earlier
                // pages in front of this page's rows.
                transactions.add(new Transaction(transNo, 0L,
                        datetime,
                        memo,
                        amount,
                        balance));
            }
        }

        return new TransactionPage(
                hasNext, nextId, transactions);
    }

    /**
     * Collects debit and credit history values into two maps keyed by the first element of each
     * row, using the third element as the value.
     */
    private Ledger toPeriodIcTotals(
            DtoPeriodIcTotals dtoPeriodIcTotals) {
        HashMap<Ledger.EntryType, Totals> map = new HashMap<
                Ledger.EntryType, Totals>();

        // Rows from all currencies go into the same two maps, so a repeated key takes the value of
        // the last row that has it.
        HashMap<String, Double> debitScores = new HashMap<>();
        HashMap<String, Double> creditScores = new HashMap<>();

        if (dtoPeriodIcTotals.getResponseData() != null &&
                dtoPeriodIcTotals.getResponseData().getPayload() != null) {
            DtoPeriodicTotalsByCurrency[] dtoPeriodicTotals =
                    dtoPeriodIcTotals.getResponseData().getPayload();
            for (DtoPeriodicTotalsByCurrency currency : dtoPeriodicTotals) {
                for (String[] debitHistory : currency.getHistoryDebit()) {
                    // Rows with fewer than three elements are skipped silently.
                    if (debitHistory.length > 2) {
                        try {
                            //0の値は対象外
                            double score = Double.parseDouble(debitHistory[2]);
                            if (score == 0) {
                                continue;
                            }
                            debitScores.put(debitHistory[0], score);
                        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                            Log.e("MoneyThorModelConverter", e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }
                // Unlike debit rows, credit values of zero are kept.
                for (String[] creditHistory : currency.getHistoryCredit()) {
                    if (creditHistory.length > 2) {
                        try {
                            creditScores.put(creditHistory[0],
                                    Double.parseDouble(creditHistory[2]));
                        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                            Log.e("MoneyThorModelConverter", e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Both entries are set only when the payload exists, so a response without one yields
            // a Ledger with an empty map.
            map.put(Ledger.EntryType.DEBIT, new Totals(
                    debitScores
            ));
            map.put(Ledger.EntryType.CREDIT, new Totals(
                    creditScores
            ));
        }

        return new Ledger(map);

    }

    /**
     * Wraps only the error field of the sync response in a Text.
     */
    private Text toSyncCustomFields(
            DtoSyncCustomFields response) {
        return new Text(response.getError());
    }

    private KeyedValue toTip(
            ResponseBody body,
            RecommendItem model) {
        String encodedText = "";
        try {
            // Reads the whole body as a string; on an IOException the text stays empty and the
            // item is still returned.
            encodedText = body.string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new KeyedValue(encodedText, model);
    }

    /**
     * Turns the tips response into items with a read flag and display and sort dates, newest
     * first.
     */
    private EntryList toTipsByPattern(
            DtoTipsByPattern dtoTipsByPattern) {

        ArrayList<RecommendItem> items = new ArrayList<RecommendItem>();

        if (dtoTipsByPattern.getDtoTipsByPatternResponseData() != null
                && dtoTipsByPattern.getDtoTipsByPatternResponseData().getPayload() != null) {

            DtoTipByPattern[] tips = dtoTipsByPattern.getDtoTipsByPatternResponseData()
                    .getPayload();
            for (DtoTipByPattern content : tips) {
                if (content == null) {
                    continue;
                }
                boolean isRead = false;
                // A tip counts as read once any of its events has the activation action; the loop
                // stops at the first such event.
                for (DtoTipEvent event : content.getEvents()) {

                    isRead = TextUtils.equals(event.getAction(), ACTIVATION);
                    if (isRead) {
                        //既読
                        break;
                    }
                }
                // The creation timestamp is cut to its date part, then parsed for sorting and
                // reformatted for display.
                String collectDate = getTipsResponseDateConvert(content.getCreation());
                Date collectDateFormat = dateCollectConvert(collectDate);

                //表示用日付変換
                String date = dateConvert(collectDate, FORMAT_PELVIVIK_VIEW_DATE);
                RecommendItem recommendItem = new RecommendItem(
                        content.getTipKey(),//tipsKey
                        content.getHeight(),//height
                        isRead,
                        date,
                        collectDateFormat
                );
                items.add(recommendItem);
            }
        }
        //日付降順
        Collections.sort(items, new Comparator<RecommendItem>() {
            @Override
            public int compare(RecommendItem o1, RecommendItem o2) {
                // Sorting uses the parsed date, so a creation value that failed to parse sorts as
                // the current time.
                if (o1.date.after(o2.date)) {
                    //日付は降順で並べ替え
                    return -1;
                } else if (o1.date.before(o2.date)) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        return new EntryList(items);
    }

    /**
     * Turns the transactions response into display items with formatted dates, custom field values
     * and a sort date, newest first.
     */
    private ItemWrapper toTransactions(
            DtoTransactions dtoTransactions) {
        ArrayList<TransactionItem> items = new ArrayList<TransactionItem>();

        if (dtoTransactions.getResponseData() != null &&
                dtoTransactions.getResponseData().getPayload() != null) {

            DtoTransaction[] content = dtoTransactions.getResponseData().getPayload();
            for (DtoTransaction payload : content) {
                if (payload == null) {
                    continue;
                }
                String description = payload.getDescription();
                // The same response date is formatted twice, once as a day label and once as a
                // month label, and parsed once for sorting.
                String date = dateConvert(payload.getDate(), FORMAT_PELVIVIK_VIEW_DATE);
                Date collectFormatData = dateCollectConvert(payload.getDate());
                String month = dateConvert(payload.getDate(), FORMAT_MONTH_TIME);
                String currencyCode = payload.getMovement();
                double amount = payload.getAmount();
                String cct = payload.getKey();
                DtoCustomField[] customFields = payload.getCustomFields();
                //memo=custom_description
                //ccn=notes
                String memo = null, ccn = null, tenmei = null, kamoku = null, kozabangoshi = null;
                // When the custom fields array is missing, every field value and the memo stay
                // null and no default memo is set.
                if (customFields != null) {
                    for (DtoCustomField field : payload.getCustomFields()) {

                        // A repeated field name overwrites the earlier value, so the last
                        // occurrence wins.
                        switch (CustomFields.getCustomFields(field.getName())) {
                            case NONE:

                                break;
                            case CUSTOM_DESCRIPTION:
                                //テキストの説明
                                memo = field.getValue();
                                break;
                            case NOTES:
                                ccn = field.getValue();
                                break;
                            case TENMEI:
                                tenmei = field.getValue();
                                break;
                            case KAMOKU:
                                kamoku = field.getValue();
                                break;
                            case KOZABANGO:
                                kozabangoshi = field.getValue();
                                break;
                        }
                    }
                    // An empty or absent custom_description gives the memo the uncategorized
                    // default.
                    if (TextUtils.isEmpty(memo)) {
                        memo = TRANSACTION_UNCATEGORIZED;
                    }
                }

                items.add(new TransactionItem(description,
                        date,
                        month,
                        currencyCode,
                        amount,
                        cct,
                        memo, ccn, tenmei, kamoku, kozabangoshi, collectFormatData));
            }
        }
        //日付降順
        Collections.sort(items, new Comparator<TransactionItem>() {
            @Override
            public int compare(TransactionItem o1, TransactionItem o2) {
                // Items with the same sort date keep their response order, since the comparator
                // returns 0 and Collections.sort is stable.
                if (o1.sortDate.after(o2.sortDate)) {
                    //日付は降順で並べ替え
                    return -1;
                } else if (o1.sortDate.before(o2.sortDate)) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        return new ItemWrapper(items);
    }
}
