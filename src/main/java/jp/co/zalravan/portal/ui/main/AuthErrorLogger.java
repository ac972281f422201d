package jp.co.zalravan.portal.ui.main;

import java.util.Objects;

import ralralia.link.k_2;

/**
 * Auth error callback for the link start. Neither method changes any state.
 */
public final class AuthErrorLogger implements o3.a_2.a_3 {
    @Override
    public final void b() {
    }

    @Override
    public final void a(k_2 exception) {
        Objects.toString(exception.a);
    }
}
