/*
 * Holds a list of recommend items as given.
 */
package okb.ralralia.account;

import java.util.List;

public final class EntryList {
	public final List<RecommendItem> entries;

	public EntryList(List<RecommendItem> entries) {
		this.entries = entries; } }
