/*
 * Applies the given trimmers in order until the trace fits MAX_STACK_DEPTH, then falls back to
 * keeping the head and tail. Any array it returns has at most that many elements, and an empty
 * trimmer list goes straight to the fallback.
 */
package diagnostics.trace;

public final class CompositeTrimmer implements StackTraceTrimmer {
    public final StackTraceTrimmer[] trimmers;
    public final HeadTailTrimmer fallback = new HeadTailTrimmer();

    public CompositeTrimmer(StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        // A short trace is returned as the same array, untouched.
        if (elements.length <= MAX_STACK_DEPTH) return elements;

        StackTraceElement[] result = elements;
        for (StackTraceTrimmer trimmer : trimmers) {
            if (result.length <= MAX_STACK_DEPTH) break;
            result = trimmer.trim(result);
        }

        if (result.length > MAX_STACK_DEPTH) {
            result = fallback.trim(result);
        }

        return result;
    }
}
