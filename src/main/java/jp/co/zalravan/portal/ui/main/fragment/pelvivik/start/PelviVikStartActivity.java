/*
 * Shows a start screen whose only exit is its action button, because back presses are ignored.
 * Pressing the button clears the PELVIVIK_START flag, marks tooltips read, and returns RESULT_OK
 * with a "PelviVikStart" extra before finishing. A MainViewModel scoped to this activity is
 * obtained from the application's service bundle.
 */
package jp.co.zalravan.portal.ui.main.fragment.pelvivik.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.binding.SimpleButtonBinding;
import app.service.ServiceBundle;
import app.store.PrefKey;
import app.store.PreferenceStore;
import app.tooltip.TooltipDialogFragment;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.MainViewModel;

public class PelviVikStartActivity extends AppCompatActivity {

    public SimpleButtonBinding binding;
    public PelviVikStartActivity activity;

    /**
     * Overrides without calling super, so the back key neither closes the screen nor returns a
     * result.
     */
    @Override
    public void onBackPressed() {
        // NOP: disable back button
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pelvivik_start);

        // The application must be a MyApplication; its services supply the account and message
        // dependencies for the MainViewModel factory.
        ServiceBundle appContainer = ((MyApplication) getApplication()).services;

        activity = this;

        MainViewModel viewModel = ViewModelProviders
                .of(this, new MainViewModel.MainViewModelFactory(
                        appContainer.authService,
                        appContainer.messageService))
                .get(MainViewModel.class);

        binding.setLifecycleOwner(this);

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the PELVIVIK_START flag that LoginViewModel sets when the tutorial is
                // launched.
                PreferenceStore.getInstance(activity).putFlag(PrefKey.PELVIVIK_START, false);
                // Tooltips are marked read here as well, after the flag is cleared.
                new TooltipDialogFragment().markTooltipsRead(activity);

                Intent intent = new Intent();
                // The caller receives RESULT_OK with "PelviVikStart" set to "Success".
                intent.putExtra("PelviVikStart", "Success");
                // 呼び出し元へ結果を返す
                setResult(RESULT_OK, intent);
                // Finishing right after setResult delivers the intent to the caller.
                finish();
            }
        });
    }

}
