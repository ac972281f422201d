package app.login.fingerprint;

import android.content.Context;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import app.account.AccountRepository;
import app.image.ImageViewHost;
import app.store.DataStores;
import app.tracking.AnalyticsTracker;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.login.LoginViewModel;

/**
 * State of the fingerprint dialog (fragment_fingerprint_dialog, bound by AccountCurrencyBindingImpl): its icon and
 * message colour, the scan's cancellation (dataStores.settingsStore) and what a recognised finger logs in with
 * (viewModel, accountAuthorizer).
 */
public final class FingerprintPresenter {
    public final Context context;
    public final LoginViewModel viewModel;
    public final AccountRepository accountAuthorizer;
    public final DataStores dataStores;
    public final ImageViewHost host;

    /** Colour resource of the message text. */
    public final ObservableField<Integer> currencyTextColorId = new ObservableField<>(R.color.a_l_text_sub);
    /** Drawable resource of the icon. */
    public final ObservableField<Integer> imageResId = new ObservableField<>(R.drawable.ic_fingerprint);

    /** The message text under the icon; set by the dialog once its view exists. */
    public TextView messageView;
    /** Set once the scan ended with an error; the sensor no longer listens. */
    public boolean hasError;

    public AnalyticsTracker tracker;
    public Context trackingTarget;

    public FingerprintPresenter(Context context, LoginViewModel viewModel, DataStores dataStores, ImageViewHost host) {
        this.context = context;
        this.viewModel = viewModel;
        this.accountAuthorizer = viewModel.userRepository;
        this.dataStores = dataStores;
        this.host = host;
        this.trackingTarget = context;
    }

    /** Shows message resId: in the error colour with the error icon when error is true, else as a hint. */
    public static void showMessage(FingerprintPresenter presenter, int resId, boolean error) {
        presenter.currencyTextColorId.set(error ? R.color.a_l_error : R.color.a_l_text_sub);
        presenter.imageResId.set(error ? R.drawable.ic_fingerprint_error : R.drawable.ic_fingerprint);
        if (presenter.messageView != null) {
            presenter.messageView.setText(resId);
        }
    }
}
