// Stand-in for at.favre.lib:armadillo, which is not served here; written from the calls in
// ralralia/link/LinkClient (create, encryptionFingerprint, build). The store encrypts for real
// through the served Tink, with the androidx.security.crypto stand-in's EncryptedSharedPreferences:
// a 96-byte HKDF-SHA256 of the fingerprint and a random salt kept in the file gives the AES-SIV key
// for the preference names and the AES-GCM key for the values. No Android Keystore is needed.
package at.favre.lib.armadillo;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import androidx.security.crypto.EncryptedSharedPreferences;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.subtle.AesGcmJce;
import com.google.crypto.tink.subtle.AesSiv;
import com.google.crypto.tink.subtle.Hkdf;
import com.google.crypto.tink.subtle.Random;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class Armadillo {

    private Armadillo() {
    }

    public static Builder create(Context context, String prefName) {
        return new Builder(context, prefName);
    }

    public static final class Builder {
        private static final String SALT_KEY = "__armadillo_salt__";

        private final Context context;
        private final String prefName;
        private String fingerprint;

        Builder(Context context, String prefName) {
            this.context = context.getApplicationContext();
            this.prefName = prefName;
            this.fingerprint = this.context.getPackageName() + "/" + prefName;
        }

        /** Binds the key to this device too (ANDROID_ID). */
        public Builder encryptionFingerprint(Context context) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            fingerprint = fingerprint + "/" + (androidId == null ? "" : androidId);
            return this;
        }

        public ArmadilloSharedPreferences build() {
            SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            String salt = prefs.getString(SALT_KEY, null);
            if (salt == null) {
                salt = Base64.encodeToString(Random.randBytes(32), Base64.NO_WRAP);
                prefs.edit().putString(SALT_KEY, salt).commit();
            }
            try {
                byte[] keys = Hkdf.computeHkdf("HMACSHA256", fingerprint.getBytes(StandardCharsets.UTF_8),
                        Base64.decode(salt, Base64.NO_WRAP), "armadillo".getBytes(StandardCharsets.UTF_8), 96);
                DeterministicAead keyCipher = new AesSiv(Arrays.copyOfRange(keys, 0, 64));
                Aead valueCipher = new AesGcmJce(Arrays.copyOfRange(keys, 64, 96));
                return new Preferences(prefs, valueCipher, keyCipher);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("Could not set up the encrypted preferences " + prefName, e);
            }
        }
    }

    private static final class Preferences extends EncryptedSharedPreferences implements ArmadilloSharedPreferences {
        Preferences(SharedPreferences prefs, Aead aead, DeterministicAead deterministicAead) {
            super(prefs, aead, deterministicAead);
        }

        @Override
        public void close() {
        }
    }
}
