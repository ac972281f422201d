/*
 * Models the token-refresh request body together with its kotlinx.serialization serializer.
 * serialize writes client_id and refresh_token, and writes grant_type depending on the encoder.
 * deserialize records which of the three keys it met in a bit mask and passes the mask to the
 * four-argument constructor. That constructor rejects a body missing either required key and fills
 * in "refresh_token" for an absent grant_type. The public constructor always sets grant_type to
 * that constant.
 */
package com.gallerio.internal.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Refresh body of POST oauth/token: {"client_id","refresh_token","grant_type":"refresh_token"}.
 * grant_type is sent because the SDK's Json encodes defaults.
 */
public final class TokenRefreshRequest {

    public static final Companion Companion = new Companion();

    public final String clientId;
    public final String refreshToken;
    /**
     * Only the deserializing constructor can hold a value other than "refresh_token", taken from
     * the body.
     */
    public final String grantType;

    public TokenRefreshRequest(String clientId, String refreshToken) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        this.clientId = clientId;
        this.refreshToken = refreshToken;
        this.grantType = "refresh_token";
    }

    /** Used by deserialize: seen has bit 1 client_id, 2 refresh_token, 4 grant_type. */
    public TokenRefreshRequest(int seen, String clientId, String refreshToken, String grantType) {
        // Bits 1 and 2 must both be set. For example, seen = 5 (client_id and grant_type only)
        // gives 5 & 3 = 1, so refresh_token is reported missing.
        if ((seen & 3) != 3) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.descriptor);
            throw null;
        }
        this.clientId = clientId;
        this.refreshToken = refreshToken;
        // An absent grant_type takes the default; a present one is kept as sent, even when it
        // differs.
        this.grantType = (seen & 4) == 0 ? "refresh_token" : grantType;
    }

    @Override
    public final String toString() {
        return "TokenRefreshRequest(clientId=" + clientId + ", refreshToken=" + refreshToken + ", grantType=" + grantType + ")";
    }

    public static final class Companion {
        public final KSerializer<TokenRefreshRequest> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<TokenRefreshRequest> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.gallerio.internal.model.TokenRefreshRequest", INSTANCE, 3);
            serialDescriptor.addElement("client_id", false);
            serialDescriptor.addElement("refresh_token", false);
            // true marks grant_type optional. Decoding then accepts its absence, and the encoder
            // check in serialize may skip it when it holds the default.
            serialDescriptor.addElement("grant_type", true);
            descriptor = serialDescriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer string = StringSerializer.INSTANCE;
            // One string serializer for each of the three elements, in descriptor order.
            return new KSerializer[]{string, string, string};
        }

        @Override
        public TokenRefreshRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // Collects one bit per element met; the constructor, not this loop, decides what is
            // missing.
            int seen = 0;
            String clientId = null;
            String refreshToken = null;
            String grantType = null;
            while (true) {
                int index = input.decodeElementIndex(descriptor);
                if (index == -1) {
                    break;
                } else if (index == 0) {
                    clientId = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    refreshToken = input.decodeStringElement(descriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    grantType = input.decodeStringElement(descriptor, 2);
                    seen |= 4;
                } else {
                    // Only indices 0 to 2 exist in the descriptor; any other index is refused.
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            return new TokenRefreshRequest(seen, clientId, refreshToken, grantType);
        }

        @Override
        public void serialize(Encoder encoder, TokenRefreshRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeStringElement(descriptor, 0, value.clientId);
            output.encodeStringElement(descriptor, 1, value.refreshToken);
            // Written when the encoder is set to encode defaults, or when the value is not the
            // default. With defaults off and grant_type "refresh_token", the key is left out.
            if (output.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(value.grantType, "refresh_token")) {
                output.encodeStringElement(descriptor, 2, value.grantType);
            }
            output.endStructure(descriptor);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The class is not generic, so there is nothing to supply.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
