package app.login;

/**
 * The login screen as its view model sees it (LoginViewModel.view). LoginActivity implements it, and callers cast
 * back to LoginActivity.
 */
public interface LoginContext {
}
