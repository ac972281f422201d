package app.store;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 銀行のログインサーバーと共有する AES 暗号.
 * <p>
 * The login server decrypts the login body (id, pwd, applikey) and encrypts xuid and sessionId with the same key and
 * mode, so a replacement server must use these constants too: AES-256 in {@link #TRANSFORMATION}, the key
 * {@link #KEY}, and a fresh random 16-byte IV per encryption. Cipher text and IV travel as URL-safe Base64 without
 * line breaks (they are also put unencoded into query strings), the plain text as UTF-8.
 */
public final class AesCipher {

    /** One shared instance, created on first use by its readers (AnalyticsTracker). */
    public static AesCipher instance;

    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /** The 256-bit key shared with the login server (Base64). */
    public static final String KEY = "j+N5KaF2XDFHas6zPaouP72sRdrvZ0WEn4sqJBuTjbI=";

    private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP;

    private final SecretKeySpec key = new SecretKeySpec(Base64.decode(KEY, Base64.DEFAULT), "AES");

    private final SecureRandom random = new SecureRandom();

    /** 暗号化の失敗 */
    public static class CryptoException extends Exception {
        public CryptoException(Throwable cause) {
            super(cause);
        }
    }

    /** 暗号文と、その暗号化に使った IV (どちらも Base64) */
    public static class EncryptedResult {
        public String cipherText;
        public String iv;

        public EncryptedResult(String cipherText, String iv) {
            this.cipherText = cipherText;
            this.iv = iv;
        }
    }

    public AesCipher() {
    }

    /**
     * 暗号化する. Each call uses a new IV, so the result must be stored or sent as a pair.
     *
     * @throws CryptoException when the text is null or the platform cannot encrypt
     */
    public EncryptedResult encrypt(String plainText) throws CryptoException {
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return new EncryptedResult(Base64.encodeToString(encrypted, BASE64_FLAGS),
                    Base64.encodeToString(iv, BASE64_FLAGS));
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new CryptoException(e);
        }
    }

    /**
     * 復号する. Declares no checked exception: a null, malformed or wrongly paired value throws an unchecked
     * IllegalArgumentException, which callers such as AnalyticsTracker catch.
     */
    public String decrypt(String cipherText, String iv) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(Base64.decode(iv, BASE64_FLAGS)));
            return new String(cipher.doFinal(Base64.decode(cipherText, BASE64_FLAGS)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new IllegalArgumentException("decrypt failed", e);
        }
    }
}
