/*
 * Runs for each unreadCount value. A JOINED status fetches "activation" entries for the last 14
 * days into HasAccountsCallback. After every value, including null, the observer asks MainActivity
 * to launch the start screen if PELVIVIK_START is set.
 */
package account;

import app.pelvivik.PelviVikStatus;
import androidx.lifecycle.Observer;

import api.ApiService;
import api.ApiServiceImpl;
import app.store.PrefKey;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jp.co.zalravan.portal.ui.main.MainActivity;

/**
 * Mirrors each unread-count value into PELVIVIK_STATUS, and for a joined status also fetches the
 * account list.
 */
public final class LoginStateObserver implements Observer {
    public final AccountFragment fragment;

    public LoginStateObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer num = (Integer) obj;
        // A null value, or a status neither joined nor entry, clears PELVIVIK_STATUS.
        if (num == null || PelviVikStatus.of(num) != PelviVikStatus.JOINED) {
            // ENTRY stores true but fetches nothing; only JOINED continues to the fetch.
            if (num == null || PelviVikStatus.of(num) != PelviVikStatus.ENTRY) {
                this.fragment.pelvivikFlags.putFlag(PrefKey.PELVIVIK_STATUS, false);
            } else {
                this.fragment.pelvivikFlags.putFlag(PrefKey.PELVIVIK_STATUS, true);
            }
        } else {
            this.fragment.pelvivikFlags.putFlag(PrefKey.PELVIVIK_STATUS, true);
            AccountViewModel accountViewModel = this.fragment.viewModel;
            ApiService apiService = accountViewModel.repository;
            Calendar calendar = Calendar.getInstance();
            // The fetch range runs from 14 days before today through today, both as yyyy-MM-dd.
            calendar.add(Calendar.DATE, -14);
            final Date time = calendar.getTime();
            // SimpleDateFormat uses the default locale and time zone. Calendar.add crosses month
            // and year boundaries, so the start can fall in an earlier month.
            final String format = new SimpleDateFormat("yyyy-MM-dd").format(time);
            Date date = new Date(System.currentTimeMillis());
            final String format2 = new SimpleDateFormat("yyyy-MM-dd").format(date);
            HasAccountsCallback accountListCallback = new HasAccountsCallback(
                    accountViewModel);
            ((ApiServiceImpl) apiService).fetchEntries(format, format2, "activation",
                    accountListCallback);
        }
        if (this.fragment.pelvivikFlags.getFlag(PrefKey.PELVIVIK_START)
                && (this.fragment.getActivity() instanceof MainActivity)) {
            ((MainActivity) this.fragment.getActivity()).launchPelviVikStartIfNeeded();
        }
    }
}
