package webpage;

/**
 * The screen that shows a WebViewModel's page; the toolbar's back button closes it.
 */
public interface WebViewHost {
    void onClose();
}
