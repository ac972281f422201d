/*
 * Turns each link result into the account tab's top screen. MT_LINKED shows
 * app.account.AccountFragment tagged "TOP", and every other value shows account.AccountFragment
 * tagged "TOP_NO_MT_LINKED".
 */
package app.account2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.account.AccountFragment;

import jp.co.zalravan.portal.R;

public final class TopScreenObserver implements Observer {
    public final AccountContainerFragment host;

    public TopScreenObserver(AccountContainerFragment accountContainerFragment) {
        this.host = accountContainerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        FragmentTransaction transaction;
        Fragment fragment;
        String tag;
        if (((RalraLiaLinkState) obj) == RalraLiaLinkState.MT_LINKED) {
            fragment = new AccountFragment();
            FragmentManager fragmentManager = this.host.getChildFragmentManager();
            transaction = fragmentManager.beginTransaction();
            tag = "TOP";
        } else {
            // The fully qualified name is needed because a different class with the same simple
            // name is imported.
            fragment = new account.AccountFragment();
            FragmentManager fragmentManager = this.host.getChildFragmentManager();
            transaction = fragmentManager.beginTransaction();
            tag = "TOP_NO_MT_LINKED";
        }
        // replace removes every fragment added to the container first, including any error screen
        // that ErrorScreenObserver added.
        transaction.replace(R.id.container, fragment, tag);
        transaction.commit();
    }
}
