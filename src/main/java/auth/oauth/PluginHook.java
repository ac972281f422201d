package auth.oauth;

/**
 * Told by initialize when a guest credential is already stored.
 */
public interface PluginHook {
    void onSessionRestored();
}
