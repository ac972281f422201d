/*
 * Sends each MoneyThor request through MoneyThorApiService as an asynchronous Retrofit call and
 * turns the reply into app models for a listener. Each public request method builds a
 * ConvertExecutor from the converter, wraps it in a Callback from the matching factory method, and
 * enqueues that Callback. Every factory handles a reply in three ways: a non-2xx reply has its
 * body parsed into ErrorBody, a 2xx reply with a body is converted, and a 2xx reply with no body
 * gets its own path. Exceptions thrown inside onResponse are caught and passed to the same
 * Callback's onFailure. Several factories cast the listener to a concrete class and write straight
 * to its view model.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

import android.text.TextUtils;
import android.util.Log;

import api.ApiService;

import obvovex.TotalsCallback;

import app.pelvivik.StatusMessage;

import app.recommend.AdviceLoadCallback;
import app.recommend.ViewCallback;

import app.service.TransactionsLoadCallback;

import app.store.ApiEndpoint;

import app.timeline2.CategoriesCallback;
import app.timeline2.SyncCallback;
import app.timeline2.TransactionsCallback;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Objects;

import jp.co.zalravan.portal.data.repository.moneythor.MoneyThorModelConverter;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoAccountList;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoAgreement;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoAgreementCheck;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoBalance;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoBankTransactions;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoCategories;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoPeriodIcTotals;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoSyncCustomFields;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoTipsByPattern;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoTotalsByCategory;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoTrackEvents;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoTransactions;

import okb.ralralia.account.Account;
import okb.ralralia.account.AccountPair;
import okb.ralralia.account.AccountSummary;
import okb.ralralia.account.AmountSummary;
import okb.ralralia.account.EntryList;
import okb.ralralia.account.ErrorBody;
import okb.ralralia.account.ItemWrapper;
import okb.ralralia.account.KeyedValue;
import okb.ralralia.account.Label;
import okb.ralralia.account.Ledger;
import okb.ralralia.account.RecommendItem;
import model.TrackEvents;
import okb.ralralia.account.Transaction;
import okb.ralralia.account.TransactionPage;
import okb.ralralia.account.Text;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only the two final references set in the constructor, so instances keep no per-request
 * state and one instance can serve overlapping calls.
 */
public class RemoteMoneyThorDataSource {
    public final static String TAG = "MoneyThorData";
    /**
     * Supplies the Retrofit Call for each endpoint. Every public request method enqueues exactly
     * one call on it.
     */
    private final MoneyThorApiService service;
    /**
     * Builds a fresh ConvertExecutor for each request. Some builders take extra input, such as
     * existing transactions, a RecommendItem or a cache key.
     */
    private final MoneyThorModelConverter converter;

    public RemoteMoneyThorDataSource(MoneyThorApiService service, MoneyThorModelConverter converter) {
        this.service = service;
        this.converter = converter;
    }

    /**
     * Returns a new instance on every call, so two callers never share one through this method.
     */
    public static RemoteMoneyThorDataSource getInstance(MoneyThorApiService service, MoneyThorModelConverter converter) {
        return new RemoteMoneyThorDataSource(service, converter);
    }


    /**
     * The executor is built before enqueue, so the converter's setup runs on the calling thread
     * and the conversion runs later inside onResponse.
     */
    public void accountList(AccountListRequest request, ApiService.AccountListCallback callback) {
        service.accountList(request).enqueue(accountListCallback(callback, converter.toAccountList()));
    }

