/*
 * Holds named scores as a map from string to double.
 */
package okb.ralralia.account;

import java.util.Map;

public final class Totals {
	public final Map<String, Double> scores;
	public Totals(Map<String, Double> scores) {
		this.scores = scores; } }
