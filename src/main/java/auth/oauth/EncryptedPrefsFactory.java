package auth.oauth;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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
            // Reading the field initializes its class.
            int configField = e7.b_2.a;
            b7.q_2.f(new e7.a_2(), true);
            b7.q_2.g(new e7.c_2());
            c7.a_2.a();
            Context applicationContext = baseContext.getApplicationContext();
            f7.a_2.a_3 keyManagerBuilder = new f7.a_2.a_3();
            keyManagerBuilder.e = keyEncryptionScheme.a;
            // The keyset names and master key alias must stay the same across launches for stored
            // entries to decrypt.
            keyManagerBuilder.d(applicationContext, "__androidx_security_crypto_encrypted_prefs_key_keyset__");
            String masterKeyUri = "android-keystore://" + masterKeyAlias;
            if (!masterKeyUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }

            keyManagerBuilder.c = masterKeyUri;
            f7.a_2 keyManager = keyManagerBuilder.a();
            b7.h_2 keyHandle;
            // Reading the handle is serialised on its manager.
            synchronized (keyManager) {
                keyHandle = keyManager.b.b();
            }

            f7.a_2.a_3 valueManagerBuilder = new f7.a_2.a_3();
            valueManagerBuilder.e = valueEncryptionScheme.a;
            valueManagerBuilder.d(applicationContext, "__androidx_security_crypto_encrypted_prefs_value_keyset__");
            String valueMasterKeyUri = "android-keystore://" + masterKeyAlias;
            if (!valueMasterKeyUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }

            valueManagerBuilder.c = valueMasterKeyUri;
            f7.a_2 valueManager = valueManagerBuilder.a();
            b7.h_2 valueHandle;
            synchronized (valueManager) {
                valueHandle = valueManager.b.b();
            }

            b7.c_2 keyAead = (b7.c_2) keyHandle.b(b7.c_2.class);
            b7.a_2 valueAead = (b7.a_2) valueHandle.b(b7.a_2.class);
            // Mode 0 is Context.MODE_PRIVATE.
            return new f1.a_2(applicationContext.getSharedPreferences("MTLinkSDK_Crypto", 0), valueAead, keyAead);
        }
    }

    public EncryptedPrefsFactory(Context context) {
        super(1);
        this.context = context;
    }
}
