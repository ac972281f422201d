/*
 * A parcelable handler step that, when its saga runs, opens a custom tab on an authorize URL. The
 * URL is built from the saga's configuration and options and carries this step's own state string.
 * Only the state survives parceling.
 */
package auth.oauth;

import android.app.Activity;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ImplicitAuthStep extends LinkIntentHandler {
    public static final Parcelable.Creator<ImplicitAuthStep> CREATOR = new ImplicitAuthStepCreator();

    public final String state;

    @Override
    public final void launchSaga(Activity activity, LinkSagaContext sagaContext) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(sagaContext, "sagaContext");

        UrlBuilder urlBuilder = new UrlBuilder(sagaContext.configuration);
        String str = state;
        LinkParams params = sagaContext.options;
        // The third argument is passed as null. Environment, verbose, callbackUri and debugMode
        // all come from the saga's LinkParams.
        Uri authWebUrl = urlBuilder.authorizeUrl(str, params.environment, null, params.verbose, params.callbackUri, params.debugMode);
        openCustomTab(activity, authWebUrl);
    }

    public ImplicitAuthStep(String state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The state is the only field written, and createFromParcel reads exactly one string back,
        // so the two must change together.
        out.writeString(state);
    }

    public static final class ImplicitAuthStepCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string read from the parcel is rejected by the constructor's null check.
            return new ImplicitAuthStep(parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ImplicitAuthStep[size];
        }
    }
}
