/*
 * Models how a browser page is opened. FallbackMode and DefaultMode are stateless singletons, and
 * CustomTabMode is a value class that carries the chosen custom-tab package and two twa flags.
 */
package auth.oauth;

import kotlin.jvm.internal.Intrinsics;

public abstract class BrowserMode {

    public static final class FallbackMode extends BrowserMode {
        public static final FallbackMode instance = new FallbackMode();
    }

    public static final class CustomTabMode extends BrowserMode {
        public final String customTabPackage;
        public final boolean twaCapable;
        public final boolean twaImmersive;

        public CustomTabMode(String customTabPackage, boolean twaCapable, boolean twaImmersive) {
            this.customTabPackage = customTabPackage;
            this.twaCapable = twaCapable;
            this.twaImmersive = twaImmersive;
        }

        /**
         * Equality compares all three fields by value, so two instances built from the same
         * package and flags are interchangeable as map keys or in comparisons.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CustomTabMode)) {
                return false;
            }
            CustomTabMode mode = (CustomTabMode) other;
            if (!Intrinsics.areEqual(customTabPackage, mode.customTabPackage)) {
                return false;
            }
            if (twaCapable != mode.twaCapable) {
                return false;
            }
            return twaImmersive == mode.twaImmersive;
        }

        @Override
        public final int hashCode() {
            // Combines the fields as ((hash(package) * 31) + capable) * 31 + immersive, with each
            // boolean counted as 1 or 0. For package hash h, capable true and immersive false
            // gives 961h + 31, which matches equals.
            int result = customTabPackage.hashCode() * 31;
            result = (result + (twaCapable ? 1 : 0)) * 31;
            return result + (twaImmersive ? 1 : 0);
        }

        @Override
        public final String toString() {
            return "CustomTab(customTabPackage=" + customTabPackage + ", twaCapable=" + twaCapable + ", twaImmersive=" + twaImmersive + ")";
        }
    }

    public static final class DefaultMode extends BrowserMode {
        public static final DefaultMode instance = new DefaultMode();
    }

}
