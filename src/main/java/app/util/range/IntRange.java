package app.util.range;

import kotlin.ranges.IntProgression;

/**
 * A range of values of type {@code Int}.
 */
public final class IntRange extends IntProgression {

    /**
     * コンストラクタ.
     *
     * @param start 開始値
     * @param end 終了値
     */
    public IntRange(int start, int end) {
        // The step is fixed at 1.
        super(start, end, 1);
    }

    @Override
    public boolean isEmpty() {
        // Empty when first is greater than last, as with EMPTY (1..0).
        return getFirst() > getLast();
    }

    @Override
    public boolean equals(Object other) {
        // All empty ranges are equal whatever their bounds, so 5..2 equals 1..0.
        return other instanceof IntRange
                && ((isEmpty() && ((IntRange) other).isEmpty())
                || (getFirst() == ((IntRange) other).getFirst()
                && getLast() == ((IntRange) other).getLast()));
    }

    @Override
    public int hashCode() {
        // All empty ranges hash to -1 to stay consistent with equals. For example, 1..3 hashes to
        // 31*1+3 = 34.
        return isEmpty() ? -1 : (31 * getFirst() + getLast());
    }

    @Override
    public String toString() {
        // Emptiness is not marked, so EMPTY prints "1..0".
        return getFirst() + ".." + getLast();
    }

    /**
     * ここがcompanion objectっぽい.<br>
     * IntRange.Companion という名前で呼び出しが可能。
     */
    public static final Companion Companion = new Companion();

    /**
     * ここがcompanion objectっぽい.<br>
     * IntRange.Companion という名前で呼び出しが可能。
     */
    public static final class Companion {

    }

    /**
     * Companion#EMPTYの代わり.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);
}
