/*
 * Kinds of failure the SDK reports through AuthException. Each constant is paired with a fixed
 * English text in message. LinkClient raises CLIENT_NOT_INITIALIZED, UNAUTHORIZED and
 * BROWSER_NOT_SUPPORTED, passing message strings with the same wording.
 */
package ralralia.link;

public enum LinkErrorCode {

    CLIENT_NOT_INITIALIZED("The Ralralia LINK SDK has not been initialized yet."),
    FUNCTION_IS_NOT_AVAILABLE("This functionality is not available to configurations authenticating via Code Grant without PKCE."),
    UNAUTHORIZED("The user has not yet authorized your app to access Ralralia Link on their behalf."),
    CLIENT_SCOPES_DENIED("The user did not grant your app the requested `RalraliaLinkScope`s."),
    FAILED_TO_GET_VALID_RESPONSE("The SDK was unable to process the response from Ralralia Link."),
    BROWSER_NOT_SUPPORTED("No browsers supporting the Custom Tabs feature were found."),
    INVALID_DEEP_LINK_URL("The deep link URL is invalid."),
    SERVER_ERROR("Ralralia Link returned an unexpected error response."),
    UNKNOWN_ERROR("Ralralia Link returned an unexpected response."),
    LINK_KIT_NOT_SUPPORTED("LINK Kit requires a TWA enabled browser to function.");

    /**
     * Set once per constant by the private constructor.
     */
    public final String message;

    private LinkErrorCode(String message) {
        this.message = message;
    }


}
