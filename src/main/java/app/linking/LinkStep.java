/*
 * Step markers the linking callbacks append when a stage fails or finds nothing.
 */
package app.linking;

public enum LinkStep {
    OKB_USER_LOGIN,
    OKB_USE_ACCOUNT_REGISTER,
    MONEY_TREE_USER_LOGIN,
    MONEY_TREE_ACCOUNT_REGISTER,
    API_USER_AUTH
}
