/*
 * Loads profile, account, transaction and aggregation data from a remote API through Retrofit,
 * first getting an access token from the token fetcher for every request. Each request is wrapped
 * in a RalraLiaRemoteCallback: when a token arrives it builds the call with a "Bearer " header,
 * enqueues it, converts the body with a ConvertExecutor and reports to a Callback2. The refresh
 * flow is a chain: execRefresh reads the account groups, getTriggerPollingCallback requests a
 * refresh for the first active group whose status is success, and getRefreshApiCallback then
 * starts execPolling. execPolling fetches a fresh token after a delay and runs the blocking
 * afterRefreshed loop on a worker thread until the group stops running or the timeout passes. One
 * shared instance is kept in a static field.
 */
package jp.co.zalravan.portal.data.repository.ralralia.remote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import util.Stopwatch;
import ib.YearMonth;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.service.DataCallback;
import app.service.DataCallback.Callback2;

import jp.co.zalravan.portal.data.repository.ralralia.RalraLiaModelConverter;
import jp.co.zalravan.portal.data.repository.ralralia.RalraLiaModelConverter.ConvertExecutor;
import jp.co.zalravan.portal.data.repository.ralralia.remote.constants.AggregationState;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoAccountGroups;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoInvestmentAccounts;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoInvestmentTransactions;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoPersonalAccountTransactions;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoPersonalAccounts;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoPointAccounts;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoProfile;

import ralralia.link.LinkResult;
import ralralia.link.LinkResultListener;

