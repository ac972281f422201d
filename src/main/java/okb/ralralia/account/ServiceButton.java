package okb.ralralia.account;

/**
 * One service of the service list.
 */
public final class ServiceButton {
    public String appId;
    public String label;
    public String iconUrl;
    public String serviceUrl;
    public boolean isServiceApp;
    public boolean isExternal;
    public boolean favorite;
}
