/*
 * Retrofit interface for the remote account service: each method posts its request wrapper as a
 * JSON body and returns a Call that the converter turns into the matching response type. Every
 * method sends the same content-type and client id headers, while the API key header value follows
 * the path version, one value for /v1 paths and another for /v2. Nothing is sent until the caller
 * executes or enqueues the returned Call, and each Call runs only once unless cloned.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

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

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MoneyThorApiService {


    /**
     * Fetches the account list with the /v2 key. The leading slash in each path makes Retrofit
     * resolve it against the host root of the base URL, dropping any path segments the base URL
     * has.
     */
    @Headers({
            "Content-type: application/json; charset=utf-8",
            "x-api-key:YOUR_API_KEY_V2 ",
            "x-clientId: YOUR_CLIENT_ID"
    })
    @POST("/v2/accounts/accountList")
    Call<DtoAccountList> accountList(@Body AccountListRequest requestBody);



    /**
     * Posts the agreement value with the /v1 key header, like every /v1 path in this interface.
     */
    @Headers({
            "Content-type: application/json; charset=utf-8",
            "x-api-key:YOUR_API_KEY_V1 ",
            "x-clientId: YOUR_CLIENT_ID"
    })
    @POST("/v1/accounts/agreement")
    Call<DtoAgreement> agreement(@Body AgreementRequest requestBody);




    /**
     * Sends only the common data; the reply is parsed into DtoAgreementCheck.
     */
    @Headers({
            "Content-type: application/json; charset=utf-8",
            "x-api-key:YOUR_API_KEY_V1 ",
            "x-clientId: YOUR_CLIENT_ID"
    })
    @POST("/v1/accounts/agreementCheck")
    Call<DtoAgreementCheck> agreementCheck(@Body AgreementCheckRequest requestBody);




    /**
     * Balance for the account id and mode carried in the request data, sent with the /v2 key.
     */
    @Headers({
            "Content-type: application/json; charset=utf-8",
            "x-api-key:YOUR_API_KEY_V2 ",
            "x-clientId: YOUR_CLIENT_ID"
    })
    @POST("/v2/accounts/balance")
    Call<DtoBalance> balance(@Body BalanceRequest requestBody);




    /**
     * Categories filtered by type, date range and splits flag, parsed into DtoCategories.
     */
    @Headers({
            "Content-type: application/json; charset=utf-8",
            "x-api-key:YOUR_API_KEY_V1 ",
            "x-clientId: YOUR_CLIENT_ID"
    })
    @POST("/v1/accounts/mth/getCategories")
    Call<DtoCategories> getCategories(@Body CategoriesRequest requestBody);




    /**
     * Returns the raw ResponseBody with no conversion, so the caller must read and close it and
     * parse the content itself.
     */
    @Headers({
            "Content-type: application/json; charset=utf-8",
            "x-api-key:YOUR_API_KEY_V1 ",
            "x-clientId: YOUR_CLIENT_ID"
    })
    @POST("/v1/accounts/mth/tip")
    Call<ResponseBody> getTip(@Body TipRequest requestBody);




    /**
     * Sends a TipsByPatternRequest body on a /v1 path; the reply is parsed into DtoTipsByPattern.
     */
    @Headers({
            "Content-type: application/json; charset=utf-8",
            "x-api-key:YOUR_API_KEY_V1 ",
            "x-clientId: YOUR_CLIENT_ID"
    })
    @POST("/v1/accounts/mth/getTipsByPattern")
    Call<DtoTipsByPattern> getTipsByPattern(@Body TipsByPatternRequest requestBody);




    /**
     * Sends a TotalsByCategoryRequest body; the reply is parsed into DtoTotalsByCategory.
     */
    @Headers({
            "Content-type: application/json; charset=utf-8",
            "x-api-key:YOUR_API_KEY_V1 ",
            "x-clientId: YOUR_CLIENT_ID"
    })
    @POST("/v1/accounts/mth/getTotalsByCategory")
    Call<DtoTotalsByCategory> getTotalsByCategory(@Body TotalsByCategoryRequest requestBody);




    /**
     * Sends a SearchPeriodIcTotalsRequest body; the reply is parsed into DtoPeriodIcTotals.
     */
    @Headers({
            "Content-type: application/json; charset=utf-8",
            "x-api-key:YOUR_API_KEY_V1 ",
            "x-clientId: YOUR_CLIENT_ID"
    })
    @POST("/v1/accounts/mth/searchPeriodicTotals")
    Call<DtoPeriodIcTotals> searchPeriodIcTotals(@Body SearchPeriodIcTotalsRequest requestBody);




    /**
     * Transaction search on a /v1 path, separate from the two /v2 transactions methods below,
     * which return a different type.
     */
    @Headers({
            "Content-type: application/json; charset=utf-8",
            "x-api-key:YOUR_API_KEY_V1 ",
            "x-clientId: YOUR_CLIENT_ID"
    })
    @POST("/v1/accounts/mth/searchTransactions")
    Call<DtoTransactions> searchTransactions(@Body SearchTransactionsRequest requestBody);




    /**
     * Posts tracked events; the reply is parsed into DtoTrackEvents.
     */
    @Headers({
            "Content-type: application/json; charset=utf-8",
            "x-api-key:YOUR_API_KEY_V1 ",
            "x-clientId: YOUR_CLIENT_ID"
    })
    @POST("/v1/accounts/mth/trackEvents")
    Call<DtoTrackEvents> sendTrackEvents(@Body SendTrackEventsRequest requestBody);




    /**
     * Posts custom field data in a SyncCustomFieldsRequest body; the reply is parsed into
     * DtoSyncCustomFields.
     */
    @Headers({
            "Content-type: application/json; charset=utf-8",
            "x-api-key:YOUR_API_KEY_V1 ",
            "x-clientId: YOUR_CLIENT_ID"
    })
    @POST("/v1/accounts/mth/syncCustomFields")
    Call<DtoSyncCustomFields> syncCustomFields(@Body SyncCustomFieldsRequest requestBody);




    /**
     * The two transactions overloads post to the same /v2 path with the same headers; Java picks
     * one by the argument's static type, TransactionsRequest here and TransactionsNextRequest
     * below.
     */
    @Headers({
            "Content-type: application/json; charset=utf-8",
            "x-api-key:YOUR_API_KEY_V2 ",
            "x-clientId: YOUR_CLIENT_ID"
    })
    @POST("/v2/accounts/transactions")
    Call<DtoBankTransactions> transactions(@Body TransactionsRequest requestBody);





    /**
     * Only the body type differs from the overload above, so the server sees whatever fields
     * TransactionsNextRequest carries, and both replies are parsed into DtoBankTransactions.
     */
    @Headers({
            "Content-type: application/json; charset=utf-8",
            "x-api-key:YOUR_API_KEY_V2 ",
            "x-clientId: YOUR_CLIENT_ID"
    })
    @POST("/v2/accounts/transactions")
    Call<DtoBankTransactions> transactions(@Body TransactionsNextRequest requestBody);
}
