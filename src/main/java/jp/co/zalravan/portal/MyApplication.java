package jp.co.zalravan.portal;

import android.app.Application;

import app.tracking.ScreenTracker;

/**
 * The application: builds the objects that the screens share.
 */
public class MyApplication extends Application {

    public ScreenTracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        tracker = new ScreenTracker();
    }
}
