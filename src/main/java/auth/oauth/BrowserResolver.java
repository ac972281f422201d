/*
 * Chooses which installed Custom Tabs provider authentication opens in. resolveBrowser first asks
 * the package manager which activity would open a plain https link, to learn the default browser's
 * package. It then lists every service that answers the Custom Tabs service action and turns each
 * one into a CustomTabMode, flagged for TWA and immersive support. Finally it scans that list once
 * per preference tier and keeps the first hit, so the order the package manager returned breaks
 * ties within a tier.
 */
package auth.oauth;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Picks the browser used for authentication among the installed Custom Tabs providers.
 */
public final class BrowserResolver {
  public static final BrowserResolver INSTANCE = null;
  /**
   * Starts as DefaultMode, a value resolveBrowser itself never returns, so finding DefaultMode
   * here means no resolution has run yet.
   */
  @NotNull
  public static BrowserMode cachedBrowser = BrowserMode.DefaultMode.instance;

  /**
   * Preference order: Chrome, Chrome Beta, the default browser with immersive TWA support,
   * any immersive TWA provider, the default browser with TWA support, any TWA provider,
   * the default browser, the first provider, and finally no browser.
   */
  @NotNull
  public static final BrowserMode resolveBrowser(@NotNull final Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // The https URI has an empty scheme-specific part, so only activities that take any browsable
    // https link match it, and the one the system resolves stands for the default browser.
    final Intent customTabValid = (new Intent())
      .setAction("android.intent.action.VIEW")
      .addCategory("android.intent.category.BROWSABLE")
      .setData(Uri.fromParts("https", "", (String) null));
    Intrinsics.checkNotNullExpressionValue(customTabValid, "Intent()\n      .setActio\u2026Parts(\"https\", \"\", null))");
    PackageManager pm = context.getPackageManager();
    Intrinsics.checkNotNullExpressionValue(pm, "packageManager");
    // When nothing resolves, or the result has no activityInfo, defPackage stays null and the
    // tiers that compare against it match nothing, because every provider package name was checked
    // non-null.
    ResolveInfo defaultInfo = PackageQueries.resolveActivity(pm, customTabValid);
    ActivityInfo activityInfo;
    String defPackage;
    if (defaultInfo != null && (activityInfo = defaultInfo.activityInfo) != null) {
      defPackage = activityInfo.packageName;
    } else {
      defPackage = null;
    }
    PackageManager pm2 = context.getPackageManager();
    Intrinsics.checkNotNullExpressionValue(pm2, "packageManager");
    Iterable services = PackageQueries.queryIntentServices(pm2, (new Intent("android.support.customtabs.action.CustomTabsService")));
    // collectionSizeOrDefault uses the result's size when it is a Collection and 10 otherwise; it
    // only sets the initial capacity.
    ArrayList<BrowserMode.CustomTabMode> allCCTs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(services, 10));
    for (ResolveInfo info : (Iterable<ResolveInfo>) services) {
      String name = info.serviceInfo.packageName;
      Intrinsics.checkNotNullExpressionValue(name, "it.serviceInfo.packageName");
      // Both flags come from the categories declared in each service's intent filter, so a
      // provider may have either, both or neither.
      boolean twa = info.filter.hasCategory("androidx.browser.trusted.category.TrustedWebActivities");
      boolean immersive = info.filter.hasCategory("androidx.browser.trusted.category.ImmersiveMode");
      allCCTs.add(new BrowserMode.CustomTabMode(name, twa, immersive));
    }
    allCCTs.toString();

    ArrayList<BrowserMode.CustomTabMode> twaCCTs = new ArrayList<>();
    for (BrowserMode.CustomTabMode mode : allCCTs) {
      if (mode.twaCapable) {
        twaCCTs.add(mode);
      }
    }
    twaCCTs.toString();

    ArrayList<BrowserMode.CustomTabMode> immersiveCCTs = new ArrayList<>();
    for (BrowserMode.CustomTabMode mode : allCCTs) {
      if (mode.twaImmersive) {
        immersiveCCTs.add(mode);
      }
    }
    immersiveCCTs.toString();

    BrowserMode selected = null;
    // Each tier scans all providers from the start. Example with neither hard-coded package
    // installed: providers [A twa+immersive, B default twa-only] give A at the fourth tier,
    // because any immersive provider outranks a default provider that has only TWA.
    for (BrowserMode.CustomTabMode mode : allCCTs) {
      if (Intrinsics.areEqual(mode.customTabPackage, "com.android.chrome")) {
        selected = mode;
        break;
      }
    }
    if (selected == null) {
      for (BrowserMode.CustomTabMode mode : allCCTs) {
        if (Intrinsics.areEqual(mode.customTabPackage, "com.chrome.beta")) {
          selected = mode;
          break;
        }
      }
    }
    if (selected == null) {
      for (BrowserMode.CustomTabMode mode : allCCTs) {
        if (Intrinsics.areEqual(mode.customTabPackage, defPackage) && mode.twaImmersive) {
          selected = mode;
          break;
        }
      }
    }
    if (selected == null) {
      for (BrowserMode.CustomTabMode mode : allCCTs) {
        if (mode.twaImmersive) {
          selected = mode;
          break;
        }
      }
    }
    if (selected == null) {
      for (BrowserMode.CustomTabMode mode : allCCTs) {
        if (Intrinsics.areEqual(mode.customTabPackage, defPackage) && mode.twaCapable) {
          selected = mode;
          break;
        }
      }
    }
    if (selected == null) {
      for (BrowserMode.CustomTabMode mode : allCCTs) {
        if (mode.twaCapable) {
          selected = mode;
          break;
        }
      }
    }
    if (selected == null) {
      for (BrowserMode.CustomTabMode mode : allCCTs) {
        if (Intrinsics.areEqual(mode.customTabPackage, defPackage)) {
          selected = mode;
          break;
        }
      }
    }
    // With no candidates at all, FallbackMode is returned. TokenInfoCallback checks for it before
    // requesting a token.
    if (selected == null) {
      // Reached only when the default browser, if any, offers no Custom Tabs service, so the first
      // provider in query order wins; firstOrNull yields null for an empty list.
      selected = (BrowserMode.CustomTabMode) CollectionsKt.firstOrNull(allCCTs);
      if (selected == null) {
        selected = BrowserMode.FallbackMode.instance;
      }
    }

    // Every call overwrites cachedBrowser, including with FallbackMode.
    cachedBrowser = selected;
    return selected;
  }
}
