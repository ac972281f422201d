/*
 * Acts on a token-info response for the context's session. When the granted scopes include every
 * entry of TokenInfoPolicy.REQUIRED_SCOPES, it registers a PolicyResultCallback and resumes the
 * session. Otherwise it prepares the policy, registers the same kind of callback and resolves a
 * browser. It then starts a new authorization flow, or reports BROWSER_NOT_SUPPORTED when no
 * browser is available.
 */
package auth.oauth;

import com.gallerio.internal.model.TokenInfoResponse;

import java.util.List;

import ralralia.link.AuthException;
import ralralia.link.LinkClient;
import ralralia.link.LinkErrorCode;
import ralralia.link.LinkResultListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.appcompat.app.AppCompatActivity;

public final class TokenInfoCallback
  extends Lambda implements Function1 {

  public TokenInfoCallback(
    final TokenInfoContext linkContext
  ) {
    super(1);
    this.linkContext = linkContext;
  }

  @Override
  public Object invoke(
    Object it
  ) {
    TokenInfoResponse response = (TokenInfoResponse) it;
    Intrinsics.checkNotNullParameter(response, "it");
    TokenInfoContext context = linkContext;
    List<String> scopes = response.scopes;
    if (scopes.containsAll(TokenInfoPolicy.REQUIRED_SCOPES)) {
      // All required scopes are granted: continue with the current session
      TokenInfoPolicy policy = context.policy;
      AppCompatActivity activity = context.activity;
      LinkResultListener listener = context.listener;
      LinkClient session = context.session;
      // The result callback is registered before resumeSession is called.
      session.addOnLinkResultOnMainThread(activity, new PolicyResultCallback(policy, activity, listener, session));
      session.resumeSession(activity);
    } else {
      // Missing scopes: authorize again through a browser
      TokenInfoPolicy policy = context.policy;
      AppCompatActivity activity = context.activity;
      LinkResultListener listener = context.listener;
      LinkClient session = context.session;
      // prepare runs before the callback is registered and before any flow can start.
      policy.prepare(session);
      session.addOnLinkResultOnMainThread(activity, new PolicyResultCallback(policy, activity, listener, session));
      AuthSession services = session.linkController;
      // resolveBrowser also overwrites BrowserResolver.cachedBrowser with its result.
      BrowserMode browser = BrowserResolver.resolveBrowser(activity);
      browser.toString();
      if (!(browser instanceof BrowserMode.FallbackMode)) {
        AuthFlowLauncher requester = services.launcher;
        // runAuthFlow receives a PKCE launch callback for this activity and requester, plus the
        // shared MissingTokenCallback and ErrorForwarder instances, both of which report through
        // the dispatcher.
        AuthFlowLauncher.runAuthFlow(requester, new PkceLaunchCallback(activity, requester), MissingTokenCallback.INSTANCE, ErrorForwarder.INSTANCE);
      } else {
        // No flow starts in this branch; only the error is dispatched.
        CallbackDispatcher dispatcher = CallbackRegistry.INSTANCE.dispatcher;
        AuthException authException = new AuthException("No browsers supporting the Custom Tabs feature were found.", null, LinkErrorCode.BROWSER_NOT_SUPPORTED);
        ((CallbackDispatcherImpl) dispatcher).dispatchError(authException);
      }
    }
    return Unit.INSTANCE;
  }

  public final TokenInfoContext linkContext;
}
