/*
 * Updates the account list view each time the view model posts a list. The first list creates the
 * adapter and layout manager; every list then replaces the adapter's items and redraws. When the
 * host is MainActivity with the account tab current, one-time tooltips appear. Each tooltip is
 * guarded by a preference flag that is cleared once it has been shown. The second tooltip also
 * requires hasAccounts to be TRUE.
 */
package account;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.timeline.TransactionBalanceAdapter;
import app.store.PrefKey;
import mainview.MainTab;
import app.tooltip.TooltipDialogFragment;

import java.util.List;

import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.MainActivity;

public final class AccountListObserver implements Observer {
    public final AccountFragment fragment;

    public AccountListObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        MainTab mainTab = MainTab.ACCOUNT;
        // The adapter is null only for the first list after the view is created. Later lists reuse
        // fragment.accountAdapter.
        if (fragment.binding.sectionBinding.itemList.getAdapter() == null) {
            fragment.accountAdapter = new TransactionBalanceAdapter(list);
            AccountFragment fragment2 = fragment;
            fragment2.binding.sectionBinding.itemList.setAdapter(fragment2.accountAdapter);
            AccountFragment fragment3 = fragment;
            fragment3.binding.sectionBinding.itemList.setLayoutManager(new LinearLayoutManager(fragment3.getActivity()));
        }
        // Items are swapped directly and followed by a full notifyDataSetChanged, so every row
        // rebinds.
        fragment.accountAdapter.items = list;
        fragment.binding.sectionBinding.itemList.getAdapter().notifyDataSetChanged();
        if (fragment.getActivity() instanceof MainActivity) {
            AccountFragment fragment4 = fragment;
            // Shown only while the flag is still true and the account tab is the current one.
            if (fragment4.pelvivikFlags.getFlag(PrefKey.TOOLTIP_ACCOUNT) && ((MainActivity) fragment4.getActivity()).getCurrentTab() == mainTab) {
                TooltipDialogFragment tooltipDialogFragment = new TooltipDialogFragment();
                FragmentActivity activity = fragment.getActivity();
                // The first tooltip is anchored above the first tab's view with offset -40. The
                // second is anchored to the right of the share button with offset 20.
                tooltipDialogFragment.addTooltipAt(ContextCompat.getDrawable(activity, R.drawable.tooltip_account_1), ((MainActivity) fragment.getActivity()).binding.tabLayout.getTabAt(0).view, TooltipDialogFragment.TooltipPosition.TOP, -40);
                tooltipDialogFragment.addTooltipAt(ContextCompat.getDrawable(fragment.getActivity(), R.drawable.tooltip_account_2), fragment.binding.shareButton, TooltipDialogFragment.TooltipPosition.RIGHT, 20);
                tooltipDialogFragment.show(fragment.getActivity().getSupportFragmentManager(), null);
                // Clearing the flag keeps later lists from showing this tooltip again.
                fragment.pelvivikFlags.putFlag(PrefKey.TOOLTIP_ACCOUNT, false);
            }
        }
        AccountFragment fragment5 = fragment;
        // Boolean.TRUE.equals treats a null hasAccounts the same as false.
        if (Boolean.TRUE.equals(fragment5.viewModel.hasAccounts.getValue()) && (fragment5.getActivity() instanceof MainActivity)) {
            AccountFragment fragment6 = fragment;
            if (fragment6.pelvivikFlags.getFlag(PrefKey.TOOLTIP_NO_READ_RECOMMEND) && ((MainActivity) fragment6.getActivity()).getCurrentTab() == mainTab) {
                TooltipDialogFragment tooltipDialogFragment2 = new TooltipDialogFragment();
                FragmentActivity activity = fragment.getActivity();
                tooltipDialogFragment2.addTooltip(ContextCompat.getDrawable(activity, R.drawable.tooltip_account_3), fragment.binding.footerLayout);
                tooltipDialogFragment2.show(fragment.getActivity().getSupportFragmentManager(), null);
                fragment.pelvivikFlags.putFlag(PrefKey.TOOLTIP_NO_READ_RECOMMEND, false);
            }
        }
    }
}
