package com.gallerio.auth.model;

import androidx.activity.b_2;

import java.util.concurrent.TimeUnit;

import kc.f_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import l7.a_2;

import nc.c1_2;
import nc.k0_2;
import nc.r0_2;
import nc.w_2;

import t.j_2;

/**
 * Serializable credential. The five fields map to snake_case keys, and every key must be present
 * when decoding.
 */
@f_2
public final class OAuthCredential {

    public static final Companion Companion = new Companion();

    public final String accessToken;
    public final String refreshToken;
    public final long createdAt;
    public final long expiresIn;
    public final String resourceServer;

    // The credential counts as expired five minutes before its real expiry.
    public final boolean isValidAt(yb.a_2<Long> now) {
        j_2.m(now, "now");
        // createdAt and expiresIn are in seconds, and now must return epoch milliseconds. For
        // example, createdAt 1000 and expiresIn 3600 give 4,600,000 ms, and minus 300,000 the
        // credential is valid while now is at most 4,300,000.
        long millis = TimeUnit.SECONDS.toMillis(createdAt + expiresIn);
        long millis2 = TimeUnit.MINUTES.toMillis(5);
        // The boundary is inclusive, so a now exactly at the cut-off still counts as valid.
        return millis - millis2 >= now.invoke().longValue();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OAuthCredential)) return false;
        OAuthCredential oAuthCredential = (OAuthCredential) o;
        if (!j_2.i(accessToken, oAuthCredential.accessToken)) return false;
        if (!j_2.i(refreshToken, oAuthCredential.refreshToken)) return false;
        if (createdAt != oAuthCredential.createdAt) return false;
        if (expiresIn != oAuthCredential.expiresIn) return false;
        if (!j_2.i(resourceServer, oAuthCredential.resourceServer)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are combined in the same order equals compares them, so equal credentials hash
        // alike. hashCode is called directly on accessToken and resourceServer, so both must be
        // non-null.
        int hashCode = accessToken.hashCode();
        int combined = b_2.c(refreshToken, hashCode * 31, 31);
        int createdAtHash = Long.hashCode(createdAt);
        int partial = (combined + createdAtHash) * 31;
        int expiresInHash = Long.hashCode(expiresIn);
        return resourceServer.hashCode() + ((partial + expiresInHash) * 31);
    }

    @Override
    public final String toString() {
        String accessToken = this.accessToken;
        String refreshToken = this.refreshToken;
        long createdAt = this.createdAt;
        long expiresIn = this.expiresIn;
        String resourceServer = this.resourceServer;
        StringBuilder sb = new StringBuilder("OAuthCredential(accessToken=");
        sb.append(accessToken);
        sb.append(", refreshToken=");
        sb.append(refreshToken);
        sb.append(", createdAt=");
        sb.append(createdAt);
        sb.append(", expiresIn=");
        sb.append(expiresIn);
        sb.append(", resourceServer=");
        return b_2.g(sb, resourceServer, ")");
    }

    public static final class Companion {
        public final KSerializer<OAuthCredential> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * seenFields holds one bit per field: 1 accessToken, 2 refreshToken, 4 createdAt, 8 expiresIn,
     * 16 resourceServer. With expires_in absent it is 23, and 23 & 31 != 31.
     */
    public OAuthCredential(int seenFields, String accessToken, String refreshToken, long createdAt, long expiresIn, String resourceServer) {
        // All five fields are required.
        if (31 != (seenFields & 31)) {
            a_2.E(seenFields, 31, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.createdAt = createdAt;
        this.expiresIn = expiresIn;
        this.resourceServer = resourceServer;
    }

    public static final class $serializer implements w_2<OAuthCredential> {

        public static final $serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Elements are registered in index order 0–4. serialize, childSerializers and
            // deserialize all rely on these indices, so the order must not change.
            r0_2 serialDescriptor = new r0_2("com.gallerio.auth.model.OAuthCredential", serializer, 5);
            serialDescriptor.i("access_token", false);
            serialDescriptor.i("refresh_token", false);
            serialDescriptor.i("created_at", false);
            serialDescriptor.i("expires_in", false);
            serialDescriptor.i("resource_server", false);
            descriptor = serialDescriptor;
        }

        @Override
        public void serialize(Encoder encoder, OAuthCredential value) {
            j_2.m(encoder, "encoder");
            j_2.m(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            mc.b_2 output = encoder.b(serialDescriptor);
            j_2.m(output, "output");
            j_2.m(serialDescriptor, "serialDesc");
            output.D(serialDescriptor, 0, value.accessToken);
            output.D(serialDescriptor, 1, value.refreshToken);
            output.y(serialDescriptor, 2, value.createdAt);
            output.y(serialDescriptor, 3, value.expiresIn);
            output.D(serialDescriptor, 4, value.resourceServer);
            output.c(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            c1_2 stringSerializer = c1_2.b;
            // Entries follow element indices. The same object serves the string fields at 0, 1 and
            // 4.
            return new KSerializer[]{stringSerializer, stringSerializer, k0_2.b, k0_2.b, stringSerializer};
        }

        @Override
        public OAuthCredential deserialize(Decoder decoder) {
            j_2.m(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            mc.a_2 input = decoder.b(serialDescriptor);
            input.r();
            // A field never read keeps this default and its bit stays clear, so the constructor
            // rejects the result.
            long createdAt = 0;
            int seenFields = 0;
            long expiresIn = 0;
            String accessToken = null;
            String refreshToken = null;
            String resourceServer = null;
            boolean reading = true;
            while (reading) {
                // -1 ends the loop and indices past 4 throw. A repeated key overwrites the earlier
                // value.
                int index = input.q(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    accessToken = input.i(serialDescriptor, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    refreshToken = input.i(serialDescriptor, 1);
                    seenFields |= 2;
                } else if (index == 2) {
                    createdAt = input.s(serialDescriptor, 2);
                    seenFields |= 4;
                } else if (index == 3) {
                    expiresIn = input.s(serialDescriptor, 3);
                    seenFields |= 8;
                } else if (index == 4) {
                    resourceServer = input.i(serialDescriptor, 4);
                    seenFields |= 16;
                } else {
                    throw new kc.j_2(index);
                }
            }
            input.c(serialDescriptor);
            return new OAuthCredential(seenFields, accessToken, refreshToken, createdAt, expiresIn, resourceServer);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return a_2.r;
        }
    }
}
