package ralralia.link;

/**
 * LinkAuthOptions.region (carried as LinkParams.environment). The code stores the value as an
 * int: ordinal() + 1, 0 meaning none; 1 is the default.
 */
public enum Region {
    /** value 1 */
    JAPAN("jp");

    /** Sent as country= on the sign-in pages */
    public final String country;

    Region(String country) {
        this.country = country;
    }
}
