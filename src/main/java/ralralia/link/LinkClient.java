/*
 * Process-wide client for Ralralia Link sign-in. ClientProvider.initialize builds it once, and
 * getInstance returns it afterwards; before that, getInstance throws CLIENT_NOT_INITIALIZED.
 * Initialization chooses the token storage backend, migrates tokens from an older preferences
 * file, publishes the store in TokenStore.shared, and points CallbackRegistry at the static
 * resultDispatcher. launchLink, logout, openMyAccount and fetchTokens each resolve the browser
 * first. Each then either starts a browser-backed flow through the AuthSession or dispatches
 * BROWSER_NOT_SUPPORTED. Credentials and errors reach callers through the listeners held by
 * resultDispatcher.
 */
package ralralia.link;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.gallerio.LinkResultObserver;
import com.gallerio.auth.model.OAuthCredential;

import at.favre.lib.armadillo.Armadillo;
import at.favre.lib.armadillo.ArmadilloSharedPreferences;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import auth.oauth.AccountList;
import auth.oauth.AesDecryptor;
import auth.oauth.AuthCodeStep;
import auth.oauth.AuthEndpoint;
import auth.oauth.AuthErrorCallback;
import auth.oauth.AuthFlowLauncher;
import auth.oauth.AuthSession;
import auth.oauth.BrowserMode;
import auth.oauth.BrowserResolver;
import auth.oauth.CallbackDispatcher;
import auth.oauth.CallbackDispatcherImpl;
import auth.oauth.CallbackRegistry;
import auth.oauth.CommonQueryParams;
import auth.oauth.CurrentTimeProvider;
import auth.oauth.EncryptedPrefsFactory;
import auth.oauth.LinkExtension;
import auth.oauth.LinkIntentHandler;
import auth.oauth.LinkParams;
import auth.oauth.LinkSagaContext;
import auth.oauth.LinkScreen;
import auth.oauth.LogoutStep;
import auth.oauth.OnboardStep;
import auth.oauth.PkceAuthorizeStep;
import auth.oauth.PkceValue;
import auth.oauth.PluginHook;
import auth.oauth.ReportFailureFunction;
import auth.oauth.RetrofitFactory;
import auth.oauth.SettingsStep;
import auth.oauth.StoreTokenFunction;
import auth.oauth.TokenRefresher;
import auth.oauth.TokenStore;
import auth.oauth.UrlBuilder;
import auth.oauth.VaultAuthLauncher;
import auth.oauth.VaultOptions;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.json.Json;

public final  class LinkClient {
    /**
     * Static access point that holds initialize and getInstance.
     */
    public static final ClientProvider clientProvider = new ClientProvider();

    /**
     * Singleton, null until initialize assigns it. While it is set, a second initialize throws.
     */
    public static LinkClient instance;

    /**
     * Shared by every LinkClient. initialize installs it as CallbackRegistry.dispatcher, and
     * listener registration works on it directly. Errors dispatched through the registry therefore
     * reach the listeners added here.
     */
    public static final CallbackDispatcherImpl resultDispatcher = new CallbackDispatcherImpl();

    /**
     * Kept as the given list without copying. Its hooks get onSessionRestored at the end of
     * initialize.
     */
    public final List<LinkExtension> extensions;

    public LinkConfiguration configuration;

    /**
     * Built in the constructor. Every launch method and resumeSession pass it through
     * requireNonNull, so a null here ends those calls with a NullPointerException.
     */
    public AuthSession linkController;

    /**
     * Bound to the main looper so that lifecycle registration can be moved onto the main thread.
     */
    public final Handler mainHandler;

    public static final class ClientProvider {

