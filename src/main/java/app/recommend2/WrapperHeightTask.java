/*
 * Resizes a row's WebView to the height its page reports. Run on a background thread, it only
 * posts the change to the handler, which WebBridge builds on the main looper, where views may be
 * changed.
 */
package app.recommend2;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

public final class WrapperHeightTask implements Runnable {
    public final Handler handler;
    public final RecommendRowView rowView;
    public final int extraHeight;

    public WrapperHeightTask(RecommendRowView rowView, Handler handler, int extraHeight) {
        this.rowView = rowView;
        this.handler = handler;
        this.extraHeight = extraHeight;
    }

    @Override
    public final void run() {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics metrics = rowView.getContext().getResources()
                        .getDisplayMetrics();
                rowView.webView.setLayoutParams(
                        new RelativeLayout.LayoutParams(-1, (int) ((extraHeight + 16) * metrics.density))
                );
            }
        });
    }
}
