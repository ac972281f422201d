/*
 * Sets up a WebView at construction with JavaScript, DOM storage, geolocation, automatic image
 * loading and UTF-8 as the default text encoding, plus pinch zoom without on-screen controls.
 */
package jp.co.zalravan.portal.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings webSettings = getSettings();
        //支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        //是否支持本地缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //编码格式
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        // This later call replaces the LOAD_DEFAULT set above, so pages are fetched without using
        // the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }
}
