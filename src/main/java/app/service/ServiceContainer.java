/*
 * An abstract holder for the app's repositories, clients and stores, kept as public mutable fields
 * with no logic. Each field is null until some code assigns it, so readers depend on whatever sets
 * them up first. The linkState field carries the ServiceBundle that groups six of the shared
 * services.
 */
package app.service;

import app.tracking.ScreenTracker;

import api.ApiServiceImpl;
import app.account.AccountAuthorizer;
import app.gateway.AccountGatewayImpl;
import app.linking.LinkContext;
import storage.LocalDatabase;
import app.auth.session.SessionAuthHelper;
import app.store.AesCipher;
import app.store.PreferenceStore;
import config.TermsAgreementHandler;
import app.garsaza.RedirectWebViewClient;

import jp.co.zalravan.portal.data.repository.config.ConfigRepository;
import jp.co.zalravan.portal.data.repository.message.MessageRepository;
import jp.co.zalravan.portal.data.repository.message.PopinfoClient;
import jp.co.zalravan.portal.data.repository.moneythor.remote.MoneyThorRepository;
import jp.co.zalravan.portal.data.repository.ralralia.RalraLiaRepository;
import jp.co.zalravan.portal.data.repository.ralralia.remote.RalraLiaTokenFetcher;
import jp.co.zalravan.portal.data.repository.okb.user.OkbUserRepository;

public abstract class ServiceContainer {
    public LinkContext linkService;
    public AccountAuthorizer userService;
    public TermsAgreementHandler termsService;
    public PreferenceStore pref;
    /**
     * The app's screen tracker; kept beside the services that depend on it.
     */
    public ScreenTracker lifecycle;

    public RalraLiaRepository ralraLiaRepository;
    /**
     * The message repository that the unread and grouping loaders query.
     */
    public MessageRepository messageRepository;
    public MoneyThorRepository moneyThorRepository;
    public ConfigRepository configRepository;
    public OkbUserRepository userRepository;
    public ApiServiceImpl notificationService;
    public RedirectWebViewClient popinfoService;
    public LocalDatabase cacheStore;
    public AesCipher linkStore;
    public PopinfoClient popinfoClient;
    public RalraLiaTokenFetcher tokenFetcher;
    /**
     * Holds the ServiceBundle.
     */
    public ServiceBundle linkState;
    public AccountGatewayImpl balanceService;
    public SessionAuthHelper dbService;
    /**
     * Its class supplies the repositories that the transaction and message load callbacks read.
     */
    public UnreadMessageService unreadService;
}
