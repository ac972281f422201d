/*
 * Sets up the process-wide objects in one pass: it initializes the popinfo SDK and the link
 * client, then fills a fresh AppState with stores, repositories and services in dependency order
 * and publishes the resulting ServiceBundle as services. Each constructor takes objects built on
 * earlier lines, so the order of the assignments matters: storage and the cipher first, then
 * repositories, then the services that wrap them. A registered lifecycle callback keeps
 * currentActivity pointing at the last resumed activity.
 */
package jp.co.zalravan.portal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import api.ApiServiceImpl;
import app.account.AccountAuthorizer;
import app.auth.session.SessionAuthHelper;
import app.garsaza.RedirectWebViewClient;
import app.gateway.AccountGatewayImpl;
import app.linking.LinkContext;
import app.service.ServiceBundle;
import app.service.UnreadMessageService;
import app.state.AppState;
import app.store.AesCipher;
import app.store.ApiEndpoint;
import app.store.PreferenceStore;
import app.tracking.ScreenTracker;
import base.BaseActivity;
import config.TermsAgreementHandler;
import jp.co.zalravan.portal.data.repository.config.ConfigRepository;
import jp.co.zalravan.portal.data.repository.message.MessageRepository;
import jp.co.zalravan.portal.data.repository.message.PopinfoClient;
import jp.co.zalravan.portal.data.repository.moneythor.MoneyThorModelConverter;
import jp.co.zalravan.portal.data.repository.moneythor.local.LocalMoneyThorDataSource;
import jp.co.zalravan.portal.data.repository.moneythor.remote.MoneyThorApiService;
import jp.co.zalravan.portal.data.repository.moneythor.remote.MoneyThorRepository;
import jp.co.zalravan.portal.data.repository.moneythor.remote.RemoteMoneyThorDataSource;
import jp.co.zalravan.portal.data.repository.okb.user.OkbUserRepository;
import jp.co.zalravan.portal.data.repository.okb.user.local.LocalUserDataSource;
import jp.co.zalravan.portal.data.repository.okb.user.remote.OkbApiService;
import jp.co.zalravan.portal.data.repository.okb.user.remote.RemoteOkbUserDataSource;
import jp.co.zalravan.portal.data.repository.ralralia.RalraLiaModelConverter;
import jp.co.zalravan.portal.data.repository.ralralia.RalraLiaRepository;
import jp.co.zalravan.portal.data.repository.ralralia.local.LocalRalraLiaDataSource;
import jp.co.zalravan.portal.data.repository.ralralia.remote.RalraLiaApiService;
import jp.co.zalravan.portal.data.repository.ralralia.remote.RalraLiaTokenFetcher;
import jp.co.zalravan.portal.data.repository.ralralia.remote.RemoteRalraLiaDataSource;
import jp.quavalor.popinfo.sdk.Popinfo;
import okhttp3.OkHttpClient;
import ralralia.link.ClientAccessToken;
import ralralia.link.LinkClient;
import ralralia.link.LinkConfiguration;
import storage.LocalDatabase;
import util.Stopwatch;

/**
 * The application: builds the objects that the screens share, once, in onCreate.
 */
public class MyApplication extends Application {

    /** Unused markers read by some screens. */
    public static int state;
    public static int initState;

    /** The screen tracker. */
    public ScreenTracker tracker;

    /** The service graph. */
    public ServiceBundle services;

    /** The running MainActivity. */
    public BaseActivity sessionConfig;

    /** The resumed activity. */
    public Activity currentActivity;

    public boolean maintenanceFlag;
    public String token;
    public ClientAccessToken clientAccessToken;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the graph is built, so the popinfo-backed objects created below
        // (PopinfoClient, and MessageRepository, which registers a popinfo receiver in its
        // constructor) start with the SDK already initialized.
        Popinfo.init(this);
        // Once per process (the client is a process-wide singleton; a second initialize throws).
        if (LinkClient.instance == null) LinkClient.ClientProvider.initialize(this, new LinkConfiguration(
                "portal-android", "guest_read accounts_read transactions_read", "jp.co.zalravan.portal.link://", 2, null));

        // Created first because the graph stores it as graph.lifecycle.
        tracker = new ScreenTracker(this);

