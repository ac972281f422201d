package auth.oauth;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallerio.auth.model.OAuthCredential;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ralralia.link.AuthException;
import ralralia.link.LinkAuthOptions;
import ralralia.link.LinkErrorCode;
import ralralia.link.LinkConfiguration;

/**
 * Public facade for the OAuth PKCE authentication flow.
 *
 * <p>Wires together {@link AuthFlowLauncher}, {@link TokenRefresher}, and {@link BrowserResolver}
 * to provide a single entry point for launching and completing the PKCE OAuth flow.
 */
public final class AuthSession {
  @NonNull public final LinkConfiguration configuration;
  @NonNull public final AuthFlowLauncher launcher;
  @NonNull public final RetrofitFactory retrofitFactory;

  public AuthSession(
      @NonNull LinkConfiguration configuration,
      @NonNull AuthFlowLauncher launcher,
      @NonNull RetrofitFactory retrofitFactory) {
    this.configuration = configuration;
    this.launcher = launcher;
    this.retrofitFactory = retrofitFactory;
  }

  /**
   * Launches the PKCE auth flow with the given options, or reports an error when no suitable
   * browser is available.
   */
  public void launchAuthFlow(
      @NonNull Activity activity,
      @Nullable LinkAuthOptions options) {
    // With only the fallback mode, nothing launches. The error goes through the shared dispatcher
    // instead of being thrown.
    BrowserMode mode = BrowserResolver.resolveBrowser(activity);
    mode.toString();
    if (mode instanceof BrowserMode.FallbackMode) {
      ((CallbackDispatcher) CallbackRegistry.dispatcher).dispatchError(
          new AuthException(
              "No browsers supporting the Custom Tabs feature were found.",
              null,
              LinkErrorCode.BROWSER_NOT_SUPPORTED));
    } else {
      launcher.startPkceFlow(activity, options);
    }
  }

  /**
   * Returns true if the user has a Ralralia credential; without a configured {@code clientOverride}
   * a guest credential is required as well.
   */
  public boolean isAuthorized() {
    if (configuration.clientOverride != null) {
      return TokenStore.shared.hasAccountCredential();
    }
    return TokenStore.shared.hasAccountCredential()
        && TokenStore.shared.getGuestCredential() != null;
  }

  /**
   * Passes the given credential on if it is still valid, otherwise refreshes its access token.
   */
  public void refreshToken(
      @NonNull OAuthCredential credential,
      @NonNull Function1<? super OAuthCredential, Unit> onSuccess,
      @NonNull Function1<? super Throwable, Unit> onFailure) {
    // A caller without authorization gets onFailure with UNAUTHORIZED, and the credential passed
    // in is never examined.
    if (!isAuthorized()) {
      onFailure.invoke(
          new AuthException(
              "The user has not yet authorized your app to access Ralralia Link on their behalf.",
              null,
              LinkErrorCode.UNAUTHORIZED));
      return;
    }
    // When this check holds, the credential goes to onSuccess unchanged and no refresh request is
    // made.
    if (credential.isValidAt(CurrentTimeProvider.INSTANCE)) {
      onSuccess.invoke(credential);
    } else {
      // A new refresher is built on every call, and nothing is kept between calls.
      TokenRefresher refresher = new TokenRefresher(configuration,
          null, 6);
      // Both results pass through adapters. Failures reach the caller as AuthException with
      // FAILED_TO_GET_VALID_RESPONSE.
      refresher.refresh(
          credential.refreshToken,
          new RefreshSuccessCallback(onSuccess),
          new RefreshFailureCallback(onFailure),
          1);
    }
  }
}
