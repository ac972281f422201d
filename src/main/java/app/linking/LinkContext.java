/*
 * Bundles the repositories and token fetcher that the linking callbacks reach through one shared
 * object, plus a mutable pending listener and a static instance slot.
 */
package app.linking;

import jp.co.zalravan.portal.data.repository.moneythor.remote.MoneyThorRepository;
import jp.co.zalravan.portal.data.repository.ralralia.RalraLiaRepository;
import jp.co.zalravan.portal.data.repository.ralralia.remote.RalraLiaTokenFetcher;
import jp.co.zalravan.portal.data.repository.okb.user.OkbUserRepository;

import ralralia.link.LinkResultListener;

/**
 * Holds the repositories the linking callbacks share. pendingListener is nulled at the start of
 * RalraLiaResultHandler.onResult.
 */
public final class LinkContext {
    public final OkbUserRepository userRepository;
    public final RalraLiaRepository ralraLiaRepository;
    public final MoneyThorRepository moneyThorRepository;
    public final RalraLiaTokenFetcher tokenFetcher;

    /**
     * Not final: it is cleared when a link result arrives, so readers must expect null.
     */
    public LinkResultListener pendingListener;
    /**
     * Static and not assigned by the constructor, so it stays null until set elsewhere.
     */
    public static LinkContext instance;

    /**
     * Stores each argument as given; tokenFetcher and moneyThorRepository arrive in the opposite
     * order from their field declarations.
     */
    public LinkContext(OkbUserRepository userRepository, RalraLiaRepository ralraLiaRepository, RalraLiaTokenFetcher tokenFetcher, MoneyThorRepository moneyThorRepository) {
        this.userRepository = userRepository;
        this.ralraLiaRepository = ralraLiaRepository;
        this.moneyThorRepository = moneyThorRepository;
        this.tokenFetcher = tokenFetcher;
    }
}
