/*
 * Lets page script call getWrapperHeight, and each call starts a thread that posts a resize of the
 * row's WebView to the main thread.
 */
package app.recommend2;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public final class WebBridge {
    public final Host host;

    public interface Host {
    }

    public WebBridge(Host host) {
        this.host = host;
    }


    @JavascriptInterface
    public void getWrapperHeight(final int i) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new WrapperHeightTask((RecommendRowView) this.host, handler, i)).start();
    }
}
