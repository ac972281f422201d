package base;

/**
 * The null check that stands before an enum value kept as its number (0 is null).
 */
public final class Checks {

    private Checks() {
    }

    public static void check(int enumValue) {
        if (enumValue == 0) {
            throw new NullPointerException();
        }
    }
}
