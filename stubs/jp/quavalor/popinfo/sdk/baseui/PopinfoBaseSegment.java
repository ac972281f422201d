/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk.baseui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the attribute settings screen (PopinfoUiUtils.showPopinfoSettings); the subclass builds
 * it in onCreate.
 */
public abstract class PopinfoBaseSegment extends AppCompatActivity {
}
