package okb.ralralia.account;

import java.util.List;

/**
 * Two lists of account entries kept side by side: primary and secondary.
 */
public final class AccountPair {
	public final List<AccountEntry> primary;
	public final List<AccountEntry> secondary;

	public AccountPair(List<AccountEntry> primary,
			List<AccountEntry> secondary) {
		super();
		this.primary = primary;
		this.secondary = secondary; } }
