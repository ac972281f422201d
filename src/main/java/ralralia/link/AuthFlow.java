/*
 * Authorization flow choice that carries a state string in value. PkceAuthFlow, the only subclass
 * here, fills it with a new random UUID each time it is built. Neither class overrides equals, so
 * separate PkceAuthFlow instances compare unequal.
 */
package ralralia.link;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public   abstract class AuthFlow {

    public final String value;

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
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        return StringsKt.replace(uuid, "_", "-", false);
    }
}
