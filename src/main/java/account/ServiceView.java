package account;

/**
 * The not-linked account top screen as its view model sees it (AccountViewModel.view); callers cast it back to AccountFragment.
 */
public interface ServiceView {
}
