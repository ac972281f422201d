package ralralia.link;

/**
 * LinkConfiguration.environment. The code stores the value as an int: ordinal() + 1 (0 means
 * none). Both environments reach the same servers, the LinkEndpoint setting; they differ only in
 * the client id EnvironmentHashKt sends for the account authorisation.
 */
public enum Environment {
    /** value 1 */
    STAGING,
    /** value 2 */
    PRODUCTION
}
