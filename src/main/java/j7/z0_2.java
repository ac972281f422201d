/*
 * Builds a protobuf runtime Schema for a message class on first request and hands back the stored
 * one afterwards. On a cache miss, schemaFor checks that the class is a generated message class
 * and reads its MessageInfo through ManifestSchemaFactory. It then picks lite or full runtime
 * parts, depending on whether the class extends GeneratedMessageLite and on the MessageInfo's wire
 * format and syntax. The new schema is stored with putIfAbsent, so callers that race on the same
 * class all receive the same instance.
 */
package j7;

import com.google.crypto.tink.shaded.protobuf.ExtensionSchema;
import com.google.crypto.tink.shaded.protobuf.ExtensionSchemaLite;
import com.google.crypto.tink.shaded.protobuf.ExtensionSchemas;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.ListFieldSchema;
import com.google.crypto.tink.shaded.protobuf.ManifestSchemaFactory;
import com.google.crypto.tink.shaded.protobuf.MapFieldSchema;
import com.google.crypto.tink.shaded.protobuf.MapFieldSchemas;
import com.google.crypto.tink.shaded.protobuf.MessageInfo;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageSchema;
import com.google.crypto.tink.shaded.protobuf.MessageSetSchema;
import com.google.crypto.tink.shaded.protobuf.NewInstanceSchema;
import com.google.crypto.tink.shaded.protobuf.NewInstanceSchemas;
import com.google.crypto.tink.shaded.protobuf.ProtoSyntax;
import com.google.crypto.tink.shaded.protobuf.Schema;
import com.google.crypto.tink.shaded.protobuf.SchemaUtil;
import com.google.crypto.tink.shaded.protobuf.UnknownFieldSchema;
import com.google.crypto.tink.shaded.protobuf.UnknownFieldSetLiteSchema;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches one Schema per message class. INSTANCE is the shared instance.
 */
public final class z0_2 {
    public static final z0_2 INSTANCE = new z0_2();
    /**
     * Raw map from message Class to Schema. Nothing in this class removes entries.
     */
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap<>();
    /**
     * Supplies messageInfoFactory, which provides the MessageInfo for each class.
     */
    public final ManifestSchemaFactory schemaFactory;

    public z0_2() {
        this.schemaFactory = new ManifestSchemaFactory();
    }

    public final <T> Schema<T> schemaFor(Class<T> messageType) {
        Objects.requireNonNull(messageType, "messageType");
        // A cache hit returns at once, without building anything or taking a lock.
        Schema schema = (Schema) this.schemaCache.get(messageType);
        if (schema == null) {
            ManifestSchemaFactory factory = this.schemaFactory;
            // A class that is not a GeneratedMessageLite must be assignable to
            // SchemaUtil.GENERATED_MESSAGE_CLASS, unless that is null.
            if (!GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                Class generatedClass = SchemaUtil.GENERATED_MESSAGE_CLASS;
                if (generatedClass != null && !generatedClass.isAssignableFrom(messageType)) {
                    throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                }
            }
            // Every later choice depends on info: its wire format picks the kind of schema, and
            // its syntax picks the parts.
            MessageInfo info = factory.messageInfoFactory.messageInfoFor(messageType);
            // When info.isMessageSetWireFormat() is true, a MessageSetSchema is built from the
            // default instance. Otherwise MessageSchema.newSchema assembles the schema from separate
            // parts.
            if (info.isMessageSetWireFormat()) {
                // Message sets from lite classes use the lite unknown-field and extension schemas.
                // Full classes use the proto2 unknown-field schema together with the full
                // extension schema.
                if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                    UnknownFieldSetLiteSchema unknownFields = SchemaUtil.UNKNOWN_FIELD_SET_LITE_SCHEMA;
                    ExtensionSchemaLite extensions = ExtensionSchemas.LITE_SCHEMA;
                    MessageLite defaultInstance = info.getDefaultInstance();
                    schema = new MessageSetSchema<>(unknownFields, extensions, defaultInstance);
                } else {
                    UnknownFieldSchema unknownFields = SchemaUtil.PROTO2_UNKNOWN_FIELD_SET_SCHEMA;
                    ExtensionSchema extensions = ExtensionSchemas.FULL_SCHEMA;
                    // When ExtensionSchemas.FULL_SCHEMA is null, a full message class can't get a
                    // schema, and IllegalStateException is thrown.
                    if (extensions == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    MessageLite defaultInstance = info.getDefaultInstance();
                    schema = new MessageSetSchema<>(unknownFields, extensions, defaultInstance);
                }
            } else {
                ExtensionSchema extensions = null;
                NewInstanceSchema instances;
                ListFieldSchema lists;
                UnknownFieldSchema unknownFields;
                MapFieldSchema maps;
                // Lite classes use the same lite instance, list, unknown-field and map schemas for
                // any syntax. Full classes switch between the proto2 and proto3 unknown-field
                // schemas by syntax.
                if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                    // Only when info.getSyntax() is PROTO2 are extensions set. On the other branch they
                    // stay null.
                    if (info.getSyntax() == ProtoSyntax.PROTO2) {
                        instances = NewInstanceSchemas.LITE_SCHEMA;
                        lists = ListFieldSchema.LITE_INSTANCE;
                        unknownFields = SchemaUtil.UNKNOWN_FIELD_SET_LITE_SCHEMA;
                        extensions = ExtensionSchemas.LITE_SCHEMA;
                    } else {
                        instances = NewInstanceSchemas.LITE_SCHEMA;
                        lists = ListFieldSchema.LITE_INSTANCE;
                        unknownFields = SchemaUtil.UNKNOWN_FIELD_SET_LITE_SCHEMA;
                    }
                    maps = MapFieldSchemas.LITE_SCHEMA;
                } else {
                    if (info.getSyntax() == ProtoSyntax.PROTO2) {
                        instances = NewInstanceSchemas.FULL_SCHEMA;
                        lists = ListFieldSchema.FULL_INSTANCE;
                        unknownFields = SchemaUtil.PROTO2_UNKNOWN_FIELD_SET_SCHEMA;
                        extensions = ExtensionSchemas.FULL_SCHEMA;
                        if (extensions == null) {
                            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                        }
                    } else {
                        instances = NewInstanceSchemas.FULL_SCHEMA;
                        lists = ListFieldSchema.FULL_INSTANCE;
                        unknownFields = SchemaUtil.PROTO3_UNKNOWN_FIELD_SET_SCHEMA;
                    }
                    maps = MapFieldSchemas.FULL_SCHEMA;
                }
                schema = MessageSchema.newSchema(messageType, info, instances, lists, unknownFields, extensions, maps);
            }
            // Two threads that miss at the same time may both build a schema. putIfAbsent keeps
            // whichever was stored first, and the other thread switches to it.
            Schema existing = (Schema) this.schemaCache.putIfAbsent(messageType, schema);
            if (existing != null) {
                schema = existing;
            }
        }
        return schema;
    }

    /**
     * Looks up by the runtime class of message, so a subclass gets its own entry. A null message
     * throws NullPointerException from getClass.
     */
    public final <T> Schema<T> schemaFor(T message) {
        return (Schema) schemaFor(message.getClass());
    }
}
