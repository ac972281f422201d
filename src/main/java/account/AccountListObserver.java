package account;

import androidx.fragment.app.p_2;
import androidx.lifecycle.s_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.timeline.TransactionBalanceAdapter;
import app.store.PrefKey;
import tab.MainTab;
import app.tooltip.TooltipDialogFragment;
import util.ResourceUtils;

import java.util.List;

import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.MainActivity;

public final class AccountListObserver implements s_2 {
    public final AccountFragment fragment;

    public AccountListObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void d(Object obj) {
        // The adapter is given this same list reference, not a copy.
        List list = (List) obj;
        MainTab mainTab = MainTab.ACCOUNT;
        // The adapter and layout manager are created only for the first value; later values reuse
        // the adapter and replace its items.
        if (fragment.binding.sectionBinding.recyclerView.getAdapter() == null) {
            fragment.accountAdapter = new TransactionBalanceAdapter(list);
            AccountFragment fragment2 = fragment;
            fragment2.binding.sectionBinding.recyclerView.setAdapter(fragment2.accountAdapter);
            AccountFragment fragment3 = fragment;
            fragment3.binding.sectionBinding.recyclerView.setLayoutManager(new LinearLayoutManager(fragment3.i()));
        }
        fragment.accountAdapter.items = list;
        fragment.binding.sectionBinding.recyclerView.getAdapter().f();
        if (fragment.i() instanceof MainActivity) {
            AccountFragment fragment4 = fragment;
            // Each tooltip shows at most once: its flag must still be set and the account tab
            // selected, and the flag is cleared right after showing.
            if (fragment4.pelvivikFlags.getFlag(PrefKey.TOOLTIP_ACCOUNT) && ((MainActivity) fragment4.i()).getCurrentTab() == mainTab) {
                TooltipDialogFragment tooltipDialogFragment = new TooltipDialogFragment();
                p_2 activity = fragment.i();
                Object cached = ResourceUtils.cache;
                tooltipDialogFragment.addTooltipAt(ResourceUtils.DrawableLoader.load(activity, R.drawable.tooltip_account_1), ((MainActivity) fragment.i()).binding.headerHelper.anchorView, TooltipDialogFragment.TooltipPosition.TOP, -40);
                tooltipDialogFragment.addTooltipAt(ResourceUtils.DrawableLoader.load(fragment.i(), R.drawable.tooltip_account_2), fragment.binding.shareButton, TooltipDialogFragment.TooltipPosition.RIGHT, 20);
                tooltipDialogFragment.p0(fragment.i().q(), null);
                fragment.pelvivikFlags.putFlag(PrefKey.TOOLTIP_ACCOUNT, false);
            }
        }
        AccountFragment fragment5 = fragment;
        // This tooltip also needs hasAccounts to be exactly TRUE; a null value counts as false.
        if (Boolean.TRUE.equals(fragment5.viewModel.hasAccounts.d()) && (fragment5.i() instanceof MainActivity)) {
            AccountFragment fragment6 = fragment;
            if (fragment6.pelvivikFlags.getFlag(PrefKey.TOOLTIP_NO_READ_RECOMMEND) && ((MainActivity) fragment6.i()).getCurrentTab() == mainTab) {
                TooltipDialogFragment tooltipDialogFragment2 = new TooltipDialogFragment();
                p_2 activity = fragment.i();
                Object cached = ResourceUtils.cache;
                tooltipDialogFragment2.addTooltip(ResourceUtils.DrawableLoader.load(activity, R.drawable.tooltip_account_3), fragment.binding.footerLayout);
                tooltipDialogFragment2.p0(fragment.i().q(), null);
                fragment.pelvivikFlags.putFlag(PrefKey.TOOLTIP_NO_READ_RECOMMEND, false);
            }
        }
    }
}
