/*
 * Handles a magic-link deep link as one step of a link saga. launchSaga vets the link's host, its
 * state parameter against the STATE_NONCE saved in TokenStore.shared, and its configs parameter,
 * and only then opens the link in a Custom Tab. Each rejection dispatches an INVALID_DEEP_LINK_URL
 * error, then LinkWebSessionFinished, then finishes the activity. handleFallback instead queues a
 * PKCE authorize step on the saga context and either proceeds at once or exchanges the redirect's
 * authorization code for a token, after which TokenSuccessCallback or TokenErrorCallback takes
 * over. The four constructor values also travel through a Parcel in a fixed order.
 */
package auth.oauth;

import android.app.Activity;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.gallerio.internal.model.SagaMetaData;

import java.util.List;
import java.util.UUID;

import ralralia.link.AuthException;
import ralralia.link.LinkErrorCode;
import ralralia.link.LinkEvent;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * When a magic deep link comes in, this class checks if all the fields are set, and there is
 * not invalid field, then proceed and open CCT if needed.
 */
public final class ConsumeMagicLinkAction
  extends LinkIntentHandler {

  /**
   * Stores the values without null checks; magicLinkUri is what launchSaga validates, while
   * sdkClientId and customSchemeUriPrefix build the AuthEndpoint in handleFallback.
   */
  public ConsumeMagicLinkAction(
    @NotNull final Uri magicLinkUri,
    @NotNull final String clientId,
    @NotNull final String sdkClientId,
    @NotNull final String customSchemeUriPrefix
  ) {
    this.magicLinkUri = magicLinkUri;
    this.clientId = clientId;
    this.sdkClientId = sdkClientId;
    this.customSchemeUriPrefix = customSchemeUriPrefix;
  }

  @Override
  public void launchSaga(
    @NotNull final Activity activity,
    @NotNull final LinkSagaContext sagaContext
  ) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(sagaContext, "sagaContext");

    // TokenStore.shared must be initialised before this step runs; otherwise this throws before
    // anything is dispatched.
    TokenStore tokenStore = TokenStore.shared;
    if (tokenStore == null) {
      Intrinsics.throwUninitializedPropertyAccessException("shared");
      throw null;
    }

    // Stored nonce that the link's state parameter must equal.
    final String localNonce = tokenStore.prefs.getString("STATE_NONCE", null);

    // This redirect should come from magic link
    String host = magicLinkUri.getHost();
    // contains is called with ignoreCase false, so the match is case-sensitive; a host without the
    // substring, such as login.example.com, is rejected.
    if (host != null && !StringsKt.contains(host, "myaccount", false)) {
      String withDataDetails = ConsumeMagicLinkAction.withDataDetails(magicLinkUri, "The intent data URL must come from Ralralia.");
      AuthException authException = new AuthException("The deep link URL is invalid.", new IllegalArgumentException(withDataDetails), LinkErrorCode.INVALID_DEEP_LINK_URL);
      // The error is dispatched before LinkWebSessionFinished and the activity finishes last, and
      // every rejection path in this class keeps that order.
      CallbackDispatcher dispatcher = CallbackRegistry.INSTANCE.dispatcher;
      ((CallbackDispatcherImpl) dispatcher).dispatchError(authException);
      ((CallbackDispatcherImpl) dispatcher)
        .dispatchEvent(LinkEvent.LinkWebSessionFinished);
      activity.finish();
      return;
    }

    String nonce = magicLinkUri.getQueryParameter("state");
    if (Intrinsics.areEqual(nonce, localNonce)) {
      // configs defaults to an empty string so that the substring tests below fail, rather than
      // throw, when the parameter is absent.
      String awSiteId = magicLinkUri.getQueryParameter("configs");
      if (awSiteId == null) {
        awSiteId = "";
      }

      // Both substrings may appear anywhere in configs; a value that names only sdk_platform is
      // rejected. On success the link itself is opened in a Custom Tab, and no event is dispatched
      // and no finish happens here.
      if (StringsKt.contains(awSiteId, "sdk_platform", false) && StringsKt.contains(awSiteId, "sdk_version", false)) {
        LinkIntentHandler.openCustomTab(activity, this.magicLinkUri);
        return;
      }

      String missingReason = "The data URL was missing at least one of following parameters,\n* sdk_platform\n* sdk_version\n\nThe Magic link only works on the App that original requested the link. When opening\nfrom a different device or app. If this still happens on the same device/app please\ncontact Ralralia support.";
      // trim strips only leading and trailing whitespace, so the inner newlines stay in the
      // message, which withDataDetails then extends with the full link.
      String withDataDetails2 = ConsumeMagicLinkAction.withDataDetails(magicLinkUri, StringsKt.trim(missingReason).toString());
      AuthException authException = new AuthException("The deep link URL is invalid.", new IllegalArgumentException(withDataDetails2), LinkErrorCode.INVALID_DEEP_LINK_URL);
      CallbackDispatcher dispatcher = CallbackRegistry.INSTANCE.dispatcher;
      ((CallbackDispatcherImpl) dispatcher).dispatchError(authException);
      ((CallbackDispatcherImpl) dispatcher).dispatchEvent(LinkEvent.LinkWebSessionFinished);
      activity.finish();
      return;
    }

    // Reached when the state parameter differs from the stored nonce, including when only one of
    // the two is present.
    String s = "The data URL state does not match the state used to generate the magic link.\nMagic link only works when using the App that original requested the magic link.";
    String s2 = StringsKt.trim(s).toString();
    AuthException authException = new AuthException("The deep link URL is invalid.", new IllegalArgumentException(s2), LinkErrorCode.INVALID_DEEP_LINK_URL);
    CallbackDispatcher dispatcher = CallbackRegistry.INSTANCE.dispatcher;
    ((CallbackDispatcherImpl) dispatcher).dispatchError(authException);
    ((CallbackDispatcherImpl) dispatcher).dispatchEvent(LinkEvent.LinkWebSessionFinished);
    activity.finish();
  }

  @Override
  public void handleFallback(
    @NotNull final Activity activity,
    @NotNull final LinkSagaContext sagaContext
  ) {
    Intrinsics.checkNotNullParameter(activity, "activity");

    TokenStore tokenStore = TokenStore.shared;
    if (tokenStore == null) {
      Intrinsics.throwUninitializedPropertyAccessException("shared");
      throw null;
    }

    String storedSaga = tokenStore.prefs.getString("SAGA", null);
    SagaMetaData sagaMetaData;
    // A missing SAGA entry, or one that JsonConfig.decodeOrNull cannot decode, both fall back to a
    // default SagaMetaData, so bad stored data does not abort this step.
    if (storedSaga == null || (sagaMetaData = JsonConfig.decodeOrNull(tokenStore.sagaSerializer, storedSaga)) == null) {
      sagaMetaData = new SagaMetaData(null, null, 3, null);
    }
    // For the Vault screen, the PKCE authorize step and then the vault step are queued in that
    // order and the saga proceeds; the code exchange below is skipped.
    if (sagaMetaData.lastSaga == LinkScreen.Vault) {
      List steps = CollectionsKt.listOf(new LinkIntentHandler[]{
        new PkceAuthorizeStep(StringsKt.replace(UUID.randomUUID().toString(), "_", "-", false), PkceValue.PkceFactory.create(new AuthEndpoint(this.sdkClientId, this.customSchemeUriPrefix + "mt/oauth"))),
        new VaultOpenStep(null, 31)
      });
      sagaContext.actions.addAll(steps);
      sagaContext.proceed(activity);
      return;
    }

    List<LinkIntentHandler> list = sagaContext.actions;
    list.add(new PkceAuthorizeStep(StringsKt.replace(UUID.randomUUID().toString(), "_", "-", false), PkceValue.PkceFactory.create(new AuthEndpoint(this.sdkClientId, this.customSchemeUriPrefix + "mt/oauth"))));
    // With a client override set, the saga proceeds straight to the queued step without any token
    // exchange.
    if (sagaContext.configuration.clientOverride != null) {
      sagaContext.proceed(activity);
      return;
    }

    LinkIntentHandler.IntentParser linkCallback = LinkIntentHandler.parseCallback(sagaContext.redirectUri);
    Uri uri = linkCallback.uri;
    // The saga's redirect URI must carry a code parameter; without one the flow ends with
    // SERVER_ERROR and no exchange is attempted.
    if (!linkCallback.params.hasParameter("code")) {
      CallbackDispatcher callbackDispatcher = CallbackRegistry.INSTANCE.dispatcher;
      ((CallbackDispatcherImpl) callbackDispatcher).dispatchError(new AuthException(LinkErrorCode.SERVER_ERROR.message, null, LinkErrorCode.SERVER_ERROR));
      Log.e("ConsumeMagicLinkAction", "Please report to us.", new IllegalStateException("redirect_uri should not set properly."));
      ((CallbackDispatcherImpl) callbackDispatcher)
        .dispatchEvent(LinkEvent.LinkWebSessionFinished);
      activity.finish();
      return;
    }

    TokenStore localTokenStore = TokenStore.shared;
    if (localTokenStore == null) {
      Intrinsics.throwUninitializedPropertyAccessException("shared");
      throw null;
    }
    // A missing or undecodable PKCE_REQ value leaves pkceCodes null, and it is passed to
    // Intrinsics.checkNotNull as is.
    String storedPkce = localTokenStore.prefs.getString("PKCE_REQ", null);
    PkceValue pkceCodes = null;
    if (storedPkce != null) {
      pkceCodes = (PkceValue) JsonConfig.decodeOrNull(PkceValue.PkceCodesSerializer.INSTANCE, storedPkce);
    }
    Intrinsics.checkNotNull(pkceCodes);
    // When the exchange answers, TokenSuccessCallback saves the credential and proceeds the saga,
    // which still holds the authorize step queued above. TokenErrorCallback instead clears
    // credentials and ends the session.
    TokenExchanger tokenExchanger = new TokenExchanger(pkceCodes);
    // The whole parsed redirect URI, code included, is handed to the exchanger as a string.
    String tokenUri = uri.toString();
    Intrinsics.checkNotNullExpressionValue(tokenUri, "uri.toString()");
    TokenSuccessCallback onSuccess = new TokenSuccessCallback(activity, sagaContext);
    TokenErrorCallback onError = new TokenErrorCallback(activity);

    tokenExchanger.exchange(tokenUri, onSuccess, onError);
  }

  public static String withDataDetails(Uri uri, String missingReason) {
    return missingReason + "\n\nData given was " + uri;
  }

  public final static Parcelable.Creator<ConsumeMagicLinkAction> CREATOR = new ConsumeMagicLinkActionCreator();

  public final Uri magicLinkUri;
  public final String clientId;
  public final String sdkClientId;
  public final String customSchemeUriPrefix;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(@NotNull Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    // Write order must match the read order in createFromParcel: the URI first, then clientId,
    // sdkClientId and customSchemeUriPrefix.
    out.writeParcelable(this.magicLinkUri, flags);
    out.writeString(this.clientId);
    out.writeString(this.sdkClientId);
    out.writeString(this.customSchemeUriPrefix);
  }

  public static final class ConsumeMagicLinkActionCreator implements Parcelable.Creator {

    @NotNull
    @Override
    public ConsumeMagicLinkAction createFromParcel(@NotNull Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // Reads the Uri with this class's class loader, then the three strings in the order
      // writeToParcel wrote them.
      return new ConsumeMagicLinkAction(
        (Uri) parcel.readParcelable(ConsumeMagicLinkAction.class.getClassLoader()),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      );
    }

    @NotNull
    @Override
    public ConsumeMagicLinkAction[] newArray(int size) {
      return new ConsumeMagicLinkAction[size];
    }
  }
}
