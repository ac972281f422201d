package fingerprint;

import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.binding.AccountCurrencyBindingImpl;
import app.binding.ImageViewBinding;
import app.fingerprint.FingerprintAuthCallback;
import app.fingerprint.FingerprintAvailability;
import app.image.ImageViewHost;
import app.login.fingerprint.FingerprintPresenter;
import app.login.fingerprint.FingerprintSession;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.login.LoginActivity;

/**
 * The login screen's fingerprint dialog (fragment_fingerprint_dialog): while it is shown the device's fingerprint
 * sensor listens (FingerprintManager.authenticate with FingerprintAuthCallback); a recognised finger logs in with the
 * stored account. Its cancel text closes it.
 */
public class FingerprintAuthDialog extends DialogFragment implements ImageViewHost {

    public ImageViewBinding binding;
    public FingerprintPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LoginActivity activity = (LoginActivity) requireActivity();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fingerprint_dialog, container, false);
        presenter = new FingerprintPresenter(activity, activity.viewModel, activity.viewModel.tracker, this);
        presenter.messageView = ((AccountCurrencyBindingImpl) binding).titleText;
        binding.setViewModel(presenter);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        startAuthentication();
    }

    /** Starts listening for a finger, unless a scan is still running (not ended by an error) or there is no sensor. */
    public void startAuthentication() {
        FingerprintManager manager = FingerprintAvailability.getFingerprintManager(requireContext());
        if (manager == null || (presenter.dataStores.settingsStore != null && !presenter.hasError)) {
            return;
        }
        CancellationSignal signal = new CancellationSignal();
        presenter.dataStores.settingsStore = signal;
        presenter.hasError = false;
        manager.authenticate(null, signal, 0, new FingerprintAuthCallback(new FingerprintSession(presenter)), null);
    }

    /** Stops the running scan, if any. */
    public void cancelAuthentication() {
        if (presenter != null && presenter.dataStores.settingsStore != null) {
            CancellationSignal signal = presenter.dataStores.settingsStore;
            presenter.dataStores.settingsStore = null;
            signal.cancel();
        }
    }

    /** Back or a touch outside closes the dialog too; the scan stops with it, so that the next dialog can listen. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        cancelAuthentication();
    }

    @Override
    public void onActionClick() {
        cancelAuthentication();
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
