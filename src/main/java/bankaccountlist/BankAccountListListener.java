package bankaccountlist;

/**
 * The bank-account picker as its view model and rows see it; callers cast it back to
 * SelectBankAccountActivity.
 */
public interface BankAccountListListener {
}
