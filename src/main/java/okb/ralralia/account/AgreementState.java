package okb.ralralia.account;

public final class AgreementState {
	// Not agreed when no version was stored, otherwise agreed state reflects whether a newer version exists.
	public final void updateTermsAgreed(app.store.PreferenceStore store) {
		// -100 is the sentinel for "no version stored".
		this.agreed = store.getInt(app.store.PrefKey.OKB_LAST_AGREED_VERSION_TERMS_OF_AGREEMENT, -100) == -100
			? false
			: currentVersion > store.getInt(app.store.PrefKey.OKB_LAST_AGREED_VERSION_TERMS_OF_AGREEMENT, -100); }

	public final int currentVersion;
	/**
	 * Null until updateTermsAgreed runs.
	 */
	public Boolean agreed;

	public AgreementState(int version) {
		this.currentVersion = version; } }
