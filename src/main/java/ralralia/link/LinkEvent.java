/*
 * Non-error outcomes of a session, each delivered inside LinkResult.EventResult.
 */
package ralralia.link;

public enum LinkEvent {

    ExternalOAuthAdded,
    LinkWebSessionStarted,
    LinkWebSessionFinished,
    LoggedOut,
    WebAppLogout,
    RequestCancelled,
    VaultOpened,
    VaultClosed;



}
