package okb.ralralia.account;

import java.util.Date;

/**
 * One tip of the recommend list. read is set in place once the tip has been opened; lists find an
 * item by identity.
 */
public final class RecommendItem {
	// tip_key
	public final String id;
	// 表示高さ (dp); -1 is neither marked read nor tracked
	public final int height;
	public boolean read;
	// 表示用日付 "yyyy.M.d (E)"
	public final String title;
	// 並び替え・新着判定用の日付
	public final Date date;

	public RecommendItem(String id, int height, boolean read, String title, Date date) {
		this.id = id;
		this.height = height;
		this.read = read;
		this.title = title;
		this.date = date; } }
