/*
 * Feeds each new balance range to the line chart, then shows one-time tooltips when the account
 * tab is current in a MainActivity host. The first set points at the first tab and the share
 * button. The second is shown only while the view model is busy and points at the top layout. Each
 * flag is cleared after its dialog is shown, so each set appears once until the flag is set again.
 */
package app.account;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.MainActivity;

import okb.ralralia.account.BalanceRange;
import mainview.MainTab;
import app.tooltip.TooltipDialogFragment;
import app.store.PrefKey;

public final class BalanceObserver implements Observer<BalanceRange> {
    public final AccountFragment fragment;

    public BalanceObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(BalanceRange balanceRange) {
        MainTab mainTab = MainTab.ACCOUNT;
        fragment.binding.lineChart.setBalanceData(balanceRange);
        if (fragment.getActivity() instanceof MainActivity) {
            if (fragment.tutorialStore.getFlag(PrefKey.TOOLTIP_ACCOUNT) &&
                    ((MainActivity) fragment.getActivity()).getCurrentTab() == mainTab) {
                // This local name shadows the field, so the fragment is reached as this.fragment
                // inside this block.
                TooltipDialogFragment fragment = new TooltipDialogFragment();
                fragment.addTooltipAt(
                        ContextCompat.getDrawable(this.fragment.getActivity(), R.drawable.tooltip_account_1),
                        ((MainActivity) this.fragment.getActivity()).binding.tabLayout.getTabAt(0).view,
                        TooltipDialogFragment.TooltipPosition.TOP,
                        -40
                );
                fragment.addTooltipAt(
                        ContextCompat.getDrawable(this.fragment.getActivity(), R.drawable.tooltip_account_2),
                        this.fragment.binding.shareButton,
                        TooltipDialogFragment.TooltipPosition.RIGHT,
                        20
                );
                fragment.show(this.fragment.getActivity().getSupportFragmentManager(), null);

                // The flag is cleared only after show, so an exception before it leaves the
                // tooltip pending.
                this.fragment.tutorialStore.putFlag(PrefKey.TOOLTIP_ACCOUNT, false);
            }
        }

        // Boolean.TRUE.equals treats a null busy value as false.
        if (Boolean.TRUE.equals(this.fragment.viewModel.busy.getValue()) &&
                this.fragment.getActivity() instanceof MainActivity) {
            if (this.fragment.tutorialStore.getFlag(PrefKey.TOOLTIP_NO_READ_RECOMMEND) &&
                    ((MainActivity) this.fragment.getActivity()).getCurrentTab() == mainTab) {
                TooltipDialogFragment fragment = new TooltipDialogFragment();
                fragment.addTooltip(
                        ContextCompat.getDrawable(this.fragment.getActivity(), R.drawable.tooltip_account_3),
                        this.fragment.binding.topLayout
                );
                fragment.show(this.fragment.getActivity().getSupportFragmentManager(), null);

                this.fragment.tutorialStore.putFlag(PrefKey.TOOLTIP_NO_READ_RECOMMEND, false);
            }
        }
    }
}
