/*
 * Function on an Intent receiver that points the Intent at the stored callback URI and returns
 * that same Intent.
 */
package auth.oauth;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CallbackIntentFactory extends Lambda implements Function1 {

  public final String callbackUri;

  @Override
  public final Object invoke(Object receiver) {
    Intent intent = (Intent) receiver;
    Intrinsics.checkNotNullParameter(intent, "$this$newIntent");
    // The URI is parsed again on each call, and Intent.setData also clears any MIME type already
    // set.
    Intent result = intent.setData(Uri.parse(callbackUri));
    Intrinsics.checkNotNullExpressionValue(result, "setData(Uri.parse(callbackUri))");
    return result;
  }

  public CallbackIntentFactory(String callbackUri) {
    super(1);
    this.callbackUri = callbackUri;
  }
}
