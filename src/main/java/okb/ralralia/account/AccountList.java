/*
 * Wraps a list of link steps, answers whether it is empty or holds a step, and finds the earliest
 * step by the steps' natural order.
 */
package okb.ralralia.account;

import java.util.Collections;
import java.util.List;

public final class AccountList {

	public final List<app.linking.LinkStep> steps;

	public AccountList(List<app.linking.LinkStep> steps) {
		super();
		this.steps = steps; }

	public final app.linking.LinkStep earliest() {
		if (steps.isEmpty())
			return null;
		// Sorts the shared list in place, so later reads of steps see it reordered.
		Collections.sort(steps);
		return steps.get(0); }

	public final boolean isEmpty() {
		return steps.isEmpty(); }

	public final boolean contains(app.linking.LinkStep step) {
		return steps.contains(step); } }
