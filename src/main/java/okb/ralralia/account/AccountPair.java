/*
 * Holds two category item lists, primary and secondary, stored as given without copying or checks.
 */
package okb.ralralia.account;

import java.util.List;

public final class AccountPair {
	public final List<model.CategoryItem> primary;
	public final List<model.CategoryItem> secondary;

	public AccountPair(List<model.CategoryItem> primary,
			List<model.CategoryItem> secondary) {
		super();
		this.primary = primary;
		this.secondary = secondary; } }
