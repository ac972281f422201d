package util;

import jp.co.zalravan.portal.R;

/**
 * The family budget's category colours as R8 left them: colour value v (1..21) has ordinal v - 1;
 * values 1..20 are the category colours in order, 21 the colour for anything else.
 */
public final class Util {
    private static final int[] CATEGORY_COLORS = {
            R.color.color_category_01, R.color.color_category_02, R.color.color_category_03,
            R.color.color_category_04, R.color.color_category_05, R.color.color_category_06,
            R.color.color_category_07, R.color.color_category_08, R.color.color_category_09,
            R.color.color_category_10, R.color.color_category_11, R.color.color_category_12,
            R.color.color_category_13, R.color.color_category_14, R.color.color_category_15,
            R.color.color_category_16, R.color.color_category_17, R.color.color_category_18,
            R.color.color_category_19, R.color.color_category_20, R.color.color_category_other};

    private Util() {
    }

    /** The colour values 1..21. */
    public static int[] categoryColorValues() {
        int[] values = new int[CATEGORY_COLORS.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The ordinal of a colour value. */
    public static int categoryColorIndex(int value) {
        return value - 1;
    }

    /** The colour resource of a colour value; anything out of range gets the last colour. */
    public static int categoryColorRes(int value) {
        int index = value - 1;
        if (index < 0 || index >= CATEGORY_COLORS.length) {
            index = CATEGORY_COLORS.length - 1;
        }
        return CATEGORY_COLORS[index];
    }
}
