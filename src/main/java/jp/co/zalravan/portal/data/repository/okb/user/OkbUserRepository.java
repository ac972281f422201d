/*
 * Keeps one shared repository between the screens and the stored user state. Most calls pass
 * straight to the local data source. The two login methods instead build an encrypted request
 * body, send it through the remote source and wrap the caller's callback. The wrapper records a
 * successful login on disk and in the isLoginPassed field before handing the result on.
 * isLoginPassed and the register-later mode live only in this object, so a fresh process starts
 * with both false, while everything else sits in preferences.
 */
package jp.co.zalravan.portal.data.repository.okb.user;

import java.util.Objects;

import app.store.AesCipher;
import jp.co.zalravan.portal.data.repository.message.PopinfoClient;
import jp.co.zalravan.portal.data.repository.okb.user.local.LocalUserDataSource;
import jp.co.zalravan.portal.data.repository.okb.user.remote.DtoOkbLoginResult;
import jp.co.zalravan.portal.data.repository.okb.user.remote.OkbLoginRequestBody;
import jp.co.zalravan.portal.data.repository.okb.user.remote.OkbLoginResultDetail;
import jp.co.zalravan.portal.data.repository.okb.user.remote.RemoteOkbUserDataSource;

import app.account.AccountRepository.LoginCallback;
import okb.ralralia.account.LoginResult;

import retrofit2.Call;

public class OkbUserRepository {

    /**
     * Created on the first getInstance call; later calls return this same object and ignore the
     * arguments they pass.
     */
    private static OkbUserRepository INSTANCE;
    private LocalUserDataSource local;
    private RemoteOkbUserDataSource remote;
    private AesCipher crypto;
    private PopinfoClient popinfo;
    /**
     * Set to true by a successful login callback and cleared by logoutApp; it is never written to
     * preferences.
     */
    private boolean isLoginPassed;
    private boolean isRegisterAccountLaterMode;

    private OkbUserRepository(LocalUserDataSource local, RemoteOkbUserDataSource remote, AesCipher crypto, PopinfoClient popinfo){
        this.local = local;
        this.remote = remote;
        this.crypto = crypto;
        this.popinfo = popinfo;
    }

    public static OkbUserRepository getInstance(LocalUserDataSource local, RemoteOkbUserDataSource remote, AesCipher crypto, PopinfoClient popinfo){
        if(INSTANCE == null){
            INSTANCE = new OkbUserRepository(local, remote, crypto, popinfo);
        }
        return INSTANCE;
    }

    public void clearMtLinks() {
        local.clearMtLinks();
    }

    public void clearSavedXuid() {
        local.clearSavedXuid();
    }

    public String decryptAndGetEmail() {
        return local.decryptAndGetMailAddress();
    }

    public boolean getFlgUseFingerPrint() {
        return local.getFlgUseFingerPrint();
    }

    /** 口座登録をあとでするのモード */
    public void setIsRegisterAccountLaterMode(boolean b) {
        this.isRegisterAccountLaterMode = b;
    }

    public boolean getIsBankLinkComp() {
        return local.getIsBankLinkComp();
    }

    public boolean getIsMtLinkComp() {
        return local.getIsMtLinkComp();
    }

    public boolean getIsResumeToMt() {
        return local.getIsResumeToMt();
    }

    public boolean getIsSelectedMtSelectable() {
        return local.getIsSelectedMtSelectable();
    }

    public boolean isLoginPassed() {
        try{
            // 復号はチェック例外を宣言していないが, CryptoException のハンドラを残す
            if (false) {
                throw (AesCipher.CryptoException) null;
            }
            // True only if a login succeeded in this process since the last logoutApp and a saved
            // xuid cipher text still exists, so clearSavedXuid also makes this false.
            return isLoginPassed && local.decryptAndGetXuid() != null;
        } catch(AesCipher.CryptoException e){
            return false;
        }
    }

    /**
     * @return 口座登録があとでするのモードかどうか
     */
    public boolean isRegisterAccountLaterMode() {
        return isRegisterAccountLaterMode;
    }

