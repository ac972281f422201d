/*
 * Supplies the main view pager with one fragment per MainTab value, creating a new page each time
 * the pager asks for one. A position is turned into a MainTab through fromIndex and the page is
 * chosen by that tab's ordinal, so the case order here must line up with the enum.
 */
package jp.co.zalravan.portal.ui.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.account2.AccountContainerFragment;

import app.pelvivik.PelviVikFragment;

import mainview.MainTab;

import okd.OkdFragment;

import app.servicelist.ServiceListFragment;

import app.settings.SettingsFragment;

/**
 * One page per MainTab value. MainActivity depends on position 0 being the account container and
 * position 2 the PelviVik page.
 */
public final class MainPagerAdapter extends FragmentStatePagerAdapter {
    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int getCount() {
        // The page count follows the number of MainTab values.
        return MainTab.values().length;
    }

    @Override
    public final Fragment getItem(int position) {
        MainTab tab = MainTab.fromIndex(position);

        // Example: a tab of ordinal 3 yields a ServiceListFragment carrying an empty argument
        // bundle.
        switch (tab.ordinal()) {
            case 0:
                return new AccountContainerFragment();
            case 1:
                return new OkdFragment();
            case 2:
                return new PelviVikFragment();
            case 3: {
                ServiceListFragment fragment = new ServiceListFragment();
                fragment.setArguments(new Bundle());
                return fragment;
            }
            case 4:
                return new SettingsFragment();
            default:
                // Any ordinal past 4 throws IllegalStateException.
                throw new IllegalStateException();
        }
    }

    /**
     * Empty override: calls have no effect on the pager, so existing pages stay as they are.
     */
    @Override
    public final void notifyDataSetChanged() {

    }
}
