/*
 * Mutable holder for one code string.
 */
package okb.ralralia.account;

public final class Code {
	public String codeString;
	public Code(String code) {
		this.codeString = code; } }
