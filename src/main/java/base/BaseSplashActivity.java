package base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the splash screen: onCreate runs the subclass hooks in order.
 */
public abstract class BaseSplashActivity extends AppCompatActivity {

    /** Settings of one splash run, made by createConfig. */
    public static class SplashConfig {
    }

    public abstract void captureActivity();

    public abstract void onPrepare();

    public abstract View createContentView();

    public abstract SplashConfig createConfig();

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        captureActivity();
        onPrepare();
        setContentView(createContentView());
        initViews();
    }
}
