package text;

import java.text.Normalizer;

/**
 * Normalises the memo text of bank statements: half-width katakana (as banks send them) become
 * full-width, voiced marks joined; every other character is kept as it is.
 */
public final class StringConverter {

    private StringConverter() {
    }

    public static String convert(String input) {
        if (input == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(input.length());
        int i = 0;
        while (i < input.length()) {
            int start = i;
            while (i < input.length() && isHalfWidthKana(input.charAt(i))) {
                i++;
            }
            if (i > start) {
                out.append(Normalizer.normalize(input.substring(start, i), Normalizer.Form.NFKC));
            } else {
                out.append(input.charAt(i++));
            }
        }
        return out.toString();
    }

    private static boolean isHalfWidthKana(char c) {
        return c >= '\uFF61' && c <= '\uFF9F';
    }
}
