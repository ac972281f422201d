package app.servicelist;

/**
 * The service list screen as ServiceListViewModel and MenuBinding see it; they cast it back to ServiceListFragment.
 */
public interface MenuFragmentHost {
}
