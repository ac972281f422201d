/*
 * Hosts the tabbed main screen: a view pager of MainTab pages whose selection is driven by the
 * uiState LiveData in MainViewModel, so code posts a tab there and one observer selects it, tracks
 * the screen and may show login-count prompts. Link-status checks through authManager pick the
 * opening tab and set loginFlag, which later gates those prompts and the PelviVik start screen.
 * Pages are found by fixed pager positions, 0 for the account container and 2 for PelviVik.
 * startLinkAuth and the activity-result handlers run the LINK Kit and PelviVik flows and feed back
 * into loadTopFragment or page 2.
 */
package jp.co.zalravan.portal.ui.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;

import app.account.AccountAuthorizer;
import app.account.AccountRepository;

import app.account2.AccountContainerFragment;

import app.account.AccountFragment;
import app.account.AccountView;
import app.account.AccountViewModel;
import app.account.DialogHolder;
import app.account.DismissClickListener;
import app.account.HeaderClickListener;
import app.account.RefreshCallback;

import api.ApiServiceImpl;
import api.ApiService;

import base.BaseActivity;

import app.linking.LinkCallback;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.bumptech.glide.Glide;
import com.gallerio.auth.model.OAuthCredential;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.binding.MainBinding;
import app.binding.TwoButtonBinding;

import dialog.JoinLiFitDialog;

import app.ui.error.ErrorScreen;

import obvovex.ObvoVexFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.fragment.pelvivik.start.PelviVikStartActivity;
import jp.co.zalravan.portal.ui.splash.SplashActivity;
import jp.quavalor.popinfo.sdk.Popinfo;

import ralralia.link.AuthException;
import ralralia.link.LinkClient;
import ralralia.link.LinkErrorCode;
import ralralia.link.LinkResult;
import ralralia.link.LinkResultListener;

import app.pelvivik.PelviVikFragment;
import app.pelvivik.PelviVikViewModel;
import app.pelvivik.ResultCallback;
import app.pelvivik.TabType;

import app.navigation.ErrorNavigator;

import listeners.ActivityResultHandler;
import listeners.ReviewCompleteListener;

import auth.oauth.AuthSession;
import auth.oauth.BrowserMode;
import auth.oauth.BrowserResolver;
import auth.oauth.TokenStore;

import mainview.AccountCallback;
import mainview.LiFitDialogListener;
import mainview.MainScreen;
import mainview.MainTab;
import mainview.TabSelectedListener;

import okb.ralralia.account.AccountList;

import app.store.PrefKey;
import app.store.PreferenceStore;

import app.gateway.AccountGateway;
import app.gateway.AccountGatewayImpl;

import app.service.DataCallback;
import app.service.ServiceBundle;
import app.service.UnreadMessageService;

import app.servicelist.ServiceListFragment;

import app.tracking.AnalyticsTracker;
import app.tracking.Screen;
import app.tracking.ScreenTracker;
import app.tracking.TapEvent;

import util.RequestCodes;

public class MainActivity extends BaseActivity implements MainScreen {

    /**
     * Set to the newest created activity in onCreate; the review prompt and the Popinfo events
     * read it instead of this.
     */
    public static MainActivity instance;

    /**
     * Built in onCreate; its uiState drives tab changes, and isRequesting carries an orientation
     * request from showShotsuchoDialog into onResume.
     */
    public MainViewModel mainViewModel;
    /**
     * Becomes TRUE only when a link check returns an empty AccountList; the ACCOUNT tab's prompts
     * and the PelviVik start screen both require it, and it is unboxed in those checks.
     */
    public Boolean loginFlag = Boolean.FALSE;
    /**
     * Starts TRUE; launchPelviVikStartIfNeeded does nothing while it is false.
     */
    public Boolean pelvivikStartEnabled = Boolean.TRUE;
    /**
     * The application's authService, set in onCreate; each use in this class casts it to
     * AccountAuthorizer.
     */
    public AccountRepository authManager;
    /**
     * The application's messageService, handed to the view model factory in onCreate.
     */
    public DataCallback repository;
    public MainBinding binding;
    /**
     * Preference store obtained in onCreate; holds the PrefKey flags and the login count read by
     * the ACCOUNT tab.
     */
    public PreferenceStore preferences;
    public MyApplication application;
    /**
     * Not assigned in this class; the tab observer checks it for null and, while it is editing,
     * leaves edit mode as soon as a tab other than SERVICE is shown.
     */
    public ServiceListFragment guideHelper;
    public ObvoVexFragment headerHelper;
    /**
     * Assigned at the end of onCreate from the application; read by the tab observer,
     * showShotsuchoDialog and showRecommendList.
     */
    public ScreenTracker analyticsTracker;

