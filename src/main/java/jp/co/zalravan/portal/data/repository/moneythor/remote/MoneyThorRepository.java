/*
 * Builds the requests for a remote account, balance, transaction, category, tip and tracking
 * service and hands them to the remote data source together with the caller's callbacks. Each
 * request method wraps its own payload with a common block of user and device data built fresh per
 * call. The account methods do more: they fan out one balance request per eligible account and
 * join the results. They also choose and persist a selected account in the local data source, with
 * a flag saying whether its balance should be fetched directly. Network work is started on new
 * threads, so callbacks arrive off the calling thread.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.data.repository.message.PopinfoClient;
import jp.co.zalravan.portal.data.repository.moneythor.MoneyThorModelConverter;
import jp.co.zalravan.portal.data.repository.moneythor.local.LocalMoneyThorDataSource;
import jp.co.zalravan.portal.data.repository.moneythor.remote.constants.AccountTypeCode;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoAccountList;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoBalance;
import jp.co.zalravan.portal.data.repository.okb.user.local.LocalUserDataSource;

import util.AccountList;

import app.store.AesCipher;
import app.store.PreferenceStore;

import okb.ralralia.account.Account;
import okb.ralralia.account.ErrorBody;
import okb.ralralia.account.RecommendItem;
import okb.ralralia.account.Transaction;

import retrofit2.Call;

import androidx.core.app.NotificationManagerCompat;

import app.service.DataCallback;

import api.ApiService;

public class MoneyThorRepository {
  private static final String TAG = "MoneyThorRepository";

  public static class AuthFailureException extends Exception {}

  public static class WhileMaintenanceException extends Exception {}

  /**
   * Maps an HTTP-style failure code to an error type callers can test with instanceof; the body is
   * not consulted. For example 401 gives AuthFailureException, 950 gives
   * WhileMaintenanceException, and 500 or 899 give a plain Throwable with a null message.
   */
  public static Throwable classifyError(
      int code, ErrorBody body) {
    Throwable error = new Throwable((String) null);
    // Only an exact 401 counts as an auth failure; the maintenance range is inclusive at both
    // ends, 900 through 999.
    if (code == 401) {
      error = new AuthFailureException();
    } else if (code >= 900 && code <= 999) {
      error = new WhileMaintenanceException();
    }
    return error;
  }

  private final MyApplication application;
  private final AesCipher cryptoService;
  /**
   * Stores the selected account id and the flag that decides whether getSelectedAccount fetches
   * that account's balance directly or searches the account list.
   */
  private final LocalMoneyThorDataSource local;

  private final PopinfoClient popinfoClient;
  private final PreferenceStore prefsClient;
  /**
   * Performs every network call; this class only assembles requests and adapts callbacks.
   */
  private final RemoteMoneyThorDataSource remote;

  private MoneyThorRepository(
      MyApplication application,
      RemoteMoneyThorDataSource remote,
      AesCipher cryptoService,
      PopinfoClient popinfoClient,
      PreferenceStore prefsClient,
      LocalMoneyThorDataSource local){
    this.application = application;
    this.remote = remote;
    this.cryptoService = cryptoService;
    this.popinfoClient = popinfoClient;
    this.prefsClient = prefsClient;
    this.local = local;
  }

  /**
   * Creates a new repository on every call; nothing is cached, so separate callers get separate
   * instances over the same collaborators.
   */
  public static MoneyThorRepository getInstance(
      MyApplication application,
      RemoteMoneyThorDataSource remote,
      AesCipher cryptoService,
      PopinfoClient popinfoClient,
      PreferenceStore prefsClient,
      LocalMoneyThorDataSource local){
    return new MoneyThorRepository(
        application, remote, cryptoService, popinfoClient, prefsClient, local);
  }

  /**
   * Shows the pattern the request methods share: build the call-specific data, wrap it with a
   * fresh getCommonData result, then let remote execute it with the callback unchanged.
   */
  public void accountList(
      final AutoManualMode pMode,
      final ApiService.AccountListCallback callback) {
    AccountListRequestData requestData =
        new AccountListRequestData(pMode);
    AccountListRequest request =
        new AccountListRequest(getCommonData(), requestData);
    remote.accountList(request, callback);
  }

  public void agreement(
      final String pAgreedPrivacyPolicyVersion,
      final ApiService.AgreementCallback callback) {
    AgreementRequestData requestData =
        new AgreementRequestData(pAgreedPrivacyPolicyVersion);
    AgreementRequest request = new AgreementRequest(getCommonData(), requestData);
    remote.agreement(request, callback);
  }

  /**
   * The agreement check has no call-specific data, so only the common block is sent.
   */
  public void agreementCheck(final ApiService.AgreementCheckCallback callback) {
    AgreementCheckRequest request = new AgreementCheckRequest(getCommonData());
    remote.agreementCheck(request, callback);
  }

  public void balance(
      final AutoManualMode pMode,
      final String pBankAccountId,
      final ApiService.BalanceCallback callback) {
    BalanceRequestData requestData =
        new BalanceRequestData(pMode, pBankAccountId);
    BalanceRequest request = new BalanceRequest(getCommonData(), requestData);
    remote.balance(request, callback);
  }

  /**
   * Gathers the identity and device fields sent with every request; it reads preferences and
   * decrypts values each time, so it runs once per outgoing request.
   */
  private CommonData getCommonData() {
    String mailAddress = "";
    String xuid = "";
    final LocalUserDataSource userLocal =
        LocalUserDataSource.getInstance(prefsClient, cryptoService);
    final String pushToken = popinfoClient.getPopinfoId();
    final String appVersion = "1";

    // Both reads share one try, so if the mail address fails to decrypt the xuid is not read
    // either and both stay empty strings; the request is still built and sent.
    try {
      mailAddress = userLocal.decryptAndGetMailAddress();
      xuid = userLocal.decryptAndGetXuid();
    } catch (final IllegalArgumentException e) {
      Log.e(TAG, "decrypt error", e);
    }

    // Two custom entries are always attached: the push state computed below and the token held by
    // the application object.
    ArrayList<CommonData.Custom> customs = new ArrayList<>();
    customs.add(new CommonData.Custom("push", isPushEnabled()));
    customs.add(new CommonData.Custom("mtId", application.token)); // the RalraLia profile id (TokenObserver)

    return new CommonData(mailAddress, pushToken, xuid, appVersion, customs);
  }

  /**
   * Returns true only when the application and popinfoClient are both non-null, the system reports
   * notifications enabled for the app, and popinfoClient reports push enabled; any missing piece
   * yields false.
   */
  private boolean isPushEnabled(){
    Context context = null;
    boolean enabled = false;
    if(this.application != null && this.popinfoClient != null){
      context = this.application.getApplicationContext();
      NotificationManagerCompat ntf =
          NotificationManagerCompat.from(context);
      if(ntf.areNotificationsEnabled() && this.popinfoClient.isPushEnabled()){
        enabled = true;
      }
    }
    return enabled;
  }

  /**
   * Adapts the raw account-list callback into one that yields accounts with balances filled in.
   * Accounts whose title is in the not-latest list, or which are not active, are passed through
   * unchanged; every other account gets its own balance request. The caller's onSuccess fires
   * once, when the collected list reaches the size of the model list.
   */
  public ApiService.AccountListCallback getAccountListCallback(
      DataCallback.Callback2<List<Account>> callback) {
    return new ApiService.AccountListCallback() {
      @Override public void onSuccess(Call<DtoAccountList> call, final List<Account> model) {
        final List<String> notLatestAccountTypeCodeList = AccountTypeCode.getNotLatest();
        // Shared across the balance callbacks; its size is the completion counter, so each account
        // must be added exactly once, by either path.
        final List<Account> accounts = new ArrayList<>();
        // An empty list would never trigger the size check below, so it is reported straight away.
        if(model.isEmpty()){
          callback.onSuccess(accounts);
        } else {
          for (final Account account : model) {
            if (notLatestAccountTypeCodeList.contains(account.title) // M-Balance以外の口座は残高を取得しない
                || !Boolean.valueOf(account.active)/*口座が〈ご利用中〉以外は残高を取得しない*/) {
              accounts.add(account);
              // Example: with three accounts where the first is passed through, the size is 1
              // here; the two balance results bring it to 3 and only then is the caller notified.
              // The result order follows completion, not the model order.
              if (accounts.size() == model.size()) {
                callback.onSuccess(accounts);
              }
            } else {
              // The balance request runs on its own thread; the account is identified by its owner
              // field, and the account returned by the balance call replaces this one in the
              // result.
              getBalance(account.owner/*MoneyThorのアカウントID*/,
                  new DataCallback.Callback2<Account>() {
                    @Override
                    public void onSuccess(Account balance) {
                      accounts.add(balance);
                      if (accounts.size() == model.size()) {
                        callback.onSuccess(accounts);
                      }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                      // This is the same object as in the model list, not a copy; a failed balance
                      // request leaves the account in the result with zero balance and an empty
                      // nickname, so one failure never fails the whole list.
                      Account account1 = account;
                      account1.balance = BigDecimal.ZERO;
                      account1.nickname = "";
                      accounts.add(account1);
                      if (accounts.size() == model.size()) {
                        callback.onSuccess(accounts);
                      }
                    }
                  });
            }
          }
        }
      }

      // List-level failures go to the caller once, already classified, so callers can tell auth
      // and maintenance errors apart.
      @Override
      public void onFailure(Call<DtoAccountList> call, int code, ErrorBody error) {
        callback.onFailure(classifyError(code, error));
      }

      @Override
      public void onError(Call<DtoAccountList> call, Throwable t) {
        callback.onFailure(t);
      }
    };
  }

  /**
   * Runs the list request in MANUAL mode on a new thread, so the calling thread is never blocked;
   * results come through the adapted callback.
   */
  public void getAccounts(final DataCallback.Callback2<List<Account>> accountListCallback){
    new Thread(new Runnable() {
      @Override
      public void run() {
        accountList(AutoManualMode.MANUAL,
            getAccountListCallback(accountListCallback));
      }
    }).start();
  }

  /**
   * Same threading as getAccounts; pBankAccountId is passed as the account id of the balance
   * request.
   */
  public void getBalance(final String pBankAccountId,
                         final DataCallback.Callback2<Account> balanceCallback){
    new Thread(new Runnable() {
      @Override
      public void run() {
        balance(AutoManualMode.MANUAL, pBankAccountId, getBalanceCallback(balanceCallback));
      }
    }).start();
  }

  /**
   * Passes the balance model through and classifies HTTP failures, so getSelectedAccount can react
   * to auth and maintenance errors.
   */
  public ApiService.BalanceCallback getBalanceCallback(
      DataCallback.Callback2<Account> callback){
    return new ApiService.BalanceCallback() {
      @Override
      public void onSuccess(Call<DtoBalance> call, Account model) {
        callback.onSuccess(model);
      }

      @Override
      public void onFailure(Call<DtoBalance> call, int code, ErrorBody error) {
        callback.onFailure(classifyError(code, error));
      }

      @Override
      public void onError(Call<DtoBalance> call, Throwable t) {
        callback.onFailure(t);
      }
    };
  }
  /**
   * Same request pattern; the four filters go into the payload as given, including null.
   */
  public void getCategories(String startDate, String endDate, String updateDateTime,
      Boolean includesInitialDepositIfInitialDeposit, ApiService.CategoriesCallback callback) {
    CategoriesRequestData requestData =
        new CategoriesRequestData(startDate, endDate, updateDateTime,
            includesInitialDepositIfInitialDeposit);
    CategoriesRequest request = new CategoriesRequest(getCommonData(), requestData);
    remote.getCategories(request, callback);
  }

  /**
   * Used when no account has been chosen yet: it picks the primary account from the fetched list,
   * persists its id and balance flag, and reports it. List failures are forwarded unchanged.
   */
  public DataCallback.Callback2<List<Account>> getChooseDefaultAccountCallback(
      final DataCallback.Callback2<Account> accountCallback) {
    DataCallback.Callback2<List<Account>> accountListCallback;
    accountListCallback = new DataCallback.Callback2<List<Account>>() {
      @Override public void onSuccess(List<Account> accounts) {
        Account account = Account.primaryAccount(new AccountList(accounts));
          // 口座が1つ以上存在する場合は、指定順番による最優先口座を表示対象口座とする
        local.saveSelectedAccountId(account.owner);
        // The balance flag is derived from the title: titles in the not-latest list store false,
        // all others store true. saveAsSelectedAccount and getSelectedAccountCallback apply the
        // same rule.
        if(AccountTypeCode.getNotLatest().contains(account.title)) {
          // M-Balance以外の口座は残高を取得しない
          local.saveIsGetAccountBalance(false);
        }
        else {
          // M-Balanceの口座は残高を取得する
          local.saveIsGetAccountBalance(true);
        }
        accountCallback.onSuccess(account);
      }
      @Override public void onFailure(Throwable error) {
        // 口座一覧取得に失敗した場合エラーとする
        accountCallback.onFailure(error);
      }
    };
    return accountListCallback;
  }

  /**
   * Resolves the account to display along one of three paths. With no saved id it fetches the list
   * and chooses a default. With a saved id and the balance flag set it fetches that account's
   * balance directly. Otherwise it fetches the list and looks the saved id up.
   */
  public void getSelectedAccount(final DataCallback.Callback2<Account> accountCallback) {
    final String selectedAccountId;
    selectedAccountId = local.getSelectedAccountId();
    DataCallback.Callback2<List<Account>> accountListCallback;
    // A null id and an empty id are treated alike, as nothing chosen.
    if(selectedAccountId == null || selectedAccountId.isEmpty()) {
      // 表示対象口座が未設定の場合
      accountListCallback =
          getChooseDefaultAccountCallback(accountCallback);
    }
    else {
      if(local.isGetAccountBalance()){
        getBalance(selectedAccountId, new DataCallback.Callback2<Account>() {
          @Override
          public void onSuccess(Account data) {
            accountCallback.onSuccess(data);
          }

          @Override
          public void onFailure(Throwable error) {
            // Auth and maintenance errors would also fail a list request, so they are reported at
            // once; any other balance failure falls back to a list lookup by the saved id.
            if(error instanceof AuthFailureException
                || error instanceof WhileMaintenanceException){
              accountCallback.onFailure(error);
            } else {
              getAccounts(getSelectedAccountCallback(accountCallback));
            }
          }
        });
        // Returns here so the shared getAccounts call at the end is not also run on this path.
        return;
      } else {
        accountListCallback = getSelectedAccountCallback(accountCallback);
      }
    }
    getAccounts(accountListCallback);
  }

  /**
   * Searches the fetched list for the saved account by owner. If it is gone, it falls back to the
   * primary account and saves that account's id and balance flag, so later calls find it.
   */
  public DataCallback.Callback2<List<Account>> getSelectedAccountCallback(
      final DataCallback.Callback2<Account> accountCallback) {
    return new DataCallback.Callback2<List<Account>>() {
      @Override public void onSuccess(List<Account> accounts) {
        // 保存済みの表示対象口座を口座一覧から探す
        boolean isRegisteredSelectedAccount = false;
        // The id is read again when the list arrives rather than captured earlier, so a selection
        // saved in the meantime is the one matched.
        final String selectedAccountId = local.getSelectedAccountId();
        for (int i = 0; i < accounts.size(); i++) {
          Account account1 = accounts.get(i);
          // The first account whose owner matches wins and the search stops, so the caller gets
          // exactly one onSuccess on either branch.
          if (account1.owner.equals(selectedAccountId)) {
            isRegisteredSelectedAccount = true;
            accountCallback.onSuccess(account1);
            break;
          }
        }
        if (!isRegisteredSelectedAccount) {
          // 表示対象口座が存在しない場合は最優先口座を表示対象口座とする
          Account account = Account.primaryAccount(new AccountList(accounts));
          local.saveSelectedAccountId(account.owner);
          if(AccountTypeCode.getNotLatest().contains(account.title)) {
            // M-Balance以外の口座は残高を取得しない
            local.saveIsGetAccountBalance(false);
          }
          else {
            // M-Balanceの口座は残高を取得する
            local.saveIsGetAccountBalance(true);
          }
          accountCallback.onSuccess(account);
        }
      }

      @Override public void onFailure(Throwable error) {
        accountCallback.onFailure(error);
      }
    };
  }

  /**
   * May return null or an empty string when nothing has been selected, as getSelectedAccount tests
   * for both.
   */
  public String getSelectedAccountId() {
    String selectedAccountId;
    selectedAccountId = local.getSelectedAccountId();
    return selectedAccountId;
  }

  /**
   * Requests the tip for the item's id in html format; the item itself is also handed to remote
   * along with the callback.
   */
  public void getTip(RecommendItem pRecommendItem, ApiService.TipCallback pCallback) {
    TipRequestData requestData = new TipRequestData(pRecommendItem.id, "html");
    TipRequest request = new TipRequest(getCommonData(), requestData);
    remote.getTip(request, pCallback, pRecommendItem);
  }
  /**
   * All twelve filters go into the payload in the order given; nulls are not checked here.
   */
  public void getTipsByPattern(String startDate, String endDate,
                               String updateDateTime,
                               String categoryId, String description, String memo,
                               String accountId,
                               String transactionType,
                               String recordType,
                               Boolean includesInitialDepositIfInitialDeposit,
                               String orderField,
                               String orderBy, ApiService.ItemsListener callback) {
    TipsByPatternRequestData requestData =
        new TipsByPatternRequestData(startDate, endDate, updateDateTime, categoryId, description,
            memo, accountId, transactionType, recordType, includesInitialDepositIfInitialDeposit,
            orderField, orderBy);
    TipsByPatternRequest request = new TipsByPatternRequest(getCommonData(), requestData);
    remote.getTipsByPattern(request, callback);
  }

  public void getTotalsByCategory(final String transactionType,
                                  final String startDate,
                                  final String endDate,
                                  final String updateDateTime,
                                  final String description,
                                  final String memo,
                                  final String categoryId,
                                  final String subCategoryId,
                                  final String accountId,
                                  final Boolean includesInitialDepositIfInitialDeposit,
                                  final String displayCurrencyId,
                                  final ApiService.TotalsByCategoryCallback callback) {
    TotalsByCategoryRequestData requestData = new TotalsByCategoryRequestData(transactionType,
        startDate,
        endDate, updateDateTime, description, memo, categoryId, subCategoryId, accountId,
        includesInitialDepositIfInitialDeposit);
    TotalsByCategoryRequest request = new TotalsByCategoryRequest(getCommonData(), requestData);
    // The display currency is not part of the request payload; it travels to remote as a separate
    // argument.
    remote.getTotalsByCategory(request, displayCurrencyId, callback);
  }

  /**
   * Compares against the saved selection in the local data source; no network call is made.
   */
  public boolean isSelectedAccount(final String selectedAccountId) {
    return local.isSelectedAccountId(selectedAccountId);
  }

  /**
   * Persists a user's explicit choice with the same title-based balance flag as the automatic
   * choices, so the next getSelectedAccount takes the matching path.
   */
  public void saveAsSelectedAccount(final Account account){
    local.saveSelectedAccountId(account.owner);
    if (AccountTypeCode.getNotLatest().contains( // M-Balance以外の口座は残高を取得しない
        account.title)) {
      local.saveIsGetAccountBalance(false);
    } else {
      local.saveIsGetAccountBalance(true);
    }
  }

  /**
   * Same request pattern; every filter, including the include-new-balance switch, is forwarded
   * unchanged in the payload.
   */
  public void searchPeriodIcTotals(final String startDate,
                                   final String endDate,
                                   final String targetDate,
                                   final String period,
                                   final String amount,
                                   final Boolean includesInitialDepositIfInitialDeposit,
                                   final String targets,
                                   final String nonTargets,
                                   final String params,
                                   final Boolean includeNewBalance,
                                   final ApiService.SearchPeriodIcTotalsCallback callback) {
    SearchPeriodIcTotalsRequestData requestData = new SearchPeriodIcTotalsRequestData(
        startDate, endDate,
        targetDate, period,
        amount, includesInitialDepositIfInitialDeposit,
        targets, nonTargets, params,
        includeNewBalance);
    SearchPeriodIcTotalsRequest request =
        new SearchPeriodIcTotalsRequest(getCommonData(), requestData);
    remote.searchPeriodIcTotals(request, callback);
  }
  /**
   * Forwards every search, range, order and paging argument in the same order to the payload; the
   * numeric bounds may be null.
   */
  public void searchTransactions(final String accountId,
                                 final Boolean includesInitialDepositIfInitialDeposit, final String updateDateTime,
      final String startDate, final String endDate,
                                 final String transactionTypes, final String categories,
                                 final String agencies, final String amountIncludeThue,
                                 final String memo, final Double amountMin, final Double amountMax,
                                 final Double balanceMin, final Double balanceMax,
                                 final String accounts, final String description,
                                 final String balances, final String uniqueTransactionId,
                                 final String orderField, final String orderBy, final String sinceId,
      final int limit, final String offset, final int offsetId,
                                 final Boolean offsetAll, Boolean offsetAllWithoutDeleted,
                                 final ApiService.SearchTransactionsCallback callback) {
    SearchTransactionsRequestData requestData =
        new SearchTransactionsRequestData(accountId, includesInitialDepositIfInitialDeposit,
            updateDateTime, startDate, endDate,
            transactionTypes, categories,
            agencies, amountIncludeThue,
            memo, amountMin, amountMax,
            balanceMin, balanceMax,
            accounts, description,
            balances, uniqueTransactionId,
            orderField, orderBy, sinceId,
            limit, offset, offsetId,
            offsetAll, offsetAllWithoutDeleted);
    SearchTransactionsRequest request =
        new SearchTransactionsRequest(getCommonData(), requestData);
    remote.searchTransactions(request, callback);
  }

  /**
   * Sends exactly one event, wrapped in a list because the payload holds a list of events.
   */
  public void sendTrackEvents(final String applicationName,
                              final String eventType,
                              final String eventData,
                              final ApiService.SendTrackEventsCallback callback) {
    List<EventsRequestData> events = new ArrayList<>();
    events.add(new EventsRequestData(applicationName, eventType, eventData));
    SendTrackEventsRequestData requestData = new SendTrackEventsRequestData(events);
    SendTrackEventsRequest request = new SendTrackEventsRequest(getCommonData(), requestData);
    remote.sendTrackEvents(request, callback);
  }

  /**
   * Builds at most two custom fields for one transaction: the custom description only when it is
   * non-empty, and the notes always.
   */
  public void syncCustomFields(final String transactionId,
                               final String customDescription,
                               final String notes,
                               final ApiService.SyncCustomFieldsCallback callback) {

    List<SyncCustomField> customFields = new ArrayList<>();
    // カスタム摘要については、入力値が空の場合総合CFについて何も連携しないものとする。
    // カスタム摘要を空で連携するとカスタム摘要が消えてしまい摘要が表示されるが、それになって欲しくない。
    if (!TextUtils.isEmpty(customDescription)) {
      SyncCustomField customField = new SyncCustomField(
              MoneyThorModelConverter.CustomFields.CUSTOM_DESCRIPTION.getKey(), customDescription);
      customFields.add(customField);
    }
    // Notes are added unconditionally, even when empty or null. For example, a call with
    // description "" and notes "x" sends one field, notes.
    SyncCustomField customField = new SyncCustomField(
            MoneyThorModelConverter.CustomFields.NOTES.getKey(), notes);
    customFields.add(customField);
    SyncCustomFieldsRequestData requestData =
      new SyncCustomFieldsRequestData(transactionId, customFields);
    SyncCustomFieldsRequest request =
      new SyncCustomFieldsRequest(getCommonData(), requestData);
    remote.syncCustomFields(request, callback);
  }

  /**
   * A null transaction list means the first page: a fresh empty list is created to collect
   * results. A non-null list means a follow-up page: pRequestCount is sent and results are added
   * to the caller's list. Both use ascending order.
   */
  public void transactions(
      final AutoManualMode pMode,
      final String pBankAccountId,
      final int pLimit,
      final int pOffset,
      final int pRequestCount,
      final List<Transaction> transactions,
      final ApiService.TransactionsCallback callback) {
    // 直前の取引一覧APIのレスポンスからnext urlが返却された場合は、次のAPIをコールする。
    // nextがない場合は1回のみコールする。
    if (transactions == null) {
      TransactionsRequestData requestData =
          new TransactionsRequestData(
              pMode, pBankAccountId, TransactionsRequestData.Order.ASC, pLimit,
              pOffset);
      TransactionsRequest request =
          new TransactionsRequest(getCommonData(), requestData);
      List<Transaction> transactions1 = new ArrayList<>();
      // The new list is handed to remote together with the callback; it is how the first page's
      // results start being collected.
      remote.transactions(request, callback, transactions1);
    } else {
      TransactionsNextRequestData requestData =
          new TransactionsNextRequestData(
              pMode, pBankAccountId, TransactionsNextRequestData.Order.ASC,
              pLimit, pOffset, pRequestCount);
      TransactionsNextRequest request =
          new TransactionsNextRequest(getCommonData(), requestData);
      // The same list object is passed through, so every page joins one list.
      remote.transactionsNext(request, callback,
          transactions);
    }
  }
}
