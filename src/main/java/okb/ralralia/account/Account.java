/*
 * Holds one bank account's fields and picks a primary account from a list. primaryAccount sorts
 * the list it is given by balance, lowest first, so scanning from the end meets the largest
 * balances first. formatBalance and isDomesticJpy each read fields of one account only.
 */
package okb.ralralia.account;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.zalravan.portal.data.repository.ralralia.RalraliaCurrency;
import jp.co.zalravan.portal.data.repository.ralralia.remote.constants.AccountSubType;
import jp.co.zalravan.portal.data.repository.ralralia.remote.constants.AggregationState;

public final class Account {

	/**
	 * True only for the exact code string below; a null code gives false because equals is called
	 * on the literal.
	 */
	public static boolean isHomeBank(String bankCode) {
		return "ogaki_kyoritsu_bank".equals(bankCode);
	}

	// Sorts by balance (then sort key) and picks the highest savings account, else the last one.
	public static Account primaryAccount(util.AccountList accounts) {
		// Sorts the caller's list in place, lowest balance first, and a null balance throws.
		// BigDecimal.equals also checks scale, so 100 and 100.00 skip the sort-key tie-break and
		// compare as equal balances.
		Collections.sort((List<Account>) accounts.value, new Comparator<Account>() {
			@Override public int compare(Account a1, Account a2) {
				return a1.balance.equals(a2.balance)
						&& a1.sortKey != null && a2.sortKey != null ? a1.sortKey.compareTo(a2.sortKey)
						: a1.balance.compareTo(a2.balance); } });
		// Walks down from the highest balance, so balances of 100 (savings) and 500 (another
		// subtype) return the 100 savings account.
		for (int c = ((List<Account>) accounts.value).size(); --c >= 0;)
			if (((List<Account>) accounts.value).get(c).subType == AccountSubType.SAVINGS)
				return ((List<Account>) accounts.value).get(c);
		// With no accounts there is none to choose: null.
		List<Account> list = (List<Account>) accounts.value;
		return list.isEmpty() ? null : list.get(list.size() - 1); }

	public long id;
	public String name;
	public String number;
	public String branchName;
	public BigDecimal balance;
	public AggregationState aggregationState;
	public String bankCode;
	public int type;
	public String currencyCode;
	public AccountSubType subType;
	public String nickname;
	public String owner;
	public String sortKey;
	public String title;
	public boolean active;

	public Account() { }

	public Account(long id,
			String name,
			String number, String branchName, BigDecimal balance, AggregationState aggregationState, String bankCode,
			int type, String currencyCode, AccountSubType subType, String nickname, String owner,
			String title, boolean active) {
		super();
		this.id = id;
		this.name = name;
		this.branchName = branchName;
		this.balance = balance;
		this.number = number;
		this.aggregationState = aggregationState;
		this.bankCode = bankCode;
		this.type = type;
		this.currencyCode = currencyCode;
		this.subType = subType;
		this.nickname = nickname;
		this.owner = owner;
		this.sortKey = sortKey;
		this.title = title;
		this.active = active; }

	/**
	 * Groups thousands and shows no decimal places, so 1234567 gives 1,234,567.
	 */
	public final String formatBalance() {
		return new DecimalFormat("#,###").format(balance); }

	/**
	 * With type 1 only the bank code decides; any other type also needs the currency code to
	 * resolve to RalraliaCurrency.JPY.
	 */
	public final boolean isDomesticJpy() {
		return type == 1
				? isHomeBank(bankCode)
				: !isHomeBank(bankCode) || RalraliaCurrency.of(currencyCode) != RalraliaCurrency.JPY ? false : true; } }
