package j7;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public final class y_2 {
    public static final Charset a = Charset.forName("UTF-8");

    public static final byte[] b;

    static {
        Charset.forName("ISO-8859-1");
        b = new byte[0];
        ByteBuffer.wrap(b);
        i_2.f(b, 0, b.length, false);
    }

    public interface a_2 {
        public int d();
    }

    public interface b_2 {
        public boolean a();
    }

    public interface c_2<E> extends List<E>, RandomAccess {
        public c_2<E> A(int capacity);

        public boolean m0();

        public void r();
    }

    /**
     * Folds the high 32 bits into the low 32, the same as Long.hashCode.
     */
    public static int b(long value) {
        return (int) (value ^ (value >>> 32));
    }

    public static int a(boolean value) {
        // Same values as Boolean.hashCode: 1231 for true, 1237 for false.
        return value ? 1231 : 1237;
    }

    public static Object c(Object message, Object other) {
        p0_2.a_2 builder = ((p0_2) message).c();
        p0_2 otherMessage = (p0_2) other;
        w_2.a_2 liteBuilder = (w_2.a_2) builder;
        // Merges only when other is an instance of the builder's a class. Otherwise nothing is
        // merged.
        if (!liteBuilder.a.getClass().isInstance(otherMessage)) {
            throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
        }
        liteBuilder.l((w_2) otherMessage);
        return liteBuilder.j();
    }
}
