/*
 * Builds the encrypted request bodies for the two login calls. Each constructor encrypts every
 * input separately with the given AesCipher. It keeps the cipher text in the named field and that
 * value's IV in the paraN field that follows it. ByPassword carries three values and ByPopinfoId
 * carries two, so the para numbering differs between the two classes. The same cipher instance
 * encrypts each value of one body.
 */
package jp.co.zalravan.portal.data.repository.okb.user.remote;

import app.store.AesCipher;

/** ログインに使用する JSON データの DTO。 */
public abstract class OkbLoginRequestBody {

    /** ログインID・パスワード認証用の JSON データの DTO。 */
    public static class ByPassword {
        private String id;
        private String para1;
        private String pwd;
        private String para2;
        private String applikey;
        private String para3;

        /** JSON DTO の生成と暗号化。 */
        public ByPassword(String id, String pwd, String applikey, AesCipher cipher)
                throws AesCipher.CryptoException {
            AesCipher.EncryptedResult encrypted;

            // If any encrypt call throws CryptoException the constructor aborts, so a body with
            // only some fields encrypted is never handed back to the caller.
            encrypted = cipher.encrypt(id);
            this.id = encrypted.cipherText;
            this.para1 = encrypted.iv;

            encrypted = cipher.encrypt(pwd);
            this.pwd = encrypted.cipherText;
            this.para2 = encrypted.iv;

            encrypted = cipher.encrypt(applikey);
            this.applikey = encrypted.cipherText;
            this.para3 = encrypted.iv;
        }
    }

    /** Popinfo ID 認証用の JSON データの DTO。 */
    public static class ByPopinfoId {
        private String id;
        private String para1;
        private String applikey;
        private String para2;

        /** JSON DTO の生成と暗号化。 */
        public ByPopinfoId(String id, String applikey, AesCipher cipher)
                throws AesCipher.CryptoException {
            AesCipher.EncryptedResult encrypted;

            encrypted = cipher.encrypt(id);
            this.id = encrypted.cipherText;
            this.para1 = encrypted.iv;

            encrypted = cipher.encrypt(applikey);
            this.applikey = encrypted.cipherText;
            this.para2 = encrypted.iv;
        }
    }
}
