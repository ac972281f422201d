/*
 * Fragment that shows one of several error screens, chosen by the ErrorScreen stored under the
 * "key_error_screen" argument, and handles what the user does there. onCreateView inflates only
 * the binding for that screen, so every other binding field stays null. onActivityCreated, which
 * must run after it, switches on the same argument to bind that view to an ErrorViewModel scoped
 * to this fragment. The view model and AuthCallback reach back through the view field set here.
 * Results from the web views and link flows they start return through onActivityResult by request
 * code. The account and main view models are shared with the host activity.
 */
package app.ui.error;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.account2.AccountViewModel;
import app.binding.ButtonBinding;
import app.binding.DualButtonBinding;
import app.binding.DualButtonBinding2;
import app.binding.LoginMessageBaseBinding;
import app.binding.SimpleActivityBinding;
import app.binding.SimpleFragmentBinding;
import app.binding.SingleButtonBinding;
import app.navigation.ErrorNavigator;
import state.LoadState;
import app.account.AccountAuthorizer;
import app.account.AccountRepository;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.login.LoginActivity;
import jp.co.zalravan.portal.ui.main.MainViewModel;
import ralralia.link.LinkResult;
import ralralia.link.LinkResultListener;

public class ErrorScreenFragment extends Fragment implements ErrorView {
    public static final int NO_ERROR_CODE = 0;
    public SingleButtonBinding registerBinding;
    public ButtonBinding loginBinding;
    public SimpleActivityBinding registeringBinding;
    public DualButtonBinding ralraLiaLoginBinding;
    public SimpleFragmentBinding someErrorBinding;
    public LoginMessageBaseBinding maintenanceBinding;
    public DualButtonBinding2 logoutBinding;
    public MyApplication app;
    public MainViewModel mainViewModel;
    public AccountViewModel userViewModel;
    public AccountRepository userSession;
    public ErrorViewModel errorViewModel;
    /**
     * Set for require_mt_account_register and read by AuthCallback.onSuccess, which then shows the
     * main dialog instead of opening registration.
     */
    public boolean pendingMainRedirect = false;
    /**
     * Copied from the application's maintenanceFlag in onCreateView; only the confirm_mt_logout
     * screen reads it.
     */
    public boolean isMaintenanceFlag = true;
    /**
     * Bound to the main looper so the delayed link restart runs on the UI thread and can touch the
     * activity.
     */
    public final Handler linkHandler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        app = (MyApplication) requireActivity().getApplication();
        isMaintenanceFlag = app.maintenanceFlag;

        ViewDataBinding binding;

