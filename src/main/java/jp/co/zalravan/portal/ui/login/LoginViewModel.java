/*
 * Backs the login screen with data-bound fields. The constructor reads the stored account through
 * the repository, fills in the email, its masked form and the fingerprint flag, and then attaches
 * LoginStateObserver to maskedEmail. attemptLogin hands login off to the account repository and
 * shows an API gateway error on the UI thread when decryption fails. startOnboarding sends a
 * first-time user to the tutorial and a returning user to the terms screen. Both methods rely on
 * view being a LoginActivity, and startOnboarding also needs the activity field to be set. The
 * nested factory builds the model from the services in a ServiceBundle.
 */
package jp.co.zalravan.portal.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.account.AccountAuthorizer;
import app.account.AccountRepository;
import config.AgreementHandler;
import config.TermsAgreementHandler;
import app.login.LoginContext;
import app.login.LoginStateObserver;
import app.login.ShowApiGatewayErrorRunnable;
import app.service.ServiceBundle;
import app.auth.session.AuthRepository;
import app.store.AesCipher;
import app.store.DataStores;
import app.store.PrefKey;
import app.store.PreferenceStore;
import terms.AgreementStatus;
import app.tooltip.TooltipDialogFragment;
import app.tracking.AnalyticsTracker;
import app.tutorial.TutorialConfig;
import util.TutorialUtils;

import java.util.Objects;

import jp.co.component_tutorial.TutorialActivity;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.common.terms.of.agreement.TermsOfAgreementActivity;

public final class LoginViewModel extends ViewModel {

    // UIデータバインディングに関連するプロパティ
    public ObservableBoolean fingerPrintEnabled = new ObservableBoolean();
    public ObservableField<String> maskedEmail = new ObservableField<>();
    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> message = new ObservableField<>();
    public ObservableField<Boolean> rememberMe = new ObservableField<>();

    public final AccountRepository userRepository; // ユーザーデータを管理するリポジトリ
    public final AuthRepository dataStore;
    public final AgreementHandler preferences; // 利用規約の同意状態の確認に使う
    public final DataStores tracker;

    public boolean isProcessing = false;
    public boolean isRetrying = false;
    public long timeoutMillis = 5000L;
    public long lastTimeMillis = 0L;
    /**
     * Set by the screen after creation. attemptLogin and startOnboarding cast it to LoginActivity,
     * and onCleared sets it to null so the model holds no screen after it is cleared.
     */
    public LoginContext view; // UIイベントを処理するアクティビティのインターフェース
    /**
     * Separate from view: startOnboarding uses this reference, not view, to mark tooltips read and
     * to write the PELVIVIK_START flag, so both fields must be assigned before it runs.
     */
    public Activity activity; // 現在のアクティビティを保持
    /**
     * Set to true by the constructor and by every updateMaskedEmail call, whether or not an email
     * was found.
     */
    public boolean isLoaded; // メールアドレスが読み込まれたかどうか
    public AnalyticsTracker helper;

    public LoginViewModel(AccountRepository userRepository, AuthRepository dataStore, AgreementHandler preferences, DataStores tracker) {
        this.userRepository = userRepository;
        this.dataStore = dataStore;
        this.preferences = preferences;
        this.tracker = tracker;

        boolean hasXuid = false;
        try {
            // The repository must be an AccountAuthorizer; any other implementation makes this
            // cast throw ClassCastException, which is not caught here.
            AccountAuthorizer accountAuthorizer = (AccountAuthorizer) userRepository;
            Objects.requireNonNull(accountAuthorizer);
            // 検査例外の catch を有効にするため
            if (false) {
                throw (AesCipher.CryptoException) null;
            }
            // A stored xuid that decrypts to a non-null value is taken as a saved account. When
            // decryption throws, the error is logged and the fields stay empty, as for a new user.
            if (accountAuthorizer.userStore.decryptAndGetXuid() != null) {
                hasXuid = true;
            }
        } catch (AesCipher.CryptoException e) {
            Log.e("userRepository", "decrypt error", e);
        }

        if (hasXuid) {
            this.email.set(((AccountAuthorizer) userRepository).getEmail()); // 保存されたメールアドレスを設定
            updateMaskedEmail(); // マスク処理されたメールアドレスを更新
            this.fingerPrintEnabled.set(((AccountAuthorizer) userRepository).userStore.getFlgUseFingerPrint()); // 指紋認証の使用可否を設定
        }
        this.isLoaded = true; // メールアドレスの読み込みが完了
        // Registered only after the initial email and mask are set, so the constructor's own
        // maskedEmail.set does not reach LoginStateObserver; later changes do.
        this.maskedEmail.addOnPropertyChangedCallback(new LoginStateObserver(this));
    }

    /**
     * メールアドレスをマスク処理して保存するメソッド
     */
    public void updateMaskedEmail() {
        isLoaded = true; // メールアドレスの読み込みが完了

        // A null email leaves maskedEmail untouched, while an empty one is published as empty.
        String input = email.get(); // メールアドレスを取得
        if (input != null) {
            int atIndex = input.indexOf("@");
            // Without an @ the whole string is treated as the local part, so "abcdef" becomes
            // "abc***".
            if (atIndex < 0) atIndex = input.length();

            if (input.isEmpty()) {
                input = "";
            } else {
                if (atIndex < 0) {
                    throw new IllegalArgumentException("'end' is negative.");
                }

                // 先頭3文字を残し、@ までを * に置き換える
                if (3 <= atIndex) {
                    if (input.length() < atIndex) atIndex = input.length();
                    StringBuilder sb2 = new StringBuilder();
                    int i = atIndex - 3;

                    for (int i2 = 0; i2 < i; i2++) {
                        sb2.append("*");
                    }

                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(input.substring(0, 3));
                    sb3.append(sb2.toString());
                    // True only when an @ exists; the domain is then appended starting from the @.
                    if (input.length() > atIndex) {
                        sb3.append(input.substring(atIndex));
                    }

                    input = sb3.toString();
                }
            }

            maskedEmail.set(input); // マスク処理されたメールアドレスを設定
        }
    }

