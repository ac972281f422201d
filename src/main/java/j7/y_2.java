/*
 * Holds constants and small static helpers used with protobuf lite messages: hashing of long and
 * boolean values, merging of two messages, and nested interfaces for enum numbers, enum range
 * checks and modifiable lists. The static block runs once when the class is first used.
 */
package j7;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

public final class y_2 {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * One shared zero-length array. It has no elements, so no caller can change it.
     */
    public static final byte[] EMPTY_BYTE_ARRAY;

    static {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTE_ARRAY = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTE_ARRAY);
        CodedInputStream.newInstance(EMPTY_BYTE_ARRAY, 0, EMPTY_BYTE_ARRAY.length, false);
    }

    public interface EnumLite {
        public int getNumber();
    }

    public interface EnumVerifier {
        public boolean isInRange(int number);
    }

    public interface ProtobufList<E> extends List<E>, RandomAccess {
        public ProtobufList<E> mutableCopyWithCapacity(int capacity);

        public boolean isModifiable();

        public void makeImmutable();
    }

    public static int hashLong(long value) {
        // Folds the high 32 bits into the low 32, the same as Long.hashCode. Example: 1L << 32
        // hashes to 1.
        return (int) (value ^ (value >>> 32));
    }

    public static int hashBoolean(boolean value) {
        // Returns the same two values as Boolean.hashCode.
        return value ? 1231 : 1237;
    }

    /**
     * message is not changed directly: other is merged into the builder from message.toBuilder(),
     * and buildPartial returns the result without the required-field check that build performs.
     */
    public static Object mergeMessage(Object message, Object other) {
        MessageLite.Builder builder = ((MessageLite) message).toBuilder();
        MessageLite otherMessage = (MessageLite) other;
        GeneratedMessageLite.Builder liteBuilder = (GeneratedMessageLite.Builder) builder;
        // Merges only when other is an instance of the builder's default instance class. Otherwise
        // nothing is merged.
        if (!liteBuilder.getDefaultInstanceForType().getClass().isInstance(otherMessage)) {
            // When the types differ, IllegalArgumentException is thrown and no result is returned.
            throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
        }
        liteBuilder.mergeFrom((GeneratedMessageLite) otherMessage);
        return liteBuilder.buildPartial();
    }
}
