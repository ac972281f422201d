/*
 * Turns the remote Ralralia response objects into the portal's Account, Transaction, BalanceRange,
 * AggregationStatus and Code models. Each list method walks the DTO's list in order, hands every
 * element to a per-item converter and collects the results, so an exception on one item aborts the
 * whole call. Date strings are parsed with a SimpleDateFormat created anew inside each per-item
 * call from one of the two pattern fields, and numeric strings go straight to BigDecimal. The
 * ConvertExecutor factories return anonymous wrappers that call back into the same converter
 * instance, so callers can hand a conversion around as a value.
 */
package jp.co.zalravan.portal.data.repository.ralralia;

import ib.YearMonth;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.zalravan.portal.data.repository.ralralia.remote.constants.AccountSubType;
import jp.co.zalravan.portal.data.repository.ralralia.remote.constants.AggregationState;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoAccountGroups;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoInvestmentAccounts;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoInvestmentTransactions;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoPersonalAccountBalances;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoPersonalAccountTransactions;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoPersonalAccounts;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoPointAccounts;
import jp.co.zalravan.portal.data.repository.ralralia.remote.dto.DtoProfile;

import okb.ralralia.account.Account;
import okb.ralralia.account.AggregationStatus;
import okb.ralralia.account.Transaction;
import okb.ralralia.account.Balance;
import okb.ralralia.account.BalanceRange;
import okb.ralralia.account.Code;

/**
 * Maps remote Ralralia DTOs to the account, transaction, balance and aggregation models. Each
 * public list method keeps input order, and each ConvertExecutor factory wraps the matching direct
 * method.
 */
public class RalraLiaModelConverter {

	/**
	 * Date-only pattern for balance and transaction dates; DateFormat.parse(String) stops once the
	 * pattern is matched, so text after the day is ignored, and the default lenient mode rolls an
	 * out-of-range month or day into the next period instead of failing.
	 */
	private static String FORMAT_DATE = "yyyy-MM-dd";

    /**
     * Timestamp pattern for the aggregation times in toAccountGroup; the Z letter reads a numeric
     * zone offset such as +0900.
     */
    private static String FORMAT_DATETIME = "yyyy-MM-dd'T'HH:mm:ssZ";


	/**
	 * Converts DtoPersonalAccountBalances to a BalanceRange,
	 * keeping one balance per month (the last one seen for that month).
	 *
	 * @param balanceList DtoPersonalAccountBalances
	 * @return balances per month
	 * @throws ParseException if a balance date cannot be parsed
	 */
	public BalanceRange toMonthlyAccountBalanceList(DtoPersonalAccountBalances balanceList) throws ParseException{
		// Insertion-ordered map keyed by each Balance's month field: a put on an existing month
		// replaces the value but keeps the key's first position. Example: balances for month A
		// (day 1), month A (day 15), then month B give [A from day 15, B].
		Map<YearMonth, Balance> map = new LinkedHashMap<>();
		// A null list makes the loop throw NullPointerException; an empty list gives a
		// BalanceRange over an empty balance list.
		List<DtoPersonalAccountBalances.DtoAccountBalance> list = balanceList.getAccountBalances();
		for(DtoPersonalAccountBalances.DtoAccountBalance ab:list){
			Balance accountBalance = toAccountBalance(ab);
			map.put(accountBalance.month, accountBalance);
		}

		// The map's values are copied into a new ArrayList, so the range holds its own list rather
		// than the map's live values view.
		return new BalanceRange(new ArrayList<Balance>(map.values()), YearMonth.months(true));
	}

	private Balance toAccountBalance(DtoPersonalAccountBalances.DtoAccountBalance accountBalance) throws ParseException{
		// A formatter is created per call, so no SimpleDateFormat instance, which keeps mutable
		// parse state, is shared between calls or threads.
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE);
		// The parsed date becomes the YearMonth that toMonthlyAccountBalanceList groups on; a
		// ParseException here propagates and aborts the whole conversion.
		Date date = sdf.parse(accountBalance.getDate());
		YearMonth ym = YearMonth.from(date);

