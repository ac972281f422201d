/*
 * Adapts a push message to a dated item by copying its id and title and turning its sent time into
 * a Date.
 */
package okb.ralralia.account;

import java.util.Date;

import jp.quavalor.popinfo.sdk.data.PopinfoMessage;

public final class MessageEntry implements DatedItem {

	public long id;
	public String title;
	public Date date;

	public MessageEntry(PopinfoMessage message) {
		super();
		this.id = message.id;
		this.title = message.title;
		// Date(long) reads sentTime as milliseconds since the epoch.
		this.date = new Date(message.sentTime); }

	@Override public final Date getDate() {
		return date; } }
