/*
 * Registers the KMS envelope AEAD key type with Tink. Its keys hold no secret bytes, only
 * parameters that name a remote key-encryption key by URI and a template for data keys.
 * getPrimitive resolves the URI through the registered KmsClients and wraps the remote Aead in
 * KmsEnvelopeAead, which encrypts each message under a fresh data key made from the template.
 * parseKey and validateKey check stored keys, and keyFactory builds new keys from formats.
 */
package crypto.keymanagers;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.internal.KeyTypeManager;
import com.google.crypto.tink.aead.KmsEnvelopeAead;
import com.google.crypto.tink.internal.PrimitiveFactory;
import com.google.crypto.tink.KmsClients;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKey;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.subtle.Validators;

public final class KmsEnvelopeAeadKeyManager extends KeyTypeManager {
  public KmsEnvelopeAeadKeyManager() {
    super(
        KmsEnvelopeAeadKey.class,
        new PrimitiveFactory(Aead.class) {
          @Override
          public Object getPrimitive(MessageLite object) throws GeneralSecurityException {
            KmsEnvelopeAeadKey key = (KmsEnvelopeAeadKey) object;
            String keyUri = key.getParams().getKekUri();
            // KmsClients.get throws GeneralSecurityException when no registered client supports
            // the URI.
            Aead remote = KmsClients.get(keyUri).getAead(keyUri);
            return new KmsEnvelopeAead(key.getParams().getDekTemplate(), remote);
          }
        });
  }

  @Override
  public String getKeyType() {
    return "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey";
  }

  @Override
  public KeyData.KeyMaterialType keyMaterialType() {
    // REMOTE marks the key material as held outside this process.
    return KeyData.KeyMaterialType.REMOTE;
  }

  @Override
  public MessageLite parseKey(ByteString byteString) {
    return KmsEnvelopeAeadKey.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
  }

  @Override
  public void validateKey(MessageLite key) throws GeneralSecurityException {
    // Rejects a key whose version is above this manager's getVersion().
    Validators.validateVersion(((KmsEnvelopeAeadKey) key).getVersion(), getVersion());
  }

  @Override
  public KeyFactory<KmsEnvelopeAeadKeyFormat, KmsEnvelopeAeadKey> keyFactory() {
    return new KeyFactory<KmsEnvelopeAeadKeyFormat, KmsEnvelopeAeadKey>(
        KmsEnvelopeAeadKeyFormat.class) {

      @Override
      public void validateKeyFormat(KmsEnvelopeAeadKeyFormat format) {
      }

      @Override
      public KmsEnvelopeAeadKeyFormat parseKeyFormat(ByteString byteString) {
        return KmsEnvelopeAeadKeyFormat.parseFrom(
            byteString, ExtensionRegistryLite.getEmptyRegistry());
      }

      @Override
      public KmsEnvelopeAeadKey createKey(KmsEnvelopeAeadKeyFormat keyFormat) {
        // copyOnWrite gives the builder a private instance before each direct write to
        // builder.instance, so messages built earlier are not altered.
        GeneratedMessageLite.Builder builder = KmsEnvelopeAeadKey.newBuilder();
        builder.copyOnWrite();
        // The new key takes its parameters from keyFormat.
        KmsEnvelopeAeadKey.setParams((KmsEnvelopeAeadKey) builder.instance, keyFormat);
        builder.copyOnWrite();
        KmsEnvelopeAeadKey.setVersion((KmsEnvelopeAeadKey) builder.instance);
        return (KmsEnvelopeAeadKey) builder.build();
      }
    };
  }
}
