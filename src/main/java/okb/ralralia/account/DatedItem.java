/*
 * Anything that can be ordered by a date, as transactions and messages are.
 */
package okb.ralralia.account;

import java.util.Date;

public interface DatedItem {
	Date getDate(); }
