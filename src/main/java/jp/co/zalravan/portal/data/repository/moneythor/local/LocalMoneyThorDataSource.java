/*
 * Keeps the user's selected bank account id and a balance flag, reading and writing both through
 * one shared preference store, so every caller sees the same saved values.
 */
package jp.co.zalravan.portal.data.repository.moneythor.local;

import app.store.PreferenceStore;
import app.store.PrefKey;

public class LocalMoneyThorDataSource 
{
    /**
     * Set by the first getInstance call and then kept for the life of the process.
     */
    private static LocalMoneyThorDataSource INSTANCE;
    private final PreferenceStore prefsClient;


    private LocalMoneyThorDataSource(PreferenceStore prefsClient) {
        this.prefsClient = prefsClient;
    }


    /**
     * Only the first call's store is used; later calls return that same instance and ignore their
     * argument.
     */
    public static LocalMoneyThorDataSource getInstance(PreferenceStore prefsClient) {
        if (INSTANCE == null) {
            INSTANCE = new LocalMoneyThorDataSource(prefsClient);
        }
        return INSTANCE;
    }


    public boolean isSelectedAccountId(String selectedAccountId) {
        String id = prefsClient.getString(PrefKey.BANK_SELECTED_ACCOUNT_ID);
        // True only when the saved id and the argument match exactly, case included.
        if (id.equals(selectedAccountId)) {
            return true;
        } else {
            return false;
        }
    }


    public void saveIsGetAccountBalance(boolean is) {
        this.prefsClient.putFlag(PrefKey.BANK_IS_SELECTED_ACCOUNT_BALANCE, is);
    }


    public void saveSelectedAccountId(String selectedAccountId) {
        this.prefsClient.putString(PrefKey.BANK_SELECTED_ACCOUNT_ID, selectedAccountId);
    }


    public String getSelectedAccountId() {
        return prefsClient.getString(PrefKey.BANK_SELECTED_ACCOUNT_ID);
    }


    public boolean isGetAccountBalance() {
        return prefsClient.getFlag(PrefKey.BANK_IS_SELECTED_ACCOUNT_BALANCE);
    }
}
