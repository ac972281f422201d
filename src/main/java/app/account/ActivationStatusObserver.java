/*
 * Reacts to each status from dateIndex. It stores whether the user has moved past NOT_AGREED,
 * fetches the last 14 days of activation entries once the status is JOINED, and asks a
 * MainActivity host to open the start screen while the start flag is set.
 */
package app.account;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import androidx.lifecycle.Observer;

import app.pelvivik.PelviVikStatus;
import app.store.PrefKey;
import api.ApiServiceImpl;
import jp.co.zalravan.portal.ui.main.MainActivity;

public final class ActivationStatusObserver implements Observer<Integer> {
    public final AccountFragment fragment;

    public ActivationStatusObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer status) {
        // The flag is written on every change. It is false for a null status and true once agreed.
        boolean isPelviVikStatusChanged = status != null &&
                PelviVikStatus.of(status) != PelviVikStatus.NOT_AGREED;
        fragment.tutorialStore.putFlag(PrefKey.PELVIVIK_STATUS, isPelviVikStatusChanged);

        // Example: on the 20th of a month the request covers the 6th through the 20th, both
        // formatted as yyyy-MM-dd, and ItemsResultListener receives the results.
        if (status != null && PelviVikStatus.of(status) == PelviVikStatus.JOINED) {
            // history of the last 14 days up to today
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -14);
            ((ApiServiceImpl) fragment.viewModel.summaryService).fetchEntries(
                    new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()),
                    new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())),
                    "activation",
                    new ItemsResultListener(fragment.viewModel)
            );
        }
        // The start screen request repeats on every status change until something clears
        // PELVIVIK_START.
        if (fragment.tutorialStore.getFlag(PrefKey.PELVIVIK_START)
                && fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).launchPelviVikStartIfNeeded();
        }
    }
}
