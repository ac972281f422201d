/*
 * Click listener bound to one popup and one message id. A click opens that message through
 * PopinfoUiUtils, with the popup as context, and then closes the popup.
 */
package popup;

import android.view.View;

import jp.co.zalravan.portal.popinfo.MyPopinfoPopup;
import jp.quavalor.popinfo.sdk.PopinfoUiUtils;

/**
 * The popup's "show" button: opens the message and closes the popup.
 */
public final class ShowClickListener implements View.OnClickListener {
    public final MyPopinfoPopup popup;
    public final long msgId;

    public ShowClickListener(MyPopinfoPopup popup, long msgId) {
        this.popup = popup;
        this.msgId = msgId;
    }

    @Override
    public void onClick(View v) {
        PopinfoUiUtils.showMessageView(popup, msgId);
        popup.finish();
    }
}
