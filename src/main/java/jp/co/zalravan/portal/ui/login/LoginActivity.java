/*
 * Drives the login screen. onCreate builds the LoginViewModel through its factory, gives it this
 * activity as view, binds it to the layout and starts onboarding, then either runs attemptLogin
 * for the Ralralia intent extras or offers fingerprint login. onNewIntent takes deep links whose
 * "url" parameter holds a URL-safe Base64 link, launches that link as a magic-link step, and
 * reports any failure as an AuthException through the shared callback dispatcher. onActivityResult
 * maps the request code of each returning child screen to onboarding, a login retry, the Ralralia
 * selection screen, the web view or MainActivity. onPause sets pausedForRestart while a
 * fingerprint dialog exists, onRestart then recreates the activity, and onCreate and
 * onActivityResult clear the flag.
 */
package jp.co.zalravan.portal.ui.login;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import app.account.AccountAuthorizer;
import app.account.AccountRepository;

import app.tracking.AnalyticsTracker;
import app.tracking.Screen;
import app.tracking.ScreenTracker;
import app.tracking.TapEvent;

import base.BaseActivity;

import app.binding.LoginBinding;

import app.fingerprint.FingerprintAvailability;

import dialog.ImageDialog;

import util.RequestCodes;

import app.navigation.ErrorNavigator;

import fingerprint.FingerprintAuthDialog;

import java.nio.charset.Charset;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.data.repository.okb.user.remote.DtoOkbLoginResult;
import jp.co.zalravan.portal.data.repository.okb.user.remote.OkbLoginResultDetail;
import jp.co.zalravan.portal.ui.common.okb.webview.OkbWebViewActivity;
import jp.co.zalravan.portal.ui.main.MainActivity;
import jp.co.zalravan.portal.ui.ralralia.RalraLiaActivity;
import jp.co.zalravan.portal.ui.ralraliaSelectable.RalraLiaSelectableActivity;
import jp.quavalor.popinfo.sdk.Popinfo;

import auth.oauth.AuthFlowLauncher;
import auth.oauth.AuthSession;
import auth.oauth.BrowserMode;
import auth.oauth.BrowserResolver;
import auth.oauth.CallbackDispatcher;
import auth.oauth.CallbackDispatcherImpl;
import auth.oauth.CallbackRegistry;
import auth.oauth.EnvironmentHashKt;
import auth.oauth.ConsumeMagicLinkAction;
import auth.oauth.LinkSagaContext;
import auth.oauth.LinkScreen;

import ralralia.link.AuthException;
import ralralia.link.LinkConfiguration;
import ralralia.link.LinkErrorCode;
import ralralia.link.LinkClient;

import app.login.AppInitLoginCallback;
import app.login.LoginContext;
import app.login.LoginResultListener;
import app.login.RalraLiaLoginCallback;
import app.login.ShowApiGatewayErrorRunnable;

import okb.ralralia.account.LoginResult;

import app.garsaza.RequestType;

import retrofit2.Call;

import app.service.ServiceBundle;

import app.auth.session.SessionAuthHelper;

import app.store.DataStores;
import app.store.PrefKey;
import app.store.PreferenceStore;

import config.TermsAgreementHandler;

import util.TutorialUtils;

/**
 * Implements LoginContext so that this activity can be handed to the login callbacks, such as
 * RalraLiaLoginCallback and AppInitLoginCallback, that attemptLogin receives.
 */
public class LoginActivity extends BaseActivity implements LoginContext {

    /**
     * A new AnalyticsTracker is stored here before each tap event that goes through this field;
     * other taps use a throwaway instance.
     */
    public AnalyticsTracker eventLogger;
    /**
     * Set to this in onCreate and used as the context for tap tracking and for finish() calls,
     * including those made from inner classes.
     */
    public LoginActivity activity;
    /**
     * Assigned only in onResume from the application's tracker, so it is null before the first
     * resume.
     */
    public ScreenTracker tracker;
    public MyApplication app;

