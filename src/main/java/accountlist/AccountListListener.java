package accountlist;

/**
 * The account picker as its view model and rows see it; callers cast it back to
 * SelectAccountActivity.
 */
public interface AccountListListener {
}
