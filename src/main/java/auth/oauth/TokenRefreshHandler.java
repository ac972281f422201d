/*
 * Runs when a refreshed credential arrives: it notifies each session plugin first, then passes the
 * credential to the wrapped callback.
 */
package auth.oauth;

import com.gallerio.auth.model.OAuthCredential;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TokenRefreshHandler extends Lambda implements Function1 {

    public final AuthFlowLauncher session;

    public final Function1<OAuthCredential, Unit> onTokenRefreshed;

    @Override
    public final Object invoke(Object token) {
        OAuthCredential newToken = (OAuthCredential) token;
        // A null credential fails here, before any plugin is notified.
        Intrinsics.checkNotNullParameter(newToken, "newToken");
        // Plugins are notified in list order before the callback. If one throws, the remaining
        // plugins and the callback are skipped.
        Iterator<SessionPlugin> it = session.sessionPlugins.iterator();
        while (it.hasNext()) {
            it.next().onTokenRefreshed();
        }
        onTokenRefreshed.invoke(newToken);
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public TokenRefreshHandler(AuthFlowLauncher session, Function1<? super OAuthCredential, Unit> onTokenRefreshed) {
        super(1);
        this.session = session;
        this.onTokenRefreshed = (Function1<OAuthCredential, Unit>) onTokenRefreshed;
    }
}
