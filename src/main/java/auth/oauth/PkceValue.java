/*
 * Carries one PKCE request: client id, redirect URI, code verifier and code challenge.
 * PkceFactory.create derives a new value from an AuthEndpoint. PkceCodesSerializer converts it for
 * kotlinx.serialization, which is how ConsumeMagicLinkAction decodes it from the PKCE_REQ
 * preference through JsonConfig. PkceCodesCreator rebuilds it from a Parcel. The serializer, the
 * Parcel code and both constructors rely on the same field order (clientId, redirectUri,
 * codeVerifier, codeChallenge), so adding or reordering a field means changing all of them
 * together.
 */
package auth.oauth;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class PkceValue implements Parcelable {
  public final static PkceFactory FACTORY = new PkceFactory();
  public final String clientId;
  public final String redirectUri;
  public final String codeVerifier;
  public final String codeChallenge;

  /**
   * Used by the serializer. Bits 0 to 3 of seen0 mark clientId, redirectUri, codeVerifier and
   * codeChallenge as read, so 15 means all four arrived. For example, seen0 of 13 lacks bit 1
   * (redirectUri) and throws a missing-field exception built from the descriptor.
   */
  public PkceValue(final int seen0, String clientId, String redirectUri, String codeVerifier, String codeChallenge) {
    if ((seen0 & 15) != 15) {
      PluginExceptionsKt.throwMissingFieldException(seen0, 15, PkceCodesSerializer.descriptor);
      throw null;
    }

    this.clientId = clientId;
    this.redirectUri = redirectUri;
    this.codeVerifier = codeVerifier;
    this.codeChallenge = codeChallenge;
  }

  /**
   * Rejects null for each field, so Parcel data containing a null string fails here.
   */
  public PkceValue(
    @NotNull final String clientId,
    @NotNull final String redirectUri,
    @NotNull final String codeVerifier,
    @NotNull final String codeChallenge
  ) {
    Intrinsics.checkNotNullParameter(clientId, "clientId");
    Intrinsics.checkNotNullParameter(redirectUri, "redirectUri");
    Intrinsics.checkNotNullParameter(codeVerifier, "codeVerifier");
    Intrinsics.checkNotNullParameter(codeChallenge, "codeChallenge");
    this.clientId = clientId;
    this.redirectUri = redirectUri;
    this.codeVerifier = codeVerifier;
    this.codeChallenge = codeChallenge;
  }

  public final static Parcelable.Creator<PkceValue> CREATOR = new PkceCodesCreator();

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(@NotNull Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    out.writeString(this.clientId);
    out.writeString(this.redirectUri);
    out.writeString(this.codeVerifier);
    out.writeString(this.codeChallenge);
  }

  public static final class PkceFactory {

    public PkceFactory() {
    }

    @NotNull
    public static PkceValue create(@NotNull final AuthEndpoint request) {
      // With the flags below, 32 random bytes encode to a 43-character verifier: 256 bits at 6
      // bits per character, rounded up, with no padding.
      SecureRandom random = new SecureRandom();
      byte[] bytes = new byte[32];
      random.nextBytes(bytes);
      // URL_SAFE | NO_WRAP | NO_PADDING
      int flags = 11;
      String codeVerifier = Base64.encodeToString(bytes, flags);
      Intrinsics.checkNotNullExpressionValue(codeVerifier, "encodeToString(\n      so\u2026r Base64.NO_PADDING\n    )");
      String clientId = request.clientId;
      String redirectUri = request.redirectUri;
      byte[] asciiBytes;
      try {
        // getBytes(Charset) declares no checked exception; this keeps the handler below legal
        if (false) {
          throw (UnsupportedEncodingException) null;
        }
        // Base64 output in this alphabet is plain ASCII, so the US-ASCII bytes match the verifier
        // character for character.
        asciiBytes = codeVerifier.getBytes(Charsets.US_ASCII);
        Intrinsics.checkNotNullExpressionValue(asciiBytes, "this as java.lang.String).getBytes(charset)");
      } catch (UnsupportedEncodingException e) {
        Log.e("AlgorithmHelper", "Could not convert string to an ASCII byte array.", e);
        throw new IllegalStateException("Could not convert string to an ASCII byte array.", e);
      }

      byte[] signature;
      try {
        // The challenge is the SHA-256 digest of the verifier's ASCII bytes; the 32-byte digest
        // also encodes to 43 characters with the same flags.
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(asciiBytes, 0, asciiBytes.length);
        signature = md.digest();
        Intrinsics.checkNotNullExpressionValue(signature, "{\n      val md = Message\u2026)\n      md.digest()\n    }");
      } catch (NoSuchAlgorithmException e) {
        // A missing SHA-256 provider is logged and turned into an unchecked IllegalStateException,
        // so callers of create handle no checked exception.
        String msg = "Failed to get SHA-256 signature";
        Log.e("AlgorithmHelper", msg, e);
        throw new IllegalStateException(msg, e);
      }

      String signHash = Base64.encodeToString(signature, flags);
      Intrinsics.checkNotNullExpressionValue(signHash, "encodeToString(\n      so\u2026r Base64.NO_PADDING\n    )");
      // clientId and redirectUri are copied from the request unchanged.
      return new PkceValue(clientId, redirectUri, codeVerifier, signHash);
    }
  }

  public static final class PkceCodesSerializer
    implements GeneratedSerializer {
    public final static PkceCodesSerializer INSTANCE;
    public final static PluginGeneratedSerialDescriptor descriptor;

    /**
     * One string serializer per element, in descriptor order.
     */
    public final KSerializer<?>[] childSerializers() {
      KSerializer it = StringSerializer.INSTANCE;
      return new KSerializer[]{it, it, it, it};
    }

    @NotNull
    public final SerialDescriptor getDescriptor() {
      return descriptor;
    }

    @NotNull
    public final KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final Object deserialize(@NotNull final Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      PluginGeneratedSerialDescriptor desc = descriptor;
      CompositeDecoder input = decoder.beginStructure(desc);
      input.decodeSequentially();
      boolean flag = true;
      int index = 0;
      String clientId = null;
      String redirectUri = null;
      String codeVerifier = null;
      String codeChallenge = null;

      while(flag) {
        // decodeElementIndex returns -1 once the structure is exhausted. Each known index stores
        // its string and sets its bit in index, and any other index throws UnknownFieldException.
        int i = input.decodeElementIndex(desc);
        switch(i) {
          case -1:
            flag = false;
            break;
          case 0:
            clientId = input.decodeStringElement(desc, 0);
            index |= 1;
            break;
          case 1:
            redirectUri = input.decodeStringElement(desc, 1);
            index |= 2;
            break;
          case 2:
            codeVerifier = input.decodeStringElement(desc, 2);
            index |= 4;
            break;
          case 3:
            codeChallenge = input.decodeStringElement(desc, 3);
            index |= 8;
            break;
          default:
            throw new UnknownFieldException(i);
        }
      }

      input.endStructure(desc);
      // Elements that were never read stay null here, and the bitmask constructor rejects anything
      // short of all four.
      return new PkceValue(index, clientId, redirectUri, codeVerifier, codeChallenge);
    }

    @Override
    public final void serialize(@NotNull final Encoder encoder, @NotNull final Object value) {
      PkceValue self = (PkceValue) value;
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(self, "value");
      PluginGeneratedSerialDescriptor desc = descriptor;
      CompositeEncoder output = encoder.beginStructure(desc);
      // Elements are written in index order 0 to 3, matching the descriptor built in the static
      // block.
      output.encodeStringElement(desc, 0, self.clientId);
      output.encodeStringElement(desc, 1, self.redirectUri);
      output.encodeStringElement(desc, 2, self.codeVerifier);
      output.encodeStringElement(desc, 3, self.codeChallenge);
      output.endStructure(desc);
    }

    static {
      PkceCodesSerializer serializer = new PkceCodesSerializer();
      INSTANCE = serializer;
      // Element names and their order here must match the indices that serialize and deserialize
      // use. Passing false marks every element as required, which is why deserialize expects all
      // four bits.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.gallerio.internal.CorePKCE", serializer, 4);
      serialDescriptor.addElement("clientId", false);
      serialDescriptor.addElement("redirectUri", false);
      serialDescriptor.addElement("codeVerifier", false);
      serialDescriptor.addElement("codeChallenge", false);
      descriptor = serialDescriptor;
    }
  }

  public static final class PkceCodesCreator implements Parcelable.Creator {

    @NotNull
    @Override
    public PkceValue createFromParcel(@NotNull Parcel parcel) {
      // Reads the four strings in the order writeToParcel wrote them; a null among them fails the
      // constructor's checks.
      return new PkceValue(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    @NotNull
    @Override
    public PkceValue[] newArray(int size) {
      return new PkceValue[size];
    }
  }
}