    public LoginViewModel viewModel;
    public LoginBinding binding;

    /**
     * Created only when fingerprint login is enabled and a fingerprint is enrolled; onPause treats
     * a non-null value as the sign to cancel authentication and mark the activity for recreation.
     */
    public FingerprintAuthDialog fingerprintDialog;

    /**
     * Used by the login success callback to set the PELVIVIK_START flag.
     */
    public PreferenceStore prefs;
    /**
     * Mirrors the input type of emailInput: true while it uses the password variation, false while
     * it uses the visible-password variation; the clearButton listener reads and flips it.
     */
    public boolean passwordHidden;

    /**
     * Handles a deep link delivered to the running activity. Each path, whether success or error,
     * ends with checkAccountLinks whenever the intent carries data.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls see this deep link instead of
        // the one that first started the activity.
        setIntent(intent);
        intent.getAction();

        Uri data = intent.getData();
        if (data != null) {
            LinkClient linkClient = LinkClient.clientProvider.getInstance();
            Uri uri = null;
            AuthSession handler = linkClient.linkController;
            // A FallbackMode result means no browser with Custom Tabs support was found; that case
            // goes to the BROWSER_NOT_SUPPORTED error at the end.
            BrowserMode browser = BrowserResolver.resolveBrowser(this);
            browser.toString();
            if (!(browser instanceof BrowserMode.FallbackMode)) {
                AuthFlowLauncher consumer = handler.launcher;
                LinkErrorCode errorCode = LinkErrorCode.INVALID_DEEP_LINK_URL;
                // Only HTTPS links are accepted; any other scheme is reported as
                // INVALID_DEEP_LINK_URL with no further parsing.
                if (!URLUtil.isHttpsUrl(data.toString())) {
                    CallbackDispatcher dispatcher = CallbackRegistry.dispatcher;
                    IllegalArgumentException cause = new IllegalArgumentException("The URI was not a valid HTTPS URL.");
                    AuthException error = new AuthException("The deep link URL is invalid.", cause, errorCode);
                    ((CallbackDispatcherImpl) dispatcher).dispatchError(error);
                } else {
                    // The target link travels URL-safe Base64 encoded in the "url" query
                    // parameter; a missing parameter or one that fails to decode leaves uri null.
                    String queryParameter = data.getQueryParameter("url");
                    if (queryParameter != null) {
                        Charset charset = Charsets.UTF_8;
                        byte[] bytes = queryParameter.getBytes(charset);
                        byte[] decoded = null;
                        try {
                            decoded = Base64.decode(bytes, Base64.URL_SAFE);
                        } catch (IllegalArgumentException e) {
                            // Left null so that the invalid deep link error below is dispatched.
                        }
                        // decoded stays null when Base64.decode throws, so the decoded bytes are
                        // turned back into a string with the same UTF-8 charset only on success.
                        if (decoded != null) {
                            uri = Uri.parse(new String(decoded, charset));
                        }
                    }
                    // A null uri here covers both a missing parameter and a bad encoding, and both
                    // produce the same "missing the query parameter url" error.
                    if (uri != null) {
                        LinkConfiguration configuration = consumer.configuration;
                        // Starts the AuthMagicLink screen with a single ConsumeMagicLinkAction
                        // that carries the decoded link, the client id, the environment hash of
                        // the configuration and its redirect prefix.
                        LinkSagaContext.Companion.launch(this, configuration, LinkScreen.AuthMagicLink,
                                CollectionsKt.listOf(new ConsumeMagicLinkAction(uri, configuration.clientId,
                                        EnvironmentHashKt.environmentHash(configuration),
                                        consumer.configuration.redirectPrefix)));
                    } else {
                        CallbackDispatcher dispatcher = CallbackRegistry.dispatcher;
                        IllegalArgumentException cause = new IllegalArgumentException(
                                "The intent data URL was missing the query parameter url.\n\nData given was " + data);
                        AuthException error = new AuthException("The deep link URL is invalid.", cause, errorCode);
                        ((CallbackDispatcherImpl) dispatcher).dispatchError(error);
                    }
                }
            } else {
                CallbackDispatcher dispatcher = CallbackRegistry.dispatcher;
                LinkErrorCode errorCode = LinkErrorCode.BROWSER_NOT_SUPPORTED;
                AuthException error = new AuthException("No browsers supporting the Custom Tabs feature were found.",
                        null, errorCode);
                ((CallbackDispatcherImpl) dispatcher).dispatchError(error);
            }
            // Runs after the link was launched or an error was dispatched, so account links are
            // rechecked even when the deep link failed.
            viewModel.checkAccountLinks();
        }
    }

    /**
     * Click handler that takes a View; it opens the registration guide in a browser. If no
     * activity can handle the view intent, the error is only logged, and the tap is tracked either
     * way.
     */
    public void moveGuideRegistration(View v) {
        TapEvent event = TapEvent.TAP_OKB_NEW_REGISTRATION;
        Uri uri = Uri.parse("https://www.bank.example/personal/recommend/app.html#guide");
        tracker.trackEvent(event);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Log.e(LoginActivity.class.getSimpleName(), "Browser startup failed", e);
        }

