/*
 * Screen-side callbacks the Popinfo list model uses to report refreshes, load failures and which
 * tabs hold unread messages.
 */
package app.popinfo;

import jp.quavalor.popinfo.sdk.data.PopinfoMessage;

public interface PopinfoListener {
    void onRefreshRequested();

    void showLoading();

    void onLoadFailed();

    void updateUnreadState(boolean hasUnreadImportant, boolean hasUnreadNotice);

    void openMessage(PopinfoMessage message);
}
