/*
 * Hosts one step of a link or auth flow that runs in an external web session, and reacts to the
 * redirect URI that comes back. onCreate restores a LinkSagaContext from the intent and saved
 * state, and finishes right away if the intent is handled there. onNewIntent stores an arriving
 * redirect on that context; with no context, it tries the URL's action directly. On the first
 * onResume, the first action's saga is launched and chromeState is set to 2. A later resume either
 * parses the stored redirect, or, when none arrived, reports a cancel, closing and dispatching
 * results through CallbackRegistry.dispatcher. onSaveInstanceState writes the context, its
 * chromeState and any pending redirect so the flow survives recreation.
 */
package com.gallerio.internal;

import android.content.Intent;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.util.Log;

import java.util.Objects;

import ralralia.link.AuthException;
import ralralia.link.LinkErrorCode;
import ralralia.link.LinkEvent;

import auth.oauth.CallbackDispatcherImpl;
import auth.oauth.ChromeState;
import auth.oauth.CallbackRegistry;
import auth.oauth.ConsumeMagicLinkAction;
import auth.oauth.LinkIntentHandler;
import auth.oauth.LinkSagaContext;
import auth.oauth.LinkScreen;
import auth.oauth.TokenStore;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LinkWebActivity extends AppCompatActivity {
    /**
     * This is set in onCreate and is null when restoreContext returns null; in that case onResume
     * does nothing.
     */
    public LinkSagaContext linkContext;

    @Override
    public final void onNewIntent(Intent intent) {
        boolean handled;
        super.onNewIntent(intent);
        LinkSagaContext linkSagaContext = this.linkContext;
        if (intent != null) {
            String dataString = intent.getDataString();
            if (dataString != null) {
                if (linkSagaContext != null) {
                    // The callback is processed in onResume().
                    linkSagaContext.redirectUri = dataString;
                    handled = false;
                } else {
                    // The fragment is read as a query string.
                    UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer(StringsKt.replace(dataString, "#", "?", false));
                    String action = urlQuerySanitizer.getValue("action");
                    if (action != null) {
                        // A true result means the URL action was fully handled, and the activity
                        // closes.
                        handled = LinkSagaContext.companion.handleUrlAction(this, action, urlQuerySanitizer);
                    } else {
                        handled = false;
                    }
                }
            } else {
                handled = false;
            }
        } else {
            handled = false;
        }
        if (handled) {
            finish();
        } else if (intent != null && isFinishing()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
        }
        // After this, getIntent returns the latest intent.
        setIntent(intent);
        // Disables the transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onResume() {
        LinkEvent finishedEvent = LinkEvent.LinkWebSessionFinished;
        super.onResume();
        LinkSagaContext linkSagaContext = this.linkContext;
        if (linkSagaContext == null) {
            return;
        }
        LinkErrorCode linkErrorCode = LinkErrorCode.UNKNOWN_ERROR;
        Objects.toString(linkSagaContext.actions);
        String redirectUri = linkSagaContext.redirectUri;
        if (redirectUri != null) {
            // Every "#" becomes "?", so parameters in the fragment are parsed like query
            // parameters, as in onNewIntent.
            UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer(StringsKt.replace(redirectUri, "#", "?", false));
            String value = urlQuerySanitizer.getValue("error");
            if (value != null) {
                LinkScreen saga = linkSagaContext.saga;
                LinkErrorCode errorCode;
                // Only "access_denied" during the AuthPkce or AuthCode saga maps to
                // CLIENT_SCOPES_DENIED; e.g. error=access_denied in the Vault saga, or
                // error=server_error in AuthCode, both give UNAUTHORIZED.
                if (saga != LinkScreen.AuthPkce && saga != LinkScreen.AuthCode || !Intrinsics.areEqual(value, "access_denied")) {
                    AuthException.Companion.getClass();
                    errorCode = LinkErrorCode.UNAUTHORIZED;
                } else {
                    AuthException.Companion.getClass();
                    errorCode = LinkErrorCode.CLIENT_SCOPES_DENIED;
                }
                // The error is dispatched before the finished event, and listeners receive them in
                // that order.
                AuthException authException = new AuthException(errorCode.message, (Throwable) null, errorCode);
                CallbackRegistry.INSTANCE.getClass();
                ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchError(authException);
                CallbackRegistry.INSTANCE.getClass();
                ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchEvent(finishedEvent);
                finish();
            } else {
                String actionValue = urlQuerySanitizer.getValue("action");
                // An explicit action parameter wins; otherwise a code parameter becomes the action
                // "android_oauth", so e.g. "?code=abc" is handled as android_oauth.
                String action = actionValue != null ? actionValue : (actionValue = urlQuerySanitizer.getValue("code")) != null ? "android_oauth" : urlQuerySanitizer.getValue("error");
                if (action != null) {
                    // A "close" while firstOrNull(actions) is a ConsumeMagicLinkAction skips
                    // handleUrlAction and goes straight to that handler's fallback.
                    if (!Intrinsics.areEqual(action, "close") || !(CollectionsKt.firstOrNull(linkSagaContext.actions) instanceof ConsumeMagicLinkAction)) {
                        LinkSagaContext.Companion companion = LinkSagaContext.companion;
                        // When the URL action is handled, the saga moves on to its next step;
                        // otherwise the first pending action's fallback runs.
                        if (companion.handleUrlAction(this, action, urlQuerySanitizer)) {
                            linkSagaContext.proceed(this);
                        } else {
                            LinkIntentHandler lastHandler = CollectionsKt.firstOrNull(linkSagaContext.actions);
                            if (lastHandler != null) {
                                lastHandler.handleFallback(this, linkSagaContext);
                            }
                        }
                    } else {
                        LinkIntentHandler closeHandler = CollectionsKt.firstOrNull(linkSagaContext.actions);
                        if (closeHandler != null) {
                            closeHandler.handleFallback(this, linkSagaContext);
                        }
                    }
                } else {
                    // A redirect with no usable parameter is reported as UNKNOWN_ERROR and logged,
                    // then the session is closed.
                    CallbackRegistry.INSTANCE.getClass();
                    AuthException.Companion.getClass();
                    AuthException authException = new AuthException(linkErrorCode.message, (Throwable) null, linkErrorCode);
                    ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchError(authException);
                    Log.e("LinkSagaContext", "Get unexpected callback: " + redirectUri + ". Closing\u2026");
                    CallbackRegistry.INSTANCE.getClass();
                    ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchEvent(finishedEvent);
                    finish();
                }
            }
            // The redirect is cleared so that the next resume does not process the same callback
            // again and falls into the chromeState branch instead.
            linkSagaContext.redirectUri = null;
        } else {
            if (linkSagaContext.chromeState == 2) {
                // The web session was already launched and returned without a callback.
                if (!linkSagaContext.actions.isEmpty()) {
                    TokenStore tokenStore = TokenStore.shared;
                    if (tokenStore == null) {
                        // TokenStore.shared must be set up before this point, or this throws an
                        // uninitialized-property exception.
                        Intrinsics.throwUninitializedPropertyAccessException("shared");
                        throw null;
                    }
                    boolean hasCredential = tokenStore.hasAccountCredential();
                    // VaultClosed is chosen only when the saga is Vault and an account credential
                    // exists; any other case reports RequestCancelled.
                    LinkEvent closedEvent = linkSagaContext.saga == LinkScreen.Vault && hasCredential ? LinkEvent.VaultClosed : LinkEvent.RequestCancelled;
                    CallbackRegistry.INSTANCE.getClass();
                    ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchEvent(closedEvent);
                }
            } else {
                // This is set before launching, so the resume that follows the web session takes
                // the branch above.
                linkSagaContext.chromeState = 2;
                try {
                    // first() throws on an empty action list. That and any saga failure are caught
                    // below and reported as UNKNOWN_ERROR. On success, the return keeps the
                    // activity open while it waits for the redirect.
                    CollectionsKt.first(linkSagaContext.actions).runSaga(this, linkSagaContext);
                    return;
                } catch (Throwable th) {
                    AuthException.Companion.getClass();
                    IllegalStateException cause = new IllegalStateException("Unknown SDK request", th);
                    AuthException authException = new AuthException(linkErrorCode.message, cause, linkErrorCode);
                    CallbackRegistry.INSTANCE.getClass();
                    ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchError(authException);
                }
            }
            // This is reached after a return without a callback or after a failed launch, and ends
            // the session.
            CallbackRegistry.INSTANCE.getClass();
            ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchEvent(finishedEvent);
            finish();
        }
    }

    @Override
    public final void finish() {
        // The close happens without an exit animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LinkSagaContext.Companion companion = LinkSagaContext.companion;
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        // The saved bundle is null on a fresh launch, so the context then depends on the intent
        // alone.
        this.linkContext = companion.restoreContext(intent, bundle);
        Intent intent2 = getIntent();
        if (companion.handleIntent(this, intent2, this.linkContext)) {
            finish();
        } else if (intent2 != null && isFinishing()) {
            // Same relaunch rule as in onNewIntent, for an intent that was not handled while the
            // activity is finishing.
            intent2.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent2);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        LinkSagaContext linkContext = this.linkContext;
        if (linkContext != null) {
            outState.putParcelable("linkContext:context", linkContext);
            // chromeState is stored by enum name using a 1-based index, so it must lie between 1
            // and ChromeState.values().length, or this indexing throws.
            outState.putString("linkContext:chromeState", ChromeState.values()[linkContext.chromeState - 1].name());
            outState.putString("linkContext:callback", linkContext.redirectUri);
        }
    }
}
