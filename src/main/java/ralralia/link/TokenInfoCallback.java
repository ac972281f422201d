package ralralia.link;

/**
 * Told when the token info (the granted scopes) could not be read: UNAUTHORIZED when no token is
 * stored, FAILED_TO_GET_VALID_RESPONSE otherwise.
 */
public interface TokenInfoCallback {
    void onError(LinkErrorCode error);
}
