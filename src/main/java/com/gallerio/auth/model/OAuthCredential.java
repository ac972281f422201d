/*
 * Holds an OAuth access and refresh token pair with the time it was issued, its lifetime in
 * seconds and the resource server it belongs to, and tells whether it is still usable at a given
 * moment. equals, hashCode and toString all work over the same five fields in declaration order,
 * which gives the class value semantics. The nested $serializer maps the fields to the snake_case
 * keys access_token, refresh_token, created_at, expires_in and resource_server. deserialize reads
 * keys in any order and sets one bit per field it sees, then hands that bitmask to the
 * constructor, which rejects any input that lacks a field.
 */
package com.gallerio.auth.model;

import java.util.concurrent.TimeUnit;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

@Serializable
public final class OAuthCredential {

    /**
     * Static handle that exposes the shared serializer instance.
     */
    public static final Companion Companion = new Companion();

    public final String accessToken;
    public final String refreshToken;
    /**
     * Issue time in seconds, because isValidAt converts it with TimeUnit.SECONDS.
     */
    public final long createdAt;
    /**
     * Lifetime in seconds, counted from createdAt.
     */
    public final long expiresIn;
    public final String resourceServer;

    // The credential counts as expired five minutes before its real expiry.
    public final boolean isValidAt(Function0<Long> now) {
        Intrinsics.checkNotNullParameter(now, "now");
        // Absolute expiry in milliseconds, so now must return milliseconds on the same time base
        // as createdAt; e.g. createdAt=1000 and expiresIn=3600 give 4,600,000 ms.
        long millis = TimeUnit.SECONDS.toMillis(createdAt + expiresIn);
        long millis2 = TimeUnit.MINUTES.toMillis(5);
        // Continuing the example, the cutoff is 4,600,000 - 300,000 = 4,300,000, so the credential
        // is valid for any now up to and including 4,300,000 ms.
        return millis - millis2 >= now.invoke().longValue();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OAuthCredential)) return false;
        OAuthCredential oAuthCredential = (OAuthCredential) o;
        if (!Intrinsics.areEqual(accessToken, oAuthCredential.accessToken)) return false;
        if (!Intrinsics.areEqual(refreshToken, oAuthCredential.refreshToken)) return false;
        if (createdAt != oAuthCredential.createdAt) return false;
        if (expiresIn != oAuthCredential.expiresIn) return false;
        if (!Intrinsics.areEqual(resourceServer, oAuthCredential.resourceServer)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes are chained as h*31 + next over the fields in the same order that equals compares
        // them, and int overflow simply wraps.
        int hashCode = accessToken.hashCode();
        int combined = (hashCode * 31 + refreshToken.hashCode()) * 31;
        int createdAtHash = Long.hashCode(createdAt);
        int partial = (combined + createdAtHash) * 31;
        int expiresInHash = Long.hashCode(expiresIn);
        // Expanded, the result is ((((a*31+r)*31+c)*31+e)*31)+s, where a, r and s are the string
        // hashes and c and e are the long hashes.
        return resourceServer.hashCode() + ((partial + expiresInHash) * 31);
    }

    @Override
    public final String toString() {
        String accessToken = this.accessToken;
        String refreshToken = this.refreshToken;
        long createdAt = this.createdAt;
        long expiresIn = this.expiresIn;
        String resourceServer = this.resourceServer;
        // Prints every field as is, tokens included, in the form OAuthCredential(accessToken=...,
        // refreshToken=..., createdAt=..., expiresIn=..., resourceServer=...).
        StringBuilder sb = new StringBuilder("OAuthCredential(accessToken=");
        sb.append(accessToken);
        sb.append(", refreshToken=");
        sb.append(refreshToken);
        sb.append(", createdAt=");
        sb.append(createdAt);
        sb.append(", expiresIn=");
        sb.append(expiresIn);
        sb.append(", resourceServer=");
        return sb.append(resourceServer).append(")").toString();
    }

    public static final class Companion {
        public final KSerializer<OAuthCredential> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * seenFields has bit i set when element i was decoded: 1 for access_token, 2 for
     * refresh_token, 4 for created_at, 8 for expires_in and 16 for resource_server. The sum of all
     * five bits is 31.
     */
    public OAuthCredential(int seenFields, String accessToken, String refreshToken, long createdAt, long expiresIn, String resourceServer) {
        // All five fields are required.
        if (31 != (seenFields & 31)) {
            // For example, seenFields=27 lacks bit 4 (created_at), so 27&31 != 31 and this call
            // throws a missing-field exception built from the descriptor.
            PluginExceptionsKt.throwMissingFieldException(seenFields, 31, $serializer.INSTANCE.getDescriptor());
            // This line is never reached, because the helper above always throws; it only closes
            // the branch.
            throw null;
        }
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.createdAt = createdAt;
        this.expiresIn = expiresIn;
        this.resourceServer = resourceServer;
    }

    /**
     * This is the singleton kotlinx.serialization serializer that Companion.serializer() returns.
     */
    public static final class $serializer implements GeneratedSerializer<OAuthCredential> {

        public static final $serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The order of addElement calls fixes the element indices 0 to 4 that serialize and
            // deserialize use, and false marks each element as required.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.gallerio.auth.model.OAuthCredential", serializer, 5);
            serialDescriptor.addElement("access_token", false);
            serialDescriptor.addElement("refresh_token", false);
            serialDescriptor.addElement("created_at", false);
            serialDescriptor.addElement("expires_in", false);
            serialDescriptor.addElement("resource_server", false);
            descriptor = serialDescriptor;
        }

        @Override
        public void serialize(Encoder encoder, OAuthCredential value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // Elements are written by index in descriptor order, with the two timestamps encoded
            // as longs.
            output.encodeStringElement(serialDescriptor, 0, value.accessToken);
            output.encodeStringElement(serialDescriptor, 1, value.refreshToken);
            output.encodeLongElement(serialDescriptor, 2, value.createdAt);
            output.encodeLongElement(serialDescriptor, 3, value.expiresIn);
            output.encodeStringElement(serialDescriptor, 4, value.resourceServer);
            // The structure must be closed after the last element for the encoder to finish the
            // object.
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Entries line up with the element indices: string, string, long, long, string.
            return new KSerializer[]{stringSerializer, stringSerializer, LongSerializer.INSTANCE, LongSerializer.INSTANCE, stringSerializer};
        }

        @Override
        public OAuthCredential deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // The return value is ignored, so decoding always takes the index-driven loop below.
            input.decodeSequentially();
            // These defaults survive only when a key is absent, and in that case the constructor
            // throws before they are used.
            long createdAt = 0;
            int seenFields = 0;
            long expiresIn = 0;
            String accessToken = null;
            String refreshToken = null;
            String resourceServer = null;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                // -1 means the decoder has no more elements in this structure.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // If a key appears twice, the later value overwrites the earlier one while its
                    // bit stays set.
                    accessToken = input.decodeStringElement(serialDescriptor, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    refreshToken = input.decodeStringElement(serialDescriptor, 1);
                    seenFields |= 2;
                } else if (index == 2) {
                    createdAt = input.decodeLongElement(serialDescriptor, 2);
                    seenFields |= 4;
                } else if (index == 3) {
                    expiresIn = input.decodeLongElement(serialDescriptor, 3);
                    seenFields |= 8;
                } else if (index == 4) {
                    resourceServer = input.decodeStringElement(serialDescriptor, 4);
                    seenFields |= 16;
                } else {
                    // Any index outside 0 to 4 aborts decoding.
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDescriptor);
            // The missing-field check happens here, inside the constructor, once all input is
            // consumed.
            return new OAuthCredential(seenFields, accessToken, refreshToken, createdAt, expiresIn, resourceServer);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so there are no serializers to supply.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
