/*
 * Watches the main view model's tab state. Each time it becomes SETTING, the observer refreshes
 * the settings view model's hasSession from the session manager. Other tabs are ignored.
 */
package app.settings;

import androidx.lifecycle.Observer;

import app.account.AccountAuthorizer;
import app.account.AccountRepository;
import mainview.MainTab;

public final class SettingChangeObserver implements Observer<MainTab> {
    @Override
    public final void onChanged(MainTab tab) {
        if (tab == MainTab.SETTING) {
            SettingsViewModel settingsVM = fragment.viewModel;
            AccountRepository repo = settingsVM.sessionManager;
            settingsVM.hasSession.set(((AccountAuthorizer) repo).hasSession());
        }
    }

    public final SettingsFragment fragment;

    public SettingChangeObserver(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
