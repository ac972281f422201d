/*
 * Checks that the general web view activity, opened with a page's ordinal as an extra, loads that
 * page's URL into its fragment's web view, shows the page's title text, and finishes when the back
 * button is clicked.
 */
package jp.co.zalravan.portal.ui.common.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.WebViewBinding;
import webpage.WebPage;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsThePageTheSettingsAskForAndClosesOnBack() {
        // as SettingsFragment.openWebView sends it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("TO_WEBVIEW_CONTENT", WebPage.FAQ.ordinal());
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Idling the main looper lets the fragment transaction and posted work run before the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        WebViewFragment page = (WebViewFragment) activity.getSupportFragmentManager().findFragmentById(
                jp.co.zalravan.portal.R.id.content_webview);
        // Pending data binding values are pushed to the views now instead of on the next frame, so
        // the assertions read them.
        page.binding.executePendingBindings();
        activity.binding.executePendingBindings();

        assertEquals(WebPage.FAQ.url, shadowOf(page.binding.webView).getLastLoadedUrl());
        // mboundView3 is the generated view that shows the page's content string.
        assertEquals(activity.getString(WebPage.FAQ.contentId),
                ((WebViewBinding) activity.binding).mboundView3.getText().toString());

        activity.binding.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
