package app.settings;

/**
 * The settings screen as SettingsViewModel and its callbacks see it; they cast it back to SettingsFragment.
 */
public interface SettingsNavigator {
}
