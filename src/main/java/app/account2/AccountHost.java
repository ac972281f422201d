package app.account2;

/**
 * The account tab container as its view model sees it (AccountViewModel.host); callers cast it back to AccountContainerFragment.
 */
public interface AccountHost {
}
