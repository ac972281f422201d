/*
 * Settings for one sign-in launch: the auth flow, an email, a 1-based region number and two flags.
 * The mask constructor and the no-argument constructor fill defaults through a bit mask: a new
 * PkceAuthFlow, an empty email, region 1, and both flags false. The full constructor checks all
 * values. Because AuthFlow does not override equals, two option sets are equal only when they
 * share the same flow object.
 */
package ralralia.link;

import kotlin.jvm.internal.Intrinsics;

public final  class LinkAuthOptions {

    public final AuthFlow authFlow;

    public final String email;

    /**
     * Region is 1-based. toString reads Region.values()[region - 1], and a value of 0 throws in
     * the full constructor.
     */
    public final int region;

    public final boolean presentSignup;

    public final boolean forceLogout;


    // Each set bit of the mask replaces the matching argument by its default value.
    public LinkAuthOptions(AuthFlow authFlow, String email, boolean presentSignup, boolean forceLogout, int defaultsMask) {
        // Bit values are 1 for the flow, 2 for the email, 4 for the region, 8 for presentSignup
        // and 16 for forceLogout. The region has no argument here; a set bit 4 gives region 1.
        this((defaultsMask & 1) != 0 ? new AuthFlow.PkceAuthFlow() : authFlow, (defaultsMask & 2) != 0 ? "" : email,
                (defaultsMask & 4) != 0 ? 1 : 0, (defaultsMask & 8) != 0 ? false : presentSignup,
                (defaultsMask & 0x10) != 0 ? false : forceLogout);
    }

    public LinkAuthOptions() {
        // Mask 31 sets all five bits, so every field takes its default and both null arguments are
        // replaced before the checks run.
        this(null, null, false, false, 31);
    }

    public LinkAuthOptions(AuthFlow authFlow, String email, int region, boolean presentSignup, boolean forceLogout) {
        Intrinsics.checkNotNullParameter(authFlow, "authFlow");
        Intrinsics.checkNotNullParameter(email, "email");
        // Intrinsics.checkNotNullParameter on a literal null always throws, so region 0 fails
        // construction.
        if (region == 0) Intrinsics.checkNotNullParameter(null, "region");
        this.authFlow = authFlow;
        this.email = email;
        this.region = region;
        this.presentSignup = presentSignup;
        this.forceLogout = forceLogout;
    }


    @Override
    public final  int hashCode() {
        // Uses region - 1, the same 0-based index that toString uses.
        return ((((((this.authFlow.hashCode() * 31 + this.email.hashCode()) * 31) + (this.region - 1)) * 31) + (this.presentSignup ? 1 : 0)) * 31) + (this.forceLogout ? 1 : 0);
    }

    @Override
    public final  String toString() {
        AuthFlow authFlow = this.authFlow;
        String email = this.email;
        int region = this.region;
        return "LinkAuthOptions(authFlow=" + authFlow + ", email=" + email + ", region=" + Region.values()[region - 1] + ", presentSignup=" + this.presentSignup + ", forceLogout=" + this.forceLogout + ")";
    }

    @Override
    public final  boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinkAuthOptions)) {
            return false;
        }
        LinkAuthOptions linkAuthOptions = (LinkAuthOptions) other;
        if (!this.authFlow.equals(linkAuthOptions.authFlow)) {
            return false;
        }
        if (!this.email.equals(linkAuthOptions.email)) {
            return false;
        }
        if (this.region != linkAuthOptions.region) {
            return false;
        }
        if (this.presentSignup != linkAuthOptions.presentSignup) {
            return false;
        }
        if (this.forceLogout != linkAuthOptions.forceLogout) {
            return false;
        }
        return true;
    }

    public static final class LinkAuthOptionsHolder {
        /**
         * Wrapper that LinkClient.launchLink unwraps. It does no checks of its own, and launchLink
         * checks the options it holds.
         */
        public final LinkAuthOptions options;

        public LinkAuthOptionsHolder(LinkAuthOptions options) {
            this.options = options;
        }
    }
}
