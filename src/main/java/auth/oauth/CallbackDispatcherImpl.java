/*
 * Sends authentication outcomes to a list of LinkResultListener objects. Each dispatch method
 * wraps its input in a LinkResult (Success, FailureResult or EventResult) and calls the listeners
 * in list order. The list is never changed in place: removeListener builds a new list and swaps
 * the volatile reference, so a dispatch that is already iterating keeps its own snapshot. A
 * listener that throws stops delivery to the listeners after it.
 */
package auth.oauth;

import com.gallerio.auth.model.OAuthCredential;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import ralralia.link.AuthException;
import ralralia.link.ClientAccessToken;
import ralralia.link.LinkEvent;
import ralralia.link.LinkResult;
import ralralia.link.LinkResultListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class CallbackDispatcherImpl implements CallbackDispatcher {

  public volatile List<? extends LinkResultListener> listeners;

  @SuppressWarnings("unchecked")
  public CallbackDispatcherImpl() {
    List emptyList = EmptyList.INSTANCE;
    this.listeners = emptyList;
  }

  public final void dispatchCredential(OAuthCredential credential) {
    Iterator<? extends LinkResultListener> iterator = this.listeners.iterator();

    while (iterator.hasNext()) {

      LinkResultListener it = iterator.next();

      Objects.toString(it);

      ClientAccessToken token;

      // A null credential still reaches listeners, as a Success holding a null token.
      if (credential != null) {
        String resourceServer = credential.resourceServer;
        String accessToken = credential.accessToken;
        String refreshToken = credential.refreshToken;
        long createdAt = credential.createdAt;
        long expires = credential.expiresIn;
        // A new token is built for each listener, with the credential's fields reordered to the
        // constructor's order: access, refresh, created-at, expiry, resource server.
        token =
            new ClientAccessToken(accessToken, refreshToken, createdAt, expires, resourceServer);
      } else {
        token = null;
      }

      LinkResult result = new LinkResult.Success(token);
      it.onResult(result);
    }
  }

  public final void removeListener(LinkResultListener listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    Iterable<? extends LinkResultListener> current = this.listeners;
    boolean removed = false;
    ArrayList<LinkResultListener> remaining =
        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(current, 10));

    // Drops only the first occurrence of the listener.
    for (LinkResultListener item : current) {
      // For example, removing A from [A, B, A] gives [B, A]. A listener that is not in the list
      // leaves an equal copy.
      boolean keep = true;
      if (!removed && Intrinsics.areEqual(item, listener)) {
        removed = true;
        keep = false;
      }

      if (keep) {
        remaining.add(item);
      }
    }

    // Writing the new list to the volatile field makes it visible to dispatches that start later
    // on other threads.
    this.listeners = remaining;
  }

  public final void dispatchError(AuthException error) {
    Intrinsics.checkNotNullParameter(error, "error");
    Iterator<? extends LinkResultListener> iterator = this.listeners.iterator();

    while (iterator.hasNext()) {
      LinkResultListener it = iterator.next();

      error.toString();
      Objects.toString(it);

      LinkResult result = new LinkResult.FailureResult(error);
      it.onResult(result);
    }
  }

  public final void dispatchEvent(LinkEvent event) {
    Iterator<? extends LinkResultListener> iterator = this.listeners.iterator();

    while (iterator.hasNext()) {
      LinkResultListener it = iterator.next();

      event.toString();
      Objects.toString(it);

      LinkResult result = new LinkResult.EventResult(event);
      it.onResult(result);
    }
  }
}