        // If the argument is missing, getSerializable yields null and switching on null throws a
        // NullPointerException; success has no case and reaches the IllegalArgumentException.
        switch ((ErrorScreen) getArguments().getSerializable("key_error_screen")) {
            case require_okb_login:
                binding = loginBinding = ButtonBinding.inflate(inflater, container, false);
                break;

            case require_okb_account_register:
            case require_mt_account_register:
                binding = registerBinding = SingleButtonBinding.inflate(inflater, container, false);
                break;

            case require_mt_login:
                binding = ralraLiaLoginBinding = DualButtonBinding.inflate(inflater, container, false);
                break;

            case during_registering_mt_account:
                binding = registeringBinding = SimpleActivityBinding.inflate(
                        inflater, container, false);
                break;

            case some_error:
                binding = someErrorBinding = SimpleFragmentBinding.inflate(inflater, container, false);
                break;
            case maintenance:
                binding = maintenanceBinding = LoginMessageBaseBinding.inflate(inflater, container, false);
                break;
            case confirm_mt_logout:
                binding = logoutBinding = DualButtonBinding2.inflate(inflater, container, false);
                break;
            default:
                throw new IllegalArgumentException();
        }

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MyApplication application = (MyApplication) requireActivity().getApplication();
        userSession = application.services.authService;
        ErrorViewModel.ErrorViewModelFactory factory = new ErrorViewModel.ErrorViewModelFactory(userSession);
        errorViewModel = ViewModelProviders.of(this, factory).get(ErrorViewModel.class);
        // Lets the view model and AuthCallback reach this fragment; authorize does nothing until
        // this is set.
        errorViewModel.view = this;
        // Activity-scoped, so state set here, such as loadState in notifySuccess, is shared with
        // everything that uses the same activity's instance.
        userViewModel = ViewModelProviders.of(requireActivity()).get(AccountViewModel.class);
        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel.class);

        switch ((ErrorScreen) getArguments().getSerializable("key_error_screen")) {
            case require_okb_login:
                loginBinding.setViewModel(errorViewModel);
                break;
            case require_mt_account_register:
                // Only the MT register screen marks the redirect; the OKB register screen shares
                // the binding but not the flag.
                pendingMainRedirect = true;
                // falls through to bind the register view
            case require_okb_account_register:
                registerBinding.setViewModel(errorViewModel);
                break;
            case require_mt_login:
                ralraLiaLoginBinding.setDialogModel(errorViewModel);
                break;
            case during_registering_mt_account:
                registeringBinding.setViewModel(errorViewModel);
                break;
            case some_error:
                someErrorBinding.setViewModel(errorViewModel);
                break;
            case maintenance: {
                TextView tv = maintenanceBinding.requireLoginMessage;
                String text = getString(R.string.err_maintenance);
                Map<String, String> links = new HashMap<>();
                links.put("こちら", "https://faqsearch.example/faq_detail.html?category=&page=1&id=16036");
                Spannable spannable = new SpannableString(text);
                for (Map.Entry<String, String> entry : links.entrySet()) {
                    // The key is compiled as a regular expression, and only its first match in the
                    // message is linked.
                    Pattern p = Pattern.compile(entry.getKey());
                    Matcher m = p.matcher(text);

                    // If the key is absent from the message, both stay 0 and the span covers an
                    // empty range at the start.
                    int start = 0, end = 0;
                    if (m.find()) {
                        start = m.start();
                        end = m.end();
                    }
                    LinkClickableSpan clickableSpan = new LinkClickableSpan(this, entry);
                    spannable.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                tv.setText(spannable);
                // LinkMovementMethod is what makes the ClickableSpan respond to taps.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            }
            case confirm_mt_logout:
                // The flag alternates between visits: with the application flag true, the screen
                // removes itself and sets it false; on the next visit it binds the logout buttons
                // and sets it true again.
                if (isMaintenanceFlag) {
                    returnToMainScreen();
                    app.maintenanceFlag = false;
                } else {
                    app.maintenanceFlag = true;
                    logoutBinding.setViewModel(errorViewModel);
                }
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10: // returning from account registration
                // Code 10 is the registration web view launched by AuthCallback.onSuccess;
                // recreating the activity rebuilds its screens with the new account state.
                requireActivity().recreate();
                break;
            case 11:
                // Any result code other than 1111 ends here without restarting the link.
                if (resultCode != 1111) {
                    return;
                }
                // The link starts again after a 3000 ms delay on the main thread.
                linkHandler.postDelayed(() -> {
                    // Success marks the session linked and logs in again; a failure result must
                    // carry a non-null exception before the error toast is shown.
                    LinkResultListener linkResultListener = new LinkResultListener() {
                        @Override
                        public void onResult (LinkResult result) {
                            if (result instanceof LinkResult.Success) {
                                ((AccountAuthorizer) userSession).setLinked();
                                refreshState();
                            } else if (result instanceof LinkResult.FailureResult) {
                                Objects.requireNonNull(((LinkResult.FailureResult) result).exception);
                                showToast(R.string.err_mt_link);
                            }
                        }
                    };
                    // userId is the email cached when the view model was created.
                    ErrorNavigator.startLink(errorViewModel.userId, requireActivity(), linkResultListener);
                }, 3000L);
                break;
            case 12: // returning from the authorize web view
                // ErrorViewModel.authorize starts this request after setting the resume flag;
                // result code 11 clears the flag, and login is reloaded whatever the result.
                if (resultCode == 11
                        && ((AccountAuthorizer) userSession).userStore.getIsResumeToMt()) {
                    ((AccountAuthorizer) userSession).userStore.setIsResumeToMt(false);
                }
                refreshState();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // A link restart still waiting out its delay is dropped with the view.
        linkHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public void refreshState() {
        MyApplication app = (MyApplication) requireActivity().getApplication();
        // Reloads login through the activity-scoped AccountViewModel, passing the application's
        // currentActivity.
        userViewModel.login(app.currentActivity);
    }

    /**
     * Raises the main view model's notice flag, then removes this fragment from its parent
     * manager; commit schedules the removal rather than applying it at once.
     */
    public void returnToMainScreen() {
        mainViewModel.notice.set(true);
        FragmentManager fm = getParentFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(this);
        ft.commit();
    }


    /**
     * Finishing the host activity drops it from the back stack once the login screen opens.
     */
    public void goToLogin() {
        Intent intent = new Intent(requireActivity(), LoginActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }

    public void showToast(int ErrorCodeMessageId) {
        Toast.makeText(requireContext(), ErrorCodeMessageId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called first by every AuthCallback method; sets the activity-scoped load state to SUCCESS.
     */
    public void notifySuccess() {
        userViewModel.loadState.setValue(LoadState.SUCCESS);
    }
}
