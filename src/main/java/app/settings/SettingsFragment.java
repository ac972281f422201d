/*
 * Hosts the settings screen. It creates SettingsViewModel with the app's auth service and
 * PopinfoClient, sets itself as that view model's navigator and binds the layout to it. The view
 * model and the callbacks reach back through that navigator to start the login screens and the web
 * view, show toasts, and post to messageHandler for the login dialog. onActivityResult picks up
 * login results by request code and retries the matching view model action. onResume and the tab
 * observer keep hasSession current.
 */
package app.settings;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.account.AccountAuthorizer;
import app.account.AccountRepository;
import app.binding.ScrollBaseBinding;
import mainview.MainTab;
import app.navigation.ErrorNavigator;
import app.recommend2.ScrollToggleListener;
import app.store.PreferenceStore;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.data.repository.message.PopinfoClient;
import jp.co.zalravan.portal.ui.common.webview.WebViewActivity;
import jp.co.zalravan.portal.ui.login.LoginActivity;
import jp.co.zalravan.portal.ui.main.MainActivity;
import jp.co.zalravan.portal.ui.main.MainViewModel;
import ralralia.link.LinkResult;
import ralralia.link.LinkResultListener;
import ralralia.link.LinkClient;
import webpage.WebPage;

public class SettingsFragment extends Fragment
        implements SettingsNavigator {

    public ScrollBaseBinding binding;
    public MainViewModel mainViewModel;
    public SettingsViewModel viewModel;
    /**
     * Set in onCreateView from the app's auth service. onActivityResult and the link listener cast
     * it to AccountAuthorizer, so it must be that type.
     */
    public AccountRepository userSession;
    /**
     * Kept so that onDestroyView can remove exactly the callback that onActivityCreated added to
     * popinfoId.
     */
    private ToastPropertyCallback toastCallback;

    /**
     * Any message, whatever its what value, shows the Money Tree dialog. Its positive button opens
     * login with openRalralia set.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            // The dialog is built on getActivity() when the message is handled, so the fragment
            // must still be attached then. onDestroyView removes pending messages for this reason.
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.dialog_title_okb))
                    .setMessage(R.string.setting_dialog_msg_not_relation_money_tree)
                    .setPositiveButton(
                            getString(R.string.dialog_btn_positive),
                            (dialog, which) -> openLoginScreen())
                    .show();
        }
    };

    /**
     * The page is sent as its ordinal, an int, under TO_WEBVIEW_CONTENT, so reordering the WebPage
     * constants changes which page a given number means.
     */
    public final void openWebView(WebPage page) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("TO_WEBVIEW_CONTENT", page.ordinal());
        startActivity(intent);
    }

    /**
     * ログアウト結果を一度だけ処理するためのフラグ
     */
    public boolean awaitingLogin = true;

    /** The keep-login switch could not be turned on (no RalraLia login): the Money Tree dialog offers the login. */
    public final void onEnableUnavailable() {
        messageHandler.sendEmptyMessage(0);
    }

    /**
     * Uses startActivity, not startActivityForResult, so this login never comes back through
     * onActivityResult.
     */
    public final void openLoginScreen() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("openRalralia", true);
        startActivity(intent);
    }

    /**
     * Branches on requestCode: 0 is the link request (result 1111), 1 and 2 the logins linkRalraLia and
     * enableRalraLia start.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a retry, SETTING is passed to uiState, which the SettingChangeObserver turns into
        // a hasSession refresh.
        MainTab currentTab = MainTab.SETTING;
        switch (requestCode) {
            case 0: {
                // Only result code 1111 starts the link again. The link starts after a 3000 ms
                // delay on the main thread.
                if (resultCode == 1111) {
                    messageHandler.postDelayed(() -> {
                        // A new listener is built each time the delayed task runs. It stores the
                        // link state through userSession, while the link itself starts with the
                        // email from the view model's sessionManager.
                        LinkResultListener logoutCallback = new LinkResultListener() {
                            @Override
                            public void onResult(LinkResult result) {
                                // On success the vault opens to finish the link, then the link state is saved and
                                // refreshed in that order.
                                if (result instanceof LinkResult.Success) {
                                    LinkClient.clientProvider.getInstance().fetchTokens(getActivity());
                                    ((AccountAuthorizer) userSession).setLinked();
                                    ((AccountAuthorizer) userSession).setAuthorized(true);
                                } else if (result instanceof LinkResult.FailureResult) {
                                    // A failure only shows the error screen, and the link state
                                    // stays as it was.
                                    ErrorNavigator.showError(getActivity());
                                }
                            }
                        };
                        // The navigator is read when the delay ends, so if the view model was
                        // cleared in the meantime, nothing starts.
                        SettingsViewModel vm = viewModel;
                        SettingsNavigator nav = viewModel.navigator;
                        if (nav != null) {
                            ErrorNavigator.startLink(((AccountAuthorizer) vm.sessionManager).getEmail(), ((SettingsFragment) nav).getActivity(), logoutCallback);
                        }
                    }, 3000L);
                }
                return;
            }
            case 1: {
                // A result code of 1 ends here. Any other code retries linkRalraLia and passes
                // SETTING to the main view model's uiState.
                if (resultCode == 1) {
                    return;
                }
                // linkRalraLia checks isLoggedIn again. It then either reopens the login with code
                // 1 or calls login with a SettingsAuthCallback.
                viewModel.linkRalraLia();
                mainViewModel.uiState.setValue(currentTab);
                return;
            }
            case 2: {
                // Same rule as above, but this branch retries enableRalraLia instead.
                if (resultCode == 1) {
                    return;
                }
                // enableRalraLia checks isLoggedIn again. It then either reopens the login with
                // code 2 or starts checkLinkStatus with a LoginStatusCallback.
                viewModel.enableRalraLia();
                mainViewModel.uiState.setValue(currentTab);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false, null);
        // Read from the same services.authService field that onActivityCreated passes to the view
        // model factory.
        userSession = ((MyApplication) getActivity().getApplication()).services.authService;
        return binding.getRoot();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Application app = getActivity().getApplication();
        // With the fragment as owner, the provider returns the existing view model across
        // configuration changes, so the factory builds one only the first time. The navigator and
        // activity below are reassigned on every call.
        ViewModelProvider provider = ViewModelProviders.of(
                this, new SettingsViewModel.SettingsViewModelFactory(
                        ((MyApplication) app).services.authService,
                        ((MyApplication) app).tracker,
                        PopinfoClient.getInstance((MyApplication) app)
                ));
        viewModel = provider.get(SettingsViewModel.class);
        // Every callback reaches the screen through this field, so it must be set before the
        // binding can trigger any view model action.
        viewModel.navigator = this;
        viewModel.activity = getActivity();

        boolean chatBotEnabled = PreferenceStore.getInstance(getActivity()).isChatBotEnabled();
        viewModel.chatBotEnabled.set(chatBotEnabled);

        // Bound after navigator, activity and chatBotEnabled are set, so the layout's first read
        // sees them.
        binding.setViewModel(viewModel);

        toastCallback = new ToastPropertyCallback(this);
        // popinfoId was already set in the view model constructor, and adding a callback does not
        // fire it. The toast therefore shows only for later changes.
        viewModel.popinfoId.addOnPropertyChangedCallback(toastCallback);

        // Taken from the activity's store, not the fragment's, so the instance is shared with
        // anything else that asks this activity for a MainViewModel.
        mainViewModel = ViewModelProviders.of(getActivity(), null).get(MainViewModel.class);
        // Tied to the view lifecycle owner, so this observer stops when the view is destroyed, and
        // each new view adds its own.
        mainViewModel.uiState.observe(getViewLifecycleOwner(), new SettingChangeObserver(this));
        // Only a MainActivity host gets the ScrollToggleListener on the scroll content; under any
        // other host the view keeps no touch listener.
        if (getActivity() instanceof MainActivity) {
            binding.scrollContent.setOnTouchListener(new ScrollToggleListener((MainActivity) getActivity()));
        }
    }

    @Override
    public final void onDestroyView() {
        // The view model outlives the view, so the callback is removed here to stop toasts that
        // would use a fragment with no view.
        if (toastCallback != null) {
            viewModel.popinfoId.removeOnPropertyChangedCallback(toastCallback);
            toastCallback = null;
        }
        // A link restart still waiting out its delay is dropped with the view.
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();

        SettingsViewModel vm = viewModel;
        // Refreshed on every resume, which also covers returning from LoginActivity or the web
        // view.
        vm.hasSession.set(((AccountAuthorizer) vm.sessionManager).hasSession());
    }
}
