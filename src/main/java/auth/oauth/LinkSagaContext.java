/*
 * Carries one link saga (configuration, target screen, launch params and an ordered queue of
 * intent handlers) across activity starts and recreation as a Parcelable. Companion.saveAndLaunch
 * records the previous and new saga in the "SAGA" preference and starts LinkWebActivity with this
 * context as an extra. restoreContext reads the context back from the intent or the saved bundle,
 * and handleIntent either stores an incoming callback URL on it or routes the URL's action through
 * handleUrlAction. proceed then steps through the handler queue and, once the queue is empty,
 * reports the result through CallbackRegistry.dispatcher and finishes the activity.
 */
package auth.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;

import com.gallerio.auth.model.OAuthCredential;
import com.gallerio.internal.LinkWebActivity;
import com.gallerio.internal.model.SagaMetaData;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import ralralia.link.AuthException;
import ralralia.link.LinkClient;
import ralralia.link.LinkConfiguration;
import ralralia.link.LinkErrorCode;
import ralralia.link.LinkEvent;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * The class is both the Parcelable payload and the live state object that handlers receive.
 * TokenStore.shared must already be initialised before most paths here run, or they throw
 * UninitializedPropertyAccessException.
 */
public final class LinkSagaContext implements Parcelable {

    public final LinkConfiguration configuration;
    public final LinkScreen saga;
    public final LinkParams options;
    /**
     * The queue must be mutable because proceed removes its head. Every constructor path supplies
     * an ArrayList or a copied mutable list. The head is the step currently running.
     */
    public final List<LinkIntentHandler> actions;
    /**
     * Stores ChromeState's ordinal plus one, with 0 meaning "unset". The constructor and
     * restoreContext both leave it at 1 or higher.
     */
    public int chromeState;
    /**
     * Holds the callback URL that handleIntent stores and that handlers such as
     * OAuthRedirectAction parse. It is not written to the parcel and is restored only from the
     * saved-state bundle.
     */
    public String redirectUri;

    public static final Companion companion = new Companion();
    public static final Parcelable.Creator<LinkSagaContext> CREATOR = new SagaContextCreator();

