/*
 * Screen that shows the category list and the spending gauge from ObvoVexViewModel. onCreateView
 * inflates the binding, then onActivityCreated gets the view model, attaches the observers, loads
 * the local gauge page, sets the base-date title and wires the buttons. Visibility hints start
 * both loads, and the observers redraw the list, gauge, loading container and notices as results
 * arrive. onActivityResult chains the withdrawal flow: a settings result opens the confirm dialog,
 * and its OK sends the agreement request, whose reply opens the completion dialog.
 */
package obvovex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import java.util.Calendar;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.MainActivity;
import jp.co.zalravan.portal.ui.pelvivikSetting.PelvivikSettingActivity;
import jp.quavalor.popinfo.sdk.Popinfo;

import app.binding.SpendBaseBinding;
import app.tracking.Screen;
import app.recommend2.ScrollToggleListener;

import dialog.ImageDialog;

public class ObvoVexFragment extends Fragment{
    /** Request code of PelvivikSettingActivity. */
    public static final int REQUEST_SETTING = 101;

    /**
     * Public fields are shared with the observers and listeners of this package, which read and
     * replace them directly.
     */
    public FragmentActivity activity;
    public ObvoVexViewModel viewModel;
    public SpendBaseBinding binding;
    public ImageDialog meterDialog;
    public CategoryBudgetAdapter adapter;
    public MyApplication application;

    @Override
    public final void  onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        application = (MyApplication) requireActivity().getApplication();

        // The factory passes the application's services, and the view model survives configuration
        // changes.
        viewModel = ViewModelProviders.of(
                this, new ObvoVexViewModel.ViewModelFactory(application.services)).get(ObvoVexViewModel.class);


        ((MainActivity)getActivity()).headerHelper = this;

        // Observers use the view lifecycle so they stop with the view; binding already exists,
        // since onCreateView runs before this.
        viewModel.reports.observe(getViewLifecycleOwner(), new CategoryTotalsObserver(this));
        viewModel.gaugeData.observe(getViewLifecycleOwner(), new GaugeObserver(this));
        viewModel.loadingFlags.observe(getViewLifecycleOwner(),  new ChartVisibilityObserver(this));
        viewModel.status.observe(getViewLifecycleOwner(), new StatusObserver(this));

        // JavaScriptの実行を許可する設定
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // ページの内容を読み込んだ後に実際の表示を調整する
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        // viewportタグによるWebViewの表示を調整する
        binding.webView.getSettings().setUseWideViewPort(true);
        // スクロールバーをコンテンツ内に重ねて表示する
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // ローカルファイルを読み込む
        binding.webView.loadUrl("file:///android_asset/gauge.html");

        // WebChromeClientの設定
        binding.webView.setWebChromeClient(new ConsoleLogChromeClient());
        // The gauge page cannot navigate away from the local asset.
        binding.webView.setWebViewClient(new NoNavigationWebViewClient());
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.executePendingBindings();



        // Base date is yesterday, or the day before when now is before 07:00: at 06:30 on the
        // 10th the title shows the 8th, and at 07:30 it shows the 9th.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        Calendar calNow = Calendar.getInstance();
        calNow.set(year, month, day, 7, 0);
        long milli = calNow.getTimeInMillis();
        // span is negative before 07:00 today, and that switches to two days back.
        long span = System.currentTimeMillis() - milli;
        int sec = (int) (span / 1000);
        int min = sec / 60;
        int hour = min / 60;
        int preDay = -1;
        if (span < 0) preDay = -2;

        Calendar cal2 = Calendar.getInstance();
        cal2.add(Calendar.DATE, preDay);
        int year2 = cal2.get(Calendar.YEAR);
        int month2 = cal2.get(Calendar.MONTH);
        int day2 = cal2.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the + 1.
        binding.title.setText("基準日:" + year2 + "." + (month2 +1) +"." + day2 );
        // Set before the listener below, which reads fragment.activity.
        this.activity = getActivity();

        binding.backButton.setOnClickListener(new MeterDescriptionClickListener(this));
        // The tab's settings entry: PelvivikSettingActivity hands a withdrawal request back here.
        binding.getRoot().findViewById(R.id.pelvivik_setting_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back to onActivityResult under REQUEST_SETTING.
                startActivityForResult(new Intent(getActivity(), PelvivikSettingActivity.class), REQUEST_SETTING);
            }
        });
        binding.scrollView.setOnTouchListener(new ScrollToggleListener(((MainActivity)getActivity())));
        // Screen and event tracking runs each time the activity is created.
        application.tracker.trackScreen(getActivity(), Screen.FUMILY_BUDGET);
        Popinfo.trackEvent(getActivity(),"FUMILY_BUDGET", null);
        Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The settings screen's withdrawal cell asks for the confirmation, whose OK comes back as
        // request 100.
        if (requestCode == REQUEST_SETTING && resultCode == Activity.RESULT_OK && data != null
                && "openDialog".equals(data.getStringExtra("PelviVikWithdrawal"))) {
            // Request code 100 ties the confirm dialog's OK to the branch below.
            WithdrawalConfirmDialog confirm = new WithdrawalConfirmDialog();
            confirm.setTargetFragment(this, 100);
            confirm.show(getParentFragmentManager(), "ObvoVexWithdrawalConfirmDialogFragment");
            // Returning here keeps the settings result from also matching the next check.
            return;
        }
        // ConfirmClickListener passes the button id as result code, and BUTTON_POSITIVE equals
        // RESULT_OK.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                // The observer is added before the request so the label set by StatusCallback
                // reaches it. A value already held when it is added is skipped. It removes itself
                // after the first new message, so one dialog is shown per request.
                final boolean[] attached = {false};
                // The owner is the fragment, not its view, so the observer lives until it removes
                // itself or the fragment is destroyed.
                viewModel.message.observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String message) {
                        if (!attached[0]) return;
                        WithdrawalCompleteDialog dialog = new WithdrawalCompleteDialog();
                        dialog.show(getFragmentManager(), "ObvoVexWithdrawalCompleteDialogFragment");
                        viewModel.message.removeObserver(this);
                    }
                });
                attached[0] = true;

            // StatusCallback sets message only on success; errors set status, so the observer
            // stays registered until a later message arrives.
            viewModel.requestAgreement("9");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field that observers and listeners use after this returns.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_family_budget, container, false, null);

        return binding.getRoot();
    }

    public void loadTotals(String pelvivikNotRegisteredMessage) {
        // Both loads start together, and each sets its own loading flag until its callback clears
        // it.
        viewModel.loadTotalsByCategory(pelvivikNotRegisteredMessage);
        viewModel.loadPeriodIcTotals(pelvivikNotRegisteredMessage, getContext());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            // フラグメント開示時の処理を記述する
            if (binding != null) {
                loadTotals(getString(R.string.pelvivik_exclusion_word));
            }
        }
    }


}
