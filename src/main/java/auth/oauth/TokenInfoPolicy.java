package auth.oauth;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ralralia.link.LinkClient;

/**
 * The scope check of the stored token (GET /oauth/token/info.json): a token lacking any of
 * REQUIRED_SCOPES is upgraded through the browser.
 */
public final class TokenInfoPolicy {

    /**
     * The scopes the configuration asks for (LinkConfiguration.scope, separated by spaces or
     * commas), read from the initialised client each time.
     */
    public static final Collection<String> REQUIRED_SCOPES = new AbstractList<String>() {
        private List<String> scopes() {
            String scope = LinkClient.clientProvider.getInstance().configuration.scope.trim();
            return scope.isEmpty() ? Collections.emptyList() : Arrays.asList(scope.split("[\\s,]+"));
        }

        @Override
        public String get(int index) {
            return scopes().get(index);
        }

        @Override
        public int size() {
            return scopes().size();
        }
    };

    /** The callback of the last check, which an upgrade replaces. */
    public PolicyResultCallback current;

    /**
     * Before an upgrade: the previous check's callback stops listening, so only the new one gets
     * the upgraded token.
     */
    public final void prepare(LinkClient session) {
        if (current != null) {
            session.removeOnLinkResult(current);
            current = null;
        }
    }
}
