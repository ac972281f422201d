package auth.oauth;

/**
 * Told when AuthFlowLauncher has refreshed the account token.
 */
public interface SessionPlugin {
    void onTokenRefreshed();
}
