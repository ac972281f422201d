package share;

/**
 * The screen a ShareViewModel belongs to (MyPopinfoMessageView); the binding's taps reach it
 * through the view model's callback field.
 */
public interface ShareCallback {
}
