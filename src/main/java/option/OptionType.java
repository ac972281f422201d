package option;

import jp.co.zalravan.portal.R;

/**
 * The steps of the bank's sign-up and account-registration pages, as R8 left the enum: step k (1-based) is
 * recognised by its path in the page URL and shown in the OKB web view's toolbar as its step image.
 */
public final class OptionType {

    private static final String[] PATHS = {"/input", "/confirm", "/complete"};

    private static final int[] IMAGES = {R.drawable.okb_step_input, R.drawable.okb_step_confirm,
            R.drawable.okb_step_complete};

    private OptionType() {
    }

    /** The steps 1..n. */
    public static int[] values() {
        int[] steps = new int[PATHS.length];
        for (int i = 0; i < steps.length; i++) {
            steps[i] = i + 1;
        }
        return steps;
    }

    /** The URL path of step id. */
    public static String pathOf(int id) {
        return PATHS[id - 1];
    }

    /** The toolbar image (drawable resource) of step id. */
    public static Integer selectionOf(int id) {
        return IMAGES[id - 1];
    }
}
