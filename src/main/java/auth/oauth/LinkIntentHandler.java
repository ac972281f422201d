/*
 * Base for parcelable launchers of an authorization step, plus static helpers to open a URL in a
 * Custom Tab and to split a callback URL into its Uri and parameters. runSaga null-checks its
 * arguments and then calls the subclass's launchSaga. handleFallback only lets the saga context
 * proceed from the given activity. openCustomTab reads BrowserResolver.cachedBrowser, so whatever
 * sets that value decides which browser package opens the page.
 */
package auth.oauth;

import android.app.Activity;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.browser.customtabs.CustomTabsIntent;

public abstract class LinkIntentHandler implements Parcelable {

  public abstract void launchSaga(
      Activity activity,
      LinkSagaContext sagaContext);

  public final void runSaga(Activity activity,
      LinkSagaContext sagaContext) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(sagaContext, "sagaContext");
    this.launchSaga(activity,
            sagaContext);
  }

  public void handleFallback(
      Activity activity,
      LinkSagaContext sagaContext) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    sagaContext.proceed(activity);
  }

  public static void openCustomTab(
      Activity activity,
      Uri uri) {
    uri.toString();

    BrowserMode browser = BrowserResolver.cachedBrowser;
    String customTabPackage = null;
    BrowserMode.CustomTabMode customTabs;
    // Only a CustomTabMode pins a package. Any other mode, or a null one, leaves the system to
    // pick the browser.
    if (browser instanceof BrowserMode.CustomTabMode) {
      customTabs = (BrowserMode.CustomTabMode) browser;
    } else {
      customTabs = null;
    }
    if (customTabs != null) {
      customTabPackage = customTabs.customTabPackage;
    }

    CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
    // Asks the tab to show the page title.
    intentBuilder.setShowTitle(true);
    CustomTabsIntent customTabsIntent = intentBuilder.build();
    if (customTabPackage != null) {
      android.content.Intent tabIntent = customTabsIntent.intent;
      tabIntent.setPackage(customTabPackage);
    }

    customTabsIntent.launchUrl(activity, uri);
    // Zero for both animation resources turns off the activity transition around the launch.
    activity.overridePendingTransition(0, 0);
  }

  public static IntentParser parseCallback(String intentDataStr) {
    if (intentDataStr == null) {
      // A null string fails with IllegalArgumentException before any parsing.
      String message = "Required value was null.".toString();
      throw new IllegalArgumentException(message);
    } else {
      Uri uri = Uri.parse(intentDataStr);
      String queryStr = StringsKt.replace(intentDataStr, "#", "?", false);
      UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(queryStr);
      Intrinsics.checkNotNullExpressionValue(uri, "uri");
      return new IntentParser(uri, sanitizer);
    }
  }

  public static final class IntentParser {

    public final Uri uri;
    public final UrlQuerySanitizer params;

    public IntentParser(Uri uri, UrlQuerySanitizer params) {
      this.uri = uri;
      this.params = params;
    }

    @Override
    public final boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof IntentParser)) {
        return false;
      } else {
        IntentParser that = (IntentParser) other;
        if (!Intrinsics.areEqual(uri, that.uri)) {
          return false;
        } else if (!Intrinsics.areEqual(params, that.params)) {
          return false;
        } else {
          return true;
        }
      }
    }

    @Override
    public final int hashCode() {
      // hashCode combines the same two fields that equals compares, so equal parsers hash alike.
      int uriHash = uri.hashCode();
      return uriHash * 31 + params.hashCode();
    }

    @Override
    public final String toString() {
      return "LinkCallback(uri=" + uri + ", params=" + params + ")";
    }
  }
}
