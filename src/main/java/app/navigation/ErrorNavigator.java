/*
 * Starts the Ralralia link screen through the shared LinkClient, and shows a fixed error dialog
 * when linking fails. Results reach the caller only through a listener tied to a lifecycle owner.
 * startLink registers its listener before it launches, and setResultListener lets a screen
 * register one again without starting a new link.
 */
package app.navigation;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import jp.co.zalravan.portal.R;
import ralralia.link.LinkAuthOptions;
import ralralia.link.LinkClient;
import ralralia.link.LinkResultListener;
import util.ErrorDialogs;

/**
 * Ralralia 連携の開始と、連携に失敗したときの表示。
 */
public final class ErrorNavigator {

    private ErrorNavigator() {
    }

    /** 連携の失敗を表示する */
    public static void showError(Activity activity) {
        ErrorDialogs.show(activity, R.string.err_mt_link);
    }

    /**
     * 連携画面を開く。結果は listener に届く（activity のライフサイクルの間だけ）。
     *
     * @param email 連携画面に入れておくメールアドレス（null なら空）
     */
    public static void startLink(String email, FragmentActivity activity, LinkResultListener listener) {
        LinkClient client = LinkClient.clientProvider.getInstance();
        // The listener is attached before launchLink, so it is already in place when the link
        // screen reports back.
        client.addOnLinkResultOnMainThread(activity, listener);
        // 1: PKCE, 4: region 1, 8: presentSignup false, 0x10: forceLogout false（2: email 空）
        int defaults = email == null ? 0x1f : 0x1d;
        LinkAuthOptions options = new LinkAuthOptions(null, email, false, false, defaults);
        client.launchLink(activity, new LinkAuthOptions.LinkAuthOptionsHolder(options));
    }

    /** 連携の結果を受け取るリスナーを登録する（owner のライフサイクルの間だけ） */
    public static void setResultListener(LifecycleOwner owner, LinkResultListener listener) {
        LinkClient.clientProvider.getInstance().addOnLinkResultOnMainThread(owner, listener);
    }
}
