package jp.co.zalravan.portal.ui.login;

import dialog.ImageDialog;

/**
 * Button action that calls dismiss() on its given dialog.
 */
public final class DismissDialogRunnable implements Runnable {
    public final ImageDialog dialog;

    public DismissDialogRunnable(ImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
