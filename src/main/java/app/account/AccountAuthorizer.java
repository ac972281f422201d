package app.account;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.linking.LinkCallback;
import app.linking.LinkContext;
import app.linking.LinkStep;
import app.linking.MoneyThorAccountsCallback;
import app.linking.RalraLiaResultHandler;
import app.store.AesCipher;

import jp.co.zalravan.portal.data.repository.moneythor.remote.AutoManualMode;
import jp.co.zalravan.portal.data.repository.okb.user.OkbUserRepository;
import jp.co.zalravan.portal.data.repository.ralralia.RalraLiaRepository;

import okb.ralralia.account.AccountList;

/**
 * ログイン状態と、RalraLia・MoneyThorとの連携状態を扱う。
 * <p>
 * The flags live in the user store: linked is IS_MT_LINK, authorized is IS_BANK_LINK_COMPLETED
 * (set by a MoneyThor account fetch), RalraLia mode is IS_SELECTED_MT_SELECTABLE. The link check
 * uses the collaborators of the LinkContext it is given.
 */
public class AccountAuthorizer implements AccountRepository {
    public final LinkContext linkContext;
    public final OkbUserRepository userStore;
    public final RalraLiaRepository cacheManager;

    public AccountAuthorizer(LinkContext linkContext) {
        this.linkContext = linkContext;
        this.userStore = linkContext.userRepository;
        this.cacheManager = linkContext.ralraLiaRepository;
    }

    /** このプロセスでログインが通り、xuidが保存されているときtrue */
    public boolean isLoggedIn() {
        return userStore.isLoginPassed();
    }

    /** xuidが保存されているときtrue */
    public boolean hasSession() {
        return userStore.decryptAndGetXuid() != null;
    }

    /**
     * ログインに成功したときのメールアドレス。保存されていなければnull。
     * The link flow also takes it as the e-mail of the RalraLia login.
     */
    public String getEmail() {
        return userStore.decryptAndGetEmail();
    }

    /** 口座が登録済みのときtrue */
    public boolean isRegistered() {
        return userStore.getAccountRegistered();
    }

    /** 口座登録をあとでするのモードのときtrue */
    public boolean isPending() {
        return userStore.isRegisterAccountLaterMode();
    }

    /**
     * 保存済みのメールアドレスで再ログインする。
     * Errors, including a body that cannot be encrypted, reach callback.onError.
     */
    public void login(LoginCallback callback) throws AesCipher.CryptoException {
        userStore.loginByPopinfoId(getEmail(), callback);
    }

    /** RalraLiaと連携する設定のときtrue */
    public boolean isLinked() {
        return userStore.galleRioLink();
    }

    /** RalraLiaと連携する設定にする。連携に成功したとき、最初に呼ぶ。 */
    public void setLinked() {
        userStore.ralraLiaLink();
    }

    /** MoneyThorのAPI認証が通っているときtrue */
    public boolean isAuthorized() {
        return userStore.getIsBankLinkComp();
    }

    /** 連携成功のときtrue、MoneyThorの認証エラーのときfalseにする。 */
    public void setAuthorized(boolean authorized) {
        userStore.setIsBankLinkComp(authorized);
    }

    /** RalraLiaを選んだモードのときtrue */
    public boolean isRalraLiaMode() {
        return userStore.getIsSelectedMtSelectable();
    }

    /** RalraLiaを選んだモードにする。 */
    public void onRalraLiaLogin() {
        userStore.setIsSelectedMtSelectable();
    }

    /** RalraLiaと連携できる（MoneyThorの認証が通っている）ときtrue */
    public boolean canLinkRalraLia() {
        return isAuthorized();
    }

    /** 設定画面の連携スイッチ: RalraLiaにログインしているとき、連携をオンにできる。 */
    public boolean canEnable() {
        return cacheManager.isLoggedIn();
    }

    /** 設定画面の連携スイッチをオンにする。 */
    public void enable() {
        setLinked();
    }

    /** 設定画面の連携スイッチ: MoneyThorの認証が通っているとき、連携をオフにできる。 */
    public boolean canDisable() {
        return isAuthorized();
    }

    /** 設定画面の連携スイッチをオフにする。 */
    public void disable() {
        userStore.ralraLiaNotLink();
    }

    /**
     * 連携状態を確認し、足りない手順を callback.onComplete に渡す（空なら連携済み）。
     * <p>
     * Not logged in gives OKB_USER_LOGIN at once. Otherwise the MoneyThor account list runs first
     * (MoneyThorAccountsCallback), then, when linked, the RalraLia token and accounts
     * (RalraLiaResultHandler), all adding to one steps list. activity must be a LifecycleOwner.
     */
    public void checkLinkStatus(final LinkCallback callback, final Activity activity) {
        final List<LinkStep> steps = new ArrayList<>();
        if (!isLoggedIn()) {
            steps.add(LinkStep.OKB_USER_LOGIN);
            callback.onComplete(new AccountList(steps));
            return;
        }
        LinkCallback afterMoneyThor = new LinkCallback() {
            @Override
            public void onComplete(AccountList result) {
                if (!isLinked()) {
                    callback.onComplete(result);
                    return;
                }
                RalraLiaResultHandler handler = new RalraLiaResultHandler(linkContext, steps, callback, activity);
                linkContext.pendingListener = handler;
                linkContext.tokenFetcher.runWithToken(handler, activity);
            }

            @Override
            public void onError(Throwable error) {
                callback.onError(error);
            }
        };
        linkContext.moneyThorRepository.accountList(AutoManualMode.MANUAL,
                new MoneyThorAccountsCallback(linkContext, steps, afterMoneyThor));
    }
}
