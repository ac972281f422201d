package okb.ralralia.account;

/**
 * The released app version and the message of the version-up dialog.
 */
public final class AppVersion {
    public String versionName;
    public String message;
}