    /**
     * Reports to the listener along one of three paths. A non-2xx reply goes to onFailure with the
     * parsed ErrorBody. A 2xx reply with a body goes to onSuccess with the converted list. A 2xx
     * reply with no body goes to onFailure with an empty ErrorBody.
     */
    public Callback<DtoAccountList> accountListCallback(ApiService.AccountListCallback callback, MoneyThorModelConverter.ConvertExecutor<DtoAccountList, List<Account>> convertExecutor) {
        return new Callback<DtoAccountList>() {
            @Override
            public void onResponse(Call<DtoAccountList> call, Response<DtoAccountList> response) {
                try {
                    // isSuccessful is true only for codes 200 to 299. A 404, for example, takes
                    // this branch, and the error body is read instead of body().
                    if (!response.isSuccessful()) {
                        // Parses the raw error body with the MONEY_THOR Retrofit instance's
                        // converter for ErrorBody. An IOException thrown while reading falls into
                        // the catch below and ends in onError.
                        ErrorBody errorBody = ApiEndpoint.MONEY_THOR.retrofit
                                .<ErrorBody>responseBodyConverter(ErrorBody.class, new Annotation[0])
                                .convert(response.errorBody());
                        callback.onFailure(call, response.code(), errorBody);
                    } else if (response.body() != null) {
                        List<Account> accountList = convertExecutor.convert(response.body());
                        callback.onSuccess(call, accountList);
                    } else {
                        // An empty ErrorBody is sent here, so the listener gets an error object
                        // even though the server sent no body.
                        callback.onFailure(call, response.code(), new ErrorBody());
                    }
                } catch (Exception e) {
                    // This catch also covers exceptions thrown by the listener's own onSuccess or
                    // onFailure. In that case the listener can receive onError after its other
                    // method has already run.
                    this.onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<DtoAccountList> call, Throwable t) {
                // getClass() here is the anonymous Callback class, not RemoteMoneyThorDataSource.
                // The log tag comes from that anonymous class.
                Log.e(getClass().getSimpleName(), t.getMessage(), t);
                callback.onError(call, t);
            }
        };
    }

    /**
     * Unlike the account-list listener, AgreementCallback takes no Call, and its onError takes no
     * Throwable, so the cause of a transport failure is only logged.
     */
    public void agreement(AgreementRequest request, ApiService.AgreementCallback callback) {
        service.agreement(request).enqueue(agreementCallback(callback, converter.toAgreement()));
    }

    /**
     * Follows the same three-way split as accountListCallback. The converted result is a Label.
     */
    public Callback<DtoAgreement> agreementCallback(ApiService.AgreementCallback callback, MoneyThorModelConverter.ConvertExecutor<DtoAgreement, Label> convertExecutor) {
        return new Callback<DtoAgreement>() {
            @Override
            public void onResponse(Call<DtoAgreement> call, Response<DtoAgreement> response) {
                try {
                    if (!response.isSuccessful()) {
                        ErrorBody errorBody = ApiEndpoint.MONEY_THOR.retrofit
                                .<ErrorBody>responseBodyConverter(ErrorBody.class, new Annotation[0])
                                .convert(response.errorBody());
                        callback.onFailure(response.code(), errorBody);
                    } else if (response.body() != null) {
                        Label label = convertExecutor.convert(response.body());
                        callback.onSuccess(label);
                    } else {
                        callback.onFailure(response.code(), new ErrorBody());
                    }
                } catch (Exception e) {
                    this.onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<DtoAgreement> call, Throwable t) {
                Log.e(getClass().getSimpleName(), t.getMessage(), t);
                callback.onError();
            }
        };
    }

    /**
     * Same flow as agreement, but the success result is an AccountSummary built by
     * converter.toAgreementCheck().
     */
    public void agreementCheck(AgreementCheckRequest request, ApiService.AgreementCheckCallback callback) {
        service.agreementCheck(request).enqueue(agreementCheckCallback(callback, converter.toAgreementCheck()));
    }

    /**
     * Passes only the status code and ErrorBody on failure, and only the converted AccountSummary
     * on success.
     */
    public Callback<DtoAgreementCheck> agreementCheckCallback(ApiService.AgreementCheckCallback callback, MoneyThorModelConverter.ConvertExecutor<DtoAgreementCheck, AccountSummary> convertExecutor) {
        return new Callback<DtoAgreementCheck>() {
            @Override
            public void onResponse(Call<DtoAgreementCheck> call, Response<DtoAgreementCheck> response) {
                try {
                    if (!response.isSuccessful()) {
                        ErrorBody errorBody = ApiEndpoint.MONEY_THOR.retrofit
                                .<ErrorBody>responseBodyConverter(ErrorBody.class, new Annotation[0])
                                .convert(response.errorBody());
                        callback.onFailure(response.code(), errorBody);
                    } else if (response.body() != null) {
                        AccountSummary accountSummary = convertExecutor.convert(response.body());
                        callback.onSuccess(accountSummary);
                    } else {
                        callback.onFailure(response.code(), new ErrorBody());
                    }
                } catch (Exception e) {
                    this.onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<DtoAgreementCheck> call, Throwable t) {
                Log.e(getClass().getSimpleName(), t.getMessage(), t);
                callback.onError();
            }
        };
    }

    /**
     * Uses the Call-carrying listener style of accountList, so the listener can tell which balance
     * call a result belongs to.
     */
    public void balance(BalanceRequest request, ApiService.BalanceCallback callback) {
        service.balance(request).enqueue(balanceCallback(callback, converter.toBalance()));
    }


    /**
     * A single DtoBalance converts to one Account. An empty 2xx reply reaches onFailure with an
     * empty ErrorBody.
     */
    public Callback<DtoBalance> balanceCallback(ApiService.BalanceCallback callback, MoneyThorModelConverter.ConvertExecutor<DtoBalance, Account> convertExecutor) {
        return new Callback<DtoBalance>() {
            @Override
            public void onResponse(Call<DtoBalance> call, Response<DtoBalance> response) {
                try {
                    if (!response.isSuccessful()) {
                        ErrorBody errorBody = ApiEndpoint.MONEY_THOR.retrofit
                                .<ErrorBody>responseBodyConverter(ErrorBody.class, new Annotation[0])
                                .convert(response.errorBody());
                        callback.onFailure(call, response.code(), errorBody);
                    } else if (response.body() != null) {
                        Account account = convertExecutor.convert(response.body());
                        callback.onSuccess(call, account);
                    } else {
                        callback.onFailure(call, response.code(), new ErrorBody());
                    }
                } catch (Exception e) {
                    this.onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<DtoBalance> call, Throwable t) {
                Log.e(getClass().getSimpleName(), t.getMessage(), t);
                callback.onError(call, t);
            }
        };
    }

    /**
     * existingTransactions goes to converter.toBankTransactions while the executor is built, so
     * the converted page can draw on transactions already loaded.
     */
    public void transactions(TransactionsRequest request, ApiService.TransactionsCallback callback, List<Transaction> existingTransactions) {
        service.transactions(request).enqueue(bankTransactionsCallback(callback, converter.toBankTransactions(existingTransactions)));
    }

    /**
     * Calls service.transactions with a TransactionsNextRequest, which needs a matching overload
     * on MoneyThorApiService. The reply is handled exactly as in transactions.
     */
    public void transactionsNext(TransactionsNextRequest request, ApiService.TransactionsCallback callback, List<Transaction> existingTransactions) {
        service.transactions(request).enqueue(bankTransactionsCallback(callback, converter.toBankTransactions(existingTransactions)));
    }

    /**
     * The listener must be a TransactionsLoadCallback. Results go to onTransactions, and every
     * failure, classified code or Throwable, goes to its inner callback's onFailure.
     */
    public Callback<DtoBankTransactions> bankTransactionsCallback(ApiService.TransactionsCallback callback, MoneyThorModelConverter.ConvertExecutor<DtoBankTransactions, TransactionPage> convertExecutor) {
        return new Callback<DtoBankTransactions>() {
            @Override
            public void onResponse(Call<DtoBankTransactions> call, Response<DtoBankTransactions> response) {
                try {
                    if (!response.isSuccessful()) {
                        ErrorBody errorBody = ApiEndpoint.MONEY_THOR.retrofit
                                .<ErrorBody>responseBodyConverter(ErrorBody.class, new Annotation[0])
                                .convert(response.errorBody());
                        // The HTTP status is classified (401, 9xx maintenance) and sent to the listener.
                        ((TransactionsLoadCallback) callback).callback.onFailure(MoneyThorRepository.classifyError(response.code(), errorBody));
                    } else if (response.body() != null) {
                        // The executor built from existingTransactions turns this reply into one
                        // TransactionPage, which is handed to onTransactions.
                        TransactionPage page = convertExecutor.convert(response.body());
                        ((TransactionsLoadCallback) callback).onTransactions(page);
                    } else {
                        // A successful reply with no body, such as a 204, never reaches onTransactions.
                        // Its code is classified through MoneyThorRepository with an empty
                        // ErrorBody and sent to the listener as a failure.
                        TransactionsLoadCallback transactionsLoadCallback = (TransactionsLoadCallback) callback;
                        transactionsLoadCallback.callback.onFailure(MoneyThorRepository.classifyError(response.code(), new ErrorBody()));
                    }
                } catch (Exception e) {
                    this.onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<DtoBankTransactions> call, Throwable t) {
                // A Throwable from the network or from the catch above is passed on as-is, without
                // going through classifyError.
                Log.e(getClass().getSimpleName(), t.getMessage(), t);
                ((TransactionsLoadCallback) callback).callback.onFailure(t);
            }
        };
    }

    /**
     * The listener is later cast to CategoriesCallback, so any other ApiService.CategoriesCallback
     * implementation fails at the first reply.
     */
    public void getCategories(CategoriesRequest request, ApiService.CategoriesCallback callback) {
        service.getCategories(request).enqueue(categoriesCallback(callback, converter.toCategories()));
    }

    /**
     * Only the success and error-code paths call methods on CategoriesCallback. The empty-body
     * path and onFailure update its viewModel directly.
     */
    public Callback<DtoCategories> categoriesCallback(ApiService.CategoriesCallback callback, MoneyThorModelConverter.ConvertExecutor<DtoCategories, AccountPair> convertExecutor) {
        return new Callback<DtoCategories>() {
            @Override
            public void onResponse(Call<DtoCategories> call, Response<DtoCategories> response) {
                try {
                    if (!response.isSuccessful()) {
                        ErrorBody errorBody = ApiEndpoint.MONEY_THOR.retrofit
                                .<ErrorBody>responseBodyConverter(ErrorBody.class, new Annotation[0])
                                .convert(response.errorBody());
                        ((CategoriesCallback) callback).onError(response.code(), errorBody);
                    } else if (response.body() != null) {
                        AccountPair results = convertExecutor.convert(response.body());
                        ((CategoriesCallback) callback).onCategoriesLoaded(results);
                    } else {
                        // hideLoading runs before statusEvent is set, so an observer reacting to
                        // the status already sees loading cleared.
                        CategoriesCallback categoriesCallback = (CategoriesCallback) callback;
                        categoriesCallback.viewModel.hideLoading();
                        // An empty 2xx reply publishes the HTTP code with null text. onFailure
                        // uses 999 with empty text instead, so the two cases differ in both
                        // fields.
                        categoriesCallback.viewModel.statusEvent.setValue(new StatusMessage(response.code(), null));
                    }
                } catch (Exception e) {
                    this.onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<DtoCategories> call, Throwable t) {
                Log.e(getClass().getSimpleName(), t.getMessage(), t);
                // The callback must be a CategoriesCallback. This cast sits outside any try,
                // so another implementation makes this method throw.
                CategoriesCallback categoriesCallback = (CategoriesCallback) callback;
                categoriesCallback.viewModel.hideLoading();
                categoriesCallback.viewModel.statusEvent.setValue(new StatusMessage(999, ""));
            }
        };
    }

    /**
     * Runs the same MONEY_THOR ErrorBody conversion that each callback does inline, but for a raw
     * ResponseBody response. Read failures come out as IOException.
     */
    public ErrorBody getErrorModel(Response<ResponseBody> response) throws IOException {
        return  ApiEndpoint.MONEY_THOR.retrofit
                .<ErrorBody>responseBodyConverter(ErrorBody.class, new Annotation[0])
                .convert(response.errorBody());
    }

    /**
     * recommendItem goes into converter.toTip, so the parsed tip can be tied to the item that
     * asked for it.
     */
    public void getTip(TipRequest request, ApiService.TipCallback callback, RecommendItem recommendItem) {
        service.getTip(request).enqueue(getTipCallBack(callback, converter.toTip(recommendItem)));
    }

    /**
     * The reply stays a raw ResponseBody, and the converter parses it into a KeyedValue. Every
     * path casts the listener to AdviceLoadCallback.
     */
    public Callback<ResponseBody> getTipCallBack(ApiService.TipCallback callback, MoneyThorModelConverter.ConvertExecutor<ResponseBody, KeyedValue> convertor) {

        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    if (!response.isSuccessful()) {
                        ErrorBody errorBody = ApiEndpoint.MONEY_THOR.retrofit
                                .<ErrorBody>responseBodyConverter(ErrorBody.class, new Annotation[0])
                                .convert(response.errorBody());
                        AdviceLoadCallback adviceLoadCallback = (AdviceLoadCallback) callback;
                        // postError gets both the HTTP code and the parsed ErrorBody, unlike the
                        // empty-body path, which goes straight to viewModel.
                        adviceLoadCallback.postError(response.code(), errorBody);
                    } else if (response.body() != null) {
                        KeyedValue keyedValue = convertor.convert(response.body());
                        AdviceLoadCallback adviceLoadCallback = (AdviceLoadCallback) callback;
                        // Each successful reply adds one KeyedValue through addAdvice. Repeated
                        // getTip calls add one entry per reply.
                        adviceLoadCallback.addAdvice(keyedValue);
                    } else {
                        AdviceLoadCallback adviceCallback = (AdviceLoadCallback) callback;
                        // resetFlags runs before eventLiveData is published, matching the order in
                        // onFailure.
                        adviceCallback.viewModel.resetFlags();
                        adviceCallback.viewModel.eventLiveData.setValue(new StatusMessage(response.code(), null));
                    }

                } catch (Exception e) {
                    this.onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(getClass().getSimpleName(), t.getMessage(), t);
                AdviceLoadCallback adviceCallback = (AdviceLoadCallback) callback;
                adviceCallback.viewModel.resetFlags();
                // 999 with empty text is published for a transport failure or any exception caught
                // in onResponse.
                adviceCallback.viewModel.eventLiveData.setValue(new StatusMessage(999, ""));
            }
        };
    }

    /**
     * ItemsListener gets onSuccess with an EntryList, onFailure with code and ErrorBody, or
     * onError with no argument.
     */
    public void getTipsByPattern(TipsByPatternRequest request, ApiService.ItemsListener callback) {
        service.getTipsByPattern(request).enqueue(getTipsByPatternCallBack(callback, converter.toTipsByPattern()));
    }

    /**
     * Uses the listener's interface methods on every path, with no cast to a concrete class.
     */
    public Callback<DtoTipsByPattern> getTipsByPatternCallBack(ApiService.ItemsListener callback,
                                                               MoneyThorModelConverter.ConvertExecutor<DtoTipsByPattern, EntryList> convertor) {
        return new Callback<DtoTipsByPattern>() {
            @Override
            public void onResponse(Call<DtoTipsByPattern> call, Response<DtoTipsByPattern> response) {
                try {
                    if (!response.isSuccessful()) {
                        ErrorBody errorBody = ApiEndpoint.MONEY_THOR.retrofit
                                .<ErrorBody>responseBodyConverter(ErrorBody.class, new Annotation[0])
                                .convert(response.errorBody());
                        callback.onFailure(response.code(), errorBody);
                    } else if (response.body() != null) {
                        EntryList itemWrapper = convertor.convert(response.body());
                        callback.onSuccess(itemWrapper);
                    } else {
                        callback.onFailure(response.code(), new ErrorBody());
                    }
                } catch (Exception e) {
                    this.onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<DtoTipsByPattern> call, Throwable t) {
                Log.e(getClass().getSimpleName(), t.getMessage(), t);
                callback.onError();
            }
        };
    }

    /**
     * cacheKey goes only to the converter. The request itself does not carry it.
     */
    public void getTotalsByCategory(TotalsByCategoryRequest request, String cacheKey, ApiService.TotalsByCategoryCallback callback) {
        service.getTotalsByCategory(request).enqueue(totalsByCategoryCallback(callback, converter.toTotalsByCategory(cacheKey)));
    }

    /**
     * The listener must be a TotalsCallback. Every path except the error-code branch clears
     * "key_totals_by_category" on its viewModel.
     */
    public Callback<DtoTotalsByCategory> totalsByCategoryCallback(ApiService.TotalsByCategoryCallback callback,
                                                                  MoneyThorModelConverter.ConvertExecutor<DtoTotalsByCategory, AmountSummary> convertor) {
        return new Callback<DtoTotalsByCategory>() {
            @Override
            public void onResponse(Call<DtoTotalsByCategory> call, Response<DtoTotalsByCategory> response) {
                try {
                    if (!response.isSuccessful()) {
                        ErrorBody errorBody = ApiEndpoint.MONEY_THOR.retrofit
                                .<ErrorBody>responseBodyConverter(ErrorBody.class, new Annotation[0])
                                .convert(response.errorBody());
                        ((TotalsCallback) callback).onError(response.code(), errorBody);
                    } else if (response.body() != null) {
                        AmountSummary amountSummary = convertor.convert(response.body());
                        TotalsCallback totalsCallback = (TotalsCallback) callback;
                        // reports is set before the loading key is cleared. The empty-body path
                        // below clears first and then sets status.
                        totalsCallback.viewModel.reports.setValue(amountSummary);
                        totalsCallback.viewModel.clearLoading("key_totals_by_category");
                    } else {
                        TotalsCallback totalsCallback = (TotalsCallback) callback;
                        totalsCallback.viewModel.clearLoading("key_totals_by_category");
                        totalsCallback.viewModel.status.setValue(new StatusMessage(response.code(), null));
                    }
                } catch (Exception e) {
                    this.onFailure(call, e);
                }

            }

            @Override
            public void onFailure(Call<DtoTotalsByCategory> call, Throwable t) {
                Log.e(getClass().getSimpleName(), t.getMessage(), t);
                TotalsCallback totalsCallback = (TotalsCallback) callback;
                totalsCallback.viewModel.clearLoading("key_totals_by_category");
                // Clears the same key as the other paths, so a failed request does not leave
                // "key_totals_by_category" marked as loading.
                totalsCallback.viewModel.status.setValue(new StatusMessage(999, ""));
            }
        };
    }

    /**
     * The converted result is a Ledger, built by converter.toPeriodIcTotals().
     */
    public void searchPeriodIcTotals(SearchPeriodIcTotalsRequest request, ApiService.SearchPeriodIcTotalsCallback callback) {
        service.searchPeriodIcTotals(request).enqueue(searchPeriodIcTotalsCallback(callback, converter.toPeriodIcTotals()));
    }

    /**
     * Follows the plain three-way split. An empty 2xx reply becomes onFailure with the code and an
     * empty ErrorBody.
     */
    public Callback<DtoPeriodIcTotals> searchPeriodIcTotalsCallback(ApiService.SearchPeriodIcTotalsCallback callback,
                                                                            MoneyThorModelConverter.ConvertExecutor<DtoPeriodIcTotals, Ledger> convertExecutor) {
        return new Callback<DtoPeriodIcTotals>(){
            @Override
            public void onResponse(Call<DtoPeriodIcTotals> call, Response<DtoPeriodIcTotals> response) {
                try {
                    if (!response.isSuccessful()) {
                        ErrorBody errorBody = ApiEndpoint.MONEY_THOR.retrofit
                            .<ErrorBody>responseBodyConverter(ErrorBody.class, new Annotation[0])
                            .convert(response.errorBody());
                    callback.onFailure(response.code(), errorBody);
                } else if (response.body() != null) {
                    Ledger ledger = convertExecutor.convert(response.body());
                    callback.onSuccess(ledger);
                    } else {
                        callback.onFailure(response.code(), new ErrorBody());
                    }

                } catch (Exception e) {
                    this.onFailure(call, e);
                }
            }
            @Override
            public void onFailure(Call<DtoPeriodIcTotals> call, Throwable t) {
                Log.e(getClass().getSimpleName(), t.getMessage(), t);
                // onError takes no argument, so the listener learns nothing of the cause beyond
                // the logged stack trace.
                callback.onError();
            }
        };
    }

    /**
     * The listener is later cast to ViewCallback on every path except the one that converts a
     * reply body.
     */
    public void sendTrackEvents(SendTrackEventsRequest request, ApiService.SendTrackEventsCallback callback) {
        service.sendTrackEvents(request).enqueue(trackEventsCallBack(callback, converter.toTrackEvents()));
    }

    /**
     * Results surface only as StatusMessage values on the ViewCallback viewModel's eventLiveData.
     * Error and empty replies carry the HTTP code, and failures carry 999.
     */
    public Callback<DtoTrackEvents> trackEventsCallBack(ApiService.SendTrackEventsCallback callback, MoneyThorModelConverter.ConvertExecutor<DtoTrackEvents, TrackEvents> convertor) {
        return new Callback<DtoTrackEvents>() {
            @Override
            public void onResponse(Call<DtoTrackEvents> call, Response<DtoTrackEvents> response) {
                try {
                    if (!response.isSuccessful()) {
                        ErrorBody errorBody = ApiEndpoint.MONEY_THOR.retrofit
                                .<ErrorBody>responseBodyConverter(ErrorBody.class, new Annotation[0])
                                .convert(response.errorBody());
                        // A null from the ErrorBody converter throws here. The catch turns that
                        // into onFailure, which publishes 999 instead of the HTTP code.
                        Objects.requireNonNull(errorBody);
                        ((ViewCallback) callback).viewModel.eventLiveData.setValue(new StatusMessage(response.code(), null));
                    } else if (response.body() != null) {
                        // A conversion exception here also goes through the catch to onFailure and
                        // its 999 status.
                        TrackEvents trackEventsResult = convertor.convert(response.body());
                        Objects.requireNonNull(callback);
                    } else {
                        ((ViewCallback) callback).viewModel.eventLiveData.setValue(new StatusMessage(response.code(), null));
                    }
                } catch (Exception e) {
                    this.onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<DtoTrackEvents> call, Throwable t) {
                Log.e(getClass().getSimpleName(), t.getMessage(), t);
                ((ViewCallback) callback).viewModel.eventLiveData.setValue(new StatusMessage(999, ""));
            }
        };
    }

    /**
     * The listener must be a TransactionsCallback. Results arrive as an ItemWrapper from
     * converter.toTransactions().
     */
    public void searchTransactions(SearchTransactionsRequest request, ApiService.SearchTransactionsCallback callback) {
        service.searchTransactions(request).enqueue(searchTransactionsCallback(callback, converter.toTransactions()));
    }

    /**
     * Success and error-code replies go to TransactionsCallback methods. Empty replies and
     * failures update its viewModel directly.
     */
    public Callback<DtoTransactions> searchTransactionsCallback(ApiService.SearchTransactionsCallback callback,
                                                        MoneyThorModelConverter.ConvertExecutor<DtoTransactions, ItemWrapper> convertExecutor) {
        return new Callback<DtoTransactions>() {
            @Override
            public void onResponse(Call<DtoTransactions> call, Response<DtoTransactions> response) {
                try {
                    if (!response.isSuccessful()) {
                        ErrorBody errorBody = ApiEndpoint.MONEY_THOR.retrofit
                                .<ErrorBody>responseBodyConverter(ErrorBody.class, new Annotation[0])
                                .convert(response.errorBody());
                        ((TransactionsCallback) callback).onError(response.code(), errorBody);
                    } else if (response.body() != null) {
                        ItemWrapper results = convertExecutor.convert(response.body());
                        ((TransactionsCallback) callback).onTransactionsLoaded(results);
                    } else {
                        TransactionsCallback transactionsCallback = (TransactionsCallback) callback;
                        // This is the same clearing rule as for totals: every outcome removes
                        // "key_transactions" before publishing statusEvent.
                        transactionsCallback.viewModel.markDone("key_transactions");
                        // Publishes the HTTP code with null text, for example 204 with null for a
                        // reply that has no body.
                        transactionsCallback.viewModel.statusEvent.setValue(new StatusMessage(response.code(), null));
                    }
                } catch (Exception e) {
                    this.onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<DtoTransactions> call, Throwable t) {
                Log.e(getClass().getSimpleName(), t.getMessage(), t);
                TransactionsCallback transactionsCallback = (TransactionsCallback) callback;
                // markDone runs before statusEvent is set, the same order as the empty-body path.
                transactionsCallback.viewModel.markDone("key_transactions");
                transactionsCallback.viewModel.statusEvent.setValue(new StatusMessage(999, ""));
            }
        };
    }

    /**
     * The listener is cast to SyncCallback on every path, so another implementation fails at the
     * first reply.
     */
    public void syncCustomFields(SyncCustomFieldsRequest request, ApiService.SyncCustomFieldsCallback callback) {
        service.syncCustomFields(request).enqueue(syncCustomFieldsCallback(callback, converter.toSyncCustomFields()));

    }

    /**
     * Success writes only statusMessage. The empty-body path and failures also write
     * resultLiveData, and all three of those paths call hideLoading.
     */
    public Callback<DtoSyncCustomFields> syncCustomFieldsCallback(ApiService.SyncCustomFieldsCallback callback,
                                                                  MoneyThorModelConverter.ConvertExecutor<DtoSyncCustomFields, Text> convertExecutor) {
        return new Callback<DtoSyncCustomFields>() {
            @Override
            public void onResponse(Call<DtoSyncCustomFields> call, Response<DtoSyncCustomFields> response) {
                try {
                    if (!response.isSuccessful()) {
                        ErrorBody errorBody = ApiEndpoint.MONEY_THOR.retrofit
                                .<ErrorBody>responseBodyConverter(ErrorBody.class, new Annotation[0])
                                .convert(response.errorBody());
                        ((SyncCallback) callback).onSyncResult(response.code(), errorBody);
                    } else {
                        // A 2xx reply with no body goes to the else branch below, and the
                        // conversion step is skipped.
                        if(response.body() != null) {
                            Text syncCustomFieldsResult = convertExecutor.convert(response.body());
                            SyncCallback syncCallback = (SyncCallback) callback;
                            syncCallback.viewModel.hideLoading();
                            // statusMessage keeps the converted text only when it equals "000-000"
                            // exactly. Any other text, such as "123-456", or a null textString,
                            // publishes an empty string instead.
                            if (TextUtils.equals(syncCustomFieldsResult.textString, "000-000"))
                                syncCallback.viewModel.statusMessage.setValue(syncCustomFieldsResult.textString);
                            else
                                syncCallback.viewModel.statusMessage.setValue("");
                        } else {
                            SyncCallback syncCallback = (SyncCallback) callback;
                            syncCallback.viewModel.hideLoading();
                            // resultLiveData gets the HTTP code here, and statusMessage is still
                            // reset to empty, as in onFailure.
                            syncCallback.viewModel.resultLiveData.setValue(new StatusMessage(response.code(), null));
                            syncCallback.viewModel.statusMessage.setValue("");
                        }
                    }

                } catch (Exception e) {
                    this.onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<DtoSyncCustomFields> call, Throwable t) {
                Log.e(getClass().getSimpleName(), t.getMessage(), t);
                SyncCallback syncCallback = (SyncCallback) callback;
                syncCallback.viewModel.hideLoading();
                // 999 with empty text marks a transport failure or an exception caught in
                // onResponse, and statusMessage is then cleared as well.
                syncCallback.viewModel.resultLiveData.setValue(new StatusMessage(999, ""));
                syncCallback.viewModel.statusMessage.setValue("");
            }
        };
    }
}
