/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk.baseui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import jp.quavalor.popinfo.sdk.PopinfoUiUtils;

/**
 * Base of the popup shown for a push that asks for one. The subclass builds its window in
 * onInitialized (called from onCreate), so it may still request window features there.
 */
public abstract class PopinfoBasePopup extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        onInitialized(intent.getBooleanExtra(PopinfoUiUtils.EXTRA_LOCK_SCREEN, false),
                intent.getLongExtra(PopinfoUiUtils.EXTRA_MESSAGE_ID, -1),
                intent.getStringExtra(PopinfoUiUtils.EXTRA_TITLE),
                intent.getStringExtra(PopinfoUiUtils.EXTRA_ICON));
    }

    /**
     * @param lockScreenMode the device was locked when the push came
     * @param icon           image URL from the push, or null
     */
    public abstract void onInitialized(boolean lockScreenMode, long msgId, String title, String icon);
}
