/*
 * Shortens a long stack trace to its first and last frames.
 */
package diagnostics.trace;

public final class HeadTailTrimmer implements StackTraceTrimmer {

    public final int maxDepth = MAX_STACK_DEPTH;

    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        if (elements.length <= maxDepth) return elements;

        // With a depth of 1024, half and remainder are both 512, so a 3000-frame trace keeps
        // frames 0 to 511 and 2488 to 2999. An odd depth gives the extra frame to the head.
        int half = maxDepth / 2;
        int remainder = maxDepth - half;

        StackTraceElement[] trimmed = new StackTraceElement[maxDepth];
        System.arraycopy(elements, 0, trimmed, 0, remainder);
        System.arraycopy(elements, elements.length - half, trimmed, remainder, half);

        return trimmed;
    }
}
