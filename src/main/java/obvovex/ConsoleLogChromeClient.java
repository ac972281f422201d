/*
 * Chrome client for the gauge WebView that passes each console message on to the default handling.
 */
package obvovex;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public final class ConsoleLogChromeClient extends WebChromeClient {
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        String message = consoleMessage.message();
        int lineNumber = consoleMessage.lineNumber();
        String sourceId = consoleMessage.sourceId();

        // Returning the default result leaves console handling unchanged.
        return super.onConsoleMessage(consoleMessage);
    }
}
