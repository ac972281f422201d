/*
 * Records two optional LinkScreen values, a previous one and a current one, and converts them to
 * and from a structured format through kotlinx.serialization. Each value goes through a nullable
 * enum serializer built on LinkScreen's constants. Null is the default for both: serialize skips a
 * null value unless the format encodes defaults, and the mask-taking constructor turns any absent
 * element into null. The Companion exposes the single nested serializer, whose descriptor names
 * the elements lastSaga and currentSaga at indices 0 and 1.
 */
package com.gallerio.internal.model;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import auth.oauth.LinkScreen;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Serializable
public final class SagaMetaData {

    public static final Companion Companion = new Companion();
    /**
     * Either field may be null; null is also what decoding yields when the element is missing from
     * the input.
     */
    public final LinkScreen lastSaga;
    public final LinkScreen currentSaga;

    /**
     * Delegates to the marker constructor with mask 3, which leaves both sagas null.
     */
    public SagaMetaData() {
        this((LinkScreen) null, (LinkScreen) null, 3, (DefaultConstructorMarker) null);
    }

    /**
     * Stores both values as given, nulls included.
     */
    public SagaMetaData(LinkScreen lastSaga2, LinkScreen currentSaga2) {
        this.lastSaga = lastSaga2;
        this.currentSaga = currentSaga2;
    }

    // Both sagas start out empty; the arguments are not read.
    public SagaMetaData(LinkScreen linkScreen, LinkScreen linkScreen2, int i, DefaultConstructorMarker marker) {
        this.lastSaga = null;
        this.currentSaga = null;
    }

    /**
     * Uses == because each enum constant is a single instance, so identity means equal value, and
     * two nulls also compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SagaMetaData)) {
            return false;
        }
        SagaMetaData sagaMetaData = (SagaMetaData) obj;
        if (this.lastSaga != sagaMetaData.lastSaga) {
            return false;
        }
        return this.currentSaga == sagaMetaData.currentSaga;
    }

    /**
     * A null saga contributes 0, and the result is 31 * hash(lastSaga) + hash(currentSaga), so two
     * nulls give 0; enum hashes are identity-based, so values can differ between runs.
     */
    @Override
    public final int hashCode() {
        LinkScreen linkScreen = this.lastSaga;
        int roomDevicePreference = 0;
        int hashCode = (linkScreen == null ? 0 : linkScreen.hashCode()) * 31;
        LinkScreen linkScreen2 = this.currentSaga;
        if (linkScreen2 != null) {
            roomDevicePreference = linkScreen2.hashCode();
        }
        return hashCode + roomDevicePreference;
    }

    @Override
    public final String toString() {
        return "SagaMetaData(lastSaga=" + this.lastSaga + ", currentSaga=" + this.currentSaga + ")";
    }

    /**
     * Lets callers obtain the shared serializer without naming the nested class.
     */
    public static final class Companion {
        public final KSerializer<SagaMetaData> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Reads and writes the two nullable enum elements by index 0 and 1, building an enum
     * serializer for each call.
     */
    public static final class $serializer implements GeneratedSerializer<SagaMetaData> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.gallerio.internal.model.SagaMetaData", INSTANCE, 2);
            // Both are flagged optional: either may be left out of the input, and the constructor
            // then stores null.
            serialDescriptor.addElement("lastSaga", true);
            serialDescriptor.addElement("currentSaga", true);
            descriptor = serialDescriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // The serial name "com.gallerio.internal.LinkSaga" differs from LinkScreen's class
            // name. It must stay identical here, in deserialize and in serialize, and LinkScreen's
            // constant names are the values on the wire.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(new EnumSerializer("com.gallerio.internal.LinkSaga", LinkScreen.values())), BuiltinSerializersKt.getNullable(new EnumSerializer("com.gallerio.internal.LinkSaga", LinkScreen.values()))};
        }

        @Override
        public SagaMetaData deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            kotlinx.serialization.encoding.CompositeDecoder concreteDecoder = decoder.beginStructure(descriptor2);
            concreteDecoder.decodeSequentially();
            LinkScreen linkScreen = null;
            LinkScreen linkScreen2 = null;
            int loop = 0;
            int shouldContinue = 1;
            // decodeNullableSerializableElement receives the value read so far as the previous
            // value; an explicit null in the input sets the saga to null but still sets the
            // presence bit.
            while (shouldContinue != 0) {
                int index = concreteDecoder.decodeElementIndex(descriptor2);
                if (index == -1) {
                    shouldContinue = 0;
                } else if (index == 0) {
                    linkScreen = (LinkScreen) concreteDecoder.decodeNullableSerializableElement(descriptor2, 0, new EnumSerializer("com.gallerio.internal.LinkSaga", LinkScreen.values()), linkScreen);
                    loop |= 1;
                } else if (index == 1) {
                    linkScreen2 = (LinkScreen) concreteDecoder.decodeNullableSerializableElement(descriptor2, 1, new EnumSerializer("com.gallerio.internal.LinkSaga", LinkScreen.values()), linkScreen2);
                    loop |= 2;
                } else {
                    // Any index other than 0 or 1 is an element this descriptor does not list.
                    throw new UnknownFieldException(index);
                }
            }
            // Closes the structure opened by beginStructure, before the value is built.
            concreteDecoder.endStructure(descriptor2);
            // Passes the mask first, then lastSaga and currentSaga in field order.
            return new SagaMetaData(loop, linkScreen, linkScreen2);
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
        public void serialize(Encoder encoder, SagaMetaData value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder concreteEncoder = encoder.beginStructure(descriptor2);
            Intrinsics.checkNotNullParameter(concreteEncoder, "output");
            Intrinsics.checkNotNullParameter(descriptor2, "serialDesc");
            // With default settings a null lastSaga is skipped, so new SagaMetaData() encodes as
            // an empty object; a non-null value is written through the enum serializer.
            if (concreteEncoder.shouldEncodeElementDefault(descriptor2, 0) || value.lastSaga != null) {
                concreteEncoder.encodeNullableSerializableElement(descriptor2, 0, new EnumSerializer("com.gallerio.internal.LinkSaga", LinkScreen.values()), value.lastSaga);
            }
            // Same rule for currentSaga: written when non-null, or when the format encodes
            // defaults.
            if (concreteEncoder.shouldEncodeElementDefault(descriptor2, 1) || value.currentSaga != null) {
                concreteEncoder.encodeNullableSerializableElement(descriptor2, 1, new EnumSerializer("com.gallerio.internal.LinkSaga", LinkScreen.values()), value.currentSaga);
            }
            concreteEncoder.endStructure(descriptor2);
        }
    }

    /**
     * The required mask is 0, so i & 0 is 0 and the check passes for any mask. Bits 1 and 2 each
     * choose between the decoded value and null; decoding an empty object yields both sagas null.
     */
    public SagaMetaData(int i, LinkScreen lastSaga2, LinkScreen currentSaga2) {
        if ((i & 0) == 0) {
            if ((i & 1) == 0) {
                this.lastSaga = null;
            } else {
                this.lastSaga = lastSaga2;
            }
            if ((i & 2) == 0) {
                this.currentSaga = null;
            } else {
                this.currentSaga = currentSaga2;
            }
        } else {
            PluginExceptionsKt.throwMissingFieldException(i, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
