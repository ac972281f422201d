package jp.co.zalravan.portal.ui.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.gallerio.auth.model.OAuthCredential;

import auth.oauth.CommonQueryParams;
import auth.oauth.UrlBuilder;
import ralralia.link.AuthException;
import ralralia.link.LinkClient;
import ralralia.link.LinkErrorCode;

/**
 * Opens LINK Kit, the aggregation service's own account book pages, for MainActivity.startLinkAuth:
 * with a valid guest credential the "link-kit" page is shown in the TWA-capable browser found
 * (as a Custom Tab of that browser), otherwise the listener gets the error.
 */
public final class LinkKitLauncher {

    /** Outcome of a LINK Kit start: onOpened() once the page is open, onError(...) on an error. */
    public interface Listener {
        void onOpened();

        void onError(AuthException exception);
    }

    public final String browserPackage;
    public final Activity activity;
    public final Listener listener;
    public final LinkClient client;

    public LinkKitLauncher(String browserPackage, Activity activity, Listener listener, LinkClient client) {
        this.browserPackage = browserPackage;
        this.activity = activity;
        this.listener = listener;
        this.client = client;
    }

    /** No credential to open LINK Kit with. */
    public void fail(LinkErrorCode error) {
        listener.onError(AuthException.companion.create(error, null));
    }

    /** The guest credential, refreshed if it had expired: LINK Kit opens with its access token. */
    public void open(OAuthCredential credential) {
        UrlBuilder urlBuilder = new UrlBuilder(client.configuration);
        Uri.Builder builder = urlBuilder.baseUrl("link-kit")
                .appendQueryParameter("client_id", client.configuration.clientId);
        Uri uri = CommonQueryParams.appendCommon(builder, client.configuration, 0, null, null, 62)
                .encodedFragment("access_token=" + Uri.encode(credential.accessToken))
                .build();
        // LinkSagaContext reads this flag to tell a logout inside LINK Kit from one in the SDK pages.
        activity.getSharedPreferences("MTLinkSDK", Context.MODE_PRIVATE).edit().putBoolean("LinkKitRunning", true).apply();
        CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
        intent.intent.setPackage(browserPackage);
        try {
            intent.launchUrl(activity, uri);
            listener.onOpened();
        } catch (ActivityNotFoundException e) {
            listener.onError(AuthException.companion.create(LinkErrorCode.LINK_KIT_NOT_SUPPORTED, e));
        }
    }
}