    /**
     * 連携がいずれも完了していなければ、連携処理を行うメソッド
     */
    public void checkAccountLinks() {
        // Linking runs only when all three stored flags are false; if any one link is already
        // complete, nothing changes.
        boolean shouldLink = !((AccountAuthorizer) userRepository).userStore.galleRioLink()
                && !((AccountAuthorizer) userRepository).userStore.getIsBankLinkComp()
                && !((AccountAuthorizer) userRepository).userStore.getIsMtLinkComp();

        // setLinked is called before setAuthorized(true).
        if (shouldLink) {
            ((AccountAuthorizer) userRepository).setLinked();
            ((AccountAuthorizer) userRepository).setAuthorized(true);
        }
    }

    /**
     * ViewModelが破棄されたときに画面への参照をクリアするメソッド
     */
    @Override
    public void onCleared() {
        if (view != null) {
            view = null;
        }
    }

    /**
     * ログイン処理を開始するメソッド
     *
     * @param callback ログイン結果を処理するコールバック
     */
    public void attemptLogin(AccountRepository.LoginCallback callback) {
        // The login result reaches the caller through the callback. Only a CryptoException raised
        // while starting the login is handled here, by casting view to LoginActivity and posting
        // ShowApiGatewayErrorRunnable to its UI thread, so view must be set when this fails.
        try {
            // 検査例外の catch を有効にするため
            if (false) {
                throw (AesCipher.CryptoException) null;
            }
            ((AccountAuthorizer) userRepository).login(callback);
        } catch (AesCipher.CryptoException e) {
            LoginActivity loginActivity = (LoginActivity) view;
            Objects.requireNonNull(loginActivity);
            loginActivity.runOnUiThread(new ShowApiGatewayErrorRunnable(loginActivity));
        }
    }

    /**
     * チュートリアル表示済みなら利用規約の同意を確認し、未表示ならチュートリアルを表示する
     */
    public void startOnboarding() {

        // With no attached screen, nothing is launched or written.
        if (view == null) {
            return;
        }

        if (TutorialUtils.isTutorialShown((LoginActivity) view)) {

            // 利用規約画面を起動する
            AgreementHandler preferences = this.preferences;
            // This is the status passed to the terms screen, which is opened only when the stored
            // agreement flag is false.
            AgreementStatus agreementStatus = AgreementStatus.NOT_AGREED;

            // preferences must be non-null and, for the check below, a TermsAgreementHandler.
            Objects.requireNonNull(preferences);

            // 利用規約に未同意なら同意画面を表示する
            if (!((TermsAgreementHandler) this.preferences).preferenceStore.getFlag(PrefKey.OKB_AGREED_TERMS_OF_AGREEMENT)) {

                // The terms screen opens with request code 1 only when
                // OKB_AGREED_TERMS_OF_AGREEMENT is false; once the flag is set, this branch
                // launches nothing.
                ComponentActivity activity = (LoginActivity) view;
                Objects.requireNonNull(activity);
                Intent intent = new Intent(activity, TermsOfAgreementActivity.class);
                intent.putExtra("TERMS_OF_AGREEMENTS", agreementStatus);
                activity.startActivityForResult(intent, 1);
            }

        } else {

            // The tutorial shows the two layouts in the order they are added.
            TutorialConfig tutorial = new TutorialConfig();
            // チュートリアル1
            tutorial.pages.add(R.layout.view_tutorial_1);
            // チュートリアル2
            tutorial.pages.add(R.layout.view_tutorial_2);

            ComponentActivity activity = (LoginActivity) this.view;
            Objects.requireNonNull(activity);
            // Request code 0 lets the calling screen tell the tutorial result apart from the terms
            // result, which uses 1.
            if (!TutorialUtils.isTutorialShown(activity)) {

                // ライブラリのチュートリアル画面へ遷移する
                Intent intent = new Intent(activity, TutorialActivity.class);
                intent.putExtra("jp.quavalor.tutorial.configuration", tutorial);
                activity.startActivityForResult(intent, 0);
            }

            // These run right after the tutorial is launched, without waiting for its result.
            // PelviVikStartActivity later clears PELVIVIK_START again.
            new TooltipDialogFragment().markTooltipsRead(this.activity);
            PreferenceStore.getInstance(this.activity).putFlag(PrefKey.PELVIVIK_START, true);
        }
    }

    /**
     * ViewModelのインスタンスを生成するためのファクトリークラス
     */
    public static final class LoginViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public final DataStores tracker;
        public final String tag;
        public final ServiceBundle appContainer;
        public final PreferenceStore settings;

        public LoginViewModelFactory(ServiceBundle appContainer, DataStores tracker, String tag, PreferenceStore settings) {
            this.tracker = tracker;
            this.tag = tag;
            this.appContainer = appContainer;
            this.settings = settings;
        }

        /**
         * 指定されたViewModelのインスタンスを作成するメソッド
         *
         * @param modelClass 作成するViewModelのクラス
         * @return 指定されたViewModelのインスタンス
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Ignores modelClass and always builds a LoginViewModel. It passes the bundle's
            // authService as the account repository, along with its authRepository and
            // agreementHandler, and the tracker given to this factory.
            return (T) new LoginViewModel(
                    appContainer.authService,
                    appContainer.authRepository,
                    appContainer.agreementHandler,
                    tracker
            );
        }
    }
}
