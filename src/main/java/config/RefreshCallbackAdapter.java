/*
 * Implements the config repository's refresh callback by forwarding each outcome unchanged to the
 * wrapped callback. Success and the queue of errors both pass straight through.
 */
package config;

import java.util.Queue;

import jp.co.zalravan.portal.data.repository.config.ConfigRepository;

/**
 * Passes the config refresh result on to the splash screen's callback.
 */
public final class RefreshCallbackAdapter implements ConfigRepository.RefreshCacheCallback {

    public final TermsAgreementHandler handler;

    public final ConfigRepository.RefreshCacheCallback callback;

    public RefreshCallbackAdapter(TermsAgreementHandler handler, ConfigRepository.RefreshCacheCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.onSuccess();
    }

    @Override
    public void onError(Queue<Throwable> errors) {
        // The same queue object reaches the callback; nothing here reads or empties it.
        callback.onError(errors);
    }
}