        /**
         * Steps run in a fixed order: choose the backend, publish TokenStore.shared, migrate old
         * tokens, wire the registry, build the client, then notify extensions. The store must be
         * published before the client exists because resumeSession, logout and launchLink read
         * TokenStore.shared and throw while it is null.
         */
        public static LinkClient initialize(Context context, LinkConfiguration configuration) {
            Intrinsics.checkNotNullParameter(context, "context");
            LinkClient existing = LinkClient.instance;
            // A second call throws AssertionError instead of replacing the existing client and its
            // store.
            if (existing != null) {
                throw new AssertionError("Client is already initialized.");
            }
            // Every storage object below receives the application context rather than the context
            // passed in.
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "appContext");
            AccountList accountList = new AccountList(applicationContext);
            EncryptedPrefsFactory encryptedPrefsFactory = new EncryptedPrefsFactory(applicationContext);
            // The saved protocol decides the backend. A null value, as on first run, counts as
            // "crypto" and triggers the probe. A saved "armadillo", or any other value, goes
            // straight to the Armadillo store, so a device that fell back once stays on Armadillo
            // in later launches.
            String protocol = ((SharedPreferences) accountList.prefs).getString("crypto_protocol", null);
            SharedPreferences preferences;
            l1:
            {
                if (Intrinsics.areEqual(protocol == null ? "crypto" : protocol, "crypto")) {
                    // Probe the encrypted store; on failure fall back to the "armadillo" protocol.
                    l2:
                    {
                        String message;
                        try {
                            // Lets the checked exceptions below be caught; the calls may throw them undeclared.
                            if (false) {
                                throw (GeneralSecurityException) null;
                            }
                            if (false) {
                                throw (IOException) null;
                            }
                            // Write-then-read probe: the encrypted store counts as working only if
                            // "Testing" comes back exactly. The "Failed" default covers a missing
                            // key.
                            preferences = (SharedPreferences) encryptedPrefsFactory.invoke(applicationContext);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("TestKeyStore", "Testing");
                            editor.commit();

                            // On success, the test key is removed, "crypto" is recorded and the
                            // Armadillo store is emptied of earlier contents. break l1 then skips
                            // building Armadillo, and the encrypted preferences stay in use.
                            if (Intrinsics.areEqual(preferences.getString("TestKeyStore", "Failed"), "Testing")) {
                                editor.remove("TestKeyStore").commit();
                                accountList.setCryptoProtocol("crypto");
                                Armadillo.Builder factory = Armadillo.create(applicationContext, "MTLinkSDK_Armadillo");
                                factory.encryptionFingerprint(applicationContext);
                                ArmadilloSharedPreferences legacyPreferences = factory.build();
                                SharedPreferences.Editor editor2 = legacyPreferences.edit();
                                editor2.clear();
                                // close() sits in finally, so the Armadillo store is closed even
                                // if commit throws.
                                try {
                                    editor2.commit();
                                } finally {
                                    legacyPreferences.close();
                                }
                                break l1;
                            }
                            // A read-back mismatch leaves the block without logging and falls
                            // through to record "armadillo".
                            break l2;
                        } catch (GeneralSecurityException e) {
                            message = "SecurityException: Could be a keystore issue, check the error for more details message: " + e.getMessage() + ".\nStacktrace:\n" + e.getStackTrace();
                        } catch (IOException e2) {
                            message = "IOException: Check to make sure you have enough disk space and that the file doesn't exist." + e2.getMessage();
                        }
                        // Reached only from one of the two catch blocks. The logged message
                        // depends on which exception the probe raised.
                        Log.e("SecureStore", message);
                    }
                    // Recorded after both a mismatch and an exception, so the next initialize
                    // skips the probe.
                    accountList.setCryptoProtocol("armadillo");
                }
                // Uses the same name and encryption fingerprint as the store that the success path
                // clears.
                Armadillo.Builder factory = Armadillo.create(applicationContext, "MTLinkSDK_Armadillo");
                factory.encryptionFingerprint(applicationContext);
                preferences = factory.build();
            }
            SharedPreferences tokenPrefs = preferences;
            // Published before the migration and before construction. resumeSession, logout,
            // launchLink and the extension loop read it back from TokenStore.shared.
            TokenStore store = new TokenStore(tokenPrefs);
            TokenStore.shared = store;
            // Migration runs only while the old preferences file exists. The file is deleted only
            // after both keys pass without an exception, so a failed pass is tried again on the
            // next initialize.
            File file = new File(applicationContext.getApplicationInfo().dataDir, "shared_prefs/MTIsshoTsucho.xml");
            if(file.exists()) {

                // Migrate tokens from the deprecated preferences file.
                Object charset = AesDecryptor.CHARSET;
                String dataNamePath = applicationContext.getPackageName();
                Intrinsics.checkNotNullExpressionValue(dataNamePath, "context.packageName");
                String androidId = Settings.Secure.getString(applicationContext.getContentResolver(), "android_id");
                Intrinsics.checkNotNullExpressionValue(androidId, "getString(\n        conte…Secure.ANDROID_ID\n      )");
                SharedPreferences deprecatedSp = applicationContext.getSharedPreferences("MTIsshoTsucho", Context.MODE_PRIVATE);
                try {
                    // Decryptor built from the package name and the device's ANDROID_ID. Inside the
                    // try, so a missing cipher provider only skips the migration.
                    AesDecryptor aesDecryptor = new AesDecryptor(dataNamePath, androidId);
                    Intrinsics.checkNotNullExpressionValue(deprecatedSp, "deprecatedPreferences");
                    // A key is copied only when the new store has no credential under it, so a
                    // repeated migration leaves existing entries alone.
                    if (store.loadCredential("GuestTokenKey") == null) {
                        String deprecatedString = deprecatedSp.getString("GuestTokenKey", null);
                        if (deprecatedString != null) {
                            // The old entry is decrypted with aesDecryptor, Base64-decoded with
                            // flag 10 (NO_WRAP | URL_SAFE), and parsed as UTF-8 JSON into an
                            // OAuthCredential.
                            byte[] decode = Base64.decode(aesDecryptor.decrypt(deprecatedString), 10);
                            Intrinsics.checkNotNullExpressionValue(decode, "decode(decryptedToken, B…_WRAP or Base64.URL_SAFE)");
                            Charset utf8 = Charsets.UTF_8;
                            OAuthCredential credential = Json.Default.decodeFromString(OAuthCredential.Companion.serializer(), new String(decode, utf8));
                            // Re-serialized with the store's own serializer and the same Base64
                            // flags, then written straight into tokenPrefs under the same key.
                            // apply() saves in the background.
                            byte[] bytes = Json.Default.encodeToString(store.credentialSerializer, credential).getBytes(utf8);
                            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                            String encodeToString = Base64.encodeToString(bytes, 10);
                            tokenPrefs.edit().putString("GuestTokenKey", encodeToString).apply();
                        }
                    }
                    // Same steps for the second key. An exception while migrating the first key
                    // skips this key and the file deletion.
                    if (store.loadCredential("RalraliaTokenKey") == null) {
                        String deprecatedString = deprecatedSp.getString("RalraliaTokenKey", null);
                        if (deprecatedString != null) {
                            byte[] decode = Base64.decode(aesDecryptor.decrypt(deprecatedString), 10);
                            Intrinsics.checkNotNullExpressionValue(decode, "decode(decryptedToken, B…_WRAP or Base64.URL_SAFE)");
                            Charset utf8 = Charsets.UTF_8;
                            OAuthCredential credential = Json.Default.decodeFromString(OAuthCredential.Companion.serializer(), new String(decode, utf8));
                            byte[] bytes2 = Json.Default.encodeToString(store.credentialSerializer, credential).getBytes(utf8);
                            Intrinsics.checkNotNullExpressionValue(bytes2, "this as java.lang.String).getBytes(charset)");
                            String encodeToString2 = Base64.encodeToString(bytes2, 10);
                            tokenPrefs.edit().putString("RalraliaTokenKey", encodeToString2).apply();
                        }
                    }
                    applicationContext.deleteSharedPreferences("MTIsshoTsucho");
                } catch (Exception e3) {
                    Log.e("TokenStorage", "Failed to migrate old tokens.", e3);
                }

            }

