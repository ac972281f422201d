/*
 * Turns a view click into a call carrying a fixed number, so one ClickCallback can serve many
 * views and tell them apart by sourceId.
 */
package callback;

import android.view.View;

/**
 * データバインディングのクリックリスナー。クリックされたら生成元の番号（sourceId）を渡す。
 */
public final class ClickHandler implements View.OnClickListener {

    public interface ClickCallback {
        void onClick(int sourceId);
    }

    public final ClickCallback callback;
    public final int sourceId;

    public ClickHandler(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // The clicked view itself is not passed on; only sourceId is.
        callback.onClick(sourceId);
    }
}
