/*
 * Rebuilds all grids via refreshServiceGrids with isFavorite true, which appends selectedKey, as
 * read at run time rather than construction, to the stored favorites before rendering.
 */
package app.servicelist;

import java.util.List;

public final class RefreshFavoritesRunnable implements Runnable {
    public final ServiceListFragment owner;
    public final List categories;

    public RefreshFavoritesRunnable(ServiceListFragment owner, List categories) {
        this.owner = owner;
        this.categories = categories;
    }

    @Override
    public final void run() {
        owner.refreshServiceGrids(owner.binding.favoriteTable, categories, owner.selectedKey, true);
    }
}
