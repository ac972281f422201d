package app.settings;

import android.content.Intent;
import android.widget.Toast;

import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.data.repository.okb.user.remote.DtoOkbLoginResult;
import jp.co.zalravan.portal.data.repository.okb.user.remote.OkbLoginResultDetail;
import jp.co.zalravan.portal.ui.common.okb.webview.OkbWebViewActivity;
import jp.co.zalravan.portal.ui.login.LoginActivity;
import app.account.AccountRepository;
import okb.ralralia.account.LoginResult;
import app.garsaza.RequestType;
import retrofit2.Call;

/**
 * Result of the login started by linkRalraLia. Each branch does nothing once the view model has
 * no navigator.
 */
public final class SettingsAuthCallback implements AccountRepository.LoginCallback {
    @Override
    public final void onError(Call<DtoOkbLoginResult> call, Throwable t) {
        SettingsNavigator navigator = viewModel.navigator;
        if (navigator != null) {
            // Same toast linkRalraLia shows when login throws a CryptoException.
            Toast.makeText(((SettingsFragment) navigator).getContext(), R.string.err_api_gw, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onAuthFailure(Call<DtoOkbLoginResult> call, OkbLoginResultDetail detail) {
        SettingsNavigator navigator = viewModel.navigator;
        if (navigator != null) {
            SettingsFragment fragment = (SettingsFragment) navigator;
            // Uses request code 1, the same code linkRalraLia uses when the user is not logged
            // in.
            fragment.startActivityForResult(new Intent(fragment.getContext(), LoginActivity.class), 1);
        }
    }

    @Override
    public final void onSuccess(Call<DtoOkbLoginResult> call, LoginResult result) {
        SettingsNavigator navigator = viewModel.navigator;
        if (navigator != null) {
            // A successful login opens the SETTINGS web page.
            OkbWebViewActivity.start(((SettingsFragment) navigator).getActivity(),
                    RequestType.SETTINGS);
        }
    }

    public final SettingsViewModel viewModel;

    public SettingsAuthCallback(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
