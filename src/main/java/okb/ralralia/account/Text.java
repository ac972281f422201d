/*
 * Mutable holder for one text string.
 */
package okb.ralralia.account;

public final class Text {
	public String textString;
	public Text(String text) {
		this.textString = text; } }