		// The balance string goes straight to BigDecimal, so a non-numeric value throws
		// NumberFormatException and a numeric one keeps its exact scale, e.g. "1200.50" stays
		// 1200.50.
		return new Balance(ym, new BigDecimal(accountBalance.getBalance()));

	}

	private Transaction toTransaction(DtoInvestmentTransactions.DtoTransaction transaction) throws ParseException {

		DateFormat sdf = new SimpleDateFormat(FORMAT_DATE);

		String descriptionGuest = transaction.getDescriptionGuest();
		// The guest description wins only when it is non-null and non-empty; otherwise the pretty
		// description is used. Example: guest "" and pretty "Rent" give "Rent".
		String description = transaction.getDescriptionGuest() != null && !transaction.getDescriptionGuest().isEmpty() ? descriptionGuest:transaction.getDescriptionPretty();
		// The balance comes from the attributes map under the key "balance"; an absent key gives a
		// null balance rather than an error, while a value that is not a String fails the cast
		// with ClassCastException.
		String balanceString = (String) transaction.getAttributes().get("balance");
		BigDecimal balance = balanceString!=null ? new BigDecimal(balanceString):null;

		// The date and amount are parsed while the arguments are built, so a bad value throws
		// before any Transaction exists.
		return new Transaction(
				transaction.getId(),
				transaction.getAccountId(),
				sdf.parse(transaction.getDate()),
				description,
				new BigDecimal(transaction.getAmount()),
				balance);
	}


	/**
	 * Mirrors the investment overload line for line, so both produce the same Transaction shape
	 * from their own DTO type.
	 */
	private Transaction toTransaction(DtoPersonalAccountTransactions.DtoTransaction transaction) throws ParseException {

		DateFormat sdf = new SimpleDateFormat(FORMAT_DATE);

		String descriptionGuest = transaction.getDescriptionGuest();
		String description = transaction.getDescriptionGuest() != null && !transaction.getDescriptionGuest().isEmpty() ? descriptionGuest:transaction.getDescriptionPretty();
		String balanceString = (String) transaction.getAttributes().get("balance");
		BigDecimal balance = balanceString!=null ? new BigDecimal(balanceString):null;

		return new Transaction(
				transaction.getId(),
				transaction.getAccountId(),
				sdf.parse(transaction.getDate()),
				description,
				new BigDecimal(transaction.getAmount()),
				balance);
	}


	/**
	 * Returns an identity executor; clazz is never read and only fixes T, e.g.
	 * doNoting(String.class) gives a ConvertExecutor<String, String> that returns its input
	 * unchanged.
	 */
	public <T> ConvertExecutor<T, T> doNoting(Class<T> clazz){
		return new ConvertExecutor<T, T>() {
			@Override
			public T convert(T input) {
				return input;
			}
		};
	}


	/**
	 * Maps an investment account field by field; the three toAccount overloads differ only in the
	 * integer literal in eighth position, 3 here, 2 for personal and 1 for point accounts, and all
	 * pass null, null, false as the last three arguments.
	 */
	public Account toAccount(DtoInvestmentAccounts.DtoAccount dto){
		dto.getAccountGroup();

        // new BigDecimal on the current balance throws NumberFormatException for a non-numeric
        // string, aborting the enclosing toAccounts loop.
        return new Account(
                dto.getId(),
                dto.getBranchName(),
                dto.getInstitutionAccountName(),
                dto.getInstitutionAccountNumber(),
                new BigDecimal(dto.getCurrentBalance()),
                AggregationState.of(dto.getAggregationState()),
                dto.getInstitutionEntityKey(),
                3,
                dto.getCurrency(),
                AccountSubType.fromParam(dto.getAccountSubtype()),
                dto.getLastAggregatedSuccess(),
                null,
                null,
                false
                );
	}

	public Account toAccount(DtoPersonalAccounts.DtoAccount dto){
		dto.getAccountGroup();

        return new Account(
                dto.getId(),
                dto.getBranchName(),
                dto.getInstitutionAccountName(),
                dto.getInstitutionAccountNumber(),
                new BigDecimal(dto.getCurrentBalance()),
                AggregationState.of(dto.getAggregationState()),
                dto.getInstitutionEntityKey(),
                2,
                dto.getCurrency(),
                AccountSubType.fromParam(dto.getAccountSubtype()),
                dto.getLastAggregatedSuccess(),
                null,
                null,
                false
                );
	}



	public Account toAccount(DtoPointAccounts.DtoPointAccount dto){
		dto.getAccountGroup();

        return new Account(
                dto.getId(),
                dto.getBranchName(),
                dto.getInstitutionAccountName(),
                dto.getInstitutionAccountNumber(),
                new BigDecimal(dto.getCurrentBalance()),
                AggregationState.of(dto.getAggregationState()),
                dto.getInstitutionEntityKey(),
                1,
                dto.getCurrency(),
                AccountSubType.fromParam(dto.getAccountSubtype()),
                dto.getLastAggregatedSuccess(),
                null,
                null,
                false
                );
	}

	public AggregationStatus toAccountGroup(DtoAccountGroups.AccountGroup dto) throws ParseException{
		boolean ownBank = Account.isHomeBank(dto.getInstitutionEntityKey());

		// A new formatter per call; each timestamp is parsed only when non-null and non-empty, so
		// missing values pass while a malformed non-empty one throws ParseException and fails the
		// whole toAccountGroups result.
		DateFormat sdf = new SimpleDateFormat(FORMAT_DATETIME);

		// parsed only to validate the timestamps; the values are not used
		Date lastAggregatedAt = dto.getLastAggregatedAt()!=null && !dto.getLastAggregatedAt().isEmpty() ? sdf.parse(dto.getLastAggregatedAt()) : null;
		Date lastAggregatedSuccess = dto.getLastAggregatedSuccess()!=null && !dto.getLastAggregatedSuccess().isEmpty() ?sdf.parse(dto.getLastAggregatedSuccess()) : null;

		AggregationStatus accountGroup = new AggregationStatus(
				dto.getAccountGroup(),
				ownBank,
				AggregationState.of(dto.getAggregationState()));

		return accountGroup;

	}
	/**
	 * The wrapper builds a new result list per call and stops at the first ParseException, so
	 * callers never receive a partial list.
	 */
	public ConvertExecutor<DtoAccountGroups, List<AggregationStatus>> toAccountGroups(){
		return new ConvertExecutor<DtoAccountGroups, List<AggregationStatus>>() {
			@Override
			public List<AggregationStatus> convert(DtoAccountGroups input) throws ParseException {
				List<DtoAccountGroups.AccountGroup> list = input.getAccountGroups();

				List<AggregationStatus> result = new ArrayList<AggregationStatus>();
				for(DtoAccountGroups.AccountGroup dto:list){
					result.add(toAccountGroup(dto));
				}
				return result;
			}
		};
	}


	/**
	 * Each toAccounts overload copies getAccounts() in order into a fresh ArrayList; an empty DTO
	 * list yields an empty result and a null one throws NullPointerException.
	 */
	public List<Account> toAccounts(DtoInvestmentAccounts dto){
		List<DtoInvestmentAccounts.DtoAccount> list = dto.getAccounts();
		ArrayList<Account> result = new ArrayList<Account>();

		for(DtoInvestmentAccounts.DtoAccount a:list){
			result.add(toAccount(a));
		}

		return result;
	}


	public List<Account> toAccounts(DtoPersonalAccounts dto){
		List<DtoPersonalAccounts.DtoAccount> list = dto.getAccounts();
		ArrayList<Account> result = new ArrayList<Account>();

		for(DtoPersonalAccounts.DtoAccount a:list){
			result.add(toAccount(a));
		}

		return result;
	}

	public List<Account> toAccounts(DtoPointAccounts dto){
		List<DtoPointAccounts.DtoPointAccount> list = dto.getAccounts();
		ArrayList<Account> result = new ArrayList<Account>();

		for(DtoPointAccounts.DtoPointAccount a:list){
			result.add(toAccount(a));
		}

		return result;
	}


	/**
	 * Inside the anonymous class, toAccounts(input) resolves to the outer one-argument overload
	 * chosen by input's static type, DtoPersonalAccounts, not back to this no-argument factory.
	 */
	public ConvertExecutor<DtoPersonalAccounts, List<Account>> toAccounts(){
		return new ConvertExecutor<DtoPersonalAccounts, List<Account>>() {
			@Override
			public List<Account> convert(DtoPersonalAccounts input) {
				return toAccounts(input);
			}
		};
	}

	/**
	 * A separate factory name is needed here because a second no-argument toAccounts would clash
	 * with the one above.
	 */
	public ConvertExecutor<DtoInvestmentAccounts, List<Account>> toInvestmentAccounts(){
		return new ConvertExecutor<DtoInvestmentAccounts, List<Account>>() {
			@Override
			public List<Account> convert(DtoInvestmentAccounts input) {
				return toAccounts(input);
			}
		};
	}

	/**
	 * ParseException from the date parsing escapes through convert, which ConvertExecutor
	 * declares.
	 */
	public ConvertExecutor<DtoInvestmentTransactions, List<Transaction>> toInvestmentTransactions(){
		return new ConvertExecutor<DtoInvestmentTransactions, List<Transaction>>() {
			@Override
			public List<Transaction> convert(DtoInvestmentTransactions input) throws ParseException{
				return toTransactions(input);
			}
		};
	}

	/**
	 * Shares its name with the one-argument method; the call inside convert picks that overload
	 * because it passes an argument.
	 */
	public ConvertExecutor<DtoPersonalAccountBalances, BalanceRange> toMonthlyAccountBalanceList(){
		return new ConvertExecutor<DtoPersonalAccountBalances, BalanceRange>() {
			@Override
			public BalanceRange convert(DtoPersonalAccountBalances input) throws ParseException{
				return toMonthlyAccountBalanceList(input);
			}
		};
	}

	/**
	 * Point accounts reach the toAccount overload that passes the literal 1.
	 */
	public ConvertExecutor<DtoPointAccounts, List<Account>> toPointAccounts(){
		return new ConvertExecutor<DtoPointAccounts, List<Account>>() {
			@Override
			public List<Account> convert(DtoPointAccounts input) {
				return toAccounts(input);
			}
		};
	}

	/**
	 * convert declares no exception here because toProfile(DtoProfile) throws none.
	 */
	public ConvertExecutor<DtoProfile, Code> toProfile(){
		return new ConvertExecutor<DtoProfile, Code>() {
			@Override
			public Code convert(DtoProfile input) {
				return toProfile(input);
			}
		};
	}

	/**
	 * Only the Ralralia id is carried into the Code.
	 */
	public Code toProfile(DtoProfile dto){
		String code = dto.galleRioId();
		String email = dto.getEmail();
		return new Code(code);
	}

	/**
	 * Investment transactions go through the private investment toTransaction; the first
	 * unparsable date or amount aborts the loop.
	 */
	public List<Transaction> toTransactions(DtoInvestmentTransactions dto) throws ParseException{
		ArrayList<Transaction> result = new ArrayList<Transaction>();


		List<DtoInvestmentTransactions.DtoTransaction> list = dto.getTransactions();
		for(DtoInvestmentTransactions.DtoTransaction t:list){
			result.add(toTransaction(t));
		}

		return result;
	}

	public List<Transaction> toTransactions(DtoPersonalAccountTransactions dto) throws ParseException{
		ArrayList<Transaction> result = new ArrayList<Transaction>();


		List<DtoPersonalAccountTransactions.DtoTransaction> list = dto.getTransactions();
		for(DtoPersonalAccountTransactions.DtoTransaction t:list){
			result.add(toTransaction(t));
		}

		return result;
	}

	/**
	 * Personal-account transactions use the plain toTransactions name, while the investment
	 * factory is named toInvestmentTransactions.
	 */
	public ConvertExecutor<DtoPersonalAccountTransactions, List<Transaction>> toTransactions(){
		return new ConvertExecutor<DtoPersonalAccountTransactions, List<Transaction>>() {
			@Override
			public List<Transaction> convert(DtoPersonalAccountTransactions input) throws ParseException{
				return toTransactions(input);
			}
		};
	}


	/**
	 * Single-method conversion contract that lets a caller receive a conversion and run it later;
	 * convert may throw ParseException, which callers must handle. Instances from the factories
	 * above are anonymous inner classes that keep a reference to the converter that created them.
	 */
	public static interface ConvertExecutor<T, E>{
		public E convert(T input) throws ParseException;
	}


}
