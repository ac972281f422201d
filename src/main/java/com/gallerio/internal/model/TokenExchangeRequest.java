/*
 * Carries the fields of an authorization-code token request (client id, code, code verifier,
 * redirect URI, grant type and code challenge method) and converts them to and from a structured
 * format through kotlinx.serialization, using snake_case wire names. The public constructor sets
 * grantType to "authorization_code" and codeChallengeMethod to "S256", and those two strings also
 * serve as defaults in both serializer directions. Decoding collects six elements into locals and
 * a presence mask. The mask-taking constructor requires the first four elements and fills the last
 * two with the defaults when they are absent. Encoding always writes the first four, and writes
 * the last two only when they differ from the defaults or the format encodes defaults.
 */
package com.gallerio.internal.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class TokenExchangeRequest {

    public static final Companion Companion = new Companion();

    public final String clientId;
    public final String code;
    public final String codeVerifier;
    public final String redirectUri;
    public final String grantType;
    public final String codeChallengeMethod;

    /**
     * Null-checks clientId, codeVerifier and redirectUri, and fixes the two trailing fields to
     * their defaults, so this constructor gives callers no way to choose them.
     */
    public TokenExchangeRequest(String clientId, String code, String codeVerifier, String redirectUri) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(codeVerifier, "codeVerifier");
        Intrinsics.checkNotNullParameter(redirectUri, "redirectUri");
        this.clientId = clientId;
        this.code = code;
        this.codeVerifier = codeVerifier;
        this.redirectUri = redirectUri;
        this.grantType = "authorization_code";
        this.codeChallengeMethod = "S256";
    }

    /**
     * Compares all six fields in declaration order with null-tolerant Intrinsics.areEqual,
     * returning false at the first mismatch.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenExchangeRequest)) {
            return false;
        }
        TokenExchangeRequest tokenExchangeRequest = (TokenExchangeRequest) obj;
        if (!Intrinsics.areEqual(this.clientId, tokenExchangeRequest.clientId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, tokenExchangeRequest.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.codeVerifier, tokenExchangeRequest.codeVerifier)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.redirectUri, tokenExchangeRequest.redirectUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.grantType, tokenExchangeRequest.grantType)) {
            return false;
        }
        return Intrinsics.areEqual(this.codeChallengeMethod, tokenExchangeRequest.codeChallengeMethod);
    }

    /**
     * Folds the six field hashes left to right with multiplier 31, adding codeChallengeMethod last
     * without multiplying, over the same fields equals compares.
     */
    @Override
    public final int hashCode() {
        return this.codeChallengeMethod.hashCode() + (((((this.clientId.hashCode() * 31 + this.code.hashCode()) * 31 + this.codeVerifier.hashCode()) * 31 + this.redirectUri.hashCode()) * 31 + this.grantType.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "TokenExchangeRequest(clientId=" + this.clientId + ", code=" + this.code + ", codeVerifier=" + this.codeVerifier + ", redirectUri=" + this.redirectUri + ", grantType=" + this.grantType + ", codeChallengeMethod=" + this.codeChallengeMethod + ")";
    }

    /**
     * Lets callers obtain the shared serializer without naming the nested class.
     */
    public static final class Companion {
        public final KSerializer<TokenExchangeRequest> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Reads and writes the six string elements by index; the element order in the static block
     * fixes those indices for childSerializers, deserialize and serialize alike.
     */
    public static final class $serializer implements GeneratedSerializer<TokenExchangeRequest> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.gallerio.internal.model.TokenExchangeRequest", INSTANCE, 6);
            // Indices 0 to 3 are required, with bits 1, 2, 4 and 8 (together 15); grant_type and
            // code_challenge_method are optional, with bits 16 and 32, because the constructor
            // supplies defaults.
            serialDescriptor.addElement("client_id", false);
            serialDescriptor.addElement("code", false);
            serialDescriptor.addElement("code_verifier", false);
            serialDescriptor.addElement("redirect_uri", false);
            serialDescriptor.addElement("grant_type", true);
            serialDescriptor.addElement("code_challenge_method", true);
            descriptor = serialDescriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Six string serializers, one per element in index order.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public TokenExchangeRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
           // Loop flag that keeps the while running; it is set to 0 when decodeElementIndex
           // returns -1.
           int i = 1;
            SerialDescriptor descriptor2 = getDescriptor();
            kotlinx.serialization.encoding.CompositeDecoder concreteDecoder = decoder.beginStructure(descriptor2);
            concreteDecoder.decodeSequentially();
            // The local names do not follow field order: str2 holds client_id, string4 code,
            // string3 code_verifier, string redirect_uri, string2 grant_type and str
            // code_challenge_method.
            String string = null;
            String string2 = null;
            String string3 = null;
            String string4 = null;
            int loop = 0;
            String str = null;
            String str2 = null;
            // Each break leaves only the switch, so the while re-tests i after every element.
            while (i != 0) {
                int index = concreteDecoder.decodeElementIndex(descriptor2);
                switch (index) {
                    case -1:
                        i = 0;
                        break;
                    case 0:
                        str2 = concreteDecoder.decodeStringElement(descriptor2, 0);
                        loop |= 1;
                        break;
                    case 1:
                        string4 = concreteDecoder.decodeStringElement(descriptor2, 1);
                        loop |= 2;
                        break;
                    case 2:
                        string3 = concreteDecoder.decodeStringElement(descriptor2, 2);
                        loop |= 4;
                        break;
                    case 3:
                        string = concreteDecoder.decodeStringElement(descriptor2, 3);
                        loop |= 8;
                        break;
                    case 4:
                        string2 = concreteDecoder.decodeStringElement(descriptor2, 4);
                        loop |= 16;
                        break;
                    case 5:
                        str = concreteDecoder.decodeStringElement(descriptor2, 5);
                        loop |= 32;
                        break;
                    default:
                        // Any index outside 0 to 5 is an element this descriptor does not list.
                        throw new UnknownFieldException(index);
                }
            }
            // Closes the structure opened by beginStructure, before the value is built.
            concreteDecoder.endStructure(descriptor2);
            // Puts the shuffled locals back into field order after the mask; since all six are
            // strings, a swapped argument here would go unnoticed by the type checker.
            return new TokenExchangeRequest(loop, str2, string4, string3, string, string2, str);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // Empty because the class has no type parameters.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, TokenExchangeRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder concreteEncoder = encoder.beginStructure(descriptor2);
            Intrinsics.checkNotNullParameter(concreteEncoder, "output");
            Intrinsics.checkNotNullParameter(descriptor2, "serialDesc");
            concreteEncoder.encodeStringElement(descriptor2, 0, value.clientId);
            concreteEncoder.encodeStringElement(descriptor2, 1, value.code);
            concreteEncoder.encodeStringElement(descriptor2, 2, value.codeVerifier);
            concreteEncoder.encodeStringElement(descriptor2, 3, value.redirectUri);
            // Example: with default settings, a request built by the public constructor encodes
            // only the first four elements, because its grant type equals "authorization_code";
            // decoding that output restores the value from the constructor default.
            if (concreteEncoder.shouldEncodeElementDefault(descriptor2, 4) || !Intrinsics.areEqual(value.grantType, "authorization_code")) {
                concreteEncoder.encodeStringElement(descriptor2, 4, value.grantType);
            }
            // Same rule for the challenge method: "S256" is omitted unless the format encodes
            // defaults, and any other value is always written.
            if (concreteEncoder.shouldEncodeElementDefault(descriptor2, 5) || !Intrinsics.areEqual(value.codeChallengeMethod, "S256")) {
                concreteEncoder.encodeStringElement(descriptor2, 5, value.codeChallengeMethod);
            }
            concreteEncoder.endStructure(descriptor2);
        }
    }

    /**
     * Example: a body with the four required fields plus grant_type gives mask 31, and 31 & 15 =
     * 15 passes; bit 16 keeps the decoded grant type, and bit 32 being clear gives "S256". A body
     * lacking code gives mask 13, and 13 & 15 = 13 fails.
     */
    public TokenExchangeRequest(int i, String clientId2, String code2, String codeVerifier2, String redirectUri2, String grantType2, String codeChallengeMethod2) {
        if (15 == (i & 15)) {
            this.clientId = clientId2;
            this.code = code2;
            this.codeVerifier = codeVerifier2;
            this.redirectUri = redirectUri2;
            if ((i & 16) == 0) {
                this.grantType = "authorization_code";
            } else {
                this.grantType = grantType2;
            }
            if ((i & 32) == 0) {
                this.codeChallengeMethod = "S256";
            } else {
                this.codeChallengeMethod = codeChallengeMethod2;
            }
        } else {
            // The helper throws a missing-field error built from the mask and the descriptor; the
            // following throw only ends the branch, so Java accepts the final fields as
            // unassigned.
            PluginExceptionsKt.throwMissingFieldException(i, 15, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
