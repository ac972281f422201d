/*
 * Groups Callback2, the success-or-failure callback that the message and transaction loaders pass
 * along.
 */
package app.service;

public interface DataCallback {

    interface Callback2<T> {
        void onFailure(Throwable th);

        void onSuccess(T result);
    }
}
