/*
 * Registers the XChaCha20-Poly1305 AEAD key type with Tink. A key is a version plus 32 raw bytes.
 * keyFactory creates the bytes from a secure random source, validateKey rejects any other length
 * or a newer version, and getPrimitive hands the bytes to the XChaCha20Poly1305 cipher. parseKey
 * and parseKeyFormat decode the serialized protobuf forms.
 */
package crypto.keymanagers;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.internal.KeyTypeManager;
import com.google.crypto.tink.internal.PrimitiveFactory;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.XChaCha20Poly1305Key;
import com.google.crypto.tink.proto.XChaCha20Poly1305KeyFormat;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import com.google.crypto.tink.subtle.Random;
import com.google.crypto.tink.subtle.Validators;
import com.google.crypto.tink.subtle.XChaCha20Poly1305;

public final class XChaCha20Poly1305KeyManager extends KeyTypeManager {

  public XChaCha20Poly1305KeyManager() {
    super(
        XChaCha20Poly1305Key.class,
        new PrimitiveFactory(Aead.class) {
          @Override
          public Object getPrimitive(MessageLite object) throws InvalidKeyException {
            XChaCha20Poly1305Key key = (XChaCha20Poly1305Key) object;
            // The cipher constructor throws InvalidKeyException for a key that is not 32 bytes.
            return new XChaCha20Poly1305(key.getKeyValue().toByteArray());
          }
        });
  }

  @Override
  public String getKeyType() {
    return "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
  }

  @Override
  public KeyData.KeyMaterialType keyMaterialType() {
    // SYMMETRIC means the same secret bytes both encrypt and decrypt.
    return KeyData.KeyMaterialType.SYMMETRIC;
  }

  @Override
  public MessageLite parseKey(ByteString byteString) {
    return XChaCha20Poly1305Key.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
  }

  @Override
  public void validateKey(MessageLite messageLite) throws GeneralSecurityException {
    XChaCha20Poly1305Key key = (XChaCha20Poly1305Key) messageLite;
    Validators.validateVersion(key.getVersion(), getVersion());
    // Example: a 16-byte key value fails here even when its version passes.
    if (key.getKeyValue().size() != 32) {
      throw new GeneralSecurityException("invalid XChaCha20Poly1305Key: incorrect key length");
    }
  }

  @Override
  public KeyFactory<XChaCha20Poly1305KeyFormat, XChaCha20Poly1305Key> keyFactory() {
    return new KeyFactory<XChaCha20Poly1305KeyFormat, XChaCha20Poly1305Key>(
        XChaCha20Poly1305KeyFormat.class) {

      // No format field is checked here, and createKey fixes the key length at 32 itself.
      @Override
      public void validateKeyFormat(XChaCha20Poly1305KeyFormat format) {
      }

      @Override
      public XChaCha20Poly1305KeyFormat parseKeyFormat(ByteString byteString) {
        return XChaCha20Poly1305KeyFormat.parseFrom(
            byteString, ExtensionRegistryLite.getEmptyRegistry());
      }

      @Override
      public XChaCha20Poly1305Key createKey(XChaCha20Poly1305KeyFormat format) {
        // copyOnWrite comes before each direct write to builder.instance, so the builder owns its
        // instance and messages built earlier stay unchanged.
        GeneratedMessageLite.Builder builder = XChaCha20Poly1305Key.newBuilder();
        builder.copyOnWrite();
        XChaCha20Poly1305Key.setVersion((XChaCha20Poly1305Key) builder.instance);
        // Random.randBytes draws the 32 key bytes from a secure random generator, and copyFrom
        // copies them into an immutable ByteString.
        byte[] keyBytes = Random.randBytes(32);
        ByteString keyValue = ByteString.copyFrom(keyBytes, 0, keyBytes.length);
        builder.copyOnWrite();
        XChaCha20Poly1305Key.setKeyValue((XChaCha20Poly1305Key) builder.instance, keyValue);
        return (XChaCha20Poly1305Key) builder.build();
      }
    };
  }
}
