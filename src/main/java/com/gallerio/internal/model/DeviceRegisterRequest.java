/*
 * Holds a device token and a device type, and converts them to and from a structured format such
 * as JSON through kotlinx.serialization. The Companion hands out the single nested serializer. Its
 * descriptor fixes the wire names device_token and device_type at indices 0 and 1, and both
 * deserialize and serialize address elements by those indices. Decoding gathers the values into
 * locals and a presence bitmask, then passes them to the mask-taking constructor, which rejects a
 * missing token and fills an absent type with "gcm". Encoding leaves out a type of "gcm" unless
 * the format asks for defaults.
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
public final class DeviceRegisterRequest {

    public static final Companion Companion = new Companion();

    public final String deviceToken;
    public final String deviceType;

    /**
     * Compares both fields in declaration order with Intrinsics.areEqual, which treats two nulls
     * as equal; an object of any other class gives false.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceRegisterRequest)) {
            return false;
        }
        DeviceRegisterRequest deviceRegisterRequest = (DeviceRegisterRequest) other;
        if (!Intrinsics.areEqual(deviceToken, deviceRegisterRequest.deviceToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(deviceType, deviceRegisterRequest.deviceType)) {
            return false;
        }
        return true;
    }

    /**
     * Computes 31 * token hash + type hash over the same fields equals compares, so equal requests
     * hash alike; for example, hashes 2 and 5 give 67.
     */
    @Override
    public final int hashCode() {
        int roomDevicePreference = deviceToken.hashCode();
        return deviceType.hashCode() + (roomDevicePreference * 31);
    }

    @Override
    public final String toString() {
        return "DeviceRegisterRequest(deviceToken=" + deviceToken + ", deviceType=" + deviceType + ")";
    }

    /**
     * Lets callers obtain the shared serializer without naming the nested class.
     */
    public static final class Companion {
        public final KSerializer<DeviceRegisterRequest> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Reads and writes the two fields by element index; the index order set in the static block
     * must match childSerializers, deserialize and serialize.
     */
    public static final class $serializer implements GeneratedSerializer<DeviceRegisterRequest> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.gallerio.internal.model.DeviceRegisterRequest", INSTANCE, 2);
            // The false flag marks device_token required; being added first gives it index 0 and
            // bit 1 of the presence mask.
            serialDescriptor.addElement("device_token", false);
            // Marked optional because the mask-taking constructor supplies "gcm" when this element
            // is absent.
            serialDescriptor.addElement("device_type", true);
            descriptor = serialDescriptor;
        }

        /**
         * One string serializer per element, in index order.
         */
        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public DeviceRegisterRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            kotlinx.serialization.encoding.CompositeDecoder concreteDecoder = decoder.beginStructure(descriptor2);
            concreteDecoder.decodeSequentially();
            String string = null;
            int loop = 0;
            String string2 = null;
            int shouldContinue = 1;
            // Reads elements in whatever order the input gives them until decodeElementIndex
            // returns -1, and each hit ORs its bit into loop; only the token gives mask 1, both
            // give 3.
            while (shouldContinue != 0) {
                int index = concreteDecoder.decodeElementIndex(descriptor2);
                if (index != -1) {
                    if (index == 0) {
                        string2 = concreteDecoder.decodeStringElement(descriptor2, 0);
                        loop |= 1;
                    } else if (index == 1) {
                        string = concreteDecoder.decodeStringElement(descriptor2, 1);
                        loop |= 2;
                    } else {
                        // Any index other than 0 or 1 is an element this descriptor does not list.
                        throw new UnknownFieldException(index);
                    }
                } else {
                    shouldContinue = 0;
                }
            }
            // Closes the structure opened by beginStructure; it must follow the loop and come
            // before construction.
            concreteDecoder.endStructure(descriptor2);
            // Argument order is mask, token, type; the constructor decides from the mask between
            // decoded values, the default and a missing-field error.
            return new DeviceRegisterRequest(loop, string2, string);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Empty because the class has no type parameters.
         */
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, DeviceRegisterRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder concreteEncoder = encoder.beginStructure(descriptor2);
            Intrinsics.checkNotNullParameter(concreteEncoder, "output");
            Intrinsics.checkNotNullParameter(descriptor2, "serialDesc");
            concreteEncoder.encodeStringElement(descriptor2, 0, value.deviceToken);
            // With default settings a type of "gcm" is skipped, and decoding that output restores
            // "gcm" through the constructor default; any other value is always written.
            if (concreteEncoder.shouldEncodeElementDefault(descriptor2, 1) || !Intrinsics.areEqual(value.deviceType, "gcm")) {
                concreteEncoder.encodeStringElement(descriptor2, 1, value.deviceType);
            }
            concreteEncoder.endStructure(descriptor2);
        }
    }

    /**
     * Used by deserialize: bit 1 must be set or decoding fails, and bit 2 chooses between the
     * decoded type and "gcm". Example: input with a type but no token gives mask 2, and 2 & 1 = 0
     * fails.
     */
    public DeviceRegisterRequest(int i, String deviceToken, String deviceType2) {
        if (1 == (i & 1)) {
            this.deviceToken = deviceToken;
            if ((i & 2) == 0) {
                this.deviceType = "gcm";
            } else {
                this.deviceType = deviceType2;
            }
        } else {
            // The helper throws a missing-field error built from the mask and the descriptor; the
            // following throw only ends the branch, so Java accepts the final fields as unassigned
            // here.
            PluginExceptionsKt.throwMissingFieldException(i, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
