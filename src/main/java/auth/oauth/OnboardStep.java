/*
 * Starts guest onboarding: launchSaga stores the PKCE value, builds the onboard URL from the
 * saga's configuration and options, records the state nonce and opens the URL in a Custom Tab.
 * When a token comes back, onTokenReceived saves it as the guest credential, which
 * AuthSession.isAuthorized also checks when no clientOverride is set. The PKCE value and the state
 * ride in the parcel, PKCE first.
 */
package auth.oauth;

import android.app.Activity;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.gallerio.auth.model.OAuthCredential;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import ralralia.link.LinkConfiguration;
import ralralia.link.Region;

/**
 * Guest onboarding flow step. Opens the onboard URL in a Custom Tab. On token receipt,
 * stores the credential via {@link TokenStore#saveGuestCredential}.
 */
public final class OnboardStep extends OAuthRedirectAction {
  public static final Parcelable.Creator<OnboardStep> CREATOR = new StepCreator();

  public final PkceValue pkce;
  public final String state;

  public OnboardStep(PkceValue pkce, String state) {
    super(state, pkce);
    this.pkce = pkce;
    this.state = state;
  }

  @Override
  public void launchSaga(@NonNull Activity activity, @NonNull LinkSagaContext sagaContext) {
    TokenStore tokenStore = TokenStore.shared;
    tokenStore.savePkce(pkce);
    UrlBuilder urlBuilder = new UrlBuilder(sagaContext.configuration);
    // The callback URI is required here; a null one throws NullPointerException before any URL is
    // built.
    String callbackUri = Objects.requireNonNull(sagaContext.options.callbackUri);
    int environment = sagaContext.options.environment;
    // An environment of 0 has no region, and this null check then fails at once, so
    // Region.values()[environment - 1] never sees index -1; environment 1 maps to
    // Region.values()[0].
    if (environment == 0) {
      Intrinsics.checkNotNull(null, "region");
    }
    Uri.Builder builder = urlBuilder.baseUrl("onboard")
        .encodedQuery("state=" + state)
        .appendQueryParameter("client_id", urlBuilder.configuration.clientId)
        .appendQueryParameter("response_type", "code")
        .appendQueryParameter("scope", urlBuilder.configuration.scope)
        .appendQueryParameter("country", Region.values()[environment - 1].country);
    // A non-null clientOverride is used as is for the redirect URI.
    String redirectUri = urlBuilder.configuration.clientOverride;
    if (redirectUri != null) {
      builder.appendQueryParameter("redirect_uri", redirectUri);
    } else {
      // With no override, the redirect is the configured prefix plus "core/oauth", and only in
      // this branch are the PKCE parameters added.
      builder.appendQueryParameter(
          "redirect_uri", urlBuilder.configuration.redirectPrefix + "core/oauth");
      // PKCE parameters are only sent with the default redirect
      UriBuilderExt.appendPkce(builder, pkce);
    }
    LinkConfiguration configuration = urlBuilder.configuration;
    Uri uri = CommonQueryParams.appendCommon(builder, configuration, 2, null, callbackUri, 44)
        .build();
    // The nonce is stored only after the URL is built, so an exception above leaves whatever nonce
    // was stored before untouched.
    tokenStore.saveStateNonce(state);
    LinkIntentHandler.openCustomTab(activity, uri);
  }

  @Override
  public void onTokenReceived(@NonNull OAuthCredential token) {
    TokenStore.shared.saveGuestCredential(token);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The PKCE fields go first and the state after; StepCreator reads them in the same order, so
    // the two must change together.
    pkce.writeToParcel(out, flags);
    out.writeString(state);
  }

  public static final class StepCreator implements Parcelable.Creator<OnboardStep> {
    @Override
    public OnboardStep createFromParcel(Parcel parcel) {
      return new OnboardStep(PkceValue.CREATOR.createFromParcel(parcel), parcel.readString());
    }

    @Override
    public OnboardStep[] newArray(int size) {
      return new OnboardStep[size];
    }
  }
}
