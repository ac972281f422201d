package ralralia.link;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * The SDK's configuration, given once to LinkClient.ClientProvider.initialize and carried to
 * LinkWebActivity inside the saga context's Parcel.
 */
public final class LinkConfiguration implements Parcelable {

    public final String clientId;

    /** Sent as scope= on the sign-in pages. */
    public final String scope;

    /**
     * Custom-scheme URI ending in "/", for example "jp.co.zalravan.portal.link://"; "core/oauth"
     * and "mt/oauth" are appended to it for the redirects back to LinkWebActivity.
     */
    public final String redirectPrefix;

    /** Environment value, 1 or 2 (see Environment). */
    public final int environment;

    /**
     * Redirect URI of a Code Grant configuration without PKCE, or null. When set, no guest token is
     * exchanged or required.
     */
    public final String clientOverride;

    public static final Parcelable.Creator<LinkConfiguration> CREATOR = new ConfigurationCreator();

    public LinkConfiguration(String clientId, String scope, String customSchemeUriPrefix, int environment, String clientOverride) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(customSchemeUriPrefix, "customSchemeUriPrefix");
        this.clientId = clientId;
        this.scope = scope;
        this.redirectPrefix = customSchemeUriPrefix;
        this.environment = environment;
        this.clientOverride = clientOverride;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(clientId);
        out.writeString(scope);
        out.writeString(redirectPrefix);
        out.writeInt(environment);
        out.writeString(clientOverride);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinkConfiguration)) {
            return false;
        }
        LinkConfiguration that = (LinkConfiguration) other;
        return clientId.equals(that.clientId) && scope.equals(that.scope)
                && redirectPrefix.equals(that.redirectPrefix) && environment == that.environment
                && Objects.equals(clientOverride, that.clientOverride);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(clientId, scope, redirectPrefix, environment, clientOverride);
    }

    @Override
    public final String toString() {
        return "LinkConfiguration(clientId=" + clientId + ", scope=" + scope + ", redirectPrefix=" + redirectPrefix
                + ", environment=" + environment + ", clientOverride=" + clientOverride + ")";
    }

    public static final class ConfigurationCreator implements Parcelable.Creator<LinkConfiguration> {
        @Override
        public LinkConfiguration createFromParcel(Parcel parcel) {
            // Read in the order writeToParcel writes.
            return new LinkConfiguration(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt(), parcel.readString());
        }

        @Override
        public LinkConfiguration[] newArray(int size) {
            return new LinkConfiguration[size];
        }
    }
}
