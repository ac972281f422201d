package util;

/**
 * Request kinds of the account screens' onActivityResult as R8 left them: kind k (1-based) stands
 * for request code k - 1.
 */
public final class RequestCodes {

    private RequestCodes() {
    }

    /** The kinds 1..n. */
    public static int[] values(int n) {
        int[] kinds = new int[n];
        for (int i = 0; i < n; i++) {
            kinds[i] = i + 1;
        }
        return kinds;
    }

    /** The request code of a kind; -1 for 0 (no kind), which matches no request. */
    public static int ordinal(int kind) {
        return kind - 1;
    }
}
