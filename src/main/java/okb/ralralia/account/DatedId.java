/*
 * Mutable id and date pair that has only the default constructor.
 */
package okb.ralralia.account;

import java.util.Date;

public final class DatedId {
	public long id;
	public Date date; }
