/*
 * Hosts a SelectableFragment in R.id.container. It builds its view model through a factory that
 * passes in the account repository from the application's services. The view model gets this
 * activity as its listener, and the binding gets the view model. moveGuideRegistration takes a
 * View and opens an external guide page in a browser, recording tap events on the way. The tracker
 * comes from the application in onResume.
 */
package jp.co.zalravan.portal.ui.ralraliaSelectable;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import app.account.AccountRepository;
import base.BaseActivity;
import app.binding.FrameBaseBinding;
import selectable.MoneyTreeActivityHandler;
import selectable.SelectableFragment;
import app.tracking.AnalyticsTracker;
import app.tracking.ScreenTracker;
import app.tracking.TapEvent;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;

public class RalraLiaSelectableActivity extends BaseActivity implements MoneyTreeActivityHandler {
    public RalraLiaSelectableViewModel viewModel;
    public FrameBaseBinding binding;

    /**
     * Assigned only in onResume, so moveGuideRegistration needs onResume to have run first.
     */
    public ScreenTracker tracker;

    public void moveGuideRegistration(View v) {
        // Recorded before the browser starts, so the tap counts even if the launch fails.
        tracker.trackEvent(TapEvent.TAP_OKB_NEW_REGISTRATION);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bank.example/personal/recommend/app.html#guide"));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("RalraLiaSelectableActivity", "Browser startup failed", e);
        }

        // A second tap record through a new AnalyticsTracker. It runs whether or not the browser
        // started.
        new AnalyticsTracker().trackTap(this, 3, 12);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_money_tree_selectable);

        AccountRepository repository = ((MyApplication)getApplication()).services.authService;
        RalraLiaSelectableViewModel.ViewModelFactory factory = new RalraLiaSelectableViewModel.ViewModelFactory(repository);
        // The provider returns the same view model across configuration changes. The factory is
        // used only on first creation, so the repository from that first creation stays.
        viewModel = ViewModelProviders.of(this, factory).get(RalraLiaSelectableViewModel.class);

        binding.setViewModel(viewModel);
        // Set on every onCreate so the view model, which can outlive an old activity, points at
        // the current one.
        viewModel.listener = this;

        this.getWindow().setStatusBarColor(getColor(R.color.webpage_bar_color));

        SelectableFragment selectableFragment = new SelectableFragment();

        FragmentManager ft = getSupportFragmentManager();
        FragmentTransaction transaction = ft.beginTransaction();
        // A new fragment replaces the container's content on every onCreate, recreation included.
        // No back stack entry is added.
        transaction.replace(R.id.container, selectableFragment, null);
        transaction.commit();
    }

    @Override
    public final void onResume() {
        MyApplication application = (MyApplication) getApplication();
        tracker = application.tracker;
        // Same order as in RalraLiaActivity: false during super.onResume(), true after it. Unlike
        // there, no screen is reported here.
        tracker.setResumed(false);
        super.onResume();
        tracker.setResumed(true);
    }
}
