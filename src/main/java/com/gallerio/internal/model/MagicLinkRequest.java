/*
 * Carries five strings (client id, email, magic link target, state and configs) and converts them
 * to and from a structured format such as JSON through kotlinx.serialization, using snake_case
 * wire names. The Companion supplies the single nested serializer. Its descriptor defines indices
 * 0 to 4 in field order, and both deserialize and serialize address elements by those indices.
 * Decoding records each element's presence as one bit of a mask. The mask-taking constructor
 * accepts the result only when all five bits are set, since no element is optional, and encoding
 * writes all five every time.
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
public final class MagicLinkRequest {

    public static final Companion Companion = new Companion();

    public final String clientId;
    public final String email;
    public final String magicLinkTo;
    public final String state;
    public final String configs;

    /**
     * Compares the five fields in declaration order with null-tolerant Intrinsics.areEqual,
     * returning false at the first mismatch.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MagicLinkRequest)) {
            return false;
        }
        MagicLinkRequest magicLinkRequest = (MagicLinkRequest) obj;
        if (!Intrinsics.areEqual(this.clientId, magicLinkRequest.clientId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, magicLinkRequest.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.magicLinkTo, magicLinkRequest.magicLinkTo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state, magicLinkRequest.state)) {
            return false;
        }
        return Intrinsics.areEqual(this.configs, magicLinkRequest.configs);
    }

    /**
     * Folds the five hashes with multiplier 31, adding configs last without multiplying; with
     * hashes 1, 2, 3, 4, 5 that is ((1*31+2)*31+3)*31+4 = 31810, then 31810*31+5 = 986115, with
     * int arithmetic wrapping on overflow.
     */
    @Override
    public final int hashCode() {
        return this.configs.hashCode() + ((((this.clientId.hashCode() * 31 + this.email.hashCode()) * 31 + this.magicLinkTo.hashCode()) * 31 + this.state.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder().append("MagicLinkRequest(clientId=").append(this.clientId).append(", email=").append(this.email).append(", magicLinkTo=").append(this.magicLinkTo).append(", state=").append(this.state).append(", configs=").append(this.configs).append(")").toString();
    }

    /**
     * Lets callers obtain the shared serializer without naming the nested class.
     */
    public static final class Companion {
        public final KSerializer<MagicLinkRequest> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Reads and writes the five elements by index; the element order in the static block fixes
     * those indices for childSerializers, deserialize and serialize alike.
     */
    public static final class $serializer implements GeneratedSerializer<MagicLinkRequest> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.gallerio.internal.model.MagicLinkRequest", INSTANCE, 5);
            // Each false flag marks its element required; the order gives indices 0 to 4 and mask
            // bits 1, 2, 4, 8 and 16, which sum to the 31 the constructor checks.
            serialDescriptor.addElement("client_id", false);
            serialDescriptor.addElement("email", false);
            serialDescriptor.addElement("magic_link_to", false);
            serialDescriptor.addElement("state", false);
            serialDescriptor.addElement("configs", false);
            descriptor = serialDescriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Five string serializers, one per element in index order.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public MagicLinkRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            kotlinx.serialization.encoding.CompositeDecoder concreteDecoder = decoder.beginStructure(descriptor2);
            concreteDecoder.decodeSequentially();
            String string = null;
            String string2 = null;
            String string3 = null;
            String string4 = null;
            String string5 = null;
            int loop = 0;
            int shouldContinue = 1;
            // Each case reads its string and sets bit 1 << index, and continue returns to the
            // while test; -1 sets shouldContinue to 0, which ends the loop after the last element.
            while (shouldContinue != 0) {
                int index = concreteDecoder.decodeElementIndex(descriptor2);
                switch (index) {
                    case -1:
                        shouldContinue = 0;
                        continue;
                    case 0:
                        string = concreteDecoder.decodeStringElement(descriptor2, 0);
                        loop |= 1;
                        continue;
                    case 1:
                        string2 = concreteDecoder.decodeStringElement(descriptor2, 1);
                        loop |= 2;
                        continue;
                    case 2:
                        string3 = concreteDecoder.decodeStringElement(descriptor2, 2);
                        loop |= 4;
                        continue;
                    case 3:
                        string4 = concreteDecoder.decodeStringElement(descriptor2, 3);
                        loop |= 8;
                        continue;
                    case 4:
                        string5 = concreteDecoder.decodeStringElement(descriptor2, 4);
                        loop |= 16;
                        continue;
                    default:
                        // Any index outside 0 to 4 is an element this descriptor does not list.
                        throw new UnknownFieldException(index);
                }
            }
            // Closes the structure opened by beginStructure, before the value is built.
            concreteDecoder.endStructure(descriptor2);
            // Arguments follow the mask in field order, so locals string to string5 map to
            // client_id through configs.
            return new MagicLinkRequest(loop, string, string2, string3, string4, string5);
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
        public void serialize(Encoder encoder, MagicLinkRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder concreteEncoder = encoder.beginStructure(descriptor2);
            Intrinsics.checkNotNullParameter(concreteEncoder, "output");
            Intrinsics.checkNotNullParameter(descriptor2, "serialDesc");
            // All five are written in index order with no default check, because none has a
            // default.
            concreteEncoder.encodeStringElement(descriptor2, 0, value.clientId);
            concreteEncoder.encodeStringElement(descriptor2, 1, value.email);
            concreteEncoder.encodeStringElement(descriptor2, 2, value.magicLinkTo);
            concreteEncoder.encodeStringElement(descriptor2, 3, value.state);
            concreteEncoder.encodeStringElement(descriptor2, 4, value.configs);
            concreteEncoder.endStructure(descriptor2);
        }
    }

    /**
     * Accepts the values only when every required bit is present, that is, when i & 31 equals 31.
     * Example: input without state gives 1+2+4+16 = 23, and 23 & 31 = 23 fails with state reported
     * missing.
     */
    public MagicLinkRequest(int i, String clientId2, String email2, String magicLinkTo2, String state2, String configs2) {
        if (31 == (i & 31)) {
            this.clientId = clientId2;
            this.email = email2;
            this.magicLinkTo = magicLinkTo2;
            this.state = state2;
            this.configs = configs2;
            return;
        }
        // The helper throws a missing-field error; the following throw only ends the branch, so
        // Java accepts the final fields as unassigned.
        PluginExceptionsKt.throwMissingFieldException(i, 31, $serializer.INSTANCE.getDescriptor());
        throw null;
    }
}
