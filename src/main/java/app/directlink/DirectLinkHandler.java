package app.directlink;

/**
 * The fragment_super_okd binding's variable: the screen (okd.OkdFragment) whose links the binding
 * opens.
 */
public final class DirectLinkHandler {
    public final Object target;

    public DirectLinkHandler(Object target) {
        this.target = target;
    }
}
