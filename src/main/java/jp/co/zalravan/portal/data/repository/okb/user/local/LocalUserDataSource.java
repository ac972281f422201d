/*
 * Stores the user's login state in a preference store. Boolean flags track link and registration
 * progress, and strings hold the mail address, xuid and session id, each kept with a companion IV
 * key. Only the mail address is encrypted here through the AesCipher. saveLoginResult writes the
 * login result's fields as given, and decryptAndGetXuid later decrypts the xuid pair with the same
 * cipher. Like the repository, it is a single instance whose dependencies are fixed by the first
 * getInstance call.
 */
package jp.co.zalravan.portal.data.repository.okb.user.local;

import app.store.AesCipher;
import app.store.PrefKey;
import app.store.PreferenceStore;

import okb.ralralia.account.LoginResult;

public class LocalUserDataSource {
    private static LocalUserDataSource INSTANCE;
    private PreferenceStore prefsClient;
    private AesCipher crypto;

    /**
     * Encrypts once and stores the cipher text and IV under two keys, both needed to decrypt; if
     * encrypt throws, nothing is written.
     */
    private void encryptAndSave(String text, PrefKey cipherKey, PrefKey ivKey) throws AesCipher.CryptoException {
        AesCipher.EncryptedResult result = crypto.encrypt(text);
        prefsClient.putString(cipherKey, result.cipherText);
        prefsClient.putString(ivKey, result.iv);
    }

    private LocalUserDataSource(PreferenceStore prefsClient, AesCipher crypto){
        this.prefsClient = prefsClient;
        this.crypto = crypto;
    }

    private String decryptAndGet(PrefKey cipherKey, PrefKey ivKey) {
        String cipherText = prefsClient.getString(cipherKey);
        // A missing cipher text means nothing was saved or it was cleared, so null is returned
        // without calling the cipher; the IV is not checked separately.
        if(cipherText == null){
            return null;
        }
        String iv = prefsClient.getString(ivKey);
        return crypto.decrypt(cipherText, iv);
    }

    public static LocalUserDataSource getInstance(PreferenceStore prefsClient, AesCipher crypto){
        if(INSTANCE == null){
            INSTANCE = new LocalUserDataSource(prefsClient, crypto);
        }
        return INSTANCE;
    }

    /**
     * Resets every link-progress flag to false and drops the selected bank account, returning to
     * the unlinked state; xuid and mail address are left alone.
     */
    public void clearMtLinks() {
        prefsClient.putFlag(PrefKey.IS_MT_LINK_COMPLETED, false);
        prefsClient.putFlag(PrefKey.IS_BANK_LINK_COMPLETED, false);
        prefsClient.putFlag(PrefKey.IS_MT_LINK, false);
        prefsClient.putFlag(PrefKey.IS_SELECTED_MT_SELECTABLE, false);
        prefsClient.putFlag(PrefKey.IS_RESUME_TO_MT, false);

        // set null bank-account
        prefsClient.putString(PrefKey.BANK_SELECTED_ACCOUNT_ID, null);
        prefsClient.putFlag(PrefKey.BANK_IS_SELECTED_ACCOUNT_BALANCE, false);
    }

    /**
     * Nulls both halves so decryptAndGetXuid returns null afterwards, which also makes the
     * repository's isLoginPassed false.
     */
    public void clearSavedXuid() {
        prefsClient.putString(PrefKey.USER_ENCRYPTED_XUID, null);
        prefsClient.putString(PrefKey.USER_ENCRYPTED_XUID_IV, null);
    }

    /**
     * ログインに成功してからメルアドをここに保存する
     */
    public String decryptAndGetMailAddress() {
        return decryptAndGet(PrefKey.USER_ENCRYPTED_MAIL_ADDRESS, PrefKey.USER_ENCRYPTED_MAIL_ADDRESS_IV);
    }

    public String decryptAndGetXuid(){
        return decryptAndGet(PrefKey.USER_ENCRYPTED_XUID, PrefKey.USER_ENCRYPTED_XUID_IV);
    }

    public void encryptAndSaveMailAddress(String mailAddress) throws AesCipher.CryptoException {
        encryptAndSave(mailAddress, PrefKey.USER_ENCRYPTED_MAIL_ADDRESS, PrefKey.USER_ENCRYPTED_MAIL_ADDRESS_IV);    }

