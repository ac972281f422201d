/*
 * No-argument function that returns the wall-clock time in milliseconds, boxed as a Long, through
 * one shared INSTANCE.
 */
package auth.oauth;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CurrentTimeProvider extends Lambda implements Function0 {
  public static final CurrentTimeProvider INSTANCE = new CurrentTimeProvider();

  public CurrentTimeProvider() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return Long.valueOf(System.currentTimeMillis());
  }
}
