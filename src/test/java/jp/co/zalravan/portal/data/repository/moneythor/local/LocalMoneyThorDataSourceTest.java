package jp.co.zalravan.portal.data.repository.moneythor.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.store.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class LocalMoneyThorDataSourceTest {

    private PreferenceStore prefs;
    private LocalMoneyThorDataSource local;

    @Before
    public void setUp() throws Exception {
        // getInstance keeps its first store, so each test starts without one.
        Field instance = LocalMoneyThorDataSource.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        prefs = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        local = LocalMoneyThorDataSource.getInstance(prefs);
    }

    @Test
    public void nothingStoredMeansNoSelectedAccountAndNoBalanceFetch() {
        assertNull(local.getSelectedAccountId());
        assertFalse(local.isGetAccountBalance());
    }

    @Test
    public void savingNoAccountClearsTheSelection() {
        local.saveSelectedAccountId("0012345");
        assertEquals("0012345", local.getSelectedAccountId());
        local.saveSelectedAccountId(null);
        assertNull(local.getSelectedAccountId());
    }
}
