package j7;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches one d1_2 per message class. c is the shared instance.
 */
public final class z0_2 {
    public static final z0_2 c = new z0_2();
    public final ConcurrentHashMap b = new ConcurrentHashMap<>();
    public final h0_2 a;

    public z0_2() {
        this.a = new h0_2();
    }

    public final <T> d1_2<T> a(Class<T> messageType) {
        Objects.requireNonNull(messageType, "messageType");
        d1_2 schema = (d1_2) this.b.get(messageType);
        // On a miss the schema is built outside any lock, so two threads may both build one.
        // putIfAbsent keeps the first one stored, and every caller returns that one.
        if (schema == null) {
            h0_2 factory = this.a;
            // A class that is not a w_2 must be assignable to e1_2.a, unless e1_2.a is null.
            if (!w_2.class.isAssignableFrom(messageType)) {
                Class generatedClass = e1_2.a;
                if (generatedClass != null && !generatedClass.isAssignableFrom(messageType)) {
                    throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                }
            }
            n0_2 info = factory.a.a(messageType);
            // When info.b() is true, a t0_2 is built from the default instance. Otherwise s0_2.y
            // assembles the schema from separate parts.
            if (info.b()) {
                if (w_2.class.isAssignableFrom(messageType)) {
                    l1_2 unknownFields = e1_2.d;
                    q_2 extensions = r_2.a;
                    p0_2 defaultInstance = info.c();
                    schema = new t0_2<>(unknownFields, extensions, defaultInstance);
                } else {
                    j1_2 unknownFields = e1_2.b;
                    p_2 extensions = r_2.b;
                    if (extensions == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    p0_2 defaultInstance = info.c();
                    schema = new t0_2<>(unknownFields, extensions, defaultInstance);
                }
            } else {
                p_2 extensions = null;
                u0 instances;
                f0_2 lists;
                j1_2 unknownFields;
                k0_2 maps;
                if (w_2.class.isAssignableFrom(messageType)) {
                    // Only when info.a() is 1 are extensions set. On the other branch they stay
                    // null.
                    if (info.a() == 1) {
                        instances = w0_2.b;
                        lists = f0_2.b;
                        unknownFields = e1_2.d;
                        extensions = r_2.a;
                    } else {
                        instances = w0_2.b;
                        lists = f0_2.b;
                        unknownFields = e1_2.d;
                    }
                    maps = m0_2.b;
                } else {
                    if (info.a() == 1) {
                        instances = w0_2.a;
                        lists = f0_2.a;
                        unknownFields = e1_2.b;
                        extensions = r_2.b;
                        if (extensions == null) {
                            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                        }
                    } else {
                        instances = w0_2.a;
                        lists = f0_2.a;
                        unknownFields = e1_2.c;
                    }
                    maps = m0_2.a;
                }
                schema = s0_2.y(info, instances, lists, unknownFields, extensions, maps);
            }
            d1_2 existing = (d1_2) this.b.putIfAbsent(messageType, schema);
            if (existing != null) {
                schema = existing;
            }
        }
        return schema;
    }

    /**
     * Looks up by runtime class, so a subclass gets its own schema. A null message throws.
     */
    public final <T> d1_2<T> b(T message) {
        return (d1_2) a(message.getClass());
    }
}
