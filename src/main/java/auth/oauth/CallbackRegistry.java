/*
 * Process-wide holder whose static dispatcher is a CallbackDispatcherImpl from class load and can
 * be reassigned.
 */
package auth.oauth;

public final class CallbackRegistry {
    public static CallbackDispatcher dispatcher;
    public static final CallbackRegistry INSTANCE = new CallbackRegistry();

    static {
        dispatcher = new CallbackDispatcherImpl();
    }
}