import okb.ralralia.account.Account;
import okb.ralralia.account.AggregationStatus;
import okb.ralralia.account.Code;
import okb.ralralia.account.Transaction;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoteRalraLiaDataSource {

    private final Stopwatch stopwatch;

    private final RalraLiaApiService service;
    private final RalraLiaTokenFetcher fetcher;
    private final RalraLiaModelConverter converter;
    private static String TAG = "RemoteRalraLiaDataSource";
    private static RemoteRalraLiaDataSource INSTANCE;

    /**
     * Outcomes of the refresh flow. onRefreshRequestNotSent means the first active group was
     * already running; onAggregationError covers an error status or a polled group that is missing
     * or in neither running nor success; onComplete follows a successful aggregation and also a
     * failed refresh request; onNoOkbAccountGroup means no active group; onError carries token,
     * HTTP, thread or timeout failures.
     */
    public interface RefreshCacheCallback {
        void onRefreshRequestNotSent();

        void onAggregationError();

        void onComplete();

        void onNoOkbAccountGroup();

        void onError(Throwable e);
    }

    private RemoteRalraLiaDataSource(RalraLiaApiService service,
                                      RalraLiaTokenFetcher fetcher,
                                      RalraLiaModelConverter converter,
                                      Stopwatch stopwatch) {
        this.service = service;
        this.fetcher = fetcher;
        this.converter = converter;
        this.stopwatch = stopwatch;
    }

    /**
     * The first call creates the instance from its arguments; later calls ignore their arguments
     * and return that same instance.
     */
    public static RemoteRalraLiaDataSource getInstance(RalraLiaApiService service, RalraLiaTokenFetcher fetcher, RalraLiaModelConverter converter, Stopwatch stopwatch) {
        if (INSTANCE == null) {
            return INSTANCE = new RemoteRalraLiaDataSource(service, fetcher, converter, stopwatch);
        }else {
            return INSTANCE;
        }

    }

    /**
     * T is the response DTO type and E the model handed to the use-case callback; each request
     * method supplies an anonymous subclass whose provideCall builds the Retrofit call.
     */
    public abstract static class RalraLiaRemoteCallback<T, E> implements LinkResultListener {
        private final Callback2<E> useCaseCallback;
        private final ConvertExecutor<T, E> convertExecutor;

        public RalraLiaRemoteCallback(@NonNull Callback2<E> useCaseCallback,
                                       ConvertExecutor<T, E> convertExecutor) {
            this.useCaseCallback = useCaseCallback;
            this.convertExecutor = convertExecutor;
        }

        /**
         * The token passed in already carries the "Bearer " prefix, so implementations forward it
         * as is.
         */
        public abstract Call<T> provideCall(String token);

        @Override
        public void onResult(LinkResult result) {
            if (result instanceof LinkResult.Success) {
                String token = ((LinkResult.Success) result).token.accessToken;
                // enqueue runs the request asynchronously, so results reach the Callback2 through
                // the Retrofit callback below, not on this call stack.
                provideCall("Bearer " + token)
                        .enqueue(getToModelCallback());
            } else if (result instanceof LinkResult.FailureResult) {
                LinkResult.FailureResult failure = (LinkResult.FailureResult) result;
                Log.e("LinkError", failure.exception.error.message);
                useCaseCallback.onFailure(new Exception(failure.exception.error.message));
            }
        }

        /**
         * Non-2xx responses become an IllegalStateException whose message is the error body text;
         * if reading that body throws an IOException, the IOException is reported instead.
         */
        private Callback<T> getToModelCallback() {
            return new Callback<T>() {
                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    Log.e("tag", "requestが正常に終了できませんでした。", t);
                    useCaseCallback.onFailure(t);
                }

                @Override
                public void onResponse(@NonNull Call<T> call,
                                       @NonNull Response<T> response) {
                    if (!response.isSuccessful()) {
                        try {
                            onFailure(call, new IllegalStateException(response.errorBody().string()));
                        } catch (IOException e) {
                            onFailure(call, e);
                        }
                        return;
                    }

                    // onSuccess sits inside the try, so an exception thrown by the use-case
                    // callback itself is also routed to onFailure, after onSuccess has already
                    // been entered.
                    try {
                        E model = convertExecutor.convert(response.body());
                        useCaseCallback.onSuccess(model);
                    } catch (Exception e) {
                        onFailure(call, e);
                    }
                }
            };
        }
    }

    /**
     * Blocks the calling thread with synchronous execute() calls and Thread.sleep, so it must run
     * off the Android main thread; execPolling starts it on a new thread, and every
     * RefreshCacheCallback method is then invoked on that thread. The token is passed without the
     * "Bearer " prefix, which is added on each poll. With interval 3000 and timeOut 60000 a group
     * that stays running is polled about every 3 s, roughly 21 times when requests are fast,
     * before onError gets a TimeoutException.
     */
    @SuppressLint("LongLogTag")
    public void afterRefreshed(@NonNull String token, long accountGroupId,
                               @NonNull RefreshCacheCallback callback,
                               long interval, long timeOut) throws IOException, InterruptedException, ParseException {

        // 1回目のpolling前にinterval分待つ
        Thread.sleep(interval);
        // Polling (interval秒ごとに継続)
        Objects.requireNonNull(stopwatch);
        // startTime is taken after the first sleep, so that initial wait does not count toward
        // timeOut.
        long startTime = System.currentTimeMillis();
        while (true) {
            Response resp = service.getAccountGroups("Bearer " + token).execute();
            if (resp.isSuccessful()) {
                DtoAccountGroups respTmp = (DtoAccountGroups) resp.body();

                AggregationStatus acctGrp = null;
                // The group is matched by id; if no group matches, acctGrp stays null and the loop
                // ends through onAggregationError below.
                for (DtoAccountGroups.AccountGroup grp : respTmp.getAccountGroups()) {
                    if (accountGroupId == grp.getAccountGroup()) {
                        acctGrp = converter.toAccountGroup(grp);
                        break;
                    }
                }

                // The elapsed-time check runs only after a poll that still reports running, so a
                // slow request can carry the total time past timeOut before the error is raised.
                if (acctGrp != null && (acctGrp.status == AggregationState.running)) {
                    // Polling ends with an error once timeOut ms have passed since it began.
                    if (System.currentTimeMillis() - startTime >= timeOut) {
                        callback.onError(new java.util.concurrent.TimeoutException("aggregation still running after " + timeOut + " ms"));
                        return;
                    }
                    Thread.sleep(interval);
                    continue;
                } else if (acctGrp != null && (acctGrp.status == AggregationState.success)) {
                    callback.onComplete();
                    return;
                } else {
                    Log.e("RemoteRalraLiaDataSource", "polling onAggregationError");
                    callback.onAggregationError();
                    return;
                }
            } else {
                // Any non-2xx poll ends the loop at once with the error body text as the exception
                // message; there is no retry.
                callback.onError(new Exception(resp.errorBody().source().readUtf8()));
                Log.e("RemoteRalraLiaDataSource", "response is NOT SUCCESS");
                return;
            }

        }
    }

    public void getProfile(@NonNull Callback2<Code> callback, @NonNull Activity activity) throws IOException, ParseException {

        runWithToken(new RalraLiaRemoteCallback<DtoProfile, Code>(callback, converter.toProfile()) {
            @Override
            public Call<DtoProfile> provideCall(String token) {
                return service.getProfile(token);
            }
        }, activity);
    }

    /**
     * page is forwarded unchanged to the accounts endpoint.
     */
    public void getAccounts(int page, @NonNull Callback2<List<Account>> callback, @NonNull Activity activity) throws IOException, ParseException {

        runWithToken(new RalraLiaRemoteCallback<DtoPersonalAccounts, List<Account>>(callback, converter.toAccounts()) {
            @Override
            public Call provideCall(String token) {
                return service.getAccounts(token, page);
            }
        }, activity);
    }

    public void getPointAccounts(int page, @NonNull Callback2<List<Account>> callback, @NonNull Activity activity) throws IOException, ParseException {

        runWithToken(new RalraLiaRemoteCallback<DtoPointAccounts, List<Account>>(callback, converter.toPointAccounts()) {
            @Override
            public Call provideCall(String token) {
                return service.getPointAccounts(token, page);
            }
        }, activity);

    }

    /**
     * Unlike the other fetch methods this one declares no checked exceptions; all of them only
     * enqueue work through runWithToken.
     */
    public void getInvestAccounts(int page, @NonNull Callback2<List<Account>> callback, @NonNull Activity activity) {
        runWithToken(new RalraLiaRemoteCallback<DtoInvestmentAccounts, List<Account>>(callback, converter.toInvestmentAccounts()) {
            @Override
            public Call provideCall(String token) {
                return service.getInvestmentAccounts(token, page);
            }
        }, activity);

    }

    /**
     * since == null sends no since. No date range is sent: every page of the account's history is
     * fetched, cached locally and read back by month (a start date of the current month left the
     * earlier months that the screens show empty).
     */
    public void getTransaction(@NonNull final Account account, final Date since, final int page, @NonNull Callback2<List<Transaction>> callback, @NonNull Activity activity) throws IOException, ParseException {

        // type 3 は投資口座
        if (account.type == 3) {

            runWithToken(new RalraLiaRemoteCallback<DtoInvestmentTransactions, List<Transaction>>(callback, converter.toInvestmentTransactions()) {
                @Override
                public Call provideCall(String token) {
                    // The date is formatted only when the token arrives, with day precision in the
                    // device's default time zone.
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                    String startDate = since != null ? sf.format(since) : null;
                    return service.getInvestmentTransactions(token, account.id, startDate, null, null, page, null, null);
                }
            }, activity);
        } else {
            // その他
            runWithToken(new RalraLiaRemoteCallback<DtoPersonalAccountTransactions, List<Transaction>>(callback, converter.toTransactions()) {
                @Override
                public Call provideCall(String token) {
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                    String startDate = since != null ? sf.format(since) : null;
                    return service.getPersonalAccountTransactions(token, account.id, startDate, null, null, page, null, null);
                }
            }, activity);
        }
    }

    /**
     * Starts the refresh chain: the account-group list converted by toAccountGroups goes to
     * getTriggerPollingCallback, which decides whether a refresh request is sent.
     */
    public void execRefresh(@NonNull final RefreshCacheCallback callback, @NonNull Activity activity) {
        runWithToken(new RalraLiaRemoteCallback<DtoAccountGroups, List<AggregationStatus>>(getTriggerPollingCallback(callback,activity), converter.toAccountGroups()) {
            @Override
            public Call provideCall(String token) {
                return service.getAccountGroups(token);
            }
        }, activity);
    }

    /**
     * Uses two threads: the first waits 3 s and then asks the fetcher for a token; on success a
     * second thread runs afterRefreshed with a 3000 ms interval and a 60000 ms timeout, which
     * waits another 3 s itself, so the first poll comes about 6 s after this call.
     */
    public void execPolling(final long accountGroupId,
                            @NonNull final RefreshCacheCallback callback,
                            @NonNull Activity activity) {
        LinkResultListener linkResultListener = new LinkResultListener() {
            @Override
            public void onResult(LinkResult result) {
                if (result instanceof LinkResult.Success) {
                    String token = ((LinkResult.Success) result).token.accessToken;

                    // afterRefreshed blocks on network calls and sleeps, so it gets its own thread
                    // instead of running inside the token listener.
                    new Thread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        afterRefreshed(token, accountGroupId, callback, 3000L, 60000L);
                                    } catch (IOException | ParseException | InterruptedException e) {
                                        callback.onError(e);
                                    }
                                }
                            }
                    ).start();

                } else if (result instanceof LinkResult.FailureResult) {
                    LinkResult.FailureResult failure = (LinkResult.FailureResult) result;
                    Log.e("LinkError", failure.exception.error.message);
                    callback.onError(new Exception(failure.exception.error.message));
                }
            }
        };

        // ---- 3秒間停止 ---- //
        new Thread(new Runnable() {
            @Override
            @SuppressLint("LongLogTag")
            public void run() {
                // An interrupt during this wait is only printed; the token is still requested
                // right after.
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                fetcher.runWithToken(linkResultListener, activity);
            }
        }).start();

    }

    @NonNull
    public DataCallback.Callback2<List<AggregationStatus>> getTriggerPollingCallback(RefreshCacheCallback callback,
                                                                                Activity activity) {
        DataCallback.Callback2<List<AggregationStatus>> cb = new DataCallback.Callback2<List<AggregationStatus>>() {
            @Override
            public void onSuccess(List<AggregationStatus> models) {
                // The switch is followed by an unconditional return, so only the first active
                // group in list order is acted on and later groups are never looked at.
                for (AggregationStatus model : models) {
                    // 非アクティブな口座グループは対象外
                    if (!model.active) {
                        continue;
                    }

                    switch (model.status) {
                        case success:
                            // A success status means the last aggregation finished, so a new
                            // refresh is requested for this group; the response body is not
                            // inspected and success of that request leads to polling.
                            long accountGroupId = model.id;
                            runWithToken(new RalraLiaRemoteCallback<ResponseBody, ResponseBody>(getRefreshApiCallback(accountGroupId, callback, activity), converter.doNoting(ResponseBody.class)) {
                                @Override
                                public Call provideCall(String token) {
                                    //refresh実行
                                    return service.refresh(token, accountGroupId);
                                }
                            }, activity);
                            break;
                        // A running group already has aggregation in progress, so no refresh is
                        // sent.
                        case running:
                            callback.onRefreshRequestNotSent();
                            break;
                        case error:
                            callback.onAggregationError();
                            break;
                    }
                    return;
                }
                // Reached only when the list is empty or every group is inactive.
                callback.onNoOkbAccountGroup();
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onError(t);
            }
        };
        return cb;
    }

    /**
     * Bridges the refresh request to polling: success starts execPolling for the same group,
     * activity and callback.
     */
    public DataCallback.Callback2<ResponseBody> getRefreshApiCallback(long accountGroupId, RefreshCacheCallback callback, Activity activity) {

        return new DataCallback.Callback2<ResponseBody>() {

            @Override
            public void onSuccess(ResponseBody models) {
                execPolling(accountGroupId, callback, activity);
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("tag", "RefreshAPIを正常に終了できませんでした。", t);
                callback.onComplete();
            }
        };

    }

    /**
     * Every request method goes through here, so every call first gets a token from the fetcher
     * before provideCall is invoked.
     */
    public void runWithToken(@NonNull RalraLiaRemoteCallback callback, @NonNull Activity activity) {
        fetcher.runWithToken(callback, activity);
    }

}
