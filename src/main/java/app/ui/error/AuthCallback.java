/*
 * Login callback that turns each outcome of a login call into an action on the error screen. Every
 * method reads the view from the shared ErrorViewModel, returns early when it is null, casts it to
 * ErrorScreenFragment and first marks the activity's load state as finished. Auth failure sends
 * the user to the login screen and an error shows a toast. Success either shows a dialog on
 * MainActivity or opens the account registration web view.
 */
package app.ui.error;

import androidx.fragment.app.FragmentActivity;

import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.data.repository.okb.user.remote.DtoOkbLoginResult;
import jp.co.zalravan.portal.data.repository.okb.user.remote.OkbLoginResultDetail;
import jp.co.zalravan.portal.ui.common.okb.webview.OkbWebViewActivity;
import jp.co.zalravan.portal.ui.main.MainActivity;

import app.garsaza.RequestType;
import okb.ralralia.account.LoginResult;
import app.account.AccountRepository;
import retrofit2.Call;

public final class AuthCallback implements AccountRepository.LoginCallback {
    public final ErrorViewModel viewModel;

    public AuthCallback(ErrorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onAuthFailure(Call<DtoOkbLoginResult> call, OkbLoginResultDetail detail) {
        ErrorView view = viewModel.view;
        if (view == null) {
            return;
        }
        ((ErrorScreenFragment)viewModel.view).notifySuccess();
        ((ErrorScreenFragment)viewModel.view).goToLogin();
    }

    @Override
    public void onError(Call<DtoOkbLoginResult> call, Throwable t) {
        ErrorView view = viewModel.view;
        if (view == null) {
            return;
        }

        ((ErrorScreenFragment)viewModel.view).notifySuccess();
        ((ErrorScreenFragment)viewModel.view).showToast(R.string.err_api_gw);
    }

    @Override
    public void onSuccess(Call<DtoOkbLoginResult> call, LoginResult result) {
        ErrorView view = viewModel.view;
        if (view == null) {
            return;
        }

        ((ErrorScreenFragment)viewModel.view).notifySuccess();
        // The fragment sets this flag for the require_mt_account_register screen. It is cleared
        // only when the host is MainActivity, so on any other activity nothing happens and the
        // flag stays set.
        if (((ErrorScreenFragment) viewModel.view).pendingMainRedirect) {
            FragmentActivity requireActivity = ((ErrorScreenFragment) viewModel.view).requireActivity();
            if (requireActivity instanceof MainActivity) {
                ((MainActivity) requireActivity).showShotsuchoDialog();
                ((ErrorScreenFragment)viewModel.view).pendingMainRedirect = false;
            }
        } else {
            ErrorScreenFragment owner = (ErrorScreenFragment) viewModel.view;
            // Request code 10 comes back to ErrorScreenFragment.onActivityResult, which recreates
            // the activity.
            OkbWebViewActivity.startForResultFromFragment(owner, RequestType.REGISTER_ACCOUNT, 10);
        }
    }
}