    public boolean getAccountRegistered() {
        return prefsClient.getFlag(PrefKey.EXISTS_REGISTERED_ACCOUNT);
    }

    public boolean getFlgUseFingerPrint() {
        return prefsClient.getFlag(PrefKey.USER_FLG_USE_FINGERPRINT);
    }

    public boolean getHaveEverLogined() {
        return prefsClient.getFlag(PrefKey.HAVE_EVER_LOGINED_BEFORE);
    }

    public boolean getIsBankLinkComp() {
        return prefsClient.getFlag(PrefKey.IS_BANK_LINK_COMPLETED);
    }

    public boolean getIsMtLinkComp() {
        return prefsClient.getFlag(PrefKey.IS_MT_LINK_COMPLETED);
    }

    public boolean getIsResumeToMt() {
        return prefsClient.getFlag(PrefKey.IS_RESUME_TO_MT);
    }

    public boolean getIsSelectedMtSelectable() {
        return prefsClient.getFlag(PrefKey.IS_SELECTED_MT_SELECTABLE);
    }

    /**
     * Reads the same IS_MT_LINK flag that ralraLiaLink, ralraLiaNotLink, ralraLiaLogout and
     * resumeToMt write.
     */
    public boolean galleRioLink() {
        return prefsClient.getFlag(PrefKey.IS_MT_LINK);
    }

    public void ralraLiaLink() {
        prefsClient.putFlag(PrefKey.IS_MT_LINK, true);
    }

    /**
     * Unlike ralraLiaNotLink, this also clears the completed flag.
     */
    public void ralraLiaLogout() {
        prefsClient.putFlag(PrefKey.IS_MT_LINK, false);
        prefsClient.putFlag(PrefKey.IS_MT_LINK_COMPLETED, false);
    }

    public void ralraLiaNotLink() {
        prefsClient.putFlag(PrefKey.IS_MT_LINK, false);
    }

    /**
     * Turns linking on and clears the resume request in one step, so getIsResumeToMt reads false
     * after resuming.
     */
    public void resumeToMt() {
        prefsClient.putFlag(PrefKey.IS_MT_LINK, true);
        prefsClient.putFlag(PrefKey.IS_RESUME_TO_MT, false);
    }

    public void saveAccountRegistered(boolean isRegistered) {
        prefsClient.putFlag(PrefKey.EXISTS_REGISTERED_ACCOUNT, isRegistered);
    }

    public void saveFlgUseFingerPrint(boolean flgUseFingerPrint) {
        prefsClient.putFlag(PrefKey.USER_FLG_USE_FINGERPRINT, flgUseFingerPrint);
    }

    public void saveHaveEverLogined(boolean everLogined){
        prefsClient.putFlag(PrefKey.HAVE_EVER_LOGINED_BEFORE, everLogined);
    }

    /**
     * Writes the four fields straight to preferences without calling the cipher. The xuid pair
     * written here is what decryptAndGetXuid later decrypts, with firstParam as its IV, while the
     * session id takes secondParam as its IV.
     */
    public void saveLoginResult(LoginResult loginResult) {
        prefsClient.putString(PrefKey.USER_ENCRYPTED_SESSION_ID, loginResult.sessionId);
        prefsClient.putString(PrefKey.USER_ENCRYPTED_SESSION_ID_IV, loginResult.secondParam);
        prefsClient.putString(PrefKey.USER_ENCRYPTED_XUID, loginResult.userId);
        prefsClient.putString(PrefKey.USER_ENCRYPTED_XUID_IV, loginResult.firstParam);
    }

    public void setIsBankLinkComp(boolean b) {
        prefsClient.putFlag(PrefKey.IS_BANK_LINK_COMPLETED, b);
    }

    public void setIsMtLinkComp(boolean b) {
        prefsClient.putFlag(PrefKey.IS_MT_LINK_COMPLETED, b);
    }

    public void setIsResumeToMt(boolean b) {
        prefsClient.putFlag(PrefKey.IS_RESUME_TO_MT, b);
    }

    /**
     * Takes no argument, so it can only set the flag to true; clearMtLinks is what resets it.
     */
    public void setIsSelectedMtSelectable() {
        prefsClient.putFlag(PrefKey.IS_SELECTED_MT_SELECTABLE, true);
    }
}
