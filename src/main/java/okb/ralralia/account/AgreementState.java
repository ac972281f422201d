package okb.ralralia.account;

public final class AgreementState {
	// No re-agreement when no version was stored, otherwise one is needed when the current version is newer.
	public final void updateTermsAgreed(app.store.PreferenceStore store) {
		// -100 is the sentinel for "no version stored".
		this.needsReAgreement = store.getInt(app.store.PrefKey.OKB_LAST_AGREED_VERSION_TERMS_OF_AGREEMENT, -100) == -100
			? false
			: currentVersion > store.getInt(app.store.PrefKey.OKB_LAST_AGREED_VERSION_TERMS_OF_AGREEMENT, -100); }

	public final int currentVersion;
	/**
	 * Null until updateTermsAgreed runs.
	 */
	public Boolean needsReAgreement;

	public AgreementState(int version) {
		this.currentVersion = version; } }
