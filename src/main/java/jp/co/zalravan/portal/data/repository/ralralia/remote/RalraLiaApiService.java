package jp.co.zalravan.portal.data.repository.ralralia.remote;

import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoAccountGroups;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoInvestmentAccounts;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoInvestmentTransactions;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoPersonalAccountBalances;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoPersonalAccountTransactions;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoPersonalAccounts;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoPointAccounts;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoPointBalances;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoProfile;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Interface to the RalraLia APIs.
 */
public interface RalraLiaApiService {

    /**
     * GET /profile
     */
    @GET("profile.json")
    Call<DtoProfile> getProfile(@Header("Authorization") String anAuth);

    /**
     * GET /account_groups
     */
    @GET("account_groups.json")
    Call<DtoAccountGroups> getAccountGroups(@Header("Authorization") String anAuth);

    /**
     * GET /accounts
     */
    @GET("accounts.json")
    Call<DtoPersonalAccounts> getAccounts(@Header("Authorization") String anAuth, @Query("page") int aPage);

    /**
     * GET /accounts/{account_id}/balances
     */
    @GET("accounts/{accountId}/balances.json")
    Call<DtoPersonalAccountBalances> getPersonalAccountBalances(@Header("Authorization") String anAuth,
        @Path("accountId") long anAccountId, @Query("since") String aSince, @Query("start_date") String aStartDate,
        @Query("end_date") String anEndDate, @Query("page") int aPage);

    /**
     * GET /accounts/{account_id}/transactions
     */
    @GET("accounts/{accountId}/transactions.json")
    Call<DtoPersonalAccountTransactions> getPersonalAccountTransactions(@Header("Authorization") String anAuth,
        @Path("accountId") long anAccountId, @Query("since") String aSince, @Query("start_date") String aStartDate,
        @Query("end_date") String anEndDate, @Query("page") int aPage, @Query("sort_key") String aSortKey,
        @Query("sort_by") String aSortBy);

    /**
     * POST /account_groups/{account_group_id}/refresh
     */
    @POST("account_groups/{account_group_id}/refresh.json")
    Call<ResponseBody> refresh(@Header("Authorization") String anAuth, @Path("account_group_id") long anId);

    /***************************************
     * 株式口座
     ***************************************/
    /**
     * GET /investments/accounts
     */
    @GET("investments/accounts.json")
    Call<DtoInvestmentAccounts> getInvestmentAccounts(@Header("Authorization") String anAuth, @Query("page") int aPage);

    /**
     * GET /investments/accounts/{account_id}/transactions
     */
    @GET("investments/accounts/{accountId}/transactions.json")
    Call<DtoInvestmentTransactions> getInvestmentTransactions(@Header("Authorization") String anAuth,
        @Path("accountId") long anAccountId, @Query("since") String aSince, @Query("start_date") String aStartDate,
        @Query("end_date") String anEndDate, @Query("page") int aPage, @Query("sort_key") String aSortKey,
        @Query("sort_by") String aSortBy);

    /***************************************
     * ポイント口座
     ***************************************/
    /**
     * GET /points/accounts
     */
    @GET("points/accounts.json")
    Call<DtoPointAccounts> getPointAccounts(@Header("Authorization") String anAuth, @Query("page") int aPage);

    /**
     * GET /points/accounts/{account_id}/balances
     */
    @GET("points/accounts/{accountId}/balances.json")
    Call<DtoPointBalances> getPointBalances(@Header("Authorization") String anAuth, @Path("accountId") long anAccountId,
        @Query("since") String aSince, @Query("start_date") String aStartDate, @Query("end_date") String anEndDate,
        @Query("page") int aPage);
}