        AppState graph = new AppState();
        // The static reference is set before any field is filled, so code reaching
        // AppState.current sees this same object while it is populated.
        AppState.current = graph;
        graph.lifecycle = tracker;
        graph.pref = PreferenceStore.getInstance(this);
        // Reuses a cipher already held in the static field and creates one only if none exists.
        // That single cipher becomes graph.linkStore, which the user data sources, the
        // repositories and the redirect client below all receive.
        if (AesCipher.instance == null) {
            AesCipher.instance = new AesCipher();
        }
        graph.linkStore = AesCipher.instance;
        graph.popinfoClient = PopinfoClient.getInstance(this);
        graph.messageRepository = new MessageRepository(this);
        // refreshCache concatenates this base URL directly with "config.json", so the endpoint's
        // base URL must end with a slash.
        graph.configRepository = new ConfigRepository(ApiEndpoint.CONFIG.baseUrl, new OkHttpClient());
        // Needs both the config repository and the preference store, so it comes after them.
        graph.termsService = new TermsAgreementHandler(graph.configRepository, graph.pref);

        // Combines a local source (preferences plus the cipher) and a remote source (the OKB
        // Retrofit service) with the cipher and the popinfo client.
        graph.userRepository = OkbUserRepository.getInstance(
                LocalUserDataSource.getInstance(graph.pref, graph.linkStore),
                RemoteOkbUserDataSource.getInstance(graph.linkStore, ApiEndpoint.OKB.retrofit.create(OkbApiService.class)),
                graph.linkStore, graph.popinfoClient);
        graph.moneyThorRepository = MoneyThorRepository.getInstance(this,
                RemoteMoneyThorDataSource.getInstance(
                        ApiEndpoint.MONEY_THOR.retrofit.create(MoneyThorApiService.class), new MoneyThorModelConverter()),
                graph.linkStore, graph.popinfoClient, graph.pref, LocalMoneyThorDataSource.getInstance(graph.pref));
        // The same fetcher instance goes to the remote RalraLia data source below and to
        // LinkContext.
        graph.tokenFetcher = new RalraLiaTokenFetcher();
        graph.cacheStore = new LocalDatabase(this);
        // Reads LinkClient.clientProvider, which is only available after the client was
        // initialized above.
        graph.ralraLiaRepository = RalraLiaRepository.getInstance(
                RemoteRalraLiaDataSource.getInstance(ApiEndpoint.RALRALIA.retrofit.create(RalraLiaApiService.class),
                        graph.tokenFetcher, new RalraLiaModelConverter(), new Stopwatch()),
                LocalRalraLiaDataSource.getInstance(graph.pref, graph.cacheStore),
                LinkClient.clientProvider);

        // Joins the user, RalraLia and MoneyThor repositories and the shared token fetcher. It is
        // also stored in the static LinkContext.instance for code that does not go through the
        // graph.
        graph.linkService = new LinkContext(
                graph.userRepository, graph.ralraLiaRepository, graph.tokenFetcher, graph.moneyThorRepository);
        LinkContext.instance = graph.linkService;
        graph.userService = new AccountAuthorizer(graph.linkService);
        // Built before unreadService, which takes it as a constructor argument.
        graph.notificationService = new ApiServiceImpl(graph.moneyThorRepository);
        graph.balanceService = new AccountGatewayImpl(graph.ralraLiaRepository);
        graph.popinfoService = new RedirectWebViewClient(graph.linkStore, graph.pref, graph.popinfoClient, graph.userRepository);
        graph.dbService = new SessionAuthHelper(graph.popinfoService, graph.userRepository);
        graph.unreadService = new UnreadMessageService(
                graph.messageRepository, graph.ralraLiaRepository, graph.notificationService);
        // Gathers six services; the services field below points at this same bundle.
        graph.linkState = new ServiceBundle(graph.unreadService, graph.dbService, graph.balanceService,
                graph.termsService, graph.userService, graph.notificationService);
        services = graph.linkState;

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            // Updated on every resume, so the field holds whichever activity came to the
            // foreground last.
            @Override public void onActivityResumed(Activity activity) { currentActivity = activity; }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is still the current one. When a new
                // activity resumes before the old one is destroyed, the field already points at
                // the new activity and must stay set.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }
}
