/*
 * Builds the Popinfo popup window shown for a message. onInitialized picks the lock-screen or
 * normal layout, then fills in the application label, the message icon and the title. It wires the
 * finish and show buttons to listeners, and the show listener receives the message id. The
 * lifecycle overrides only defer to the base popup.
 */
package jp.co.zalravan.portal.popinfo;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.zalravan.portal.R;
import jp.quavalor.popinfo.sdk.PopinfoUtils;
import jp.quavalor.popinfo.sdk.baseui.PopinfoBasePopup;

import popup.FinishClickListener;
import popup.ShowClickListener;

public final class MyPopinfoPopup extends PopinfoBasePopup {
    @Override
    public final void onInitialized(boolean lockScreenModel, long msgId, String title, String icon) {
        int lockScreenDefFlags = WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                + WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        // requestWindowFeature must come before setContentView, because Android throws if a window
        // feature is requested after content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // In lock-screen mode the window is flagged to turn the screen on and appear above the
        // lock screen, and a separate layout is used.
        if (lockScreenModel) {
            this.getWindow().addFlags(lockScreenDefFlags);
            this.setContentView(R.layout.popinfo_popup_lockscreen);
        } else {
            this.setContentView(R.layout.popinfo_popup);
        }
        // Both layouts must contain app_name, icon, message, finish and show views. The lookups
        // below run whichever layout was chosen, and a missing id would fail when used.
        TextView appName = this.findViewById(R.id.app_name);
        appName.setText(this.getPackageManager().getApplicationLabel(this.getApplicationInfo()));
        ImageView iconImageView = this.findViewById(R.id.icon);
        PopinfoUtils.setIcon(this, iconImageView, icon);
        ((TextView)this.findViewById(R.id.message)).setText(title);
        ((Button)this.findViewById(R.id.finish)).setOnClickListener(new FinishClickListener(this));
        ((Button)this.findViewById(R.id.show)).setOnClickListener(new ShowClickListener(this, msgId));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