    /**
     * Locallからxuidを取り出したりmailaddressをsaveしたりする
     */
    public LoginCallback getLoginCallback(final String mailAddress, final LoginCallback loginCallback) {
        return new LoginCallback() {
            @Override
            public void onSuccess(Call<DtoOkbLoginResult> call, LoginResult loginResult) {
                // Marks the first-ever login; in this class the flag is only ever set to true.
                if(!local.getHaveEverLogined()) {
                    local.saveHaveEverLogined(true);
                }
                isLoginPassed = true;
                try {
                    // 保存済みのxuidと異なるユーザーのログインならtrue
                    Objects.requireNonNull(loginResult);
                    // Read before saveLoginResult overwrites the key, so the comparison sees the
                    // previous user's xuid rather than the new one.
                    String savedXuidIfExists = local.decryptAndGetXuid();
                    // For example, saved "abc" and token "abc" give loggedIn false, while a saved
                    // null, empty string or "xyz" gives true.
                    loginResult.loggedIn = !(savedXuidIfExists != null
                            && !"".equals(savedXuidIfExists)
                            && savedXuidIfExists.equals(loginResult.token)
                    );
                    // ログイン情報をローカル保存
                    local.encryptAndSaveMailAddress(mailAddress);
                    local.saveLoginResult(loginResult);
                } catch (AesCipher.CryptoException e) {
                    // If encrypting the mail address fails, the login result is not saved and the
                    // caller gets onError instead of onSuccess, though isLoginPassed and the
                    // ever-logged-in flag were already set above.
                    this.onError(call, e);
                    return;
                }
                loginCallback.onSuccess(call, loginResult);
            }

            @Override
            public void onAuthFailure(Call<DtoOkbLoginResult> call, OkbLoginResultDetail resultDetail) {
                loginCallback.onAuthFailure(call, resultDetail);
            }

            @Override
            public void onError(Call<DtoOkbLoginResult> call, Throwable t) {
                loginCallback.onError(call, t);
            }
        };
    }

    public boolean galleRioLink() {
        return local.galleRioLink();
    }

    public void loginByPassword(String email, String password, LoginCallback loginCallback) {
        try {
            // Building the body uses the cipher and may throw; then remote is never called and the
            // caller gets onError with a null call.
            OkbLoginRequestBody.ByPassword bodyModel = new OkbLoginRequestBody.ByPassword(email, password, popinfo.getPopinfoId(), crypto);
            remote.loginByPassword(bodyModel, getLoginCallback(email, loginCallback));
        } catch (AesCipher.CryptoException e) {
            loginCallback.onError(null, e);
        }
    }

    public void loginByPopinfoId(String popinfoId, LoginCallback loginCallback) {
        try {
            OkbLoginRequestBody.ByPopinfoId bodyModel = new OkbLoginRequestBody.ByPopinfoId(popinfoId, popinfo.getPopinfoId(), crypto);
            // popinfoId is passed as the value the wrapped callback encrypts and saves under the
            // mail address key on success.
            remote.loginByPopinfoId(bodyModel, getLoginCallback(popinfoId, loginCallback));
        } catch (AesCipher.CryptoException e) {
            loginCallback.onError(null, e);
        }
    }

    public void logoutApp() {
        // Only clears the in-memory flag; the stored xuid, session id and mail address stay, so
        // isLoginPassed returns false until the next successful login.
        isLoginPassed = false;
    }

    public void ralraLiaLink() {
        local.ralraLiaLink();
    }

    public void ralraLiaLogout() {
        local.ralraLiaLogout();
    }

    public void ralraLiaNotLink() {
        local.ralraLiaNotLink();
    }

    public void resumeToMt() {
        local.resumeToMt();
    }

    public void saveAccountRegistered(boolean isRegistered) {
        local.saveAccountRegistered(isRegistered);
    }

    public void saveFlgUseFingerPrint(boolean flg) {
        local.saveFlgUseFingerPrint(flg);
    }

    public void setIsBankLinkComp(boolean b) {
        local.setIsBankLinkComp(b);
    }

    public void setIsMtLinkComp(boolean b) {
        local.setIsMtLinkComp(b);
    }

    public void setIsResumeToMt(boolean b) {
        local.setIsResumeToMt(b);
    }

    public void setIsSelectedMtSelectable() {
        local.setIsSelectedMtSelectable();
    }

    public String decryptAndGetXuid() {
        return local.decryptAndGetXuid();
    }

    public boolean getAccountRegistered() {
        return local.getAccountRegistered();
    }

    public boolean getHaveEverLogined(){
        return local.getHaveEverLogined();
    }
}
