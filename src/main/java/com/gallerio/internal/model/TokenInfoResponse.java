/*
 * Models the token-info response body and carries its kotlinx.serialization serializer. Decoding
 * walks the JSON object's element indices, collects the one "scopes" list, and fails when that key
 * is absent; encoding writes the list back under the same name. Companion.serializer hands out the
 * single $serializer instance. Its static descriptor fixes the element name and index that both
 * directions use.
 */
package com.gallerio.internal.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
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
 * Response of GET /oauth/token/info.json: {"scopes":[...]}; other keys are ignored by the SDK's
 * Json.
 */
public final class TokenInfoResponse {

    public static final Companion Companion = new Companion();

    public final List<String> scopes;

    public TokenInfoResponse(List<String> scopes) {
        Intrinsics.checkNotNullParameter(scopes, "scopes");
        this.scopes = scopes;
    }

    @Override
    public final String toString() {
        return "TokenInfoResponse(scopes=" + scopes + ")";
    }

    public static final class Companion {
        public final KSerializer<TokenInfoResponse> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<TokenInfoResponse> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;
        /**
         * One string-list serializer is shared by childSerializers, deserialize and serialize, so
         * all three agree on the element type.
         */
        static final KSerializer<List<String>> SCOPES = BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE);

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.gallerio.internal.model.TokenInfoResponse", INSTANCE, 1);
            // Index 0 is not optional, so a body without "scopes" ends in a missing-field
            // exception in deserialize.
            serialDescriptor.addElement("scopes", false);
            descriptor = serialDescriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Array order follows the descriptor's element indices; the only entry is index 0.
            return new KSerializer[]{SCOPES};
        }

        @Override
        @SuppressWarnings("unchecked")
        public TokenInfoResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            CompositeDecoder input = decoder.beginStructure(descriptor);
            List<String> scopes = null;
            boolean seen = false;
            while (true) {
                // -1 is the decoder's signal that the object has no more elements. Any index other
                // than 0 cannot come from this one-element descriptor and is rejected below.
                int index = input.decodeElementIndex(descriptor);
                if (index == -1) {
                    break;
                } else if (index == 0) {
                    scopes = (List<String>) input.decodeSerializableElement(descriptor, 0, SCOPES, scopes);
                    seen = true;
                } else {
                    throw new kotlinx.serialization.UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // seen stays false when the key never appeared, as for "{}". That case throws instead
            // of building an object with null scopes.
            if (!seen) {
                PluginExceptionsKt.throwMissingFieldException(0, 1, descriptor);
            }
            return new TokenInfoResponse(scopes);
        }

        @Override
        public void serialize(Encoder encoder, TokenInfoResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeSerializableElement(descriptor, 0, SCOPES, value.scopes);
            output.endStructure(descriptor);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so there are no serializers to supply for them.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
