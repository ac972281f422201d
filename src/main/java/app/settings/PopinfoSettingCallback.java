/*
 * Receives the async result of a popinfo setting change. A false result flips enabledFlag back
 * and, while the view model still has a navigator, shows a short error toast; a true result
 * changes nothing. Example: if the flag reads true when false arrives, it is set to false.
 */
package app.settings;

import android.widget.Toast;

import androidx.databinding.ObservableBoolean;

import jp.co.zalravan.portal.R;
import jp.quavalor.popinfo.sdk.callback.PopinfoAsyncCallback;

public final class PopinfoSettingCallback extends PopinfoAsyncCallback {
    @Override
    public final void onResponse(Object success) {
        // The response is unboxed as a Boolean, so a non-Boolean object throws ClassCastException
        // and a null throws NullPointerException.
        if (!(Boolean) success) {
            enabledFlag.set(!enabledFlag.get());
            SettingsNavigator navigator = viewModel.navigator;
            if (navigator != null) {
                Toast.makeText(
                        ((SettingsFragment) navigator).getActivity(),
                        R.string.msg_error_setting_popinfo,
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }

    public final SettingsViewModel viewModel;
    public final ObservableBoolean enabledFlag;

    public PopinfoSettingCallback(SettingsViewModel viewModel, ObservableBoolean enabledFlag) {
        this.viewModel = viewModel;
        this.enabledFlag = enabledFlag;
    }
}