    /**
     * Acts only on RESULT_OK with the extra "PelviVikStart" equal to "Success". The success flag is
     * saved even when the PelviVik page is not there.
     */
    public ActivityResultLauncher<Intent> pelvivikStartLauncher =
            (ActivityResultLauncher<Intent>) registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    o -> {
                        ActivityResult result = (ActivityResult) o;
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null && Objects.equals(data.getStringExtra("PelviVikStart"), "Success")) {
                                PrefKey successKey = PrefKey.PELVIVIK_DIALOG_SUCCESS;
                                preferences.putFlag(successKey, true);

                                // Page 2 reloads with "1". Its own store then clears the success
                                // flag and marks the PelviVik dialog as shown, so the dialog is not
                                // offered again.
                                PelviVikFragment fragment = getCurrentServiceFragment();
                                if (fragment != null) {
                                    // The page shows its initial loading view and the view model
                                    // enters its loading state before the agreement request goes
                                    // out.
                                    fragment.binding.loadingInitialView.setVisibility(View.VISIBLE);
                                    PelviVikViewModel vm = fragment.viewModel;
                                    vm.showLoading();
                                    ApiService repo = vm.repository;
                                    ResultCallback resultCallback = new ResultCallback(vm);
                                    ((ApiServiceImpl) repo).postAgreement("1", resultCallback);
                                    fragment.tooltipController.putFlag(successKey, false);
                                    fragment.tooltipController.putFlag(PrefKey.PELVIVIK_DIALOG, true);
                                }
                            }
                        }
                    }
            );

    /**
     * Created during field initialisation with the support fragment manager and attached to the
     * pager in onCreate; the page lookups below return null unless the adapter is a
     * FragmentStatePagerAdapter.
     */
    public MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

    /**
     * Generic result launcher whose results go to ActivityResultHandler together with this
     * activity.
     */
    public ActivityResultLauncher<Intent> activityLauncher =
            (ActivityResultLauncher<Intent>) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this));

    /**
     * Looks up the fragment tagged "TOP" in page 0's child fragment manager and returns the
     * AccountViewModel scoped to it; null when page 0 is missing or the tag holds no
     * AccountFragment.
     */
    public final AccountViewModel getTopViewModel() {
        AccountContainerFragment currentPage = getCurrentPage();
        if (currentPage == null) {
            return null;
        }
        androidx.fragment.app.Fragment f =
                currentPage.getChildFragmentManager().findFragmentByTag("TOP");
        if (f != null && f instanceof AccountFragment f2) {
            // Returns the instance already stored for that fragment, or creates one with the
            // default factory since none is passed.
            return ViewModelProviders.of(f2, null).get(AccountViewModel.class);
        }

        return null;
    }

    /**
     * A linked account goes straight to LINK Kit authentication; otherwise a fixed-size dialog is
     * shown, and its two button listeners decide what follows.
     */
    public final void showShotsuchoDialog() {
        if (((AccountAuthorizer) authManager).isLinked()) {
            analyticsTracker.trackEvent(TapEvent.HEADER_TAP_MT_ISSHOTSUCHO);
            startLinkAuth();
            AccountViewModel vm = getTopViewModel();
            // Portrait is forced now and isRequesting set, so the next onResume, such as after
            // returning from the browser, switches to landscape and clears the flag; skipped when
            // the top page is absent or still in its initial load.
            if (vm != null && !vm.initialLoading.getValue()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mainViewModel.isRequesting = true;
            }
        } else {
            // Both buttons get the holder rather than the dialog, because the dialog is only
            // created further down and stored into holder.dialog before show().
            DialogHolder holder = new DialogHolder();

            LayoutInflater inflater = getLayoutInflater();
            // Inflated without a parent; its root view becomes the dialog content.
            TwoButtonBinding dialogBinding = (TwoButtonBinding) DataBindingUtil.inflate(inflater, R.layout.view_isshotsucho_dialog, null, false, null);

            dialogBinding.negativeButton.setOnClickListener(new DismissClickListener(holder));

            dialogBinding.positiveButton.setOnClickListener(new HeaderClickListener(holder, this));

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = dialogBinding.getRoot();
            builder.setView(view);
            builder.setCancelable(true);
            AlertDialog dialog = builder.create();
            holder.dialog = dialog;
            // The window is available once create() has run, so the rounded background is set
            // here, before showing.
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_monthyear_picker);
            holder.dialog.show();

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // px を dp に変換
            DisplayMetrics metrics1 = getResources().getDisplayMetrics();
            Point dpSize = new Point((int) (size.x / metrics1.density), (int) (size.y / metrics1.density));
            // Fixed dialog size of 280 x 330 dp converted with the screen density; at density 3.0
            // that gives 840 x 990 px.
            int widthDp = 280;
            int heightDp = 330;
            int widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, getResources().getDisplayMetrics());
            int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, getResources().getDisplayMetrics());
            holder.dialog.getWindow().setLayout(widthPx, heightPx);
        }
    }

    /**
     * Maps the raw request code onto a RequestCodes entry, then acts on two cases: kind 1 with
     * result code 4 shows the maintenance error on page 0, and kind 0 with result code 1111 starts
     * linking for the stored email. Other kinds and result codes have no effect.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Map the request code onto one of the known request kinds (defaults to the second one)
        int myRequestCode = 2;
        // The first candidate whose ordinal equals requestCode wins; if none matches,
        // myRequestCode stays 2.
        for (int code : RequestCodes.values(2)) {
            if (requestCode == RequestCodes.ordinal(code)) {
                myRequestCode = code;
                break;
            }
        }

        int requestKind = RequestCodes.ordinal(myRequestCode);
        if (requestKind != 0) {
            if (requestKind == 1 && resultCode == 4) {
                AccountContainerFragment page = getCurrentPage();
                // postValue hands the maintenance screen to the page's error-event observers on
                // the main thread.
                page.viewModel.errorEvent.postValue(ErrorScreen.maintenance);
            }
        } else {
            if (resultCode != 1111) {
                return;
            }
            // Success marks the account linked and authorized before reloading, because
            // loadTopFragment takes its refresh branch only when both are true; a failure shows
            // the error screen, and other result types are ignored.
            LinkResultListener listener = result -> {
                if (result instanceof LinkResult.Success) {
                    ((AccountAuthorizer) authManager).setLinked();
                    ((AccountAuthorizer) authManager).setAuthorized(true);
                    loadTopFragment();
                } else if (result instanceof LinkResult.FailureResult) {
                    ErrorNavigator.showError(this);
                }
            };
            ErrorNavigator.startLink(((AccountAuthorizer) authManager).getEmail(), this, listener);
        }
    }

    /**
     * Puts the right account page into page 0's container and loads it: with a linked and
     * authorized account the "TOP" AccountFragment is refreshed, otherwise the "TOP_NO_MT_LINKED"
     * fragment reloads its account list. Both branches return early when page 0 cannot be found.
     */
    public final void loadTopFragment() {
        if (((AccountAuthorizer) authManager).isLinked() && ((AccountAuthorizer) authManager).isAuthorized()) {
            AccountViewModel viewModel = getTopViewModel();
            if (viewModel == null) {
                AccountContainerFragment currentPage = getCurrentPage();
                if (currentPage == null) {
                    return;
                }
                AccountFragment fragment = new AccountFragment();
                FragmentManager fragmentManager = currentPage.getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace() removes whatever fragment the container held, so only one of the two
                // tagged pages lives there at a time.
                transaction.replace(R.id.container, fragment, "TOP");
                // commit() only schedules the transaction, so the lookup right after can still
                // find no fragment; the null check below then skips the refresh for this call.
                transaction.commit();
                viewModel = getTopViewModel();
            }
            if (viewModel != null) {
                AccountView accountView = viewModel.view;
                // The fragment's view may not be attached; the refreshing indicator is only set
                // when it is.
                if (accountView != null) {
                    ((AccountFragment) accountView).setRefreshing(true);
                }
                // refreshPending is raised before the request, and RefreshCallback is built on the
                // same view model.
                viewModel.refreshPending = true;
                AccountGateway refreshService = viewModel.accountService;
                RefreshCallback refreshCallback = new RefreshCallback(viewModel);
                Activity activity = viewModel.activity;
                ((AccountGatewayImpl) refreshService).client.execRefresh(refreshCallback, activity);
            }
        } else {
            account.AccountViewModel viewModel =
                    getNoMtLinkedViewModel();
            if (viewModel == null) {
                AccountContainerFragment currentPage = getCurrentPage();
                if (currentPage == null) {
                    return;
                }
                account.AccountFragment fragment = new account.AccountFragment();
                FragmentManager fragmentManager = currentPage.getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.container, fragment, "TOP_NO_MT_LINKED");
                // Same scheduled commit as above: the new fragment may not be found yet, and then
                // no load runs.
                transaction.commit();
                viewModel = getNoMtLinkedViewModel();
            }
            if (viewModel != null) {
                // Every reload from here calls loadAccounts with true.
                viewModel.loadAccounts(true);
            }
        }
    }

    /**
     * Does nothing while the PelviVik page at position 2 does not exist. Otherwise it selects the
     * recommend list, then switches to the PELVIVIK tab.
     */
    public final void showRecommendList() {
        PelviVikFragment pelvivik = getCurrentServiceFragment();
        if (pelvivik != null) {
            pelvivik.selectedTab = TabType.RECOMMEND_LIST;
            // The tracker is handed to the fragment before the tab switch so the page has it when
            // shown.
            pelvivik.tracker = analyticsTracker;
            // postValue applies the tab later on the main thread; the uiState observer then
            // selects the PELVIVIK tab.
            mainViewModel.uiState.postValue(MainTab.PELVIVIK);
        }
    }

    /**
     * Starts LINK Kit authentication in a TWA-capable browser. A Code Grant override, a missing
     * TWA browser or a missing guest credential ends in an error code through the logger or the
     * launcher's fail, and only a refreshed credential reaches the launcher's open.
     */
    public final void startLinkAuth() {
        LinkClient client = LinkClient.clientProvider.getInstance();
        AuthErrorLogger logger = new AuthErrorLogger();
        LinkErrorCode notAvailable = LinkErrorCode.FUNCTION_IS_NOT_AVAILABLE;
        // A Code Grant configuration without PKCE (clientOverride set) stops here, as the message
        // says. No browser is opened.
        if (client.configuration.clientOverride != null) {
            logger.onError(new AuthException("This functionality is not available to configurations authenticating via Code Grant without PKCE.",
                    null, notAvailable));
        } else {
            // When the client is not ready, stored credentials are cleared first, before the guest
            // credential is read further down.
            if (!client.isReady()) {
                TokenStore credentialStore = TokenStore.shared;
                if (credentialStore == null) {
                    // Kotlin's uninitialized-property error: this call always throws, so the throw
                    // null after it never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("shared");
                    throw null;
                }
                credentialStore.clearCredentials();
            }
            // Throws NullPointerException here, before any browser lookup, if the client has no
            // link controller.
            Objects.requireNonNull(client.linkController);
            BrowserMode browser = BrowserResolver.resolveBrowser(this);
            BrowserMode.CustomTabMode twaBrowser;
            // Only a browser reporting TWA support is used: its package name, or null otherwise.
            if (browser instanceof BrowserMode.CustomTabMode) {
                twaBrowser = (BrowserMode.CustomTabMode) browser;
            } else {
                twaBrowser = null;
            }
            String browserPackage;
            if (twaBrowser != null) {
                // A custom-tab browser without TWA support is dropped; for example twaCapable
                // false leads to a null package and the LINK_KIT_NOT_SUPPORTED error below.
                if (!twaBrowser.twaCapable) {
                    twaBrowser = null;
                }
                if (twaBrowser != null) {
                    browserPackage = twaBrowser.customTabPackage;
                } else {
                    browserPackage = null;
                }
            } else {
                browserPackage = null;
            }
            if (browserPackage == null) {
                logger.onError(new AuthException("LINK Kit requires a TWA enabled browser to function.", null,
                        LinkErrorCode.LINK_KIT_NOT_SUPPORTED));
            } else {
                // The launcher gets the browser package, this activity, the logger as its listener
                // and the client.
                final LinkKitLauncher authCallback = new LinkKitLauncher(browserPackage, this, logger, client);
                AuthSession tokenClient = client.linkController;
                TokenStore store = TokenStore.shared;
                if (store == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shared");
                    throw null;
                }
                OAuthCredential credential = store.getGuestCredential();
                // With no stored credential the callback gets UNAUTHORIZED, or
                // FUNCTION_IS_NOT_AVAILABLE when clientOverride is set. Otherwise the credential
                // goes to the token client, which refreshes it if it has expired.
                if (credential == null) {
                    authCallback.fail(tokenClient.configuration.clientOverride == null ? LinkErrorCode.UNAUTHORIZED : notAvailable);
                } else {
                    // Both Kotlin callbacks must return Unit; the success one opens the launcher
                    // with the refreshed credential.
                    tokenClient.refreshToken(credential, fresh -> {
                        authCallback.open(fresh);
                        return kotlin.Unit.INSTANCE;
                    }, error -> {
                        // An AuthException keeps its own error code; any other failure becomes
                        // FAILED_TO_GET_VALID_RESPONSE.
                        authCallback.fail(error instanceof AuthException ? ((AuthException) error).error
                                : LinkErrorCode.FAILED_TO_GET_VALID_RESPONSE);
                        return kotlin.Unit.INSTANCE;
                    });
                }
            }
        }
    }

    /**
     * Order matters: the static instance, the services and sessionConfig are set before the first
     * link check reads sessionConfig back, and analyticsTracker is set last, before the tab
     * observer can first run.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        binding = (MainBinding) DataBindingUtil.setContentView(this, R.layout.activity_main);
        application = (MyApplication) getApplication();
        ServiceBundle services = application.services;
        authManager = services.authService;
        repository = services.messageService;
        // The activity becomes the application's session config; the link checks below pass it
        // back as their session argument.
        application.sessionConfig = this;
        // The account tab's link check runs before this activity is first resumed.
        application.currentActivity = this;

        preferences = PreferenceStore.getInstance(this);

        // The view model is scoped to this activity, so it survives recreation and the factory
        // only runs when none exists yet.
        mainViewModel = ViewModelProviders.of(this,
                new MainViewModel.MainViewModelFactory(authManager, repository)
        ).get(MainViewModel.class);

        // The view model reaches this screen through navigator and keeps the activity reference.
        mainViewModel.navigator = this;
        mainViewModel.activity = instance;
        // Bindings need the lifecycle owner so LiveData-bound views update while the activity is
        // active.
        binding.setLifecycleOwner(this);
        binding.setViewModel(mainViewModel);
        setSupportActionBar(binding.toolbar);

        binding.pageBinding.setLifecycleOwner(this);
        binding.pageBinding.setViewModel(mainViewModel);

        // Glide's load(Integer) keys the request by the app version, so the cached image is
        // replaced after an update.
        Glide.with(this).load(R.raw.bell_on).into(binding.pageBinding.titleImage);
        Popinfo.start(this); // Start SDK

        // Pages up to four positions from the selected one stay alive; from tab 0, positions 1 to
        // 4 are kept.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so the custom views below can only
        // be set after it.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            // Each tab index is mapped to its MainTab, whose layout becomes that tab's custom
            // view.
            MainTab tab = MainTab.fromIndex(i);
            View customView = View.inflate(this, tab.layoutRes, null);
            binding.tabLayout.getTabAt(i).setCustomView(customView);
        }

        binding.tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));

        // The emitted value is ignored and uiState is read again; the observer returns when there
        // is no tab or no tab at its index, and landscape is forced back to portrait with the tabs
        // shown.
        mainViewModel.uiState.observe(this, tab -> {

            MainTab t = mainViewModel.uiState.getValue();
            if (t == null || binding.tabLayout.getTabAt(t.index) == null) return;

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mainViewModel.isTabVisible.set(true);
            }
            // Leaving the SERVICE tab closes the service list's edit mode when it is editing.
            if (t != MainTab.SERVICE) {
                ServiceListFragment helper = guideHelper;
                TextView headerTitle = binding.pageBinding.headerTitle;
                if (helper != null && helper.editing) {
                    helper.toggleEditMode(headerTitle);
                }
            }

            binding.tabLayout.getTabAt(t.index).select();
            // PELVIVIK (index 2) gets no tracking here.
            switch (t.ordinal()) {
                // ACCOUNT: tracks the screen, refreshes link status, then may show one login-count
                // prompt, only in normal mode with the badge hidden, a logged-in user and
                // loginFlag TRUE.
                case 0: {
                    analyticsTracker.trackScreen(this, Screen.ACCOUNT);
                    MainViewModel viewModel = mainViewModel;
                    BaseActivity session = application.sessionConfig;
                    AccountRepository accountRepository = viewModel.userRepository;
                    AccountCallback accountCallback = new AccountCallback(viewModel);
                    ((AccountAuthorizer) accountRepository).checkLinkStatus(accountCallback, session);
                    // With MODE_WITHOUT_LOGIN set, onCreate has made badgeVisible true, so this
                    // condition is false and no prompt appears.
                    if (!getIntent().getBooleanExtra("MODE_WITHOUT_LOGIN", false) && !mainViewModel.badgeVisible.get()
                            && ((AccountAuthorizer) authManager).isLoggedIn() && loginFlag) {
                        int loginCount = preferences.getInt(PrefKey.LOGIN_COUNT, 0);
                        boolean pelvivikFlag = preferences.getFlag(PrefKey.PELVIVIK_STATUS);
                        boolean pelvivikDialog = preferences.getFlag(PrefKey.PELVIVIK_DIALOG);
                        boolean reviewFlag = preferences.getFlag(PrefKey.REVIEW);
                        // The join dialog appears only at exactly the 3rd login, if never shown
                        // and PelviVik is not joined. The flag is saved before showing, so it appears
                        // once.
                        if (loginCount == 3 && !pelvivikDialog && !pelvivikFlag) {
                            preferences.putFlag(PrefKey.PELVIVIK_DIALOG, true);
                            FragmentManager fm = getSupportFragmentManager();
                            JoinLiFitDialog dialog = new JoinLiFitDialog();
                            dialog.addImage(R.drawable.join_pelvivik_dialog_1);
                            dialog.addImage(R.drawable.join_pelvivik_dialog_2);
                            dialog.addImage(R.drawable.join_pelvivik_dialog_3);
                            // The confirm listener receives the dialog itself as well as this
                            // activity.
                            dialog.onConfirmListener = new LiFitDialogListener(this, dialog);
                            dialog.title = "LiFitに参加";
                            dialog.show(fm, null);
                            analyticsTracker.trackScreen(this, Screen.PELVIVIK_DIALOG);
                            MainViewModel dialogViewModel = mainViewModel;
                            BaseActivity dialogSession = application.sessionConfig;
                            AccountRepository dialogRepository = dialogViewModel.userRepository;
                            AccountCallback dialogCallback = new AccountCallback(dialogViewModel);
                            ((AccountAuthorizer) dialogRepository).checkLinkStatus(dialogCallback, dialogSession);
                        } else if (loginCount == 7 && reviewFlag) {
                            Context context = MainActivity.instance;
                            Context applicationContext = context.getApplicationContext();
                            // The application context is preferred for the review manager, falling
                            // back to the activity when it is null.
                            Context reviewContext = applicationContext != null ? applicationContext : context;
                            ReviewManager manager = ReviewManagerFactory.create(reviewContext);
                            Task<ReviewInfo> request = manager.requestReviewFlow();
                            // Throws NullPointerException naming this expression if the request
                            // task is null.
                            Intrinsics.checkNotNullExpressionValue(request, "manager.requestReviewFlow()");
                            // Completion of the review-info request is handled by
                            // ReviewCompleteListener with this activity and the manager.
                            request.addOnCompleteListener(new ReviewCompleteListener(this, manager, 3));
                        }
                    }
                    // Sent on every ACCOUNT selection, whether or not a prompt was shown.
                    Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN_ACCOUNT"));
                    break;
                }
                case 1:
                    // OKD is tracked both by the analytics tracker and by Popinfo.
                    analyticsTracker.trackScreen(this, Screen.OKD);
                    Popinfo.trackEvent(instance, "OKD", null);
                    break;
                case 3:
                    analyticsTracker.trackScreen(this, Screen.SERVICE_LIST);
                    // SERVICE and SETTING also make sure the tab bar is visible.
                    mainViewModel.isTabVisible.set(true);
                    Popinfo.trackEvent(instance, "SERVICE", null);
                    Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN_SERVICE"));
                    break;
                case 4:
                    analyticsTracker.trackScreen(this, Screen.SETTING);
                    mainViewModel.isTabVisible.set(true);
                    Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN_SETTING"));
                    break;
                default:
                    break;
            }
        });

        LinkCallback rCallback = new LinkCallback() {

            @Override
            public void onComplete(AccountList result) {
                // With no link step left, the user lands on ACCOUNT. With one, or on error, the
                // SERVICE tab opens.
                if (result.isEmpty()) {
                    mainViewModel.uiState.postValue(MainTab.ACCOUNT);
                    loginFlag = Boolean.TRUE;
                } else {
                    mainViewModel.uiState.postValue(MainTab.SERVICE);
                    loginFlag = Boolean.FALSE;
                }
            }

            @Override
            public void onError(Throwable error) {
                // On error loginFlag keeps its previous value while the SERVICE tab opens.
                mainViewModel.uiState.postValue(MainTab.SERVICE);
            }
        };
        // sessionConfig is this activity, set earlier in onCreate.
        BaseActivity config = ((MyApplication) getApplication()).sessionConfig;
        ((AccountAuthorizer) authManager).checkLinkStatus(rCallback, config);
        // The flag is written only while unset, so it goes true on the first launch and is then
        // left alone.
        if (!PreferenceStore.getInstance(this).getFlag(PrefKey.POPINFO_SEGMENT_COMPLETED)) {
            PreferenceStore.getInstance(getApplication()).putFlag(PrefKey.POPINFO_SEGMENT_COMPLETED, true);
        }

        // In normal mode without the badge, a logged-out user is sent to the splash screen and
        // this activity finishes; without-login mode or an already visible badge turns the badge
        // on instead.
        if (!getIntent().getBooleanExtra("MODE_WITHOUT_LOGIN", false) && !mainViewModel.badgeVisible.get()) {
            if (!((AccountAuthorizer) authManager).isLoggedIn()) {
                startActivity(new Intent(this, SplashActivity.class));
                finish();
            }
        } else {
            mainViewModel.badgeVisible.set(true);
        }
        // Set last; the uiState observer only runs once the activity is started, after onCreate
        // returns, so it sees this value.
        analyticsTracker = ((MyApplication) getApplication()).tracker;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The unread count is refreshed only when page 0 cannot be found.
        if (getCurrentPage() == null) {
            ((UnreadMessageService) mainViewModel.messageStore).updateUnread();
        }
        // One-shot: the landscape request left by showShotsuchoDialog applies on this resume and
        // is cleared, so later resumes keep the orientation.
        if (mainViewModel.isRequesting) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mainViewModel.isRequesting = false;
        }
    }

    /**
     * Starts PelviVik only after a fresh link check finds no link step left, while PELVIVIK_START is
     * still set.
     */
    public final void launchPelviVikStartIfNeeded() {
        if (pelvivikStartEnabled) {
            // Each call starts a new link check; all decisions happen in its callback.
            LinkCallback rCallback = new LinkCallback() {

                @Override
                public void onComplete(AccountList result) {
                    if (result.isEmpty()) {
                        // Set first, so the loginFlag part of the check below holds on this path.
                        loginFlag = Boolean.TRUE;
                        PrefKey key1 = PrefKey.PELVIVIK_START;
                        // Once PelviVik status is set, PELVIVIK_START is cleared so the start screen no
                        // longer opens.
                        if (preferences.getFlag(PrefKey.PELVIVIK_STATUS)) {
                            preferences.putFlag(key1, false);
                        }
                        if (preferences.getFlag(key1) && loginFlag) {
                            Intent intent = new Intent(MainActivity.this, PelviVikStartActivity.class);
                            // The result comes back to pelvivikStartLauncher, which saves the
                            // success flag on RESULT_OK.
                            pelvivikStartLauncher.launch(intent);
                        }
                    } else {
                        loginFlag = Boolean.FALSE;
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // A failed check counts as not logged in, and no start screen opens.
                    loginFlag = Boolean.FALSE;
                }
            };

            ((AccountAuthorizer) authManager).checkLinkStatus(rCallback, application.sessionConfig);
        }
    }

    /**
     * Null when there is no page 0, or the fragment tagged "TOP_NO_MT_LINKED" is not an
     * account.AccountFragment.
     */
    public final account.AccountViewModel getNoMtLinkedViewModel() {
        AccountContainerFragment page = getCurrentPage();
        account.AccountViewModel viewModel = null;
        if (page == null) return null;

        androidx.fragment.app.Fragment f =
                page.getChildFragmentManager().findFragmentByTag("TOP_NO_MT_LINKED");

        account.AccountFragment target;
        if (f == null || !(f instanceof account.AccountFragment)) {
            return viewModel;
        }
        target = (account.AccountFragment) f;
        // The view model is scoped to that fragment and created with the default factory when
        // needed.
        viewModel = ViewModelProviders.of(target, null).get(account.AccountViewModel.class);
        return viewModel;
    }

    /**
     * Returns page 0 whatever tab is selected; instantiateItem hands back the fragment the adapter
     * already holds for that position, or builds one through getItem.
     */
    public final AccountContainerFragment getCurrentPage() {
        PagerAdapter adapter = binding.viewPager.getAdapter();
        if (adapter == null || !(adapter instanceof FragmentStatePagerAdapter)) return null;
        Object fragment = ((FragmentStatePagerAdapter) adapter).instantiateItem(binding.viewPager, 0);
        if (!(fragment instanceof AccountContainerFragment)) return null;
        return (AccountContainerFragment) fragment;
    }

    /**
     * Always the PelviVik page at position 2, not the selected tab.
     */
    public final PelviVikFragment getCurrentServiceFragment() {
        PagerAdapter adapter = binding.viewPager.getAdapter();
        if (!(adapter instanceof FragmentStatePagerAdapter)) return null;
        Object fragment = ((FragmentStatePagerAdapter) adapter).instantiateItem(binding.viewPager, 2);
        if (!(fragment instanceof PelviVikFragment)) return null;
        return (PelviVikFragment) fragment;
    }

    /**
     * Returns the last delivered tab; a postValue not yet dispatched is not visible here.
     */
    public final MainTab getCurrentTab() {
        return mainViewModel.uiState.getValue();
    }

    /**
     * Back finishes the activity and removes its whole task instead of returning to a previous
     * screen.
     */
    @Override
    public final void onBackPressed() {
        finishAndRemoveTask();
    }

    /**
     * In landscape both header frames are hidden and the title switches to the white image; in
     * portrait they come back with the navigation logo. Each view is skipped when it is absent
     * from the layout.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final int orientation = newConfig.orientation;
        final FrameLayout anchor = findViewById(R.id.frame_main_msg);
        if (anchor != null) {
            anchor.setVisibility(orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
        }
        final FrameLayout anchor2 = findViewById(R.id.frame_main_issyotutyo);
        if (anchor2 != null) {
            anchor2.setVisibility(orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
        }

        final ImageView titleImageView = findViewById(R.id.title_img);
        if (titleImageView != null) {
            titleImageView.setImageResource(orientation == Configuration.ORIENTATION_LANDSCAPE ?
                    R.drawable.sumaho_tucho_white : R.drawable.logo_nav);
        }
    }

    /**
     * setIntent makes later getIntent() reads, such as the MODE_WITHOUT_LOGIN check in the tab
     * observer, see the newest intent.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Opens the chatbot page in a browser; if no app handles the view intent, the failure is
     * logged, and the tap is tracked in both cases.
     */
    public void openChatBot(View view) {
        String url = "https://www.bank.example/app/release/chatbot/index.html";
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.e("MainActivity", "Browser startup failed", e);
        }
        new AnalyticsTracker().trackTap(this, 6, 79);
    }
}
