package auth.oauth;

/**
 * An add-on of LinkClient (LinkClient.extensions).
 */
public interface LinkExtension {
    PluginHook getHook();
}
