/*
 * Builds an EncryptedSharedPreferences over the "MTLinkSDK_Crypto" file step by step. It creates a
 * Keystore master key, then two Tink keysets stored in that same file and wrapped by the master
 * key, then the two primitives taken from them. Pref names use deterministic AEAD, so the same
 * name always maps to the same stored key and lookups work, while values use randomized AEAD.
 * invoke only null-checks its receiver; all the work uses the context given to the constructor.
 */
package auth.oauth;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;
import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.daead.DeterministicAeadConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

public final class EncryptedPrefsFactory extends Lambda implements Function1 {

    public final Context context;

    /**
     * Keystore and file failures (GeneralSecurityException, IOException) are thrown as they are,
     * undeclared; LinkClient's probe catches them.
     */
    @Override
    public final Object invoke(Object receiver) {
        try {
            return create((Context) receiver);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private Object create(Context receiver) throws Exception {
        Intrinsics.checkNotNullParameter(receiver, "$this$null");
        MasterKey.Builder builder = new MasterKey.Builder(this.context);
        // No KeyGenParameterSpec is set here, so the key scheme may be.
        {
            builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
            builder.setRequestStrongBoxBacked(true);
            MasterKey key = builder.build();
            Context baseContext = this.context;
            EncryptedSharedPreferences.PrefKeyEncryptionScheme keyEncryptionScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV;
            EncryptedSharedPreferences.PrefValueEncryptionScheme valueEncryptionScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM;
            String masterKeyAlias = key.getKeyAlias();
            // Both configs must be registered before getPrimitive below, or Tink has no managers
            // for these key types.
            DeterministicAeadConfig.register();
            AeadConfig.register();
            // The keysets and the prefs use the application context, so the returned object holds
            // that context and not the constructor's context.
            Context applicationContext = baseContext.getApplicationContext();
            AndroidKeysetManager.Builder keyManagerBuilder = new AndroidKeysetManager.Builder();
            keyManagerBuilder.withKeyTemplate(keyEncryptionScheme.getKeyTemplate());
            // build() reads the name keyset from this reserved entry, or generates one from the
            // template and stores it when none exists yet.
            keyManagerBuilder.withSharedPref(applicationContext, "__androidx_security_crypto_encrypted_prefs_key_keyset__", "MTLinkSDK_Crypto");
            String masterKeyUri = "android-keystore://" + masterKeyAlias;
            if (!masterKeyUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }

            keyManagerBuilder.withMasterKeyUri(masterKeyUri);
            AndroidKeysetManager keyManager = keyManagerBuilder.build();
            KeysetHandle keyHandle;
            synchronized (keyManager) {
                keyHandle = keyManager.getKeysetHandle();
            }

            AndroidKeysetManager.Builder valueManagerBuilder = new AndroidKeysetManager.Builder();
            // The value keyset goes through the same steps with the GCM template and its own
            // reserved entry, wrapped by the same master key.
            valueManagerBuilder.withKeyTemplate(valueEncryptionScheme.getKeyTemplate());
            valueManagerBuilder.withSharedPref(applicationContext, "__androidx_security_crypto_encrypted_prefs_value_keyset__", "MTLinkSDK_Crypto");
            String valueMasterKeyUri = "android-keystore://" + masterKeyAlias;
            if (!valueMasterKeyUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }

            valueManagerBuilder.withMasterKeyUri(valueMasterKeyUri);
            AndroidKeysetManager valueManager = valueManagerBuilder.build();
            KeysetHandle valueHandle;
            synchronized (valueManager) {
                valueHandle = valueManager.getKeysetHandle();
            }

            // In the constructor call below the value AEAD comes before the deterministic name
            // AEAD, which is the reverse of the order they are created in.
            DeterministicAead keyAead = (DeterministicAead) keyHandle.getPrimitive(DeterministicAead.class);
            Aead valueAead = (Aead) valueHandle.getPrimitive(Aead.class);
            return new EncryptedSharedPreferences(applicationContext.getSharedPreferences("MTLinkSDK_Crypto", Context.MODE_PRIVATE), valueAead, keyAead);
        }
    }

    public EncryptedPrefsFactory(Context context) {
        super(1);
        this.context = context;
    }
}
