package auth.oauth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

/**
 * Builds the single shared JSON instance once, when the class loads.
 */
public final class JsonConfig {
  public static final Json json;

  static {
    Json from = Json.Default;
    Function1 builderAction = JsonConfig.JsonOptions.INSTANCE;
    // Any failure in the builder checks throws during class initialisation, so every later use of
    // JsonConfig fails too.
    json = JsonKt.Json(from, builderAction);
  }

  /**
   * Decodes with json, or gives null for text that does not decode (SerializationException is an
   * IllegalArgumentException).
   */
  public static <T> T decodeOrNull(DeserializationStrategy<T> deserializer, String string) {
    try {
      return json.decodeFromString(deserializer, string);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  public static final class JsonOptions extends Lambda implements Function1 {
    public static final JsonOptions INSTANCE = new JsonOptions();

    public JsonOptions() {
      super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
      JsonBuilder builder = (JsonBuilder) receiver;
      Intrinsics.checkNotNullParameter(builder, "$this$Json");
      builder.setIgnoreUnknownKeys(true);
      builder.setEncodeDefaults(true);
      return Unit.INSTANCE;
    }
  }
}
