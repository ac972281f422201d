package ralralia.link;

import java.util.UUID;

/**
 * AuthFlow does not override equals, so two flows holding the same value are still unequal.
 */
public   abstract class AuthFlow {

    public final String value;

    /**
     * Each instance draws a fresh random value, which launchLink saves as the state nonce.
     */
    public static final class PkceAuthFlow extends AuthFlow {

        public PkceAuthFlow() {
            super(randomState());
        }
    }

    public AuthFlow(String value) {
        this.value = value;
    }

    // Random UUID with underscores replaced by dashes.
    private static  String randomState() {
        String uuid = UUID.randomUUID().toString();
        t.j_2.l(uuid, "randomUUID().toString()");
        return gc.k_2.K0(uuid, "_", "-");
    }
}
