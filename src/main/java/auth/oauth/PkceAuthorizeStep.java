/*
 * Starts the account PKCE authorization: launchSaga stores the state nonce and PKCE value, builds
 * the oauth/authorize URL and opens it in a Custom Tab. The client_id comes from environmentHash,
 * which picks one of two fixed ids by the configuration's environment, while the configured
 * clientId goes out as cobrand_client_id. onTokenReceived saves the returned token as the account
 * credential. The parcel holds the state, then the PKCE value.
 */
package auth.oauth;

import android.app.Activity;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.gallerio.auth.model.OAuthCredential;

import ralralia.link.LinkConfiguration;
import ralralia.link.Region;

/**
 * PKCE authorization flow step. Saves the state nonce and PKCE value, and opens the authorization
 * URL in a Custom Tab. On token receipt, stores the credential via
 * {@link TokenStore#saveAccountCredential}.
 */
public final class PkceAuthorizeStep extends OAuthRedirectAction {
  public static final Parcelable.Creator<PkceAuthorizeStep> CREATOR = new StepCreator();

  public final String state;
  public final PkceValue pkce;

  public PkceAuthorizeStep(String state, PkceValue pkce) {
    super(state, pkce);
    this.state = state;
    this.pkce = pkce;
  }

  @Override
  public void launchSaga(@NonNull Activity activity, @NonNull LinkSagaContext sagaContext) {
    TokenStore tokenStore = TokenStore.shared;
    // Unlike OnboardStep, nonce and PKCE are both saved before any URL work, so an exception while
    // building still leaves them stored.
    tokenStore.saveStateNonce(state);
    tokenStore.savePkce(pkce);
    // Configuration environment 1 gives the first fixed id and 2 the second; a mapped value other
    // than 1 or 2 throws NoWhenBranchMatchedException, and 0 indexes -1 and throws.
    String clientId = EnvironmentHashKt.environmentHash(sagaContext.configuration);
    UrlBuilder urlBuilder = new UrlBuilder(sagaContext.configuration);
    int environment = sagaContext.options.environment;
    boolean verbose = sagaContext.options.verbose;
    String callbackUri = sagaContext.options.callbackUri;
    LinkConfiguration configuration = urlBuilder.configuration;
    // The redirect suffix here is "mt/oauth", not onboarding's "core/oauth", and clientOverride is
    // not consulted.
    Uri.Builder builder = urlBuilder.baseUrl("oauth/authorize")
        .encodedQuery("state=" + state)
        .appendQueryParameter("client_id", clientId)
        .appendQueryParameter("cobrand_client_id", configuration.clientId)
        .appendQueryParameter("redirect_uri", configuration.redirectPrefix + "mt/oauth")
        .appendQueryParameter("response_type", "code");
    Uri.Builder pkceBuilder = UriBuilderExt.appendPkce(builder, pkce);
    // 0 stands for no value
    if (environment != 0) {
      // For example, environment 2 selects Region.values()[1].country.
      pkceBuilder.appendQueryParameter("country", Region.values()[environment - 1].country);
    }
    Uri uri = CommonQueryParams.appendCommon(
        pkceBuilder,
        urlBuilder.configuration,
        verbose ? 1 : 2,
        Boolean.TRUE,
        callbackUri,
        32).build();
    LinkIntentHandler.openCustomTab(activity, uri);
  }

  @Override
  public void onTokenReceived(@NonNull OAuthCredential token) {
    TokenStore.shared.saveAccountCredential(token);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // State first, then the PKCE fields; StepCreator reads them in the same order.
    out.writeString(state);
    pkce.writeToParcel(out, flags);
  }

  public static final class StepCreator implements Parcelable.Creator<PkceAuthorizeStep> {
    @Override
    public PkceAuthorizeStep createFromParcel(Parcel parcel) {
      return new PkceAuthorizeStep(parcel.readString(), PkceValue.CREATOR.createFromParcel(parcel));
    }

    @Override
    public PkceAuthorizeStep[] newArray(int size) {
      return new PkceAuthorizeStep[size];
    }
  }
}
