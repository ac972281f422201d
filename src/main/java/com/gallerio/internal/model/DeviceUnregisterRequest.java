/*
 * Wraps a single device token and converts it to and from a structured format such as JSON through
 * kotlinx.serialization, under the wire name device_token. The Companion returns the one nested
 * serializer. Its deserialize loop collects the token and a presence bit and hands both to the
 * mask-taking constructor, which fails when the token is absent. serialize always writes the
 * token.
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
public final class DeviceUnregisterRequest {

    public static final Companion Companion = new Companion();

    public final String deviceToken;

    /**
     * Throws at once when the token is null, so an instance built in code through this constructor
     * always carries a token.
     */
    public DeviceUnregisterRequest(String deviceToken) {
        Intrinsics.checkNotNullParameter(deviceToken, "deviceToken");
        this.deviceToken = deviceToken;
    }

    /**
     * Equal only to another instance with an equal token; hashCode uses the token hash alone,
     * which keeps the two consistent.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceUnregisterRequest)) {
            return false;
        }
        return Intrinsics.areEqual(this.deviceToken, ((DeviceUnregisterRequest) other).deviceToken);
    }

    @Override
    public final int hashCode() {
        return this.deviceToken.hashCode();
    }

    @Override
    public final String toString() {
        return "DeviceUnregisterRequest(deviceToken=" + this.deviceToken + ")";
    }

    /**
     * Lets callers obtain the shared serializer without naming the nested class.
     */
    public static final class Companion {
        public final KSerializer<DeviceUnregisterRequest> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Reads and writes the single element at index 0; the descriptor, childSerializers and both
     * directions must agree on that index.
     */
    public static final class $serializer implements GeneratedSerializer<DeviceUnregisterRequest> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.gallerio.internal.model.DeviceUnregisterRequest", INSTANCE, 1);
            // The only element, required, at index 0 with presence bit 1.
            serialDescriptor.addElement("device_token", false);
            descriptor = serialDescriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // One string serializer for the single element.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public DeviceUnregisterRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            kotlinx.serialization.encoding.CompositeDecoder concreteDecoder = decoder.beginStructure(descriptor2);
            concreteDecoder.decodeSequentially();
            int loop = 0;
            String str = null;
            int shouldContinue = 1;
            // Loops until decodeElementIndex returns -1; a repeated device_token overwrites the
            // earlier value, and its bit stays set.
            while (shouldContinue != 0) {
                int index = concreteDecoder.decodeElementIndex(descriptor2);
                if (index == -1) {
                    shouldContinue = 0;
                } else if (index == 0) {
                    str = concreteDecoder.decodeStringElement(descriptor2, 0);
                    loop |= 1;
                } else {
                    // Any index other than 0 is an element this descriptor does not list.
                    throw new UnknownFieldException(index);
                }
            }
            // Closes the structure opened by beginStructure, before the value is built.
            concreteDecoder.endStructure(descriptor2);
            return new DeviceUnregisterRequest(loop, str);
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
        public void serialize(Encoder encoder, DeviceUnregisterRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder concreteEncoder = encoder.beginStructure(descriptor2);
            Intrinsics.checkNotNullParameter(concreteEncoder, "output");
            Intrinsics.checkNotNullParameter(descriptor2, "serialDesc");
            // Written unconditionally because the element has no default.
            concreteEncoder.encodeStringElement(descriptor2, 0, value.deviceToken);
            concreteEncoder.endStructure(descriptor2);
        }
    }

    /**
     * Takes the presence mask from deserialize. Bit 1 clear means the token never appeared, so an
     * empty object fails here instead of producing a null token.
     */
    public DeviceUnregisterRequest(int i, String deviceToken2) {
        if (1 == (i & 1)) {
            this.deviceToken = deviceToken2;
        } else {
            // The helper throws a missing-field error; the following throw only ends the branch,
            // so the final field needs no assignment.
            PluginExceptionsKt.throwMissingFieldException(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
