package androidx.fragment.app;

/**
 * The app's own helper (not a fragment class): the PelviVik agreement status as an unboxed enum
 * value. b maps the agreementCheck status to 1 not agreed (intro), 2 agreed and being registered
 * (entry), 3 joined. An unreadable status (-1) counts as not agreed.
 */
public final class y_2 {
    private y_2() {
    }

    public static int b(int status) {
        switch (status) {
            case 1:
                return 2;
            case 2:
                return 3;
            default:
                return 1;
        }
    }
}
