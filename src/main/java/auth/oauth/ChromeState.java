package auth.oauth;

/**
 * LinkSagaContext.chromeState. The code stores the value as an int: ordinal() + 1, 0 meaning
 * none; the name is what onSaveInstanceState keeps.
 */
public enum ChromeState {
    /** 1: the step's Custom Tab is not opened yet */
    NotLaunched,
    /** 2: the Custom Tab is open; coming back without a redirect ends the session */
    TabLaunched
}
