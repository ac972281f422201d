package auth.oauth;

/**
 * Options of one vault opening (LinkClient.fetchTokens); it holds none yet.
 */
public final class VaultOptions {
}
