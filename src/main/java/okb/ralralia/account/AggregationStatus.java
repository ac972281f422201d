/*
 * Immutable record of an aggregation state and active flag for an id; the constructor takes active
 * before status.
 */
package okb.ralralia.account;

import jp.co.zalravan.portal.data.repository.ralralia.remote.constants.AggregationState;

public final class AggregationStatus {
	public final long id;
	public final AggregationState status;
	public final boolean active;

	public AggregationStatus(long id, boolean active, AggregationState status) {
		this.id = id;
		this.active = active;
		this.status = status; } }
