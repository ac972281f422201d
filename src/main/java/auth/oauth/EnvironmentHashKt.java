package auth.oauth;

import androidx.annotation.NonNull;

import kotlin.NoWhenBranchMatchedException;
import ralralia.link.Environment;
import ralralia.link.LinkConfiguration;

/**
 * Maps the configured environment to the client_id that PkceAuthorizeStep sends.
 */
public final class EnvironmentHashKt {

  @NonNull
  public static final String environmentHash(@NonNull LinkConfiguration params) {
    // An ordinal whose mapping entry is 0 hits the default branch and throws
    // NoWhenBranchMatchedException.
    switch (SwitchMap.modeIndices[params.environment - 1]) {
      default:
        throw new NoWhenBranchMatchedException();
      case 1:
        return "CLIENT_ID_PLACEHOLDER_1";
      case 2:
        return "CLIENT_ID_PLACEHOLDER_2";
    }
  }

  // Maps environment ordinals to the case labels above.
  public static final class SwitchMap {

    public static final int[] modeIndices;

    static {
      // The array is sized from Environment.values(). Only ordinals 0 and 1 are mapped, and any
      // other entry stays 0.
      int[] mapping = new int[Environment.values().length];
      mapping[0] = 1;
      mapping[1] = 2;
      modeIndices = mapping;
    }
  }
}