            CallbackRegistry registry = CallbackRegistry.INSTANCE;
            CallbackDispatcher dispatcher = LinkClient.resultDispatcher;
            Intrinsics.checkNotNullParameter(dispatcher, "<set-?>");
            // From here on, credentials and errors dispatched through CallbackRegistry go to
            // resultDispatcher.
            CallbackRegistry.dispatcher = dispatcher;

            ArrayList sessionPlugins = new ArrayList();
            ArrayList extensions = new ArrayList();


            // The constructor builds the AuthSession. The lists are passed in empty, and
            // sessionPlugins goes to the AuthFlowLauncher.
            LinkClient.instance = new LinkClient(configuration, sessionPlugins, extensions, null);

            TokenStore currentStore  = TokenStore.shared;
            if(currentStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shared");
                throw null;
            }
            // Read once. Each extension's hook gets onSessionRestored only when a guest credential
            // is already stored.
            OAuthCredential cred = currentStore.getGuestCredential();

            for(LinkExtension extension : (ArrayList<LinkExtension>) extensions) {
                PluginHook hook = extension.getHook();
                if (cred != null) {
                    hook.onSessionRestored();
                }
            }

            String version = "6.6.1";
            String commit = "xxxxxxx";

            Log.i("RalraliaLink", "** Initialized RalraliaLink v" + version + " (" + commit + ") **");

