package config;

/**
 * Decides whether the user has to agree to the terms of agreement (again).
 */
public interface AgreementHandler {
}
