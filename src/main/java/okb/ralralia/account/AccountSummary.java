package okb.ralralia.account;

/**
 * Result of the PelviVik agreement check: the status code, or -1 when the reply had none.
 */
public final class AccountSummary {
	public final int status;

	public AccountSummary(int status) {
		this.status = status; } }