    /**
     * The write order (configuration, screen name, options, handler count, each handler) must
     * match SagaContextCreator.createFromParcel exactly. chromeState and redirectUri are not
     * written here.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.configuration.writeToParcel(out, flags);
        out.writeString(this.saga.name());
        this.options.writeToParcel(out, flags);
        List<LinkIntentHandler> actions = this.actions;
        out.writeInt(actions.size());
        for (Parcelable parcelable : actions) {
            out.writeParcelable(parcelable, flags);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "LinkSagaContext(configuration=" + this.configuration + ", saga=" + this.saga + ", options=" + this.options + ", actions=" + this.actions + ")";
    }

    /**
     * Equality, hashCode and toString use only the four parcelled fields, so two contexts
     * differing only in chromeState or redirectUri compare equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinkSagaContext)) {
            return false;
        }
        LinkSagaContext that = (LinkSagaContext) other;
        if (!Intrinsics.areEqual(this.configuration, that.configuration)) {
            return false;
        }
        if (this.saga != that.saga) {
            return false;
        }
        if (!Intrinsics.areEqual(this.options, that.options)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actions, that.actions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination, with the fields in declaration order.
        int i1 = this.configuration.hashCode() * 31;
        int i2 = (this.saga.hashCode() + i1) * 31;
        int i3 = (this.options.hashCode() + i2) * 31;
        return this.actions.hashCode() + i3;
    }

    /**
     * The head of the queue is taken to be the step that just finished. For example, with [A, B],
     * A is removed and B runs with this same context. B stays at the head, so B's own call to
     * proceed removes it and leads to the completion branch.
     */
    public final void proceed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        List<LinkIntentHandler> actions = this.actions;
        Intrinsics.checkNotNullParameter(actions, "<this>");
        // The guard keeps a call on an already empty queue from throwing.
        if (!actions.isEmpty()) {
            actions.remove(0);
        }
        if (!this.actions.isEmpty()) {
            // Any Throwable from the next step is wrapped as UNKNOWN_ERROR, and the session is
            // ended instead of leaving the activity open.
            try {
                CollectionsKt.first(this.actions).runSaga(activity, this);
            } catch (Throwable e) {
                AuthException error = AuthException.companion.create(LinkErrorCode.UNKNOWN_ERROR, new IllegalStateException("Unknown SDK request", e));
                ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchError(error);
                Companion.finishSession(companion, activity);
            }
            return;
        }
        // The outcome depends on the screen's ordinal. Ordinal 0 sends VaultClosed and ordinal 1
        // sends a null credential. Ordinals 2 and 3 send the stored guest credential.
        int ordinal = this.saga.ordinal();
        if (ordinal == 0) {
            ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchEvent(LinkEvent.VaultClosed);
        } else if (ordinal == 1) {
            ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchCredential(null);
        } else if (ordinal == 2 || ordinal == 3) {
            TokenStore tokenStore = TokenStore.shared;
            if (tokenStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shared");
                throw null;
            }
            OAuthCredential credential = tokenStore.getGuestCredential();
            // A null credential is still dispatched as success when configuration.clientOverride
            // is set. The error is raised only when both are missing.
            if (credential != null || this.configuration.clientOverride != null) {
                ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchCredential(credential);
            } else {
                AuthException error = new AuthException("No credential is available to complete the request.", null, LinkErrorCode.UNKNOWN_ERROR);
                ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchError(error);
            }
        }
        // OpenExternal (4) and the other screens only end the session; finishSession sends
        // LinkWebSessionFinished once.
        Companion.finishSession(companion, activity);
    }

    /**
     * Starts with default LinkParams and an empty, mutable handler queue.
     */
    public LinkSagaContext(LinkConfiguration configuration, LinkScreen saga) {
        this(configuration, saga, new LinkParams(null, 0, 15), new ArrayList());
    }

    public LinkSagaContext(LinkConfiguration configuration, LinkScreen saga, LinkParams options, List<LinkIntentHandler> actions) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Intrinsics.checkNotNullParameter(saga, "saga");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(actions, "actions");
        this.configuration = configuration;
        this.saga = saga;
        this.options = options;
        this.actions = actions;
        this.chromeState = 1;
    }

    public final static class Companion {

        /**
         * A null bundle means a first creation, so LinkWebSessionStarted is sent and the context
         * comes from the "linkArgs:sagaContext" extra. On API 33 and later, the class-typed getter
         * is used. The method returns null if the extra or bundle entry is absent.
         */
        public final LinkSagaContext restoreContext(Intent intent, Bundle bundle) {
            LinkSagaContext linkSagaContext;
            if (bundle == null) {
                ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchEvent(LinkEvent.LinkWebSessionStarted);
                linkSagaContext = (LinkSagaContext) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? (Parcelable) intent.getParcelableExtra("linkArgs:sagaContext", LinkSagaContext.class) : intent.getParcelableExtra("linkArgs:sagaContext"));
            } else {
                // Restores the state saved before the activity was recreated
                linkSagaContext = (LinkSagaContext) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? (Parcelable) bundle.getParcelable("linkContext:context", LinkSagaContext.class) : bundle.getParcelable("linkContext:context"));
                if (linkSagaContext != null) {
                    String string = bundle.getString("linkContext:chromeState");
                    // For example, a saved name whose ordinal is 2 gives chromeState 3, and a
                    // missing entry gives 0, which is then raised to 1. An unknown name makes
                    // ChromeState.valueOf throw IllegalArgumentException.
                    linkSagaContext.chromeState = string == null ? 0 : ChromeState.valueOf(string).ordinal() + 1;
                    if (linkSagaContext.chromeState == 0) {
                        linkSagaContext.chromeState = 1;
                    }
                    linkSagaContext.redirectUri = bundle.getString("linkContext:callback");
                }
                Objects.toString(linkSagaContext != null ? linkSagaContext.actions : null);
            }
            return linkSagaContext;
        }

        /**
         * Returns true only when there is no context and the URL carries an action that
         * handleUrlAction recognises. With a context present, the URL is stored and false is
         * returned, so the running handler has to read redirectUri itself.
         */
        public final boolean handleIntent(Activity activity, Intent intent, LinkSagaContext linkSagaContext) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            String callbackUrl = intent == null ? null : intent.getDataString();
            if (callbackUrl == null) {
                return false;
            }
            if (linkSagaContext != null) {
                linkSagaContext.redirectUri = callbackUrl;
            } else {
                // Parameters in the fragment are read as query parameters
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(StringsKt.replace(callbackUrl, "#", "?", false));
                String actionType = sanitizer.getValue("action");
                if (actionType != null) {
                    return LinkSagaContext.companion.handleUrlAction(activity, actionType, sanitizer);
                }
            }
            return false;
        }

        /**
         * The saga history is updated before the activity starts. The stored currentSaga becomes
         * the new record's previous saga, and commit writes synchronously.
         */
        public final void saveAndLaunch(Context context, LinkConfiguration configuration, LinkScreen saga, LinkParams options, List<? extends LinkIntentHandler> actions) {
            Intrinsics.checkNotNullParameter(context, "<this>");
            Intrinsics.checkNotNullParameter(configuration, "configuration");
            Intrinsics.checkNotNullParameter(options, "options");
            TokenStore tokenStore = TokenStore.shared;
            if (tokenStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shared");
                throw null;
            }
            SharedPreferences.Editor editor = tokenStore.prefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            SagaMetaData sagaMetaData = null;
            String sagaSession = tokenStore.prefs.getString("SAGA", null);
            if (sagaSession != null) {
                sagaMetaData = (SagaMetaData) JsonConfig.json.decodeFromString(tokenStore.sagaSerializer, sagaSession);
            }
            if (sagaMetaData == null) {
                // Used when nothing is stored under "SAGA" yet.
                sagaMetaData = new SagaMetaData(null, null, 3, null);
            }
            LinkScreen lastSaga = sagaMetaData.currentSaga;
            SagaMetaData newSagaMeta = new SagaMetaData(lastSaga, saga);
            String encoded = JsonConfig.json.encodeToString(tokenStore.sagaSerializer, newSagaMeta);
            editor.putString("SAGA", encoded);
            editor.commit();
            SagaContextExtraSetter initializer = new SagaContextExtraSetter(configuration, saga, options, actions);
            Intent intent = new Intent(context, LinkWebActivity.class);
            // NEW_TASK lets a non-Activity Context start the activity. CLEAR_TOP brings an
            // existing LinkWebActivity forward and clears the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            initializer.invoke(intent);
            context.startActivity(intent);
        }

        /**
         * Same as saveAndLaunch with default LinkParams.
         */
        public static void launch(Context context, LinkConfiguration configuration, LinkScreen saga, List<? extends LinkIntentHandler> actions) {
            LinkSagaContext.companion.saveAndLaunch(context, configuration, saga, new LinkParams(null, 0, 15), actions);
        }

        /**
         * The finish event is sent before activity.finish(). The companion argument is only
         * null-checked.
         */
        public static final void finishSession(Companion companion, Activity activity) {
            Objects.requireNonNull(companion);
            ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchEvent(LinkEvent.LinkWebSessionFinished);
            activity.finish();
        }

        /**
         * Returns true for each recognised action string and false for any other, including
         * unknown actions. Steps started from here run on a fresh context, not on the running one.
         */
        public final boolean handleUrlAction(Activity activity, String actionType, UrlQuerySanitizer sanitizer) {
            // With a saga running, proceed() follows a handled action and sends the saga's own closing events.
            LinkSagaContext running = activity instanceof LinkWebActivity ? ((LinkWebActivity) activity).linkContext : null;
            switch (actionType) {
                case "openVault": {
                    String basePath = null;
                    // basePath is the decoded path up to its first '?'. For example,
                    // "albums?sort=new" gives basePath "albums". A path of "?" alone, or a blank
                    // path, leaves basePath null.
                    String prefixIfProvided = Uri.decode(sanitizer.getValue("path"));
                    if (!Intrinsics.areEqual(prefixIfProvided, "?")) {
                        Intrinsics.checkNotNullExpressionValue(prefixIfProvided, "path");
                        if (!StringsKt.isBlank(prefixIfProvided)) {
                            basePath = (String) CollectionsKt.first(StringsKt.split(prefixIfProvided, new String[]{"?"}, false, 0));
                        }
                    }
                    Intrinsics.checkNotNullExpressionValue(prefixIfProvided, "uri");
                    // The path's fragment carries the vault parameters
                    UrlQuerySanitizer uq = new UrlQuerySanitizer(StringsKt.replace(prefixIfProvided, "#", "?", false));
                    // These three keys fill VaultOpenStep's dedicated arguments. Every other
                    // parameter passes through as a (name, value) pair, so
                    // "albums?sort=new#type=photo" yields type "photo" and the pair ("sort",
                    // "new").
                    String[] reservedKeys = {"type", "group", "search"};
                    String extractType = uq.getValue("type");
                    String extractQuickAction = uq.getValue("group");
                    String extractSearch = uq.getValue("search");
                    List<UrlQuerySanitizer.ParameterValuePair> parameterList = uq.getParameterList();
                    Intrinsics.checkNotNullExpressionValue(parameterList, "pathParams\n              .parameterList");
                    ArrayList<UrlQuerySanitizer.ParameterValuePair> searchList = new ArrayList<>();
                    for (UrlQuerySanitizer.ParameterValuePair pair : parameterList) {
                        if (ArraysKt.indexOf(reservedKeys, pair.mParameter) < 0) {
                            searchList.add(pair);
                        }
                    }
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(searchList, 10));
                    Iterator<UrlQuerySanitizer.ParameterValuePair> it = searchList.iterator();
                    while (it.hasNext()) {
                        UrlQuerySanitizer.ParameterValuePair it2 = it.next();
                        arrayList.add(new Pair(it2.mParameter, it2.mValue));
                    }
                    VaultOpenStep vaultOpenStep = new VaultOpenStep(basePath, arrayList, extractType, extractQuickAction, extractSearch);
                    // Runs under LinkScreen.Vault using the client's current configuration, not a
                    // running saga's.
                    vaultOpenStep.runSaga(activity, new LinkSagaContext(LinkClient.clientProvider.getInstance().configuration, LinkScreen.Vault));
                    return true;
                }
                case "revoke_app":
                case "delete_account":
                case "logout": {
                    TokenStore tokenStore = TokenStore.shared;
                    if (tokenStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shared");
                        throw null;
                    }
                    // A token refresh is started only when an FCM token is stored and a guest
                    // credential exists. The FCM token is passed to the refresh callback.
                    String fcmToken = tokenStore.prefs.getString("FCM_TOKEN", null);
                    if (fcmToken != null) {
                        LinkClient linkClient = LinkClient.clientProvider.getInstance();
                        AuthSession authSession = linkClient.linkController;
                        Objects.requireNonNull(authSession);
                        TokenStore tokenStore2 = TokenStore.shared;
                        if (tokenStore2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("shared");
                            throw null;
                        }
                        OAuthCredential credential = tokenStore2.getGuestCredential();
                        if (credential == null) {
                            String apiKey = authSession.configuration.clientOverride;
                        } else {
                            authSession.refreshToken(credential, new FcmRefreshCallback(authSession, fcmToken), new RefreshErrorCallback());
                        }
                    }
                    // The "LinkKitRunning" flag in the "MTLinkSDK" preferences decides whether
                    // WebAppLogout or LoggedOut is sent.
                    if (activity.getSharedPreferences("MTLinkSDK", Context.MODE_PRIVATE).getBoolean("LinkKitRunning", false)) {
                        ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchEvent(LinkEvent.WebAppLogout);
                    } else {
                        ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchEvent(LinkEvent.LoggedOut);
                    }
                    TokenStore tokenStore3 = TokenStore.shared;
                    if (tokenStore3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shared");
                        throw null;
                    }
                    // Stored credentials are cleared for all three logout-style actions, whether
                    // or not a refresh was started.
                    tokenStore3.clearCredentials();
                    return true;
                }
                case "notify_external_oauth_completed": {
                    ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchEvent(LinkEvent.ExternalOAuthAdded);
                    return true;
                }
                case "openMySettings": {
                    SettingsStep settingsStep = new SettingsStep();
                    settingsStep.runSaga(activity, new LinkSagaContext(LinkClient.clientProvider.getInstance().configuration, LinkScreen.MyAccount));
                    return true;
                }
                case "error": {
                    AuthException error = new AuthException("Ralralia Link returned an unexpected error response.", null, LinkErrorCode.SERVER_ERROR);
                    ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchError(error);
                    return true;
                }
                case "close": {
                    // Clears the "LinkKitRunning" flag with an asynchronous apply.
                    SharedPreferences prefs = activity.getSharedPreferences("MTLinkSDK", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(prefs, "activity\n            .ge\u2026ME, Context.MODE_PRIVATE)");
                    SharedPreferences.Editor editor = prefs.edit();
                    Intrinsics.checkNotNullExpressionValue(editor, "editor");
                    editor.remove("LinkKitRunning");
                    editor.apply();
                    // When there is no LinkWebActivity context, this is the only finish event the
                    // close action produces.
                    if (running == null) {
                        ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchEvent(LinkEvent.LinkWebSessionFinished);
                    }
                    return true;
                }
                case "external": {
                    // "goto" is expected as URL-safe Base64 (flag 8 is Base64.URL_SAFE) of a UTF-8
                    // URI. Base64.decode throws IllegalArgumentException on malformed input.
                    String goTo = sanitizer.getValue("goto");
                    if (goTo == null) {
                        AuthException error2 = new AuthException("Ralralia Link returned an unexpected response.", null, LinkErrorCode.UNKNOWN_ERROR);
                        ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchError(error2);
                        Log.e("LinkSagaContext", "External OAuth redirect URI missing or malformed.");
                        finishSession(this, activity);
                        return true;
                    }
                    Charset charset = Charsets.UTF_8;
                    byte[] bytes = goTo.getBytes(charset);
                    Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                    byte[] decode = Base64.decode(bytes, 8);
                    Intrinsics.checkNotNullExpressionValue(decode, "goto\n              .let \u2026TF_8), Base64.URL_SAFE) }");
                    Uri uri = Uri.parse(new String(decode, charset));
                    // VaultClosed is sent unless the running saga is the Vault screen. The decoded
                    // URI is then opened with ACTION_VIEW.
                    if (running == null || running.saga != LinkScreen.Vault) {
                        ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchEvent(LinkEvent.VaultClosed);
                    }
                    activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /**
     * Reads fields in the same order writeToParcel writes them. LinkScreen.valueOf throws on a
     * null or unknown name. chromeState starts at 1 and redirectUri starts as null.
     */
    public final static class SagaContextCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            LinkConfiguration createFromParcel = LinkConfiguration.CREATOR.createFromParcel(parcel);
            LinkScreen valueOf = LinkScreen.valueOf(parcel.readString());
            LinkParams createFromParcel2 = LinkParams.CREATOR.createFromParcel(parcel);
            int size = parcel.readInt();
            // A negative count from a corrupt parcel makes the ArrayList constructor throw. The
            // handlers are read with this class's class loader.
            ArrayList arrayList = new ArrayList(size);
            for (int n = 0; n != size; n++) {
                arrayList.add(parcel.readParcelable(LinkSagaContext.class.getClassLoader()));
            }
            return new LinkSagaContext(createFromParcel, valueOf, createFromParcel2, arrayList);
        }

        @Override
        public final Object[] newArray(int i) {
            return new LinkSagaContext[i];
        }
    }
}
