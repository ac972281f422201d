/*
 * Plain enum of seven screen identifiers, with no fields or methods.
 */
package auth.oauth;

public enum LinkScreen {
    Vault,
    AuthCode,
    AuthMagicLink,
    AuthPkce,
    OpenExternal,
    MyAccount,
    Logout
}
