package jp.co.component_tutorial;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.tutorial.TutorialConfig;
import app.tutorial.TutorialPagerAdapter;
import jp.co.zalravan.portal.R;

/**
 * The tutorial module's screen: pages the layouts of the TutorialConfig given as extra
 * "jp.quavalor.tutorial.configuration" (TutorialPagerAdapter, one TutorialFragment a page). Its start button, shown
 * on the last page, returns RESULT_OK; back returns RESULT_CLOSED, on which the login screen closes too.
 */
public class TutorialActivity extends AppCompatActivity {

    public static final String EXTRA_CONFIGURATION = "jp.quavalor.tutorial.configuration";

    /** The user left the tutorial with back: the app closes (LoginActivity finishes on it). */
    public static final int RESULT_CLOSED = 122313;

    public ViewPager pager;
    public Button startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TutorialConfig configuration = (TutorialConfig) getIntent().getSerializableExtra(EXTRA_CONFIGURATION);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        startButton = new Button(this);
        startButton.setText(R.string.tutorial_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        root.addView(startButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        pager.setAdapter(new TutorialPagerAdapter(getSupportFragmentManager(), configuration));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showStartButton(position, configuration);
            }
        });
        showStartButton(0, configuration);
    }

    private void showStartButton(int position, TutorialConfig configuration) {
        startButton.setVisibility(position == configuration.getPageCount() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CLOSED);
        finish();
    }
}
