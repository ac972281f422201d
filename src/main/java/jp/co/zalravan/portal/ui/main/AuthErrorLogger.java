/*
 * LinkKitLauncher listener: opening needs no action, and on error the exception's code is read
 * through Objects.toString.
 */
package jp.co.zalravan.portal.ui.main;

import java.util.Objects;

import ralralia.link.AuthException;

public final class AuthErrorLogger implements LinkKitLauncher.Listener {
    @Override
    public final void onOpened() {
    }

    @Override
    public final void onError(AuthException exception) {
        Objects.toString(exception.error);
    }
}
