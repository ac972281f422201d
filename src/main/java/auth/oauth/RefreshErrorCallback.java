package auth.oauth;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A failed refresh before unregistering the push token is only logged; the logout goes on.
 */
public final class RefreshErrorCallback extends Lambda<Unit> implements Function1<Throwable, Unit> {

    public RefreshErrorCallback() {
        super(1);
    }

    @Override
    public Unit invoke(Throwable error) {
        Log.w("LinkSagaContext", "Failed to refresh the token to unregister the device token.", error);
        return Unit.INSTANCE;
    }
}
