/*
 * Starts an authorization request and finishes it as a guest sign-in. launchSaga stores the state
 * nonce and PKCE value in TokenStore, builds the authorize URL from the saga's configuration and
 * LinkParams, and opens it in a custom tab. The inherited handleFallback validates the redirect
 * and exchanges the code, and onTokenReceived saves the result as the guest credential that
 * LinkSagaContext.proceed reads.
 */
package auth.oauth;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.gallerio.auth.model.OAuthCredential;

import kotlin.jvm.internal.Intrinsics;

public final class TokenExchangeAction extends OAuthRedirectAction {
    /**
     * The same string serves as the expected OAuth state (passed to super) and as the stored state
     * nonce. pkce3 refers to the same object as the inherited pkce.
     */
    public final String token;
    public final PkceValue pkce3;

    public static final Parcelable.Creator<TokenExchangeAction> CREATOR = new TokenExchangeActionCreator();

    public TokenExchangeAction(String token, PkceValue pkce) {
        super(token, pkce);
        this.token = token;
        this.pkce3 = pkce;
    }

    @Override
    public final void launchSaga(Activity activity, LinkSagaContext sagaContext) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(sagaContext, "sagaContext");
        TokenStore shared = TokenStore.shared;
        if (shared == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shared");
            throw null;
        }
        // Both values are stored before the tab opens, so they are already in the store by the
        // time the browser can redirect back.
        shared.saveStateNonce(this.token);
        TokenStore shared2 = TokenStore.shared;
        if (shared2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shared");
            throw null;
        }
        shared2.savePkce(this.pkce3);
        LinkParams linkParams = sagaContext.options;
        UrlBuilder urlBuilder = new UrlBuilder(sagaContext.configuration);
        // verbose, callbackUri and debugMode come unchanged from the saga's LinkParams.
        LinkIntentHandler.openCustomTab(activity, urlBuilder.authorizeUrl(this.token, linkParams.environment, this.pkce3, linkParams.verbose, linkParams.callbackUri, linkParams.debugMode));
    }

    @Override // auth.oauth.OAuthRedirectAction
    public final void onTokenReceived(OAuthCredential token) {
        Intrinsics.checkNotNullParameter(token, "token");
        TokenStore shared = TokenStore.shared;
        if (shared != null) {
            shared.saveGuestCredential(token);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("shared");
            throw null;
        }
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The parcel holds the token followed by the PKCE value, and the creator reads them in
        // that order. A null token read back is rejected by the superclass constructor's null
        // check.
        out.writeString(this.token);
        this.pkce3.writeToParcel(out, flags);
    }

    public static final class TokenExchangeActionCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TokenExchangeAction(parcel.readString(), PkceValue.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final Object[] newArray(int i) {
            return new TokenExchangeAction[i];
        }
    }
}
