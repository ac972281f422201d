/*
 * An upgrade step that, inside a saga, first persists its state nonce and PKCE values in
 * TokenStore. It then opens a custom tab on the oauth/upgrade/authorize URL and sends the stored
 * account access token with the request. The credential that comes back is saved as the guest
 * credential. The step round-trips through a Parcel as a state string followed by the PKCE value.
 */
package auth.oauth;

import android.app.Activity;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.gallerio.auth.model.OAuthCredential;

import kotlin.jvm.internal.Intrinsics;

import ralralia.link.LinkConfiguration;

public final class PkceAuthStep extends OAuthRedirectAction {
    public static final Parcelable.Creator<PkceAuthStep> CREATOR = new PkceAuthStepCreator();

    /**
     * Copies of the state and PKCE that are also handed to the superclass; this class reads only
     * these copies.
     */
    public final String state2;
    public final PkceValue pkce2;

    @Override
    public final void launchSaga(Activity activity, LinkSagaContext sagaContext) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(sagaContext, "sagaContext");

        TokenStore shared = TokenStore.shared;
        String token = null;
        if (shared == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shared");
            throw null;
        }
        // Both writes use commit, so the nonce and PKCE are on disk before the browser is opened
        // below.
        shared.saveStateNonce(state2);
        shared = TokenStore.shared;
        if (shared == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shared");
            throw null;
        }
        shared.savePkce(pkce2);

        shared = TokenStore.shared;
        if (shared == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shared");
            throw null;
        }
        OAuthCredential credential = shared.getAccountCredential();
        if (credential != null) {
            token = credential.accessToken;
        }
        // Launching requires a stored account credential. With none, IllegalArgumentException is
        // thrown before any URL is built, although the nonce and PKCE are already saved.
        if (token == null) {
            throw new IllegalArgumentException("`accessToken` must not be null");
        }

        UrlBuilder urlBuilder = new UrlBuilder(sagaContext.configuration);
        String state = state2;
        PkceValue pkce = pkce2;

        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(token, "accessToken");
        Intrinsics.checkNotNullParameter(pkce, "pkce");
        // encodedQuery sets the state unescaped, and the later parameters are appended after it in
        // encoded form. The access token is sent behind a fixed prefix, and redirect_uri repeats
        // coreAuthEndpoint's path, so prefix "api/" gives "api/core/oauth".
        Uri url = UriBuilderExt.appendPkce(urlBuilder.baseUrl("oauth/upgrade/authorize")
                .encodedQuery("state=" + state)
                .appendQueryParameter("client_id", ((LinkConfiguration) urlBuilder.configuration).clientId)
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("scope", ((LinkConfiguration) urlBuilder.configuration).scope)
                .appendQueryParameter("mt_token", "MTTOKEN" + token)
                .appendQueryParameter("redirect_uri", ((LinkConfiguration) urlBuilder.configuration).redirectPrefix + "core/oauth"), pkce).build();

        openCustomTab(activity, url);
    }

    @Override
    public final void onTokenReceived(OAuthCredential credential) {
        Intrinsics.checkNotNullParameter(credential, "token");
        TokenStore shared = TokenStore.shared;
        if (shared == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shared");
            throw null;
        }
        // The exchanged token goes under the guest key, which is where PkceSuccessCallback looks
        // for a credential to dispatch.
        shared.saveGuestCredential(credential);
    }

    public PkceAuthStep(String str, PkceValue pVal) {
        super(str, pVal);
        Intrinsics.checkNotNullParameter(str, "state");
        Intrinsics.checkNotNullParameter(pVal, "pkce");

        state2 = str;
        pkce2 = pVal;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(state2);
        // The PKCE value follows the state in the parcel, and createFromParcel reads them in the
        // same order.
        pkce2.writeToParcel(out, flags);
    }

    public static final class PkceAuthStepCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcelDeux) {
            Intrinsics.checkNotNullParameter(parcelDeux, "parcel");
            return new PkceAuthStep(parcelDeux.readString(), PkceValue.CREATOR.createFromParcel(parcelDeux));
        }

        @Override
        public final Object[] newArray(int size) {
            return new PkceAuthStep[size];
        }
    }
}
