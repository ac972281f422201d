package jp.co.zalravan.portal.ui.ralralia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import base.BaseActivity;
import app.binding.ContainerBindingBase;
import container.ContainerViewModel;
import ralralia.RalraLiaFragment;
import ralralia.RalraLiaHost;
import app.tracking.Screen;
import app.tracking.ScreenTracker;
import app.tracking.TapEvent;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;

/**
 * Host screen for RalraLiaFragment. Both the view model and the fragment get this activity as
 * their host, so either can call back into it.
 */
public class RalraLiaActivity extends BaseActivity implements RalraLiaHost {
    public ContainerViewModel viewModel;
    public ContainerBindingBase binding;
    public ScreenTracker tracker;

    /**
     * Click handler bound from the layout. Result code 11 lets the caller tell a close through
     * this button apart from other exits.
     */
    public void finish(View v) {
        setResult(11);
        finish();
    }

    public void moveGuideRegistration(View v) {
      ((MyApplication) getApplication()).tracker.trackEvent(TapEvent.TAP_OKB_NEW_REGISTRATION);
      // The tap is recorded before the launch attempt, so it counts even when no app can open the
      // link. If none can, the error is only logged.
      try {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bank.example/personal/recommend/app.html#guide"));
          startActivity(intent);
      } catch (ActivityNotFoundException e) {
          Log.e("RalraLiaActivity", "Browser startup failed", e);
      }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_money_tree);
        viewModel = ViewModelProviders.of(this, null).get(ContainerViewModel.class);
        viewModel.host = this;

        this.getWindow().setStatusBarColor(getColor(R.color.webpage_bar_color));

        binding.setViewModel(viewModel);
        RalraLiaFragment fr = new RalraLiaFragment();
        fr.host = this;
        // Passing false skips transaction.addToBackStack(null) in showFragment for this first fragment.
        showFragment(fr, false);

        // A tap on the container takes the same path as the Back key.
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public final void onResume() {
        MyApplication application = (MyApplication) getApplication();
        tracker = application.tracker;
        // tracker.setResumed gets false until super.onResume() returns and true afterwards. Anything run
        // inside super.onResume() sees false, so keep this order.
        tracker.setResumed(false);
        super.onResume();
        tracker.setResumed(true);
        tracker.trackScreen(this, Screen.MT_DESCRIPTION);
    }

    /**
     * Puts the fragment into R.id.container. When putBackStack is true, transaction.addToBackStack(null) runs
     * before commit().
     */
    public final void showFragment(Fragment fragment, boolean putBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment, null);
        if (putBackStack) transaction.addToBackStack(null);
        transaction.commit();
    }
}