            LinkClient created = LinkClient.instance;
            Intrinsics.checkNotNull(created);
            return created;
        }

        /**
         * Builds nothing. It throws AuthException with CLIENT_NOT_INITIALIZED until initialize has
         * assigned instance.
         */
        public final LinkClient getInstance() {
            LinkClient current = LinkClient.instance;
            if (current != null) {
                Intrinsics.checkNotNull(current);
                return current;
            }
            throw AuthException.companion.create(LinkErrorCode.CLIENT_NOT_INITIALIZED, null);
        }
    }

    /**
     * Removes the listener from the shared dispatcher only. A LinkResultObserver that
     * addOnLinkResultOnMainThread added to a lifecycle is not detached here.
     */
    public final void removeOnLinkResult(LinkResultListener linkResultListener) {
        Intrinsics.checkNotNullParameter(linkResultListener, "onLinkResult");
        LinkClient.resultDispatcher.removeListener(linkResultListener);
    }

    public final void addOnLinkResultOnMainThread(LifecycleOwner lifecycleOwner, LinkResultListener linkResultListener) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        // Dereferences the listener, so a null listener fails here before anything is registered.
        linkResultListener.toString();
        // androidx Lifecycle observers must be added on the main thread. From any other thread the
        // registration is posted as a MainThreadResultTask and happens later.
        if (Looper.getMainLooper().isCurrentThread()) {
            lifecycleOwner.getLifecycle().addObserver(new LinkResultObserver(lifecycleOwner, linkResultListener));
        } else {
            this.mainHandler.post(new MainThreadResultTask(this, lifecycleOwner, linkResultListener));
        }
        // The dispatcher entry is added at once on the calling thread, even when the observer is
        // posted. CollectionsKt.plus builds a new list that replaces the old one instead of
        // changing it in place.
        CallbackDispatcherImpl dispatcher = LinkClient.resultDispatcher;
        dispatcher.listeners = CollectionsKt.plus(dispatcher.listeners, linkResultListener);
    }

    /**
     * Reports the session state through the dispatcher. A browser opens only in the last branch,
     * where the session has expired and refresh is off.
     */
    public final void resumeSession(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AuthSession session = this.linkController;



        Objects.requireNonNull(session);
        TokenStore store = TokenStore.shared;
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shared");
            throw null;
        }
        OAuthCredential guestCredential = store.getGuestCredential();
        // Checked first so the later branches can use guestCredential. A missing credential, or a
        // session that is not authorized, yields an UNAUTHORIZED error.
        if (guestCredential == null || !session.isAuthorized()) {
            CallbackRegistry registry = CallbackRegistry.INSTANCE;
            CallbackDispatcher callbackDispatcher = CallbackRegistry.dispatcher;
            AuthException.Companion companion = AuthException.companion;
            LinkErrorCode errorCode = LinkErrorCode.UNAUTHORIZED;
            AuthException error = new AuthException("The user has not yet authorized your app to access Ralralia Link on their behalf.", null, errorCode);
            ((CallbackDispatcherImpl) callbackDispatcher).dispatchError(error);
        } else if (guestCredential.isValidAt(CurrentTimeProvider.INSTANCE)) {
            // Still fresh by CurrentTimeProvider: the stored credential is delivered with no network call.
            CallbackRegistry registry = CallbackRegistry.INSTANCE;
            CallbackDispatcher dispatcher = CallbackRegistry.dispatcher;
            ((CallbackDispatcherImpl) dispatcher).dispatchCredential(guestCredential);
        } else if (session.launcher.refreshOnExpiry) {
            TokenRefresher refresher = new TokenRefresher(session.configuration, null, 6);
            refresher.refresh(guestCredential.refreshToken, StoreTokenFunction.INSTANCE, ReportFailureFunction.INSTANCE, 1);
        } else {
            TokenStore store3 = TokenStore.shared;
            if (store3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shared");
                throw null;
            }
            // The credential has expired and refresh is off: stored credentials are cleared and a
            // new sign-in starts. Mask 15 (1+2+4+8) takes defaults for the flow (a new
            // PkceAuthFlow), the email, the region and presentSignup, and keeps forceLogout =
            // true.
            store3.clearCredentials();
            session.launchAuthFlow(activity, new LinkAuthOptions((AuthFlow) null, (String) null, false, true, 15));
        }


    }


    public final void logout(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AuthSession session = this.linkController;
        Objects.requireNonNull(session);
        TokenStore store = TokenStore.shared;
        if (store != null) {

            // Credentials are cleared before the browser check, so a device without a supported
            // browser is still signed out locally before it receives the BROWSER_NOT_SUPPORTED
            // error.
            store.clearCredentials();
            // Only BrowserMode.FallbackMode stops the browser step; any other mode opens the
            // sign-out page.
            BrowserMode mode = BrowserResolver.resolveBrowser(activity);

            mode.toString();

            if (!(mode instanceof BrowserMode.FallbackMode)) {
                AuthFlowLauncher launcher = session.launcher;
                Objects.requireNonNull(launcher);
                UrlBuilder urlBuilder = new UrlBuilder(launcher.configuration);
                // The sign-out URL is the "guests/sign_out" path plus client_id from the
                // configuration, then the common query parameters. It feeds a single LogoutStep on
                // the Logout screen.
                Uri.Builder path = urlBuilder.baseUrl("guests/sign_out");
                Uri.Builder logoutUrlBuilder = path.appendQueryParameter("client_id", ((LinkConfiguration) urlBuilder.configuration).clientId);
                Intrinsics.checkNotNullExpressionValue(logoutUrlBuilder, "baseUrl(path = \"guests/s…, configuration.clientId)");

                Uri.Builder BuildFirst = CommonQueryParams.appendCommon(logoutUrlBuilder, (LinkConfiguration) urlBuilder.configuration, 0, null, null, 62);
                Uri logoutBuiltUri = BuildFirst.build();
                Intrinsics.checkNotNullExpressionValue(logoutBuiltUri, "baseUrl(path = \"guests/s…on\n      )\n      .build()");

                LinkSagaContext.Companion.launch(activity, launcher.configuration, LinkScreen.Logout, CollectionsKt.listOf(new LogoutStep(logoutBuiltUri)));
            } else {
                CallbackRegistry registry = CallbackRegistry.INSTANCE;
                CallbackDispatcher callbackDispatcher = CallbackRegistry.dispatcher;
                AuthException.Companion companion = AuthException.companion;
                LinkErrorCode errorCode = LinkErrorCode.BROWSER_NOT_SUPPORTED;
                AuthException error = new AuthException("No browsers supporting the Custom Tabs feature were found.", null, errorCode);
                ((CallbackDispatcherImpl) callbackDispatcher).dispatchError(error);
            }
            return;
        }
        // Reached only when TokenStore.shared is null. In that case nothing was cleared.
        Intrinsics.throwUninitializedPropertyAccessException("shared");
        throw null;
    }


    /**
     * Starts sign-in in the browser with the options carried in the holder. The outcome arrives
     * later through the dispatcher.
     */
    public final void launchLink(Activity activity, LinkAuthOptions.LinkAuthOptionsHolder linkAuthOptionsHolder) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AuthSession session = this.linkController;
        LinkAuthOptions linkAuthOptions = linkAuthOptionsHolder.options;
        Objects.requireNonNull(session);
        Intrinsics.checkNotNullParameter(linkAuthOptions, "options");

        BrowserMode browserMode = BrowserResolver.resolveBrowser(activity);
        browserMode.toString();

        if (!(browserMode instanceof BrowserMode.FallbackMode)) {
            AuthFlowLauncher customTabs = session.launcher;
            // The flow type picks the screen: a PkceAuthFlow gives AuthPkce, and any other
            // AuthFlow gives AuthCode.
            boolean pkce = linkAuthOptions.authFlow instanceof AuthFlow.PkceAuthFlow;
            Objects.requireNonNull(customTabs);
            TokenStore store = TokenStore.shared;
            if (store == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shared");
                throw null;
            }
            // Saves the same authFlow.value that is handed to OnboardStep below.
            store.saveStateNonce(linkAuthOptions.authFlow.value);
            AuthEndpoint coreEndpoint = customTabs.coreAuthEndpoint();
            LinkSagaContext.Companion sagaContext = LinkSagaContext.companion;
            LinkConfiguration launcherConfiguration = customTabs.configuration;
            LinkScreen screen = pkce ? LinkScreen.AuthPkce : LinkScreen.AuthCode;
            // The region and both flags go on to the steps as given.
            LinkParams params = new LinkParams(linkAuthOptions.email, linkAuthOptions.region, linkAuthOptions.forceLogout, linkAuthOptions.presentSignup);
            LinkIntentHandler[] firstSteps = new LinkIntentHandler[1];
            // Two steps run in this order. OnboardStep gets a PKCE value for the core endpoint and
            // the flow's state. PkceAuthorizeStep then gets its own PKCE value for the account
            // endpoint.
            firstSteps[0] = new OnboardStep(PkceValue.PkceFactory.create(coreEndpoint), linkAuthOptions.authFlow.value);
            List steps = CollectionsKt.mutableListOf(firstSteps);
            AuthEndpoint authorizeEndpoint = customTabs.accountAuthEndpoint();
            // PkceAuthorizeStep's state is a new random UUID, separate from authFlow.value.
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
            String state = StringsKt.replace(uuid, "_", "-", false);
            steps.add(new PkceAuthorizeStep(state, PkceValue.PkceFactory.create(authorizeEndpoint)));
            // toList hands over a new list holding the two steps instead of the mutable list
            // itself.
            sagaContext.saveAndLaunch(activity, launcherConfiguration, screen, params, CollectionsKt.toList(steps));
        } else {
            // Same error path as the other launch methods: an AuthException with
            // BROWSER_NOT_SUPPORTED goes to the registry's dispatcher, and nothing is launched.
            CallbackRegistry registry = CallbackRegistry.INSTANCE;
            CallbackDispatcher callbackDispatcher = CallbackRegistry.dispatcher;
            AuthException.Companion companion = AuthException.companion;
            LinkErrorCode errorCode = LinkErrorCode.BROWSER_NOT_SUPPORTED;
            AuthException error = new AuthException("No browsers supporting the Custom Tabs feature were found.", null, errorCode);
            ((CallbackDispatcherImpl) callbackDispatcher).dispatchError(error);
        }


    }

    public final void openMyAccount(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AuthSession session = this.linkController;
        Objects.requireNonNull(session);

        BrowserMode browserMode = BrowserResolver.resolveBrowser(activity);
        browserMode.toString();

        if (!(browserMode instanceof BrowserMode.FallbackMode)) {
            // One SettingsStep on the MyAccount screen, with session.configuration. Unlike
            // launchLink, it saves no state nonce and does not read the token store.
            LinkSagaContext.companion.saveAndLaunch(activity, session.configuration, LinkScreen.MyAccount, new LinkParams((String) null, 0, 14), CollectionsKt.listOf(new SettingsStep()));
        } else {
            CallbackRegistry registry = CallbackRegistry.INSTANCE;
            CallbackDispatcher callbackDispatcher = CallbackRegistry.dispatcher;
            AuthException.Companion companion = AuthException.companion;
            LinkErrorCode errorCode = LinkErrorCode.BROWSER_NOT_SUPPORTED;
            AuthException error = new AuthException("No browsers supporting the Custom Tabs feature were found.", null, errorCode);
            ((CallbackDispatcherImpl) callbackDispatcher).dispatchError(error);
        }


    }

    public final void fetchTokens(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A new VaultOptions is made on each call, and that one instance goes to both AuthCodeStep
        // and VaultAuthLauncher, so the two share it.
        VaultOptions sharedState = new VaultOptions();
        AuthSession session = this.linkController;
        Objects.requireNonNull(session);


        BrowserMode browserMode = BrowserResolver.resolveBrowser(activity);
        browserMode.toString();
        if (!(browserMode instanceof BrowserMode.FallbackMode)) {
            AuthFlowLauncher customTabs = session.launcher;
            Objects.requireNonNull(customTabs);
            AuthFlowLauncher.runAuthFlow(customTabs, new AuthCodeStep(customTabs, sharedState, activity), new VaultAuthLauncher(customTabs, sharedState, activity), AuthErrorCallback.instance);

        } else {
            CallbackRegistry registry = CallbackRegistry.INSTANCE;
            CallbackDispatcher callbackDispatcher = CallbackRegistry.dispatcher;
            AuthException.Companion companion = AuthException.companion;
            LinkErrorCode errorCode = LinkErrorCode.BROWSER_NOT_SUPPORTED;
            AuthException error = new AuthException("No browsers supporting the Custom Tabs feature were found.", null, errorCode);
            ((CallbackDispatcherImpl) callbackDispatcher).dispatchError(error);
        }


    }

    /**
     * True when the session reports itself authorized. Unlike resumeSession, it does not require a
     * stored guest credential.
     */
    public final boolean isReady() {
        return this.linkController.isAuthorized();
    }

    /**
     * Does not set up storage or the registry; initialize does that before calling it.
     * config.environment is read, so a null configuration fails here.
     */
    public LinkClient(LinkConfiguration configuration, List sessionPlugins, List extensions, DefaultConstructorMarker marker) {
        this.extensions = extensions;
        this.configuration = configuration;
        // Uses the main looper regardless of the thread that initialize runs on.
        this.mainHandler = new Handler(Looper.getMainLooper());

        LinkConfiguration config = this.configuration;
        this.linkController = new AuthSession(config, new AuthFlowLauncher(config, sessionPlugins), new RetrofitFactory(config.environment));
    }
}