        // Analytics 案内登録遷移押下
        eventLogger = new AnalyticsTracker();
        eventLogger.trackTap(activity, 3, 12);
    }

    /**
     * Sets up the view model, the bindings and the listeners. The optional login or fingerprint
     * step runs before the input listeners are attached.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (LoginBinding) DataBindingUtil.setContentView(this, R.layout.activity_login);

        app = (MyApplication) getApplication();
        activity = this;
        prefs = PreferenceStore.getInstance(this);
        // A freshly created instance must not be recreated again by onRestart, so the flag starts
        // cleared.
        pausedForRestart = false;

        // アンダーバー
        binding.forgotPasswordText.setPaintFlags(binding.forgotPasswordText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.registerText.setPaintFlags(binding.registerText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // ViewModel
        ServiceBundle services = app.services;
        // Creates the DataStores singleton on first use with the application context, so that it
        // does not hold on to this activity.
        if (DataStores.instance == null) {
            DataStores.instance = new DataStores(getApplicationContext());
        }
        DataStores dataStores = DataStores.instance;
        String token = Popinfo.getPopinfoId(this);
        PreferenceStore preferenceStore = PreferenceStore.getInstance(this);
        LoginViewModel.LoginViewModelFactory loginViewModelFactory =
                new LoginViewModel.LoginViewModelFactory(
                        services, dataStores, token, preferenceStore);
        // ViewModelProviders returns the existing LoginViewModel for this activity if one already
        // exists, so the factory and its arguments take effect only the first time.
        viewModel = ViewModelProviders
                .of(this, loginViewModelFactory)
                .get(LoginViewModel.class);

        // Reassigned on every onCreate because a view model kept across recreation would otherwise
        // still point at the previous activity instance.
        viewModel.view = this;
        viewModel.activity = this;

        ScreenTracker appTracker = app.tracker;
        binding.setLoginViewModel(viewModel);

        // window
        getWindow().setSoftInputMode(128);

        // toolbar
        setSupportActionBar(binding.toolbar);

        // update auth status
        viewModel.startOnboarding();

        // popinfo
        Popinfo.start(this);

        getSupportFragmentManager();

        getIntent();
        // Both extras default to false, so a plain launch skips both login calls and may reach the
        // fingerprint prompt below.
        if(getIntent().getBooleanExtra("openRalralia", false)) {
            viewModel.attemptLogin(new RalraLiaLoginCallback(this));
        }

        getIntent();
        if(getIntent().getBooleanExtra("openRalraliaSettings", false)) {
            viewModel.attemptLogin(new AppInitLoginCallback(this));
        }

        // The fingerprint prompt is skipped when either Ralralia extra is set. If both are set,
        // attemptLogin runs twice above.
        boolean fromSettings = getIntent().getBooleanExtra("openRalralia", false) ||
                getIntent().getBooleanExtra("openRalraliaSettings", false);

        // Runs only when the view model has fingerprint login switched on and neither Ralralia
        // extra is set.
        if(viewModel.fingerPrintEnabled.get() && !fromSettings) // 指紋認証する場合
        {
            // 指紋登録の有無を判定
            boolean hasReadyToRegisterFingerprint = false;
            // A null manager counts the same as no enrolled fingerprint, so the user is sent to
            // the registration prompt instead of the auth dialog.
            FingerprintManager manager = FingerprintAvailability.getFingerprintManager(this);
            if(manager != null && manager.hasEnrolledFingerprints()) {
                hasReadyToRegisterFingerprint = true;
            }

            if(!hasReadyToRegisterFingerprint) {
                // Alert Dialog
                promptFingerprintRegistration();
            } else {
                // 指紋認証ダイアログを表示する
                fingerprintDialog = new FingerprintAuthDialog();
                // Shown under the tag "fingerprint_auth"; its reference is kept in
                // fingerprintDialog for onPause.
                fingerprintDialog.show(getSupportFragmentManager(), "fingerprint_auth");
            }
        }

        // view要素制御
        binding.passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Get entered email
                LoginViewModel vm = viewModel;

                if (hasFocus) { // パスワードにフォーカスがある場合
                    // メールアドレス表示

                    // 再マスキングを許可するためにisLoadedを無効化
                    vm.isLoaded = false;

                    vm.maskedEmail.set(vm.email.get());
                } else { // フォーカスがない場合
                    // マスキング処理

                    vm.updateMaskedEmail();
                }
            }
        });

        // emailInput starts masked, matching passwordHidden = true on the next line; the two must
        // change together.
        binding.emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.passwordHidden = true;

        // パスワード表示〜隠す
        binding.clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View _v) {
                // Each click flips between visible and masked input, swaps the icon to match, and
                // records tap 69 when revealing and tap 68 when masking.
                if (LoginActivity.this.passwordHidden) {
                    binding.emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    LoginActivity.this.passwordHidden = false;
                    binding.clearButton.setImageResource(R.drawable.icon_pass_off);

                    new AnalyticsTracker().trackTap(LoginActivity.this.activity, 3, 69);
                } else {
                    binding.emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    LoginActivity.this.passwordHidden = true;
                    binding.clearButton.setImageResource(R.drawable.icon_pass_on);

                    new AnalyticsTracker().trackTap(LoginActivity.this.activity, 3, 68);
                }

            }
        });

        // ログインボタンをデフォルトでは無効にする
        this.binding.loginButton.setEnabled(false);
        this.binding.errorText.setVisibility(View.INVISIBLE);

        binding.emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a length of 8 to 12 enables the login button and hides the error. For
                // example, 10 characters enable it; 7 or 13 characters show the error and disable
                // it; an empty field hides the error but still disables the button.
                int length = s.length();
                GradientDrawable drawable = new GradientDrawable();
                drawable.mutate();
                drawable.setCornerRadius(2);
                if(length == 0) { // 何も入力されていない場合
                    binding.errorText.setVisibility(View.INVISIBLE);
                } else if(length < 8 || length > 12) { // 指定の文字数に満たない場合
                    binding.errorText.setVisibility(View.VISIBLE);
                } else { // 指定の文字数を満たしている場合
                    binding.errorText.setVisibility(View.INVISIBLE);
                    binding.loginButton.setEnabled(true);
                    return;
                }
                // Reached for empty input and for out-of-range lengths; only the valid branch
                // returns early with the button enabled.
                binding.loginButton.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // ChatBot表示判定
        PreferenceStore ps = PreferenceStore.getInstance(this);
        // The chat bot preference controls togglePasswordButton; GONE removes the button from the
        // layout entirely instead of leaving an empty gap.
        if (ps.isChatBotEnabled()) {
            binding.togglePasswordButton.setVisibility(View.VISIBLE);
        } else {
            binding.togglePasswordButton.setVisibility(View.GONE);
        }

        Popinfo.trackEvent(this, "LOGIN", null);

        // Adjust: activity_login
        Adjust.trackEvent(new AdjustEvent("1jfxq5"));
    }

    /**
     * Click handler that opens the chat bot page in a browser. A missing browser is only logged,
     * and the tap is tracked either way.
     */
    public void openChatBot(View v){
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bank.example/app/release/chatbot/index.html")));
        } catch (ActivityNotFoundException e) {
            Log.e(LoginActivity.class.getSimpleName(), "Browser startup failed", e);
        }
        // Analytics チャットボット未ログイン遷移押下
        new AnalyticsTracker().trackTap(this, 3, 79);
    }


    // アプリが再開されたら呼び出される
    @Override
    public final void onResume() {
        // 親クラスのonResumeを呼ぶ前にトラッカーを更新する
        tracker = app.tracker;

        // The tracker is marked not resumed around super.onResume() and resumed after it, so the
        // base class's resume work runs before the tracker reports as resumed.
        tracker.setResumed(false);
        super.onResume();

        tracker.setResumed(true);

        // 画面遷移通知
        if(TutorialUtils.isTutorialShown(this)) {
            // Reached only after the tutorial has been shown. The terms-agreed flag, read through
            // the view model's preferences cast to TermsAgreementHandler, picks LOGIN over TERMS;
            // without the tutorial, TUTORIAL is tracked instead.
            if((((TermsAgreementHandler) viewModel.preferences).preferenceStore.getFlag(PrefKey.OKB_AGREED_TERMS_OF_AGREEMENT))) {
                if(TutorialUtils.isTutorialShown(this)) {
                tracker.trackScreen(this, Screen.LOGIN);
                }
            } else {
                tracker.trackScreen(this, Screen.TERMS);
            }
        } else {
            tracker.trackScreen(this, Screen.TUTORIAL);
        }

        // One-shot flag: it is cleared before finish() so that a single setting ends the activity
        // at most once.
        if(finishOnResume) {
            finishOnResume = false;
            activity.finish();
        }
    }

    public boolean finishOnResume = false;


    /**
     * Shows the "no account" image with an OK button that dismisses the dialog through
     * DismissDialogRunnable; no close callback and no fragment tag are set.
     */
    public final void showNotAccountDialog() {
        FragmentManager fm = getSupportFragmentManager();
        ImageDialog dlg = new ImageDialog();
        dlg.image = ContextCompat.getDrawable(this, R.drawable.not_account_dialog);
        dlg.buttonText = "OK";
        dlg.onButtonClick = new DismissDialogRunnable(dlg);
        dlg.onClose = null;
        dlg.show(fm, null);
    }

    /**
     * Uses request code 5, whose results come back to case 5 of onActivityResult.
     */
    public final void openRalraLiaSelectable() {
        Intent intent = new Intent(LoginActivity.this, RalraLiaSelectableActivity.class);
        startActivityForResult(intent, 5);
    }

    /**
     * Because requestCode must equal RequestCodes.ordinal(req), the switch value is effectively
     * the request code: 2, 4 and 6 come from the screens started below with those codes, and 5
     * comes from openRalraLiaSelectable.
     */
    @Override
    public final void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pausedForRestart = false;

        viewModel.isRetrying = false;
        viewModel.rememberMe.set(false);

        // Each result is dispatched by comparing requestCode with the ordinals from
        // RequestCodes.values(7). A code that matches none throws IllegalArgumentException below.
        // Only cases 2 and 4 break out of the switch and reach openRalraLiaSelectable.
        for (int req : RequestCodes.values(7)) {
            if (requestCode == RequestCodes.ordinal(req)) {
                switch (RequestCodes.ordinal(req)) {
                    case 0:
                        // Result 122313 closes the login screen. Any other result restarts
                        // onboarding and records tap 2/1.
                        if (resultCode == 122313) {
                            finish();
                            return;
                        }
                        viewModel.startOnboarding();
                        eventLogger = new AnalyticsTracker();
                        eventLogger.trackTap(this, 2, 1);
                        return;

                    case 1:
                        // resultCode must match an ordinal from RequestCodes.values(2), or the method
                        // throws. It finishes only when the matched entry itself equals 2.
                        int[] tmp = RequestCodes.values(2);
                        for (int req1 : tmp) {
                            if (resultCode == RequestCodes.ordinal(req1)) {
                                if (req1 == 2) {
                                    finish();
                                    return;
                                }
                                viewModel.startOnboarding();
                                return;
                            }
                        }

                        throw new IllegalArgumentException();

                    // Ralralia links are cleared first. Then an unregistered account gets the
                    // dialog, an active Ralralia login does nothing more, and any other state
                    // falls through to openRalraLiaSelectable.
                    case 2:
                        // ログアウト
                        AccountAuthorizer auth = (AccountAuthorizer)app.services.authService;
                        // Clears the Ralralia links held by the account authorizer's user store
                        // before the registration state is checked.
                        auth.userStore.clearMtLinks();

                        if(!((SessionAuthHelper)viewModel.dataStore).userRepository.getAccountRegistered()) {
                            showNotAccountDialog();
                            return;
                        }
                        if (!LinkClient.clientProvider.getInstance().isReady()) {
                            break;
                        }
                        return;

                    case 3:
                        // 0 equals Activity.RESULT_CANCELED, so the login runs again only when the
                        // previous screen returned that value; other results do nothing.
                        if (resultCode == 0) {
                            viewModel.attemptLogin(new AccountRepository.LoginCallback() {
                                @Override
                                public void onAuthFailure(Call<DtoOkbLoginResult> call, OkbLoginResultDetail detail) {
                                    // A failed login shows the server's error message as a toast;
                                    // showAuthError posts it to the UI thread.
                                    showAuthError(detail);
                                }

                                @Override
                                public void onSuccess(Call<DtoOkbLoginResult> call, LoginResult detail) {
                                    // The login id fills both the passwordInput field and
                                    // viewModel.email. PELVIVIK_START is set whether or not the
                                    // account is registered.
                                    String bankCode = ((AccountAuthorizer)app.services.authService).getEmail();
                                    // The caret is placed at the start of the filled-in text.
                                    binding.passwordInput.setText(bankCode);
                                    binding.passwordInput.setSelection(0);
                                    viewModel.email.set(bankCode);

                                    // A registered account goes on to the REGISTER_ACCOUNT web
                                    // view with request code 2, which later lands in case 2 of
                                    // this method.
                                    if(((SessionAuthHelper)viewModel.dataStore).userRepository.getAccountRegistered()) {
                                        OkbWebViewActivity.startForResult(LoginActivity.this, RequestType.REGISTER_ACCOUNT, 2);
                                    } else {
                                        showNotAccountDialog();
                                    }

                                    prefs.putFlag(PrefKey.PELVIVIK_START, true);

                                    Adjust.trackEvent(new AdjustEvent("dupfr5"));
                                };

                                @Override
                                public void onError(Call<DtoOkbLoginResult> call, Throwable t) {
                                    eventLogger = new AnalyticsTracker();
                                    eventLogger.trackTap(LoginActivity.this.activity, 3, 17);
                                    // The API gateway error is posted with runOnUiThread, and tap
                                    // 3/17 is recorded before it.
                                    runOnUiThread(new ShowApiGatewayErrorRunnable(LoginActivity.this));
                                }
                            });
                        }
                        return;

                    case 4:
                        // Only 1111 retries the login with the current email, and finishOnResume
                        // is cleared first. Any other result falls through to
                        // openRalraLiaSelectable.
                        if (resultCode == 1111) {
                            // finishOnResume is cleared before the link flow starts, so the next
                            // resume does not close this screen.
                            finishOnResume = false;
                            LoginResultListener listener = new LoginResultListener(this);
                            // Starts the link flow with the email currently held by the view
                            // model; LoginResultListener receives the outcome with this activity
                            // as its context.
                            ErrorNavigator.startLink(viewModel.email.get(), this, listener);
                            return;
                        }
                        break;

                    case 5:
                        // 2201 opens RalraLiaActivity with request code 4, and 2202 opens the web
                        // view with request code 6. Other codes are ignored.
                        if(resultCode == 2201) {
                            // Request code 4 brings RalraLiaActivity's result back to case 4.
                            startActivityForResult(new Intent(this, RalraLiaActivity.class), 4);
                            return;
                        }
                        if(resultCode == 2202) {
                            // Request code 6 brings the web view's result back to case 6, where
                            // result 2 goes to the main screen.
                            OkbWebViewActivity.startForResult(this, RequestType.AUTHORIZE, 6);
                        }
                        return;

                    case 6:
                        // Any result other than 2 leaves the user on the login screen.
                        if (resultCode == 2) {
                            goToMain();
                        }
                        return;

                    default:
                        return;
                }

                openRalraLiaSelectable();
                return;
            }
        }

        // Reached only when requestCode matches none of the ordinals from RequestCodes.values(7).
        throw new IllegalArgumentException();
    }

    /**
     * CLEAR_TOP removes activities above an existing MainActivity in the task, and this screen is
     * finished as well, so back does not return to login.
     */
    public final void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        // rememberMe is cleared after finish(); it still runs because finish() only schedules the
        // activity's end.
        viewModel.rememberMe.set(false);
    }


    /**
     * message is a string resource id, shown as a short toast.
     */
    public final void showToast(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    // ログイン画面にいるときだけ、ユーザが戻るボタンを押したら終了する
    @Override
    public final void onBackPressed() {
        // Returns result 1, the value of Activity.RESULT_FIRST_USER, to any caller, then ends the
        // whole task so back leaves the app instead of showing earlier screens.
        setResult(1);
        finishAndRemoveTask();
    }

    public boolean pausedForRestart = false;

    /**
     * When onPause marked the activity, it finishes itself and starts a fresh LoginActivity with
     * CLEAR_TOP; overridePendingTransition(0, 0) after both calls suppresses the exit and enter
     * animations.
     */
    @Override
    public final void onRestart() {
        super.onRestart();

        // The flag is cleared after the new instance is started; the new instance also clears it
        // in its own onCreate.
        if (pausedForRestart) {
            LoginActivity.this.activity.finish();
            overridePendingTransition(0, 0);
            Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            pausedForRestart = false;
        }
    }

    @Override
    public final void onPause() {
        // fingerprintDialog stays non-null once created, even after it is dismissed, so every
        // later pause of this instance cancels authentication and schedules recreation.
        super.onPause();
        if (fingerprintDialog != null) {
            pausedForRestart = true;
            fingerprintDialog.cancelAuthentication();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }


    /**
     * Asks the user to enroll a fingerprint. Yes opens the security settings, and cancel only
     * closes the dialog.
     */
    public final void promptFingerprintRegistration() {
        // Alert Dialog
        new AlertDialog.Builder(this)
                .setTitle(R.string.require_fingerprint_register)
                .setMessage(R.string.require_fingerprint_register_message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        try {
                            intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
                        } catch (ActivityNotFoundException e) {
                            intent.setAction(Settings.ACTION_SETTINGS);
                        }
                        // If no activity handles the settings action, startActivity throws
                        // ActivityNotFoundException here.
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
        // Tap 3/17 is recorded as soon as the dialog is shown, whichever button is pressed
        // afterwards.
        eventLogger = new AnalyticsTracker();
        eventLogger.trackTap(this, 3, 17);
    }

    /**
     * Can be called from a background thread; the toast is posted to the UI thread.
     */
    public final void showAuthError(final OkbLoginResultDetail detail) {
        runOnUiThread(new Runnable() {
            public void run() {
                // 0 is the value of Toast.LENGTH_SHORT.
                Toast.makeText(LoginActivity.this, detail.getErrorMessage(),
                        0).show();
            }
        });
    }
}
