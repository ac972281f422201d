package okb.ralralia.account;

/**
 * Error body of a failed API reply, decoded by Gson. Callers only check it for null.
 */
public final class ErrorBody {
	public ErrorBody() { } }
