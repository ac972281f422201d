/*
 * The two link outcomes that login posts; TopScreenObserver picks the top fragment from them.
 */
package app.account2;

public enum RalraLiaLinkState {
    MT_LINKED,
    MT_NOT_LINKED
}
