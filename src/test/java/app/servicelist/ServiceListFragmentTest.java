package app.servicelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import config.TermsAgreementHandler;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.data.repository.config.ConfigRepository;
import jp.co.zalravan.portal.ui.main.MainActivity;
import mainview.MainTab;
import stubs.server.RunningStubServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceListFragmentTest {

    /** One replacement server per JVM, started before MyApplication first builds ApiEndpoint. */
    @BeforeClass
    public static void startServer() throws IOException {
        RunningStubServer.get();
    }

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /** The config the splash screen fetches; the service list reads its cached categories. */
    private void refreshConfig() throws Exception {
        CompletableFuture<Queue<Throwable>> done = new CompletableFuture<>();
        ((TermsAgreementHandler) app.services.agreementHandler).repository.refreshCache(
                new ConfigRepository.RefreshCacheCallback() {
                    @Override public void onSuccess() { done.complete(null); }
                    @Override public void onError(Queue<Throwable> errors) { done.complete(errors); }
                });
        assertEquals(null, done.get(10, TimeUnit.SECONDS));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private ActivityController<MainActivity> startMain() throws InterruptedException {
        Intent intent = new Intent(app, MainActivity.class).putExtra("MODE_WITHOUT_LOGIN", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        waitFor(() -> main.get().guideHelper != null && main.get().guideHelper.refreshFavorites != null);
        return main;
    }

    /** The tile of the given label in a grid, or null. */
    private static ServiceIconView tile(GridLayout grid, String label) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (child instanceof ServiceIconView
                    && label.equals(((TextView) child.findViewById(R.id.textView)).getText().toString())) {
                return (ServiceIconView) child;
            }
        }
        return null;
    }

    @Test
    public void showsTheConfigCategoriesAndKeepsAFavouriteAddedInEditMode() throws Exception {
        refreshConfig();
        ActivityController<MainActivity> main = startMain();
        ServiceListFragment list = main.get().guideHelper;
        assertEquals("銀行", list.binding.titleCategory1.getText().toString());
        assertEquals("くらし", list.binding.titleCategory2.getText().toString());
        ServiceIconView atm = tile(list.binding.categoryTable1, "店舗・ATM");
        assertNotNull(atm);

        // the toolbar's edit control, then a tap on the tile adds it to the favourites
        TextView editControl = main.get().binding.pageBinding.headerTitle;
        editControl.performClick();
        assertEquals("完了", editControl.getText().toString());
        atm.performClick();
        assertNotNull(tile(list.binding.favoriteTable, "店舗・ATM"));

        // the tab built again (a new main screen) still shows it among the favourites
        main.pause().stop().destroy();
        ServiceListFragment again = startMain().get().guideHelper;
        assertNotNull(tile(again.binding.favoriteTable, "店舗・ATM"));
    }

    @Test
    public void aServiceOpensInTheAppThatHandlesItAfterTheFirstTimeDialog() throws Exception {
        refreshConfig();
        ActivityController<MainActivity> main = startMain();
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // drops what the main screen started on its own
        }
        tile(main.get().guideHelper.binding.categoryTable1, "店舗・ATM").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://www.example.com/atm/"), opened.getData());
    }

    /** Signs the seed's aggregation user in at the link service, as the link SDK would, and stores the tokens. */
    private void signInToRalraLia() throws IOException {
        RunningStubServer.signIn("taro@example.com");
    }

    @Test
    public void pointAccountsShowTheServersTotal() throws Exception {
        ActivityController<MainActivity> main = startMain();
        ServiceListFragment list = main.get().guideHelper;
        // signed in to RalraLia, the user comes back to the service tab
        signInToRalraLia();
        main.get().mainViewModel.uiState.setValue(MainTab.SERVICE);
        // the seed user's point account at the bank itself (1530); the other institution's (420) is not the bank's
        waitFor(() -> "1,530".equals(list.binding.pointText.getText().toString()));
    }
}
