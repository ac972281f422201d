package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base Activity (also read as the session's activity, MyApplication.sessionConfig).
 */
public abstract class BaseActivity extends AppCompatActivity {
}
