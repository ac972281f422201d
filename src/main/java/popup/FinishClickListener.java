/*
 * Click listener bound to one MyPopinfoPopup at construction; any click on its view ends that
 * popup and does nothing else.
 */
package popup;

import android.view.View;

import jp.co.zalravan.portal.popinfo.MyPopinfoPopup;

/**
 * The popup's "finish" button: closes the popup.
 */
public final class FinishClickListener implements View.OnClickListener {
    public final MyPopinfoPopup popup;

    public FinishClickListener(MyPopinfoPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.finish();
    }
}
