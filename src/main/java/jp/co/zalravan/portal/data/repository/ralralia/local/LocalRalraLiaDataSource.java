/*
 * Keeps Ralralia accounts in an in-memory map and hands transactions and each account's last
 * transaction fetch time to database DAOs. It also stores the selected account id in preferences.
 * One shared instance is built on the first getInstance call, and later calls return it unchanged,
 * whatever arguments they pass. All access to the account map synchronizes on the map itself. The
 * DAO and preference calls run outside that lock.
 */
package jp.co.zalravan.portal.data.repository.ralralia.local;

import ib.YearMonth;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.store.PreferenceStore;
import app.store.PrefKey;

import okb.ralralia.account.Account;
import okb.ralralia.account.Transaction;
import okb.ralralia.account.DatedId;

import storage.LocalDatabase;
import storage.LocalDatabase.LastUpdatedDao;
import storage.LocalDatabase.TransactionDao;

/**
 * In-memory data source for Ralralia accounts and transactions.
 */
public class LocalRalraLiaDataSource {

    private static LocalRalraLiaDataSource INSTANCE = null;
    public static LocalRalraLiaDataSource getInstance(PreferenceStore prefsClient, LocalDatabase aLocalDatabase) {
        if (INSTANCE == null) {
            // Both DAOs are inner-class instances bound to the given LocalDatabase, so they live
            // as long as this singleton does.
            INSTANCE = new LocalRalraLiaDataSource(prefsClient, aLocalDatabase.new TransactionDao(),
                aLocalDatabase.new LastUpdatedDao());
        }
        return INSTANCE;
    }

    // Prevent direct instantiation.
    private LocalRalraLiaDataSource(PreferenceStore aPrefsClient, TransactionDao aTransactionDao,
        LastUpdatedDao aLastTransactionUpdatedDao) {
        prefsClient = aPrefsClient;
        transactionDao = aTransactionDao;
        lastTransactionUpdatedDao = aLastTransactionUpdatedDao;
    }

    /**
     * LinkedHashMap keeps first-insertion order, so getAccounts lists accounts in the order they
     * were first inserted. Reinserting an existing id replaces the value but keeps its position.
     */
    private final Map<Long, Account> accounts = new LinkedHashMap();
    private PreferenceStore prefsClient;
    private final TransactionDao transactionDao;
    private final LastUpdatedDao lastTransactionUpdatedDao;

    // Delete accounts.
    public void deleteAllAccounts() {
        synchronized (accounts) {
            accounts.clear();
        }

        // Clearing the accounts also drops every stored last-fetch time, so each account's fetch
        // time reads as never fetched afterwards.
        lastTransactionUpdatedDao.deleteAll();
    }

    // Delete transactions.
    public void deleteAllTransactions() {
        transactionDao.deleteAll();
    }

    // 最終取引データ取得時刻を取得する。
    public Date getLastLastTransactionFetchTime(Account anAccount) {
        DatedId datedId = lastTransactionUpdatedDao.getById(anAccount.id);
        // With no stored record this returns the epoch, Date(0). That value is earlier than any
        // real fetch time, so the account reads as never fetched.
        if (datedId == null) {
            return new Date(0);
        }
        return datedId.date;
    }

    // Get transactions.
    public List<Transaction> getTransactions(Account anAccount) {
        return transactionDao.getAll(anAccount.id);
    }

    // Insert accounts.
    public void insertAccount(Account... newAccounts) {
        synchronized (accounts) {
            // An account whose id is already present replaces the old one, so the map holds at
            // most one account per id.
            for (Account a : newAccounts)
                accounts.put(a.id, a);
        }
    }

    // Insert transactions.
    public void insertTransactions(List<Transaction> aTransactions) {
        transactionDao.update(aTransactions.toArray(new Transaction[0]));
    }

    // 最終取引データ取得時刻を更新する。
    public void updateLastTransactionFetchTime(Account anAccount) {
        DatedId lastUpdated = new DatedId();
        lastUpdated.id = anAccount.id;
        lastUpdated.date = new Date();
        lastTransactionUpdatedDao.update(lastUpdated);
    }

    // Get account.
    public Account getAccountById(int accountToDisplay) {
        synchronized (accounts) {
            // The int is widened to long to match the map's keys. An unknown id returns null, and
            // this lookup applies no domestic-JPY filter.
            return accounts.get((long) accountToDisplay);
        }
    }

    // Get accounts.
    public List<Account> getAccounts() {
        List<Account> accountList = new ArrayList<>();
        synchronized (accounts) {
            for (Account account : accounts.values()) {
                // Only accounts for which isDomesticJpy is true are returned, so this list can be
                // shorter than the map.
                if (account.isDomesticJpy()) {
                    accountList.add(account);
                }
            }
        }
        return accountList;
    }

    // Get selected account id.
    public Long getSelectedAccountId() {
        long id = prefsClient.getLong(PrefKey.MT_SELECTED_ACCOUNT_ID, -9999);
        // -9999 is the default for a missing key and is mapped to null. A stored id that happens
        // to equal -9999 also reads as null.
        if (id == -9999) {
            return null;
        } else {
            return id;
        }
    }

    // Check whether the given id is the selected account id.
    public boolean isSelectedAccountId(long aCurrentId) {
        // Here a missing key defaults to 0, so with nothing saved this returns true for an
        // aCurrentId of 0.
        long selectedId = prefsClient.getLong(PrefKey.MT_SELECTED_ACCOUNT_ID, 0);
        return selectedId == aCurrentId;
    }

    // Put selected account id.
    public void saveSelectedAccountId(Long selectedAccountId) {
        prefsClient.putLong(PrefKey.MT_SELECTED_ACCOUNT_ID, selectedAccountId);
    }

    public List<Transaction> getTransactions(Account anAccount, YearMonth aYearMonth) {
        return transactionDao.getAll(anAccount.id, aYearMonth);
    }
}
