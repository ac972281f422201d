package app.pelvivik;

/**
 * The PelviVik agreement status of agreementCheck: 0 not agreed (intro), 1 agreed and being registered (entry),
 * 2 joined. An unreadable status counts as not agreed.
 */
public enum PelviVikStatus {
    NOT_AGREED,
    ENTRY,
    JOINED;

    public static PelviVikStatus of(int status) {
        return status == 1 ? ENTRY : status == 2 ? JOINED : NOT_AGREED;
    }
}
