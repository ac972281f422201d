package app.image;

/**
 * The dialog that shows a FingerprintPresenter (fragment_fingerprint_dialog): its action text closes it.
 */
public interface ImageViewHost {
    void onActionClick();
}
