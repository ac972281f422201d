/*
 * Maps a currency code to JPY only on an exact, case-sensitive match with the constant's name, and
 * any other code, including null, to OTHER.
 */
package jp.co.zalravan.portal.data.repository.ralralia;

/**
 * Represents a currency that the app concerns.
 */
public enum RalraliaCurrency {

    JPY,
    OTHER;

    public static RalraliaCurrency of(String currencyCode) {
        for (RalraliaCurrency ob : values()) {
            if (ob.name().equals(currencyCode)) {
                return ob;
            }
        }
        return OTHER;
    }
}
