/*
 * One account transaction as a dated item. The constructor derives the month from the date once,
 * so later changes to date do not update month.
 */
package okb.ralralia.account;

import java.math.BigDecimal;
import java.util.Date;

public final class Transaction implements DatedItem {
	public long id;
	public long sequence;
	public Date date;
	public ib.YearMonth month;
	public String description;
	public BigDecimal amount;
	public BigDecimal balanceAfter;

	public Transaction(long id, long sequence, Date date, String description,
			BigDecimal amount,
			BigDecimal balanceAfter) {
		super();
		this.id = id;
		this.sequence = sequence;
		this.date = date;
		this.description = description;
		this.amount = amount;
		this.balanceAfter = balanceAfter;
		this.month = ib.YearMonth.from(date); }

	/**
	 * Boxes id as a Long; DatedItemComparator and TransactionComparator unbox it for Long.compare.
	 */
	public final Long getId() {
		return id; }

	@Override public final Date getDate() {
		return date; } }
