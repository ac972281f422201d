/*
 * Parcelable settings that hold a callback URI, an optional environment and two flags. The
 * environment is 0 for none, otherwise a 1-based position in Region.values(). It crosses a Parcel
 * as the Region's name, so writeToParcel and ParamsCreator must keep the same field order.
 */
package auth.oauth;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import ralralia.link.Region;

public final class LinkParams implements Parcelable {

    public final String callbackUri;
    public final int environment;

    public final boolean debugMode;

    public final boolean verbose;

    public static final Parcelable.Creator<LinkParams> CREATOR = new LinkParams.ParamsCreator();

    /**
     * Mask 15 has bits 1 and 2 set, giving a null URI and environment 0, and both flags are false.
     */
    public LinkParams() {
        this((String) null, 0, 15);
    }

    public LinkParams(String callbackUri, int environment, boolean debugMode, boolean verbose) {
        super();
        this.callbackUri = callbackUri;
        this.environment = environment;
        this.debugMode = debugMode;
        this.verbose = verbose;
    }

    // The mask marks which arguments fall back to their defaults.
    public LinkParams(String callbackUri, int environment, int mask) {
        // Bit 1 replaces the URI with null and bit 2 replaces the environment with 0, and the
        // flags are always false here. For example, mask 2 keeps the URI and drops the
        // environment.
        this((mask & 1) != 0 ? null : callbackUri, (mask & 2) != 0 ? 0 : environment, false, false);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        int debugFlag = 0;
        out.writeString(this.callbackUri);
        if (this.environment == 0) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // For example, environment 2 writes 1 and then the name of Region.values()[1], and
            // reading maps that name back to ordinal 1 + 1 = 2. A value above the Region count
            // throws here.
            out.writeString(Region.values()[this.environment - 1].name());
        }

        if (this.debugMode) {
            debugFlag = 1;
        }

        out.writeInt(debugFlag);
        out.writeInt(this.verbose ? 1 : 0);
    }

    public static final class ParamsCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new LinkParams(parcel.readString(),
                    parcel.readInt() == 0 ? 0 : Region.valueOf(parcel.readString()).ordinal() + 1,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            return new LinkParams[size];
        }
    }
}
