package auth.oauth;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.daead.DeterministicAeadConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

/**
 * Builds encrypted shared preferences backed by keysets wrapped with a keystore master key.
 */
public final class EncryptedPrefsFactory extends Lambda implements Function1 {

    public final Context context;

    @Override
    public final Object invoke(Object receiver) {
        // Only the receiver is null-checked. The captured context is what is actually used.
        Intrinsics.checkNotNullParameter((Context) receiver, "$this$null");
        f1.b_2.a_2 builder = new f1.b_2.a_2(this.context);
        // Guard: the key scheme may not be set after a key spec is already present.
        if (builder.b != null) {
            throw new IllegalArgumentException("KeyScheme set after setting a KeyGenParamSpec");
        } else {
            builder.c = 1;
            builder.d = true;
            f1.b_2 key = builder.a();
            Context baseContext = this.context;
            // Preference names use deterministic AES-SIV, so the same name always maps to the same
            // stored key. Values use randomised AES-GCM.
            f1.a_2.b_2 keyEncryptionScheme = f1.a_2.b_2.AES256_SIV;
            f1.a_2.c_2 valueEncryptionScheme = f1.a_2.c_2.AES256_GCM;
            String masterKeyAlias = key.a;
            DeterministicAeadConfig.register();
            AeadConfig.register();
            Context applicationContext = baseContext.getApplicationContext();
            AndroidKeysetManager.Builder keyManagerBuilder = new AndroidKeysetManager.Builder();
            keyManagerBuilder.withKeyTemplate(keyEncryptionScheme.a);
            // The keyset names and master key alias must stay the same across launches for stored
            // entries to decrypt.
            keyManagerBuilder.withSharedPref(applicationContext, "__androidx_security_crypto_encrypted_prefs_key_keyset__", "MTLinkSDK_Crypto");
            String masterKeyUri = "android-keystore://" + masterKeyAlias;
            if (!masterKeyUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }

            keyManagerBuilder.withMasterKeyUri(masterKeyUri);
            AndroidKeysetManager keyManager = keyManagerBuilder.build();
            KeysetHandle keyHandle;
            // Reading the handle is serialised on its manager.
            synchronized (keyManager) {
                keyHandle = keyManager.getKeysetHandle();
            }

            AndroidKeysetManager.Builder valueManagerBuilder = new AndroidKeysetManager.Builder();
            valueManagerBuilder.withKeyTemplate(valueEncryptionScheme.a);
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

            DeterministicAead keyAead = (DeterministicAead) keyHandle.getPrimitive(DeterministicAead.class);
            Aead valueAead = (Aead) valueHandle.getPrimitive(Aead.class);
            // Mode 0 is Context.MODE_PRIVATE.
            return new f1.a_2(applicationContext.getSharedPreferences("MTLinkSDK_Crypto", 0), valueAead, keyAead);
        }
    }

    public EncryptedPrefsFactory(Context context) {
        super(1);
        this.context = context;
    }
}
