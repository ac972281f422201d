/*
 * Returns first, first+step, and so on up to end, like a Kotlin progression iterator. The
 * constructor decides whether the progression is empty from the sign of step, and iteration stops
 * once the returned value equals end.
 */
package app.util.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

/**
 * A simple Iterator over integers.
 */
public final class IntProgressionIterator extends IntIterator {

    /**
     * next値.
     */
    public int next;

    /**
     * 刻み幅.
     */
    public final int step;

    /**
     * 終了値.
     */
    public final int end;

    /**
     * 次の値が存在するかどうか.
     */
    public boolean hasRemaining;

    /**
     * コンストラクタ.
     *
     * @param first 開始値
     * @param final_ 終了値
     * @param step ステップ値
     */
    public IntProgressionIterator(int first, int final_, int step) {
        this.step = step;
        this.end = final_;
        if (step > 0) {
            hasRemaining = first <= final_;
        } else {
            hasRemaining = first >= final_;
        }
        next = hasRemaining ? first : final_;
    }

    @Override
    public boolean hasNext() {
        return hasRemaining;
    }

    @Override
    public int nextInt() {
        int value = next;
        // Example: first 1, end 5, step 2 returns 1, 3, 5. Returning 5 clears hasRemaining, so the
        // next call throws NoSuchElementException. The first call on an empty progression also
        // throws, because the constructor set next to end.
        if (value == end) {
            if (!hasRemaining) {
                throw new NoSuchElementException();
            }
            hasRemaining = false;
        } else {
            next += step;
        }
        return value;
    }
}
