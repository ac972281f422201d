/*
 * Rebuilds all grids via refreshServiceGrids with isFavorite false, dropping selectedKey from
 * stored favorites if a listed service has that appId; selectedKey is read at run time.
 */
package app.servicelist;

import java.util.List;

public final class RefreshCategoriesRunnable implements Runnable {
    public final ServiceListFragment owner;
    public final List categories;

    public RefreshCategoriesRunnable(ServiceListFragment owner, List categories) {
        this.owner = owner;
        this.categories = categories;
    }

    @Override
    public final void run() {
        var list = categories;
        owner.refreshServiceGrids(owner.binding.favoriteTable, list, owner.selectedKey, false);
    }
}
