/*
 * Immutable pairing of a string key with a recommend item.
 */
package okb.ralralia.account;

public final class KeyedValue {
	public final String key;
	public final RecommendItem value;

	public KeyedValue(String key, RecommendItem value) {
		this.key = key;
		this.value = value; } }
