package auth.oauth;

import com.gallerio.auth.model.OAuthCredential;

import ralralia.link.AuthException;
import ralralia.link.LinkEvent;

/**
 * Delivers the SDK's results to its listeners. CallbackRegistry.dispatcher holds the one in use.
 */
public interface CallbackDispatcher {

    void dispatchError(AuthException error);

    /** A null credential is delivered as a Success with a null token. */
    void dispatchCredential(OAuthCredential credential);

    void dispatchEvent(LinkEvent event);
}
