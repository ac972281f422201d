/*
 * Contract for shortening stack traces, with 1024 as the depth both implementations here aim for.
 */
package diagnostics.trace;

public interface StackTraceTrimmer {
    int MAX_STACK_DEPTH = 1024;
    StackTraceElement[] trim(StackTraceElement[] elements);
}
