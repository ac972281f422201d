/*
 * Shows a short toast saying the Popinfo list refresh failed, with the list screen as context.
 * Being a Runnable, it can be posted to the UI thread.
 */
package app.popinfo;

import android.widget.Toast;

import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.popinfo.list.MyPopinfoList;

public final class ShowRefreshFailRunnable implements Runnable {
    public final MyPopinfoList list;

    public ShowRefreshFailRunnable(MyPopinfoList list) {
        this.list = list;
    }

    @Override
    public void run() {
        Toast.makeText(
                this.list, R.string.msg_popinfo_list_refresh_fail, Toast.LENGTH_SHORT
        ).show();
    }
}
