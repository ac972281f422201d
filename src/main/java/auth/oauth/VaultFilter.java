package auth.oauth;

/**
 * Filter of the vault page: type=, group= and search=; a null field is not sent.
 */
public final class VaultFilter {
    public final String type;
    public final String group;
    public final String search;

    public VaultFilter(String type, String group, String search) {
        this.type = type;
        this.group = group;
        this.search = search;
    }
}
