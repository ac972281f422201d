package app.account;

import android.text.TextUtils;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.ui.main.fragment.pelvivik.start.PelviVikStartActivity;

import androidx.lifecycle.Observer;

import api.ApiServiceImpl;
import mainview.MainTab;

public final class TokenObserver implements Observer<String> {
    public final AccountFragment fragment;

    public TokenObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The token is stored on the application even when it is null or empty. Only a non-empty token
     * fetches the summary and, under PelviVikStartActivity, switches to the PELVIVIK tab.
     */
    @Override
    public void onChanged(String token) {
        ((MyApplication) fragment.requireActivity().getApplication()).token = token;
        if (!TextUtils.isEmpty(token)) {
            ((ApiServiceImpl) fragment.viewModel.summaryService).fetchStatus(new SummaryListener(fragment.viewModel));
            if (fragment.getActivity() instanceof PelviVikStartActivity)
                fragment.mainViewModel.uiState.postValue(MainTab.PELVIVIK);
        }
    }
}
