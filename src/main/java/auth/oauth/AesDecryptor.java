/*
 * Decrypts Base64 text that holds a 16-byte IV followed by AES-CBC ciphertext with PKCS5 padding.
 * The constructor derives one 16-byte AES key from the salt and iv strings and creates the Cipher.
 * decrypt then takes the IV from each message and re-initialises that shared Cipher on every call,
 * so calls on one instance must not overlap. Checked failures from either step are rethrown as
 * they are.
 */
package auth.oauth;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;

public final class AesDecryptor {

  public static final Charset CHARSET = Charsets.UTF_8;

  public final Cipher cipher;
  public final SecretKeySpec key;

  public AesDecryptor(String salt, String iv) throws NoSuchAlgorithmException {
    try {
      // Derive key
      byte[] ivBytes = iv.getBytes(CHARSET);

      MessageDigest digester = MessageDigest.getInstance("MD5");
      byte[] seedKeyBytes = digester.digest(salt.getBytes(CHARSET));

      // XOR iv bytes with seed key bytes
      List<Byte> derivedKeyList = new ArrayList<>(ivBytes.length);
      int i = 0;
      // Byte i of the iv string is paired with byte i of the 16-byte MD5 digest, and the loop
      // stops at the shorter of the two. The key therefore has min(iv bytes, 16) bytes: a 20-byte
      // iv yields 16 and a 10-byte iv yields 10.
      for (byte b : ivBytes) {
        if (i >= seedKeyBytes.length) {
          break;
        }
        derivedKeyList.add((byte) (seedKeyBytes[i] ^ b));
        i++;
      }

      byte[] derivedKey = new byte[derivedKeyList.size()];
      i = 0;
      for (Iterator<Byte> it = derivedKeyList.iterator(); it.hasNext(); i++) {
        Byte b = it.next();
        derivedKey[i] = b.byteValue();
      }

      if (derivedKey.length != 16) {
        if (derivedKey.length < 16) {
          // A short key is padded with 0x01 bytes up to 16, so a 10-byte result gains six 0x01
          // bytes.
          byte[] nts = new byte[16 - derivedKey.length];
          for (int j = 0; j < nts.length; j++) {
            nts[j] = (byte) 1;
          }
          derivedKey = ArraysKt.plus(derivedKey, nts);
        } else {
          derivedKey = ArraysKt.copyOfRange(derivedKey, 0, 16);
        }
      }

      // Initialize cipher
      Cipher cipher =
          Cipher.getInstance("AES/CBC/PKCS5Padding", "AndroidOpenSSL");
      this.cipher = cipher;

      byte[] keyBytes = derivedKey;
      if (keyBytes.length != 16) {
        if (keyBytes.length < 16) {
          byte[] nts = new byte[16 - keyBytes.length];
          for (int j = 0; j < nts.length; j++) {
            nts[j] = (byte) 1;
          }
          keyBytes = ArraysKt.plus(keyBytes, nts);
        } else {
          keyBytes = ArraysKt.copyOfRange(keyBytes, 0, 16);
        }
      }
      key = new SecretKeySpec(keyBytes, "AES");
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public final String decrypt(String encrypted) {
    try {
      byte[] encryptedBytes = Base64.decode(encrypted.getBytes(CHARSET), 2);
      // Mode 2 is Cipher.DECRYPT_MODE. The IV is the first 16 decoded bytes, so input that decodes
      // to fewer than 16 bytes fails here. The constructor's iv string only feeds the key and is
      // never used as this IV.
      cipher.init(2, key, new IvParameterSpec(encryptedBytes, 0, 16));
      byte[] decrypted = cipher.doFinal(encryptedBytes, 16, encryptedBytes.length - 16);
      return new String(decrypted, CHARSET);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked and erased, so the original Throwable escapes unchanged. The return
    // type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
