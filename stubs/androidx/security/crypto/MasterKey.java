// Stand-in for androidx.security:security-crypto's MasterKey, which is not served here; written
// from the calls in auth/oauth/EncryptedPrefsFactory (Builder(Context), setKeyScheme,
// setRequestStrongBoxBacked, build, getKeyAlias). Like the library, build() makes the AES-256-GCM
// key in the Android Keystore; where there is none (a JVM under Robolectric) it throws a
// GeneralSecurityException.
package androidx.security.crypto;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;

public final class MasterKey {

    public static final String DEFAULT_MASTER_KEY_ALIAS = "_androidx_security_master_key_";

    private final String keyAlias;

    MasterKey(String keyAlias) {
        this.keyAlias = keyAlias;
    }

    /** The Android Keystore alias of the key. */
    public String getKeyAlias() {
        return keyAlias;
    }

    public enum KeyScheme {
        AES256_GCM
    }

    public static final class Builder {
        private final Context context;
        private final String keyAlias = DEFAULT_MASTER_KEY_ALIAS;
        private KeyScheme keyScheme;
        private boolean requestStrongBoxBacked;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setKeyScheme(KeyScheme keyScheme) {
            this.keyScheme = keyScheme;
            return this;
        }

        /** Honoured only where the device has a StrongBox keystore. */
        public Builder setRequestStrongBoxBacked(boolean requestStrongBoxBacked) {
            this.requestStrongBoxBacked = requestStrongBoxBacked;
            return this;
        }

        /** Makes the key in the Android Keystore unless it is there already. */
        public MasterKey build() throws GeneralSecurityException, IOException {
            if (keyScheme == null) {
                throw new IllegalArgumentException("build() called before setKeyScheme()");
            }
            KeyGenParameterSpec.Builder spec = new KeyGenParameterSpec.Builder(keyAlias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256);
            if (requestStrongBoxBacked && Build.VERSION.SDK_INT >= 28
                    && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)) {
                spec.setIsStrongBoxBacked(true);
            }
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            if (!keyStore.containsAlias(keyAlias)) {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                generator.init(spec.build());
                generator.generateKey();
            }
            return new MasterKey(keyAlias);
        }
    }
}
