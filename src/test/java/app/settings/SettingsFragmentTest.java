/*
 * Drives the main screen's settings tab under Robolectric. One test checks that turning the push
 * switch off reaches the push client and survives a rebuilt main screen. The other checks that the
 * logout item starts the login screen and finishes the main one. Each test builds the main screen
 * with the no-login extra and idles the main looper so the pager creates its tabs. It then takes
 * the settings fragment from the activity's current fragments, flushing its bindings first.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;

import app.binding.SettingsFragmentBinding;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.data.repository.message.PopinfoClient;
import jp.co.zalravan.portal.ui.login.LoginActivity;
import jp.co.zalravan.portal.ui.main.MainActivity;
import stubs.server.RunningStubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /** One replacement server per JVM, started before MyApplication first builds ApiEndpoint. */
    @BeforeClass
    public static void startServer() throws IOException {
        RunningStubServer.get();
    }

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    private ActivityController<MainActivity> startMain() {
        Intent intent = new Intent(app, MainActivity.class).putExtra("MODE_WITHOUT_LOGIN", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // a few frames: the pager lays its tabs out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return main;
    }

    /** The settings tab of the main screen, its bindings up to date. */
    private static SettingsFragment settings(MainActivity main) {
        // Only fragments the manager already holds are searched. If the pager has not created the
        // settings tab yet, this throws rather than returning null, so startMain's idle must come
        // first.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) {
                ((SettingsFragment) f).binding.executePendingBindings();
                return (SettingsFragment) f;
            }
        }
        throw new AssertionError("no settings tab");
    }

    @Test
    public void turningPushOffIsKept() {
        ActivityController<MainActivity> main = startMain();
        SettingsFragmentBinding binding = (SettingsFragmentBinding) settings(main.get()).binding;
        // The switch starts checked, so the single click below turns push off.
        assertTrue(binding.chatbotSwitch.isChecked());
        assertEquals(PopinfoClient.getInstance(app).getPopinfoId(), binding.titleText.getText().toString());

        binding.chatbotSwitch.performClick();
        assertFalse(PopinfoClient.getInstance(app).isPushEnabled());

        // The activity is destroyed and a new one built, so the off state must come back without
        // the old fragment or its view model.
        main.pause().stop().destroy();
        SettingsFragment again = settings(startMain().get());
        assertFalse(again.viewModel.pushEnabled.get());
        assertFalse(((SettingsFragmentBinding) again.binding).chatbotSwitch.isChecked());
    }

    @Test
    public void loggingOutReturnsToTheLoginScreen() {
        MainActivity main = startMain().get();
        SettingsFragmentBinding binding = (SettingsFragmentBinding) settings(main).binding;
        // Empties the started-activity queue so the next intent read is the one the logout click
        // starts, not one from the main screen's own startup.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what the main screen started on its own
        }
        binding.logoutItem.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Besides starting the login screen, the logout finishes the main screen.
        assertTrue(main.isFinishing());
    }
}
