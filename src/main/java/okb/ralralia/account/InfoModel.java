package okb.ralralia.account;

/**
 * One row of the transaction balance list (item_transaction_balance): the day label, the
 * withdrawal, the deposit, the balance after the transaction and the description.
 */
public final class InfoModel {
	public final String date;
	// 出金
	public final String payment;
	// 入金
	public final String deposit;
	// 差引残高
	public final String deduction;
	// 摘要
	public final String amount;

	public InfoModel(String date, String amountOut, String amountIn, String balance, String description) {
		this.date = date;
		this.payment = amountOut;
		this.deposit = amountIn;
		this.deduction = balance;
		this.amount = description; } }
