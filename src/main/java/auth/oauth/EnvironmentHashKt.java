package auth.oauth;

import androidx.annotation.NonNull;

import enums.EnumOrdinals;
import kotlin.NoWhenBranchMatchedException;
import auth.oauth.LinkParams;

/**
 * Maps the configured environment to the client_id that PkceAuthorizeStep sends.
 */
public final class EnvironmentHashKt {

  @NonNull
  public static final String environmentHash(@NonNull LinkParams params) {
    // An ordinal whose mapping entry is 0 hits the default branch and throws
    // NoWhenBranchMatchedException.
    switch (SwitchMap.modeIndices[EnumOrdinals.ordinal(params.environment)]) {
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
      // The array is sized from EnumOrdinals.values(2). Only ordinals 0 and 1 are mapped, and any
      // other entry stays 0.
      int[] mapping = new int[EnumOrdinals.values(2).length];
      mapping[0] = 1;
      mapping[1] = 2;
      modeIndices = mapping;
    }
  }
}
