package api;

import java.util.List;

import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoAccountList;
import jp.co.zalravan.portal.data.repository.moneythor.remote.dto.DtoBalance;

import okb.ralralia.account.Account;
import okb.ralralia.account.AccountPair;
import okb.ralralia.account.AccountSummary;
import okb.ralralia.account.EntryList;
import okb.ralralia.account.ErrorBody;
import okb.ralralia.account.ItemWrapper;
import okb.ralralia.account.Label;
import okb.ralralia.account.Ledger;

import retrofit2.Call;

/**
 * MoneyThor APIの窓口と、その結果を受け取るコールバック。実装は {@link ApiServiceImpl}。
 * <p>
 * RemoteMoneyThorDataSource calls onSuccess with the converted body, onFailure(code, error) for an
 * HTTP error and onError for a transport failure. The callbacks without methods here are cast to
 * their concrete classes by the data source.
 */
public interface ApiService {

    /**
     * 規約同意の版を送る。"1" は同意、"9" は退会。
     */
    void postAgreement(String version, AgreementCallback callback);

    /**
     * カテゴリ別の合計を取得する。引数はリクエストの項目の順。cacheKey はコンバーターにだけ渡る。
     */
    void getTotalsByCategory(String accountType, String accounts, String currency, String movement,
                             String status, String minDate, String maxDate, String frequency,
                             String category, Boolean includeSplits, String cacheKey,
                             TotalsByCategoryCallback callback);

    /**
     * 期間の入出金合計を取得する。
     *
     * @param query   検索条件（空なら条件なし）
     * @param minDate yyyy-MM-dd
     * @param maxDate yyyy-MM-dd
     */
    void getPeriodIcTotals(String query, String minDate, String maxDate, SearchPeriodIcTotalsCallback callback);

    interface AccountListCallback {
        void onSuccess(Call<DtoAccountList> call, List<Account> accounts);

        void onFailure(Call<DtoAccountList> call, int code, ErrorBody error);

        void onError(Call<DtoAccountList> call, Throwable t);
    }

    interface BalanceCallback {
        void onSuccess(Call<DtoBalance> call, Account account);

        void onFailure(Call<DtoBalance> call, int code, ErrorBody error);

        void onError(Call<DtoBalance> call, Throwable t);
    }

    interface AgreementCallback {
        void onSuccess(Label label);

        void onFailure(int code, ErrorBody error);

        void onError();
    }

    interface AgreementCheckCallback {
        void onSuccess(AccountSummary summary);

        void onFailure(int code, ErrorBody error);

        void onError();
    }

    interface SearchPeriodIcTotalsCallback {
        void onSuccess(Ledger ledger);

        void onFailure(int code, ErrorBody error);

        void onError();
    }

    interface ItemsListener {
        void onSuccess(EntryList entries);

        void onFailure(int code, ErrorBody error);

        void onError();
    }

    /** Cast to timeline.CategoriesResultCallback by the data source. */
    interface CategoriesCallback {
        void onCategoriesLoaded(AccountPair categories);

        void onError(int code, ErrorBody error);
    }

    /** Cast to timeline.TransactionsResultCallback by the data source. */
    interface SearchTransactionsCallback {
        void onTransactionsLoaded(ItemWrapper transactions);

        void onError(int code, ErrorBody error);
    }

    /** Cast to app.timeline2.SyncCallback by the data source. */
    interface SyncCustomFieldsCallback {
        void onSyncResult(int code, ErrorBody error);
    }

    /** Cast to obvovex.TotalsCallback by the data source. */
    interface TotalsByCategoryCallback {
    }

    /** Cast to app.recommend.AdviceLoadCallback by the data source. */
    interface TipCallback {
    }

    /** Cast to app.recommend.ViewCallback by the data source. */
    interface SendTrackEventsCallback {
    }

    /** Cast to app.service.TransactionsLoadCallback by the data source. */
    interface TransactionsCallback {
    }
}
